/*
 * Holds display fields for a collection expression authority record. It combines the expression's
 * own title, expression types and languages with data from its collection work: contributors,
 * collection and work types, genre and form text, and the work's title. It is a read-only holder
 * filled once through the full constructor. The no-arg form gives null strings and empty lists.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class CollectionExpressionPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    /**
     * workContributors and collectionWorkGenreAndForms are single strings, not lists, so several
     * values arrive already joined in one string.
     */
    private final String workContributors;
    /**
     * The four List fields keep the caller's list object without copying. A null passed in is
     * stored and returned as null.
     */
    private final List<ValuePresentation> collectionType;
    private final List<ValuePresentation> workTypes;
    private final List<ValuePresentation> expressionType;
    private final List<ValuePresentation> language;
    private final String collectionWorkGenreAndForms;
    private final String workTitle;

    public CollectionExpressionPresentation() {
        // Lists from Collections.emptyList are immutable, so adding to a default instance's lists
        // throws UnsupportedOperationException.
        this(null, null, null, Collections.emptyList(), Collections.emptyList(), Collections.emptyList(),
                Collections.emptyList(), null, null);
    }

    public CollectionExpressionPresentation(String id, String title, String workContributors,
                                            List<ValuePresentation> collectionType,
                                            List<ValuePresentation> workTypes,
                                            List<ValuePresentation> expressionType,
                                            List<ValuePresentation> language, String collectionWorkGenreAndForms,
                                            String workTitle) {
        this.id = id;
        this.title = title;
        this.workContributors = workContributors;
        this.collectionType = collectionType;
        this.workTypes = workTypes;
        this.expressionType = expressionType;
        this.language = language;
        this.collectionWorkGenreAndForms = collectionWorkGenreAndForms;
        this.workTitle = workTitle;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getWorkContributors() {
        return workContributors;
    }

    public List<ValuePresentation> getCollectionType() {
        return collectionType;
    }

    public List<ValuePresentation> getWorkTypes() {
        return workTypes;
    }

    public List<ValuePresentation> getExpressionType() {
        return expressionType;
    }

    public List<ValuePresentation> getLanguage() {
        return language;
    }

    public String getCollectionWorkGenreAndForms() {
        return collectionWorkGenreAndForms;
    }

    public String getWorkTitle() {
        return workTitle;
    }
}
