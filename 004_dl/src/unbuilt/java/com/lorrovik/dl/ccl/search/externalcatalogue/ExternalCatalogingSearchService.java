/*
 * Declares the contract for querying external bibliographic catalogues per agency with paginated
 * CQL queries, fetching single MARC21 records and listing catalogue names. Search results are
 * typed either by a domain class that also carries MARC21, or through an EDM entity mapper paired
 * with a core entity type.
 */
package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.CoreEntityType;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;
import com.lorrovik.dl.bibliographicrecord.domain.HasMarc21;

import java.util.List;

public interface ExternalCatalogingSearchService {

    <T extends BibliographicInformationPOJO & HasMarc21> PaginationResult<T> searchExternalCatalogue(AgencyId agencyId, String catalogue, Class<T> domainClass, PaginationQuery<String> cqlQuery);
    <T extends BibliographicInformationPOJO> PaginationResult<T> searchExternalCatalogueWithEdmMapping(AgencyId agencyId, String catalogue, EdmEntityMapper<T> edmEntityMapper, CoreEntityType coreEntityType, PaginationQuery<String> cqlQuery);
    <T extends BibliographicInformationPOJO & HasMarc21> PaginationResult<T> searchLibris(AgencyId agencyId, Class<T> domainClass, PaginationQuery<String> cqlQuery);

    /**
     * Returns a plain String rather than a domain object, looked up by agency, catalogue name and
     * record id.
     */
    String getMarc21ByIdFromExternalCatalogue(AgencyId agencyId, String catalogue, String id);

    List<String> getExternalCatalogueNamesFromConfiguration();
    List<String> getAllExternalCatalogueNames();
    List<String> getAllExternalCatalogueAndFtpSourceNames();

    void ensureAllGndAuthoritiesExist(AgencyId agencyId, String cqlQuery, String source);
}
