package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.CoreEntityType;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarc21;

import java.util.List;

/**
 * This service is responsible for searches against external catalogues via config.
 */
public interface ExternalCatalogingSearchService {

    /**
     * Source name constant shared by all implementations of this interface.
     */
    String LIBRIS = "Libris";

    /**
     * Searches against a external source, described by configuration.
     *
     * @param agencyId         The subscriber id, used for retrieving data controlled by the subscriber
     * @param query            The CCL (includes VCS as well) query.
     * @param targetType       The type of the returned records
     * @param <T>              {@link BibliographicInformationPOJO}
     * @param paginationInfo   Detailed paging information.
     * @return A pagination result regarding target type
     * @see ExternalCatalogingSearchResult
     */
    @SuppressWarnings("squid:S1452")
    <T extends BibliographicInformationPOJO & HasMarc21> PaginationResult<T> searchExternalCatalogue(AgencyId agencyId,
                                                                                                     String query,
                                                                                                     Class<T> targetType,
                                                                                                     PaginationQuery<String> paginationInfo);

    /**
     * Searches against an external source, described by configuration, returning results mapped from EDM.
     * <p>
     * The responses are mapped into entities which inherits {@link BibliographicInformationPOJO}.
     *
     * @param agencyId                   The subscriber id
     * @param query                      The CCL/VCS query
     * @param entityMapper               A mapper which converts an EDM object to a mapped
     *                                   {@link BibliographicInformationPOJO}.
     * @param targetEntityType           The expected input EDM type for the response.
     * @param paginationQuery            Detailed paging information.
     * @param <T>                        The output mapped {@link BibliographicInformationPOJO}
     * @return A {@link PaginationResult} regarding target type.
     */
    <T extends BibliographicInformationPOJO> PaginationResult<T> searchExternalCatalogueWithEdmMapping(
            AgencyId agencyId,
            String query,
            EdmEntityMapper<T> entityMapper,
            CoreEntityType targetEntityType,
            PaginationQuery<String> paginationQuery);

    /**
     * Fetch marc21 record identified by an id.
     *
     * @param agencyId   The subscriber id, used for retrieving data controlled by the subscriber.
     * @param sourceName The source name, describes where the data comes from.
     * @param id         The id of the ressource.
     * @return Marc21 format as a string.
     */
    String getMarc21ByIdFromExternalCatalogue(AgencyId agencyId, String sourceName, String id);

    /**
     * Get all remote sources.
     *
     * @return List of remote sources.
     * @see ExternalCatalogueSourceRegistry#getSources()
     */
    List<ExternalCatalogueSourceName> getExternalCatalogueSourcesFromConfiguration();

    /**
     * Return all external catalogue sources (not only remote).
     */
    List<ExternalCatalogueSourceName> getAllExternalCatalogueSources();

    /**
     * Names of both the external catalogue sources and the FTP sources.
     */
    List<String> getAllExternalCatalogueAndFtpSourceNames();

    /**
     * Makes sure that all GND authorities linked to an external search record are uploaded to DL authority db.
     */
    void ensureAllGndAuthoritiesExist(AgencyId agencyId, String sourceName, String id);
}
