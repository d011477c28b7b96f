package com.lorrovik.dl.bibliographicrecord.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.CoverImageInformation;

/**
 * Manages record cover images, whether uploaded directly, fetched from Discogs or taken from EDM.
 */
public interface CiceroCatalogueImageService {
    /**
     * Get the cover image information for an item in the catalogue.
     *
     * @param agencyId  the agency the record belongs to
     * @param recordId  the record id
     *
     * @return a object containing parsed information about the cover image
     */
    CoverImageInformation getCoverImageInformation(AgencyId agencyId, String recordId);

    /**
     * Upload an image for an item in the catalogue.
     *
     * @param agencyId  the agency the record belongs to
     * @param recordId  the record id
     * @param imageData the data into a byte array
     *
     * @return a object containing parsed information about the uploaded cover image
     */
    CoverImageInformation uploadImage(AgencyId agencyId, String recordId, byte[] imageData);

    /**
     * Uploads cover image from Discogs for a bibliographic record.
     *
     * @param agencyId  the agency the record belongs to
     * @param recordId  the record id
     * @param discogsId the Discogs ID of the cover image
     *
     * @return a object containing parsed information about the uploaded cover image
     */
    CoverImageInformation uploadDiscogsImage(AgencyId agencyId, String recordId, String discogsId);

    /**
     * Deletes the cover image for a bibliographic record.
     *
     * @param agencyId  the agency the record belongs to
     * @param recordId  the record id
     */
    void deleteImage(AgencyId agencyId, String recordId);

    /**
     * Retrieves an image suggestion from Discogs for a search query
     *
     * @param agencyId the agency the record belongs to
     * @param query    the search query to search for
     *
     * @return a object containing parsed information about an image from Discogs
     */
    CoverImageInformation searchDiscogsImage(AgencyId agencyId, String query);

    /**
     * Uploads cover image from EDM for a bibliographic record.
     *
     * @param agencyId  the agency the record belongs to
     * @param recordId  the record id
     * @param imageData the image data
     *
     * @return a object containing parsed information about the uploaded cover image
     */
    CoverImageInformation uploadEdmImage(AgencyId agencyId, String recordId, byte[] imageData);

    /**
     * Retrieves a cover image suggestion for a search query
     *
     * @param agencyId the agency the record belongs to
     * @param query    the search query to search for
     *
     * @return a object containing parsed information about a cover image
     */
    CoverImageInformation searchCoverImage(AgencyId agencyId, String query);

}
