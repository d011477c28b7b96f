/*
 * Holds read-only display data for a work authority record: a title, a main author, localized work
 * types, a production year, a free-text date and genre-and-form text.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class WorkPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    private final String mainAuthor;
    private final List<ValuePresentation> workType;
    /**
     * productionYear is a nullable Integer, and unspecifiedDate is text kept alongside it. The two
     * are not reconciled here.
     */
    private final Integer productionYear;
    private final String unspecifiedDate;
    private final String genreAndForms;

    public WorkPresentation() {
        // The default has null strings and a null year, with an immutable empty workType list.
        // Lists passed to the full constructor are stored without copying.
        this(null, null, null, Collections.emptyList(),
                null, null, null);
    }

    public WorkPresentation(String id, String title, String mainAuthor, List<ValuePresentation> workType,
                            Integer productionYear, String unspecifiedDate, String genreAndForms) {
        this.id = id;
        this.title = title;
        this.mainAuthor = mainAuthor;
        this.workType = workType;
        this.productionYear = productionYear;
        this.unspecifiedDate = unspecifiedDate;
        this.genreAndForms = genreAndForms;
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

    public List<ValuePresentation> getWorkType() {
        return workType;
    }

    public Integer getProductionYear() {
        return productionYear;
    }

    public String getUnspecifiedDate() {
        return unspecifiedDate;
    }

    public String getGenreAndForms() {
        return genreAndForms;
    }
}
