/*
 * Holds read-only display data for a collection work authority record. It is filled once by the
 * full constructor and read through getters.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class CollectionWorkPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    /**
     * contributors and genreAndForms are each one string, while the two type fields are lists of
     * localized values.
     */
    private final String contributors;
    private final List<ValuePresentation> collectionType;
    private final List<ValuePresentation> workType;
    private final String genreAndForms;

    public CollectionWorkPresentation() {
        // Defaults to null strings and immutable empty type lists.
        this(null, null, null, Collections.emptyList(),
                Collections.emptyList(), null);
    }

    public CollectionWorkPresentation(String id, String title, String contributors,
                                      List<ValuePresentation> collectionType, List<ValuePresentation> workType,
                                      String genreAndForms) {
        this.id = id;
        this.title = title;
        this.contributors = contributors;
        // The lists are stored as the same objects the caller passed. If the caller later changes
        // a list, getCollectionType and getWorkType return the changed content.
        this.collectionType = collectionType;
        this.workType = workType;
        this.genreAndForms = genreAndForms;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContributors() {
        return contributors;
    }

    public List<ValuePresentation> getCollectionType() {
        return collectionType;
    }

    public List<ValuePresentation> getWorkType() {
        return workType;
    }

    public String getGenreAndForms() {
        return genreAndForms;
    }
}
