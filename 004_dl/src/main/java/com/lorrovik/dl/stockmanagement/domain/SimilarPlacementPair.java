/*
 * Holds a pair of placement ids, one old and one new, as a value object. Both ids may be null and
 * can be changed after construction through the setters. Equality and hashing use both ids, so the
 * pair works as a key in sets and maps.
 */
package com.lorrovik.dl.stockmanagement.domain;

import java.util.Objects;

public class SimilarPlacementPair {

    Long oldPlacementId;
    Long newPlacementId;

    public SimilarPlacementPair(Long oldPlacementId, Long newPlacementId) {
        this.oldPlacementId = oldPlacementId;
        this.newPlacementId = newPlacementId;
    }

    public Long getOldPlacementId() {
        return oldPlacementId;
    }

    public void setOldPlacementId(Long oldPlacementId) {
        this.oldPlacementId = oldPlacementId;
    }

    public Long getNewPlacementId() {
        return newPlacementId;
    }

    public void setNewPlacementId(Long newPlacementId) {
        this.newPlacementId = newPlacementId;
    }

    /**
     * Two pairs are equal only when both ids match in the same order, so (1, 2) and (2, 1) are
     * different pairs. A subclass instance never equals a base instance because the classes are
     * compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        SimilarPlacementPair that = (SimilarPlacementPair) o;
        return Objects.equals(oldPlacementId, that.oldPlacementId)
                && Objects.equals(newPlacementId, that.newPlacementId);
    }

    /**
     * Hashes the same two fields as equals. Changing an id while the pair sits in a HashSet or
     * HashMap leaves it filed under its old hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(oldPlacementId, newPlacementId);
    }
}
