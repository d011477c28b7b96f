package com.lorrovik.dl.ccl.search.externalcatalogue;

import com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model.EdmEntityMappingResponse;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicInformationPOJO;

/**
 * Strategy interface for mapping an EDM mapping response
 * into a {@link BibliographicInformationPOJO}.
 *
 * @param <T> The {@link BibliographicInformationPOJO} to map into
 */
@FunctionalInterface
public interface EdmEntityMapper<T extends BibliographicInformationPOJO> {
    /**
     * Map an EDM mapping response into a {@link BibliographicInformationPOJO}.
     *
     * @param response   The {@link EdmEntityMappingResponse} containing the EDM representation to map
     * @param sourceName The name of the source
     * @param id         The ID of the entry (the local ID from the source).
     * @return The mapped object.
     */
    T map(EdmEntityMappingResponse response, String sourceName, String id);
}
