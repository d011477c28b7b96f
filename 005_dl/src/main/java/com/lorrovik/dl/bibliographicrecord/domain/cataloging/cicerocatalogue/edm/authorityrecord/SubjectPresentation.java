/*
 * Holds read-only display data for a subject authority record: a name, a specification, the
 * authority types of its main part, a classification and alternative names.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class SubjectPresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    private final String specification;
    /**
     * The authority types are plain strings, not AuthorityType constants, so nothing checks them
     * against that enum or translates them.
     */
    private final List<String> mainPartAuthorityTypes;
    private final String classification;
    private final List<String> alternativeNames;

    public SubjectPresentation() {
        // The default has null strings and immutable empty lists. The full constructor stores its
        // lists as given.
        this(null, null, null, Collections.emptyList(), null, Collections.emptyList());

    }

    public SubjectPresentation(String id, String name, String specification,
                               List<String> mainPartAuthorityTypes, String classification,
                               List<String> alternativeNames) {
        this.id = id;
        this.name = name;
        this.specification = specification;
        this.mainPartAuthorityTypes = mainPartAuthorityTypes;
        this.classification = classification;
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

    public List<String> getMainPartAuthorityTypes() {
        return mainPartAuthorityTypes;
    }

    public String getClassification() {
        return classification;
    }

    public List<String> getAlternativeNames() {
        return alternativeNames;
    }
}
