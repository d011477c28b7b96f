/*
 * Declares agency-scoped access to external metadata: OverDrive queries, FTP retrieval, SFTP and
 * Libris configuration checks, file and initial imports, Libris holdings deletion, EDM field and
 * mapping lookups, and GND authority imports with their status pages. The nested
 * LibrisDeleteResponse keeps the HTTP status code and optional error body of a Libris deletion and
 * turns them into outcome checks.
 */
package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmAuthorityRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityFieldsResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityMappingRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityMappingResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.FileRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.FtpConfigurationValidationResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GetRecordResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GndImportStatusPage;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.ImportMetadataFromFileResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.ImportStatusPage;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.InitialImportRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.LibrisClientConfigurationValidationRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.LibrisErrorResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.SftpConfigurationValidationRequest;

import jakarta.ws.rs.core.Response;

public interface CiceroCatalogueExternalMetaData {
    String getMetaDataFromOverDrive(AgencyId agencyId, String queryString);
    GetRecordResponse getMetaDataFromFTP(AgencyId agencyId, String remoteFilePath, String contentType);
    FtpConfigurationValidationResponse validateSFTPConfiguration(AgencyId agencyId, SftpConfigurationValidationRequest sftpConfigurationValidationRequest);

    ImportMetadataFromFileResponse importFromFile(AgencyId agencyId, FileRequest request);

    /**
     * The import id, a page number and a productStatus string select one page of the import's
     * status; getGndImportStatus takes the same four arguments.
     */
    ImportStatusPage getImportStatus(AgencyId agencyId, long importId, int page, String productStatus);

    EdmEntityFieldsResponse getEdmEntityFields(AgencyId agencyId);

    /**
     * validateOnly is a flag passed with the request.
     */
    ImportMetadataFromFileResponse importInitialRecords(AgencyId agencyId, InitialImportRequest initialImportRequest, boolean validateOnly);

    void deleteInitialBibliographicRecords(AgencyId agencyId, String lang);

    /**
     * The outcome comes back as a LibrisDeleteResponse, checked through its isSuccess, isNotFound
     * and isTransientError methods.
     */
    LibrisDeleteResponse deleteHoldingsFromLibrisRecord(AgencyId agencyId, String recordId);

    boolean validateLibrisClientConfiguration(AgencyId agencyId, LibrisClientConfigurationValidationRequest request);

    EdmEntityMappingResponse getEdmEntityMappings(AgencyId agencyId, EdmEntityMappingRequest request);

    void ensureAllGndAuthoritiesExist(AgencyId agencyId, EdmAuthorityRequest request);

    GndImportStatusPage getGndImportStatus(AgencyId agencyId, long importId, int page, String productStatus);

    /**
     * Its fields are set only in the constructor and have no setters, so an instance keeps the
     * status and error body it was built with.
     */
    final class LibrisDeleteResponse {
        private int statusCode;
        private LibrisErrorResponse librisErrorResponse;

        public LibrisDeleteResponse(int statusCode, LibrisErrorResponse librisErrorResponse) {
            this.statusCode = statusCode;
            this.librisErrorResponse = librisErrorResponse;
        }

        public int getStatusCode() {
            return statusCode;
        }

        public LibrisErrorResponse getLibrisErrorResponse() {
            return librisErrorResponse;
        }

        /**
         * Only 204 No Content counts as success; a 200 OK, for example, makes this false and
         * isNotFound false too.
         */
        public boolean isSuccess() {
            return statusCode == Response.Status.NO_CONTENT.getStatusCode();
        }

        public boolean isNotFound() {
            return statusCode == Response.Status.NOT_FOUND.getStatusCode();
        }

        /**
         * Looks only at the error body, not the status code: a null body, or a retriable flag that
         * is null or false, gives false. Since the checks are independent, a 404 with a retriable
         * error body reports both not found and transient.
         */
        public boolean isTransientError() {
            return librisErrorResponse != null && Boolean.TRUE.equals(librisErrorResponse.getRetriable());
        }
    }
}
