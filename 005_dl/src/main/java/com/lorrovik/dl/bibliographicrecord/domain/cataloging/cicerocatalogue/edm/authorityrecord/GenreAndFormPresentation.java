/*
 * Holds read-only display data for a genre and form authority record: a name, a specification,
 * localized domain values and alternative names.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class GenreAndFormPresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    private final String specification;
    /**
     * domain holds localized values, while alternativeNames are plain strings with no
     * translations.
     */
    private final List<ValuePresentation> domain;
    private final List<String> alternativeNames;

    public GenreAndFormPresentation() {
        // The default has null strings and immutable empty lists. The full constructor stores its
        // lists without copying, so a null passed in stays null.
        this(null, null, null, Collections.emptyList(), Collections.emptyList());
    }

    public GenreAndFormPresentation(String id, String name, String specification,
                                    List<ValuePresentation> domain, List<String> alternativeNames) {
        this.id = id;
        this.name = name;
        this.specification = specification;
        this.domain = domain;
        this.alternativeNames = alternativeNames;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getSpecification() {
        return specification;
    }

    public List<ValuePresentation> getDomain() {
        return domain;
    }

    public List<String> getAlternativeNames() {
        return alternativeNames;
    }
}
