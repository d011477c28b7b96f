/*
 * Stores per-reservation statistics: whether material was available when the reservation was
 * created, when it became ready for pickup, the branch where linked material was checked in and
 * the loan that fulfilled it. The row is keyed by the reservation id, which is assigned rather
 * than generated, and hasAutoPK reports false.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.AbstractEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@NamedQuery(name = ReservationStatisticsDataEntity.FETCH_ALL_BY_RESERVATION_IDS,
        query = "SELECT r FROM ReservationStatisticsData r WHERE r.reservationId IN (:reservationIds)")
@Entity(name = "ReservationStatisticsData")
@Table(name = "ReservationStatisticsData")
public class ReservationStatisticsDataEntity extends AbstractEntity {

    public static final String FETCH_ALL_BY_RESERVATION_IDS = "ReservationStatisticsDataEntity.fetchAllByReservationIds";

    @NotNull
    @Id
    @Column(name = "ReservationId", nullable = false)
    private Long reservationId;

    /**
     * Starts as FALSE so a new entity passes the NotNull check without an explicit value, while
     * setting it to null would fail validation.
     */
    @NotNull
    @Column(name = "IsMaterialAvailableAtCreation")
    private Boolean materialAvailableAtCreation = Boolean.FALSE;

    /**
     * The remaining fields are optional and stay null until set.
     */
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
     * Writes the field that getId returns, and must be called before persisting because no
     * generator fills the key.
     */
    public void forceId(final Long reservationId) {
        this.reservationId = reservationId;

    }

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
