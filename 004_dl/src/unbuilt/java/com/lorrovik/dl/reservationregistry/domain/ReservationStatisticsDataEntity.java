/*
 * Maps one statistics row per reservation, keyed by the reservation id itself rather than a
 * generated key. Callers must assign the key through forceId before saving, since hasAutoPK
 * reports that none is generated. The named query loads the rows for a set of reservation ids in
 * one statement.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.AbstractEntity;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity(name = "ReservationStatisticsData")
@Table(name = "ReservationStatisticsData")
@NamedQuery(name = ReservationStatisticsDataEntity.FETCH_ALL_BY_RESERVATION_IDS,
        query = "SELECT r FROM ReservationStatisticsData r WHERE r.reservationId IN (:reservationIds)")
public class ReservationStatisticsDataEntity extends AbstractEntity {

    /**
     * Query name used to look up the named query; the reservationIds parameter must be a
     * collection, and an empty one leaves an empty IN list, which some databases reject.
     */
    public static final String FETCH_ALL_BY_RESERVATION_IDS = "ReservationStatisticsDataEntity.fetchAllByReservationIds";

    @NotNull
    @Id
    @Column(name = "ReservationId", nullable = false)
    private Long reservationId;

    @NotNull
    @Column(name = "IsMaterialAvailableAtCreation")
    private Boolean materialAvailableAtCreation = Boolean.FALSE;

    @Column(name = "ReadyForPickupTime")
    private LocalDateTime readyForPickupTime;

    @Column(name = "LinkedMaterialCheckinBranchId")
    private Long linkedMaterialCheckinBranchId;

    @Column(name = "FulfilledLoanId")
    private Long fulfilledLoanId;

    public Long getId() {
        return reservationId;
    }

    /**
     * Sets the primary key directly; it should be the id of the reservation these statistics
     * belong to, and it must be set before the entity is persisted.
     */
    public void forceId(final Long id) {
        this.reservationId = id;
    }

    /**
     * Tells the persistence base class that the key is assigned by the caller, not generated.
     */
    public boolean hasAutoPK() {
        return false;
    }

    public Boolean getMaterialAvailableAtCreation() {
        return materialAvailableAtCreation;
    }

    public void setMaterialAvailableAtCreation(final Boolean materialAvailableAtCreation) {
        this.materialAvailableAtCreation = materialAvailableAtCreation;
    }

    public LocalDateTime getReadyForPickupTime() {
        return readyForPickupTime;
    }

    public void setReadyForPickupTime(final LocalDateTime readyForPickupTime) {
        this.readyForPickupTime = readyForPickupTime;
    }

    public Long getLinkedMaterialCheckinBranchId() {
        return linkedMaterialCheckinBranchId;
    }

    public void setLinkedMaterialCheckinBranchId(final Long linkedMaterialCheckinBranchId) {
        this.linkedMaterialCheckinBranchId = linkedMaterialCheckinBranchId;
    }

    public Long getFulfilledLoanId() {
        return fulfilledLoanId;
    }

    public void setFulfilledLoanId(final Long fulfilledLoanId) {
        this.fulfilledLoanId = fulfilledLoanId;
    }
}
