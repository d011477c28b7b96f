/*
 * Carries what is needed to decide whether a reservation can be fulfilled: loaner, material,
 * pickup branch, the material already set aside for pickup, and the activation date. Both agency
 * flags are worked out once at construction by ReservationEntity's static rules, either from raw
 * values or from an entity. No setters exist, so the values stay as built.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.time.LocalDate;

public class ReservationCandidateToFulfill {
    private Long loanerId;
    private Long materialId;
    private BranchId pickupBranch;
    private Long readyForPickupMaterialId;
    private boolean requestingAgencyReservation;
    private Long reservationId;
    private boolean supplyingAgencyReservation;
    private LocalDate activationDate;

    /**
     * externalReservationNumber is passed only to the supplying-agency rule and is not kept; the
     * requesting-agency rule looks at the reservation type alone.
     */
    public ReservationCandidateToFulfill(String externalReservationNumber, Long loanerId, Long materialId,
            BranchId pickupBranch, Long readyForPickupMaterialId, Long reservationId, ReservationType reservationType,
            LocalDate activationDate) {
        this.loanerId = loanerId;
        this.materialId = materialId;
        this.pickupBranch = pickupBranch;
        this.readyForPickupMaterialId = readyForPickupMaterialId;
        this.requestingAgencyReservation = ReservationEntity.isRequestingAgencyReservation(reservationType);
        this.reservationId = reservationId;
        this.supplyingAgencyReservation = ReservationEntity.isSupplyingAgencyReservation(externalReservationNumber, reservationType);
        this.activationDate = activationDate;
    }

    public ReservationCandidateToFulfill(ReservationEntity reservationEntity) {
        // Reads the same values off the entity, with its id as reservationId, so both constructors
        // give the same flags for the same data.
        this(reservationEntity.getExternalReservationNumber(),
                reservationEntity.getLoanerId(),
                reservationEntity.getMaterialId(),
                reservationEntity.getPickupBranch(),
                reservationEntity.getReadyForPickupMaterialId(),
                reservationEntity.getId(),
                reservationEntity.getType(),
                reservationEntity.getActivationDate()
                );
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public Long getReadyForPickupMaterialId() {
        return readyForPickupMaterialId;
    }

    public boolean isRequestingAgencyReservation() {
        return requestingAgencyReservation;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public boolean isSupplyingAgencyReservation() {
        return supplyingAgencyReservation;
    }

    public BranchId getPickupBranch() {return pickupBranch;}

    public LocalDate getActivationDate() {
        return activationDate;
    }
}
