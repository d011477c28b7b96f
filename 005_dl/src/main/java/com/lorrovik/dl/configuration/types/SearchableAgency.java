/*
 * One searchable agency entry with its identifier and display name, built by Jackson from
 * "agencyId" and "displayName". Equality and the hash code use both fields, so two entries with
 * the same id but different names count as distinct, for example in a set.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class SearchableAgency implements Serializable {

    /**
     * Both fields feed hashCode, so changing them through the setters while the object sits in a
     * hash-based collection makes it unfindable there.
     */
    private AgencyId agencyId;
    private String displayName;

    @JsonCreator
    public SearchableAgency(@JsonProperty("agencyId") final AgencyId agencyId,
                            @JsonProperty("displayName") final String displayName) {
        this.agencyId = agencyId;
        this.displayName = displayName;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getDisplayName() {
        return displayName;
    }

    public void setDisplayName(final String displayName) {
        this.displayName = displayName;
    }

    @Override
    public String toString() {
        return "SearchableAgency{" +
                "agencyId=" + agencyId +
                ", displayName='" + displayName + '\'' +
                '}';
    }

    /**
     * Compares exact classes, so a subclass instance is never equal to a plain SearchableAgency.
     * Objects.equals treats two null fields as equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        SearchableAgency that = (SearchableAgency) o;
        return Objects.equals(agencyId, that.agencyId) && Objects.equals(displayName, that.displayName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(agencyId, displayName);
    }
}
