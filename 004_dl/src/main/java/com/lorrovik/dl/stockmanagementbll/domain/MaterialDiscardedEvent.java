package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Immutable event naming a discarded material by agency and material id. Two events are equal when
 * both values match, and hashCode hashes the same two values.
 */
public class MaterialDiscardedEvent {
    
    private final AgencyId agencyId;
    private final long materialId;
    
    public MaterialDiscardedEvent(AgencyId agencyId, long materialId) {
        this.agencyId = agencyId;
        this.materialId = materialId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public long getMaterialId() {
        return materialId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MaterialDiscardedEvent that = (MaterialDiscardedEvent) o;
        // Compares the cheap primitive id first, then the agency.
        return materialId == that.materialId && agencyId.equals(that.agencyId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(agencyId, materialId);
    }

    @Override
    public String toString() {
        return new ToStringBuilder(this)
                .append("agencyId", agencyId)
                .append("materialId", materialId)
                .toString();
    }
}
