/*
 * Holds read-only display data for a manifestation authority record: title, main author,
 * publishers, localized carrier and expression types, a publication year and ISBNs. It is filled
 * once through the full constructor and read back through getters.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class ManifestationPresentation implements AuthorityPresentation {
    private final String id;
    private final String title;
    private final String mainAuthor;
    /**
     * publishers is a single string, whereas ISBNs come as a list of strings.
     */
    private final String publishers;
    private final List<ValuePresentation> carrierType;
    /**
     * The year is a nullable Integer: null means no year, not year 0.
     */
    private final Integer publicationYear;
    private final List<ValuePresentation> expressionTypes;
    private final List<String> isbn;

    public ManifestationPresentation() {
        // The default has null strings and a null year, and immutable empty lists for both type
        // lists and isbn. Lists given to the full constructor are stored without copying.
        this(null, null, null, null,
                Collections.emptyList(), null, Collections.emptyList(), Collections.emptyList());
    }

    public ManifestationPresentation(String id, String title, String mainAuthor, String publishers,
                                     List<ValuePresentation> carrierType, Integer publicationYear,
                                     List<ValuePresentation> expressionTypes, List<String> isbn) {
        this.id = id;
        this.title = title;
        this.mainAuthor = mainAuthor;
        this.publishers = publishers;
        this.carrierType = carrierType;
        this.publicationYear = publicationYear;
        this.expressionTypes = expressionTypes;
        this.isbn = isbn;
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

    public String getPublishers() {
        return publishers;
    }

    public List<ValuePresentation> getCarrierType() {
        return carrierType;
    }

    public Integer getPublicationYear() {
        return publicationYear;
    }

    public List<ValuePresentation> getExpressionTypes() {
        return expressionTypes;
    }

    public List<String> getIsbn() {
        return isbn;
    }
}
