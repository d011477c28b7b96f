/*
 * Records that a reservation of an agency was found on a pickup list, using the reservation id
 * itself as the primary key. The registered AgencyIdVerifier listener gets the agency through
 * getAgencyId.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

@Entity
@Table(name = "ReservationFoundOnPickupList")
@EntityListeners(AgencyIdVerifier.class)
public class ReservationFoundOnPickupListEntity extends AbstractEntity implements IsAgencyResource {

    @Id
    @NotNull
    @Column(name = "ReservationId", nullable = false)
    private Long reservationId;

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

    public Long getReservationId() {
        return reservationId;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public Long getId() {
        // Reports reservationId as the entity id, and forceId writes that same field, so the two
        // never differ.
        return reservationId;
    }


    @Override
    public void forceId(Long id) {
        this.reservationId = id;
    }

    @Override
    public boolean hasAutoPK() {
        // Returns false because the key is the reservation id supplied from outside, not a
        // generated value.
        return false;
    }

}
