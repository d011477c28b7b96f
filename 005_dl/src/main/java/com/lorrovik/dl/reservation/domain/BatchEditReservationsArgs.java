/*
 * Immutable arguments for editing several reservations at once: the versioned ids of the
 * reservations plus a pickup branch, a date of interest and an activation date, all bound from
 * JSON and read back through getters.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

public class BatchEditReservationsArgs extends POJO {

    private final List<VersionedIdDTO> versionedReservationIds;
    private final BranchId pickupBranch;
    private final LocalDate dateOfInterest;
    private final LocalDate activationDate;

    /**
     * Each named JSON property binds to its argument, and by default an absent property arrives as
     * null, so any of the four values may be null.
     */
    @JsonCreator
    public BatchEditReservationsArgs(@JsonProperty("versionedReservationIds") List<VersionedIdDTO> versionedReservationIds, @JsonProperty("pickupBranch") BranchId pickupBranch, @JsonProperty("dateOfInterest") LocalDate dateOfInterest,
        @JsonProperty("activationDate") LocalDate activationDate) {
        this.versionedReservationIds = versionedReservationIds;
        this.pickupBranch = pickupBranch;
        this.dateOfInterest = dateOfInterest;
        this.activationDate = activationDate;
    }

    /**
     * Makes a read-only view on each call. The view still reflects later changes to the list the
     * constructor received, and it throws NullPointerException if that list was null.
     */
    public List<VersionedIdDTO> getVersionedReservationIds() {
        return Collections.unmodifiableList(versionedReservationIds);
    }

    public BranchId getPickupBranch() {
        return pickupBranch;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public LocalDate getActivationDate() {
        return activationDate;
    }
}
