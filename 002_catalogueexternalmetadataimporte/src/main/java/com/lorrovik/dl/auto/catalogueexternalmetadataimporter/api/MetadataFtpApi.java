/*
 * Declares the /metadata/ftp endpoints for importing provider metadata, reading back imported
 * records and import status, deleting an agency's data, clearing a cache and checking SFTP
 * settings. Most routes put the agency in the path. importMetadataFromFtp and
 * validateSftpConfiguration carry no agency segment, and clearCache takes no input at all. The two
 * file imports share one response type. The three paged reads take a cursor, which has no default,
 * and a pageSize that defaults to 100.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.api;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.DeleteRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.FileRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.FtpConfigurationValidationResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GetRecordResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.GetRecordsPage;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.ImportMetadataFromFileResponse;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.ImportStatusPage;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.InitialImportRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.SftpConfigurationValidationRequest;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.SftpRequest;

import jakarta.ws.rs.Consumes;
import jakarta.ws.rs.DELETE;
import jakarta.ws.rs.DefaultValue;
import jakarta.ws.rs.GET;
import jakarta.ws.rs.POST;
import jakarta.ws.rs.Path;
import jakarta.ws.rs.PathParam;
import jakarta.ws.rs.Produces;
import jakarta.ws.rs.QueryParam;

@Path("/metadata/ftp")
public interface MetadataFtpApi {

    /**
     * DELETE with no path, query or body parameters, so the call names no agency.
     */
    @DELETE
    @Path("/clearCache/v1")
    void clearCache();


    /**
     * Uses POST, with a DeleteRequest body alongside the agencyId path segment, unlike clearCache,
     * which uses the DELETE verb.
     */
    @POST
    @Path("/deleteAllForAgency/v1/{agencyId}")
    @Consumes({ "application/json" })
    void deleteAllForAgency(@PathParam(value = "agencyId") String agencyId, DeleteRequest deleteRequest);


    /**
     * When the query omits them, JAX-RS injects finishedSinceEpochMillis 0 and pageSize 100, and
     * cursor arrives as null. A value that fails to parse as a Long or an Integer is rejected
     * before the method runs.
     */
    @GET
    @Path("/import/status/v1/{agencyId}")
    @Produces({ "application/json" })
    ImportStatusPage getImportStatus(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "finishedSinceEpochMillis") @DefaultValue("0") Long finishedSinceEpochMillis, @QueryParam(value = "pageSize") @DefaultValue("100") Integer pageSize, @QueryParam(value = "cursor") String cursor);


    /**
     * externalId and externalSource have no defaults, so either one arrives as null when left out
     * of the query.
     */
    @GET
    @Path("/providerRecord/v1/{agencyId}")
    @Produces({ "application/json" })
    GetRecordResponse getRecord(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "externalId") String externalId, @QueryParam(value = "externalSource") String externalSource);


    /**
     * For example, GET .../providerRecords/v1/a1?externalSource=x yields pageSize 100,
     * sinceEpochMillis 0 and a null cursor.
     */
    @GET
    @Path("/providerRecords/v1/{agencyId}")
    @Produces({ "application/json" })
    GetRecordsPage getRecords(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "externalSource") String externalSource, @QueryParam(value = "pageSize") @DefaultValue("100") Integer pageSize, @QueryParam(value = "sinceEpochMillis") @DefaultValue("0") Long sinceEpochMillis, @QueryParam(value = "cursor") String cursor);


    /**
     * Returns the same page type as getRecords but selects records by importReportId, which is
     * null if omitted.
     */
    @GET
    @Path("/providerRecordsFromImportFileReport/v1/{agencyId}")
    @Produces({ "application/json" })
    GetRecordsPage getRecordsFromImportFileReport(@PathParam(value = "agencyId") String agencyId, @QueryParam(value = "importReportId") String importReportId, @QueryParam(value = "pageSize") @DefaultValue("100") Integer pageSize, @QueryParam(value = "cursor") String cursor);


    @POST
    @Path("/importInitialRecords/v1/{agencyId}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    ImportMetadataFromFileResponse importInitialRecords(@PathParam(value = "agencyId") String agencyId, InitialImportRequest initialImportRequest);


    @POST
    @Path("/importFile/v1/{agencyId}")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    ImportMetadataFromFileResponse importMetadataFromFile(@PathParam(value = "agencyId") String agencyId, FileRequest fileRequest);


    @POST
    @Path("/import/v1")
    @Consumes({ "application/json" })
    void importMetadataFromFtp(SftpRequest sftpRequest);


    @POST
    @Path("/validateSftpConfiguration/v1")
    @Consumes({ "application/json" })
    @Produces({ "application/json" })
    FtpConfigurationValidationResponse validateSftpConfiguration(SftpConfigurationValidationRequest sftpConfigurationValidationRequest);
}
