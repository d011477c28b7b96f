/*
 * Holds read-only display data for a concept authority record: a name, a specification, a concept
 * type as plain text and alternative names.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class ConceptPresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    private final String specification;
    /**
     * Event, place and work presentations keep their types as List<ValuePresentation>. Here the
     * type is one String with no translations.
     */
    private final String conceptType;
    private final List<String> alternativeNames;

    public ConceptPresentation() {
        // The default instance has all strings null and alternativeNames set to an immutable empty
        // list.
        this(null, null, null, null, Collections.emptyList());
    }

    public ConceptPresentation(String id, String name, String specification,
                               String conceptType, List<String> alternativeNames) {
        this.id = id;
        this.name = name;
        this.specification = specification;
        this.conceptType = conceptType;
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

    public String getConceptType() {
        return conceptType;
    }

    public List<String> getAlternativeNames() {
        return alternativeNames;
    }
}
