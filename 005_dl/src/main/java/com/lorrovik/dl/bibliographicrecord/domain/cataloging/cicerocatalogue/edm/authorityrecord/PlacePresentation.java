/*
 * Holds read-only display data for a place authority record: a name, a specification, localized
 * place types, the containing places and the location as text, and alternative names.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

public class PlacePresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    private final String specification;
    private final List<ValuePresentation> placeType;
    /**
     * partOfPlaces is a single string, not a list of place records, so containing places arrive as
     * one text value.
     */
    private final String partOfPlaces;
    /**
     * location is free text; nothing parses or checks it as coordinates.
     */
    private final String location;
    private final List<String> alternativeNames;

    public PlacePresentation() {
        // The default has null strings, with immutable empty placeType and alternativeNames lists.
        this(null, null, null, Collections.emptyList(), null, null, Collections.emptyList());
    }

    public PlacePresentation(String id, String name, String specification,
                             List<ValuePresentation> placeType, String partOfPlaces,
                             String location, List<String> alternativeNames) {
        this.id = id;
        this.name = name;
        this.specification = specification;
        this.placeType = placeType;
        this.partOfPlaces = partOfPlaces;
        this.location = location;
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

    public List<ValuePresentation> getPlaceType() {
        return placeType;
    }

    public String getPartOfPlaces() {
        return partOfPlaces;
    }

    public String getLocation() {
        return location;
    }

    public List<String> getAlternativeNames() {
        return alternativeNames;
    }
}
