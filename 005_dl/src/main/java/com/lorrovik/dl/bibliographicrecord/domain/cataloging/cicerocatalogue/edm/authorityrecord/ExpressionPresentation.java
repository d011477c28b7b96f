/*
 * Holds read-only display data for an expression authority record: title, main author, localized
 * types and languages, an optional year, and genre-and-form and contributor text. It is filled
 * once by the full constructor.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class ExpressionPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    private final String mainAuthor;
    private final List<ValuePresentation> types;
    /**
     * The year is a nullable Integer, so a missing year is null rather than 0.
     */
    private final Integer expressionYear;
    private final List<ValuePresentation> language;
    private final String genreAndForms;
    private final String contributors;

    public ExpressionPresentation() {
        // The default leaves types null but gives language an immutable empty list. So getTypes on
        // a default instance returns null, and callers must check for null before iterating.
        this(null, null, null, null,
                null, Collections.emptyList(), null, null);
    }

    public ExpressionPresentation(String id, String title, String mainAuthor, List<ValuePresentation> types,
                                  Integer expressionYear, List<ValuePresentation> language,
                                  String genreAndForms, String contributors) {
        this.id = id;
        this.title = title;
        this.mainAuthor = mainAuthor;
        // Lists are stored as passed, with no copy and no replacement of null by an empty list.
        this.types = types;
        this.expressionYear = expressionYear;
        this.language = language;
        this.genreAndForms = genreAndForms;
        this.contributors = contributors;
    }

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getMainAuthor() {
        return mainAuthor;
    }

    public List<ValuePresentation> getTypes() {
        return types;
    }

    public Integer getExpressionYear() {
        return expressionYear;
    }

    public List<ValuePresentation> getLanguage() {
        return language;
    }

    public String getGenreAndForms() {
        return genreAndForms;
    }

    public String getContributors() {
        return contributors;
    }
}
