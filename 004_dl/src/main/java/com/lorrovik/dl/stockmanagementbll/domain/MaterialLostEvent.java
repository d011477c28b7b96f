/*
 * An immutable value that names one material by agency and material id, with equality, hashing and
 * a readable toString over both fields.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.Objects;

import org.apache.commons.lang3.builder.ToStringBuilder;

public class MaterialLostEvent {
    private final AgencyId agencyId;
    private final long materialId;

    public MaterialLostEvent(AgencyId agencyId, long materialId) {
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
        MaterialLostEvent that = (MaterialLostEvent) o;
        // Compares the primitive id first and then calls agencyId.equals, so agencyId must be
        // non-null on this object for equals to work. Objects.hash below accepts null.
        return materialId == that.materialId &&
                agencyId.equals(that.agencyId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(agencyId, materialId);
    }

    @Override
    public String toString() {
        // Uses ToStringBuilder's default style: the class name and identity hash, followed by
        // [agencyId=...,materialId=...].
        return new ToStringBuilder(this)
                .append("agencyId", agencyId)
                .append("materialId", materialId)
                .toString();
    }
}
