/*
 * Holds the display fields of an agent authority record in read-only form. The record is either a
 * person or, through the nested kind, a collective agent. Values go in once through the full
 * constructor and are read back through getters; there are no setters and no derived values. The
 * no-arg constructor calls the full one with null strings and years, empty lists and the AGENT
 * kind.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm.authorityrecord;

import java.util.Collections;
import java.util.List;
import java.util.Optional;

public class AgentPresentation implements AuthorityPresentation {
    private final String id;
    private final String name;
    private final String ordinalOrSubdivision;
    private final String specification;
    private final AgentType agentType;
    /**
     * Localized value lists such as nationality and profession are kept as the caller's own list
     * objects, not copied. The getters return those same lists, and a null list stays null.
     */
    private final List<ValuePresentation> nationality;
    /**
     * The years are nullable Integers, so an unknown year is null rather than 0. unspecifiedDate
     * carries a separate free-text date alongside them.
     */
    private final Integer startYear;
    private final Integer endYear;
    private final String unspecifiedDate;
    private final List<ValuePresentation> profession;
    private final List<String> fieldOfActivity;
    private final String place;
    private final List<String> alternativeNames;

    /**
     * Two agent kinds. AGENT is the fallback used whenever no kind is given.
     */
    @SuppressWarnings("unused")
    public enum AgentType {
        AGENT,
        COLLECTIVE_AGENT
    }

    @SuppressWarnings("unused")
    public AgentPresentation() {
        // The defaults go through the full constructor, so the AGENT fallback stays in one place.
        // The lists are immutable empty lists, so adding to them throws
        // UnsupportedOperationException.
        this(null, null, null, null, AgentType.AGENT, Collections.emptyList(), null, null, null, Collections.emptyList(),
                Collections.emptyList(), null, Collections.emptyList());
    }

    public AgentPresentation(String id, String name, String ordinalOrSubdivision, String specification,
                             AgentType agentType, List<ValuePresentation> nationality, Integer startYear,
                             Integer endYear, String unspecifiedDate, List<ValuePresentation> profession,
                             List<String> fieldOfActivity, String place, List<String> alternativeNames) {
        this.id = id;
        this.name = name;
        this.ordinalOrSubdivision = ordinalOrSubdivision;
        this.specification = specification;
        // Only agentType gets a default: null becomes AGENT, so getAgentType never returns null.
        // Null strings and null lists are stored as null.
        this.agentType = Optional.ofNullable(agentType).orElse(AgentType.AGENT);
        this.nationality = nationality;
        this.startYear = startYear;
        this.endYear = endYear;
        this.unspecifiedDate = unspecifiedDate;
        this.profession = profession;
        this.fieldOfActivity = fieldOfActivity;
        this.place = place;
        this.alternativeNames = alternativeNames;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getOrdinalOrSubdivision() {
        return ordinalOrSubdivision;
    }

    public String getSpecification() {
        return specification;
    }

    public AgentType getAgentType() {
        return agentType;
    }

    public List<ValuePresentation> getNationality() {
        return nationality;
    }

    public Integer getStartYear() {
        return startYear;
    }

    public Integer getEndYear() {
        return endYear;
    }

    public String getUnspecifiedDate() {
        return unspecifiedDate;
    }

    public List<ValuePresentation> getProfession() {
        return profession;
    }

    public List<String> getFieldOfActivity() {
        return fieldOfActivity;
    }

    public String getPlace() {
        return place;
    }

    public List<String> getAlternativeNames() {
        return alternativeNames;
    }
}
