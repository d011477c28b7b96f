/*
 * Records that a reservation was found on a pickup list for an agency, with one row per
 * reservation keyed by the reservation id rather than a generated value.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "ReservationFoundOnPickupList")
@EntityListeners({AgencyIdVerifier.class})
public class ReservationFoundOnPickupListEntity extends AbstractEntity implements IsAgencyResource {

    // No generated value is declared, so the id must be assigned with setReservationId or forceId
    // before the entity is persisted.
    @Id
    @NotNull
    @Column(name = "ReservationId", nullable = false)
    private Long reservationId;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    public void setReservationId(final Long reservationId) {
        this.reservationId = reservationId;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    // getId, forceId and setReservationId all read or write this same reservationId field, and
    // hasAutoPK returning false matches the assigned key.
    public Long getId() {
        return reservationId;
    }

    public void forceId(final Long reservationId) {
        this.reservationId = reservationId;

    }

    public boolean hasAutoPK() {
        return false;
    }

}
