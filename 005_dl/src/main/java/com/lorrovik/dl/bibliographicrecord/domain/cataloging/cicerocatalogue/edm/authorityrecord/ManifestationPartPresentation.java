/*
 * Holds read-only display data for a manifestation part authority record: a title, variant titles
 * and a position.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class ManifestationPartPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    private final List<String> variantTitles;
    /**
     * position is a nullable Integer, so an unknown position is null rather than 0. No range is
     * enforced.
     */
    private final Integer position;

    public ManifestationPartPresentation() {
        // The default has null id, title and position, with an immutable empty variantTitles list.
        this(null, null, Collections.emptyList(), null);
    }


    public ManifestationPartPresentation(String id, String title, List<String> variantTitles, Integer position) {
        this.id = id;
        this.title = title;
        this.variantTitles = variantTitles;
        this.position = position;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public List<String> getVariantTitles() {
        return variantTitles;
    }

    public Integer getPosition() {
        return position;
    }
}
