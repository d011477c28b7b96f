/*
 * Maps one stop on a home-bound delivery route to the HomeboundDeliveryRouteEntry table, linking a
 * loaner to its route with a 1-based position that the route's addRouteEntry assigns.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.fasterxml.jackson.annotation.JsonBackReference;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.Valid;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name = "HomeboundDeliveryRouteEntry")
public class HomeboundDeliveryRouteEntryEntity extends AbstractGenIdtEntity {
    @Valid
    @NotNull
    @OneToOne
    @JoinColumn(name = "LoanerId")
    private LoanerEntity loaner;

    /**
     * Position on the route, at least 1 and at most ten digits; the accessors box it, so
     * setNumberOnRoute(null) throws NullPointerException.
     */
    @NotNull
    @Min(1)
    @Column(name = "NumberOnRoute")
    @Digits(integer = 10, fraction = 0)
    private int numberOnRoute;

    @Valid
    @NotNull
    @ManyToOne
    @JoinColumn(name = "HomeboundDeliveryRouteId")
    @JsonBackReference
    private HomeboundDeliveryRouteEntity homeboundDeliveryRoute;

    public LoanerEntity getLoaner() {
        return loaner;
    }

    public void setLoaner(LoanerEntity loaner) {
        this.loaner = loaner;
    }

    public Integer getNumberOnRoute() {
        return numberOnRoute;
    }

    public void setNumberOnRoute(Integer numberOnRoute) {
        this.numberOnRoute = numberOnRoute;
    }

    public HomeboundDeliveryRouteEntity getHomeboundDeliveryRoute() {
        return homeboundDeliveryRoute;
    }

    public void setHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity homeboundDeliveryRoute) {
        this.homeboundDeliveryRoute = homeboundDeliveryRoute;
    }

}
