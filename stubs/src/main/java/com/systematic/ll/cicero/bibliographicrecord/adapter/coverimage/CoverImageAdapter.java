// Stand-in for the maker's library (not served by any registry), written from this project's callers.
package com.systematic.ll.cicero.bibliographicrecord.adapter.coverimage;

import jakarta.enterprise.context.ApplicationScoped;

import java.util.Collections;
import java.util.List;

/**
 * Looks up cover image URLs by record identifier. The outside cover services and their protocols
 * are not part of this stand-in, so no cover is ever known: callers then show their default image.
 */
@ApplicationScoped
public class CoverImageAdapter {

    /** The cover of one identifier, or null when none is known. */
    public CoverImageResponse fetchCoverImage(String agencyId, String identifier, int height) {
        return null;
    }

    /** The covers known for the identifiers; identifiers without one are left out. */
    public List<CoverImageResponse> fetchCoverImages(String agencyId, List<String> identifiers, int height) {
        return Collections.emptyList();
    }
}
