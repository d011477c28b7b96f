/*
 * Immutable value that pairs a count of materials available for booking with an active placement
 * string. Both fields are final and set only by the constructor. equals and hashCode use both
 * fields, and Objects.equals lets a null placement equal another null placement.
 */
package com.lorrovik.dl.stockmanagement.domain;

import java.util.Objects;

public class CountAndActivePlacement {

    /**
     * The count is stored as given, with no range check, so zero or negative values pass through
     * unchanged.
     */
    private final long availableMaterialsForBookingSize;
    private final String activePlacement;

    public CountAndActivePlacement(long availableMaterialsForBookingSize, String activePlacement) {
        this.availableMaterialsForBookingSize = availableMaterialsForBookingSize;
        this.activePlacement = activePlacement;
    }

    public long getAvailableMaterialsForBookingSize() {
        return availableMaterialsForBookingSize;
    }

    public String getActivePlacement() {
        return activePlacement;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CountAndActivePlacement that = (CountAndActivePlacement) o;
        return availableMaterialsForBookingSize == that.availableMaterialsForBookingSize && Objects.equals(activePlacement, that.activePlacement);
    }

    @Override
    public int hashCode() {
        return Objects.hash(availableMaterialsForBookingSize, activePlacement);
    }
}
