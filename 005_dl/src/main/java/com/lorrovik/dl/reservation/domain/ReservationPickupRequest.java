/*
 * Immutable request built by Jackson that pairs a reservation with a local branch and the location
 * category of its item; it has no setters.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

/**
 * Wrapper class for pickup request for reservation
 */
public class ReservationPickupRequest {

    /**
     * Local branch
     */
    private BranchId localBranch;

    private ReservationEntity reservation;

    /**
     * Location category of reserved item
     */
    private ReservationPickupLocation location;

    /**
     * The JSON key for the local branch is "branch", not "localBranch", so payloads must use that
     * name. Absent properties leave the matching field null.
     */
    @JsonCreator
    public ReservationPickupRequest(@JsonProperty("reservation") final ReservationEntity reservation,
                                    @JsonProperty("branch") final BranchId localBranch,
                                    @JsonProperty("location") final ReservationPickupLocation location) {
        this.localBranch = localBranch;
        this.reservation = reservation;
        this.location = location;
    }


    public BranchId getLocalBranch() {
        return localBranch;
    }

    public ReservationEntity getReservation() {
        return reservation;
    }

    public ReservationPickupLocation getLocation() {
        return location;
    }
}
