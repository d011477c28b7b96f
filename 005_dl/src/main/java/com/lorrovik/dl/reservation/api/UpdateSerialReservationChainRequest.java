/*
 * Immutable request body that Jackson builds through the annotated constructor, holding two lists
 * of versioned reservation ids: the chain and the deleted reservations.
 */
package com.lorrovik.dl.reservation.api;

import com.lorrovik.dl.domain.VersionedIdDTO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class UpdateSerialReservationChainRequest {

    private final List<VersionedIdDTO> reservationChain;
    private final List<VersionedIdDTO> deletedReservations;

    /**
     * Jackson binds each JSON property by name to its argument. The lists are kept and returned as
     * given, with no copy, so by default an absent property leaves that list null.
     */
    @JsonCreator
    public UpdateSerialReservationChainRequest(@JsonProperty("reservationChain") List<VersionedIdDTO> reservationChain,
        @JsonProperty("deletedReservations") List<VersionedIdDTO> deletedReservations) {
        this.reservationChain = reservationChain;
        this.deletedReservations = deletedReservations;
    }

    public List<VersionedIdDTO> getReservationChain() {
        return reservationChain;
    }

    public List<VersionedIdDTO> getDeletedReservations() {
        return deletedReservations;
    }
}
