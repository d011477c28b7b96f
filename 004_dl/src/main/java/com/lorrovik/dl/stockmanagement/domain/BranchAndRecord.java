/*
 * Immutable pair of a branch id and a record id whose equality and hashing cover both fields, so
 * it works as a map key or set element.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.Objects;

public class BranchAndRecord {

    private final BranchId branchId;
    private final long recordId;

    public BranchAndRecord(final BranchId branchId, final long recordId) {
        this.branchId = branchId;
        this.recordId = recordId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public long getRecordId() {
        return recordId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BranchAndRecord that = (BranchAndRecord) o;
        // branchId is compared with Objects.equals, so two instances with null branch ids and the
        // same record id count as equal.
        return Objects.equals(branchId, that.branchId) &&
                recordId == that.recordId;
    }

    @Override
    public int hashCode() {
        return Objects.hash(branchId, recordId);
    }
}
