/*
 * Holds read-only display data for an event authority record: naming fields, place and date as
 * text, localized event types and alternative names. It is filled once through the full
 * constructor. The no-arg form gives null strings and immutable empty lists.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;

@SuppressWarnings("unused")
public class EventPresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    /**
     * ordinal is a String, not a number, so it is kept exactly as given; nothing computes or
     * checks it.
     */
    private final String ordinal;
    private final String specification;
    private final String place;
    /**
     * The date is free text. Agent and work presentations use Integer years instead.
     */
    private final String date;
    /**
     * Both lists are kept as the caller's objects, with no copying and no replacement of null.
     */
    private final List<ValuePresentation> eventType;
    private final List<String> alternativeName;

    public EventPresentation() {
        this(null, null, null, null, null, null, Collections.emptyList(), Collections.emptyList());
    }

    public EventPresentation(String id, String name, String ordinal, String specification,
                             String place, String date, List<ValuePresentation> eventType,
                             List<String> alternativeName) {
        this.id = id;
        this.name = name;
        this.ordinal = ordinal;
        this.specification = specification;
        this.place = place;
        this.date = date;
        this.eventType = eventType;
        this.alternativeName = alternativeName;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrdinal() {
        return ordinal;
    }

    public String getSpecification() {
        return specification;
    }

    public String getPlace() {
        return place;
    }

    public String getDate() {
        return date;
    }

    public List<ValuePresentation> getEventType() {
        return eventType;
    }

    public List<String> getAlternativeName() {
        return alternativeName;
    }
}
