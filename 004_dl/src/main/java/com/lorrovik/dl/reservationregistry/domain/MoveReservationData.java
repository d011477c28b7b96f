/*
 * Mutable bean carrying a record id, periodical year, volume and number, a pickup branch, an
 * optional material id and a list of reservation loaner ids. Its periodical getters and
 * getRecordId implement HasPeriodicalAttributesAndRecordId, and @QueryEntity has Querydsl generate
 * a query type for it.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.NullOrNotBlank;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.querydsl.core.annotations.QueryEntity;

import java.util.ArrayList;
import java.util.List;

@QueryEntity
public class MoveReservationData implements HasPeriodicalAttributesAndRecordId {

    private Long recordId;
    @NullOrNotBlank
    private String periodicalYear;
    @NullOrNotBlank
    private String periodicalVolume;
    @NullOrNotBlank
    private String periodicalNumber;
    private BranchId pickupBranchId;
    private Long materialId;
    /**
     * Starts as an empty list, so the getter returns a non-null value until a setter passes null.
     * The getter hands out this same list, so changes a caller makes to it change this object.
     */
    private List<ReservationLoanerId> reservationLoanerIds = new ArrayList<>();

    @Override
    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    @Override
    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public void setPeriodicalYear(String year) {
        this.periodicalYear = year;
    }

    @Override
    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(String volume) {
        this.periodicalVolume = volume;
    }

    @Override
    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(String number) {
        this.periodicalNumber = number;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public List<ReservationLoanerId> getReservationLoanerIds() {
        return reservationLoanerIds;
    }

    public void setReservationLoanerIds(List<ReservationLoanerId> reservationLoanerIds) {
        this.reservationLoanerIds = reservationLoanerIds;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    public void setPickupBranchId(BranchId pickupBranchId) {
        this.pickupBranchId = pickupBranchId;
    }

    @JsonIgnore
    public boolean isMaterialSpecific() {
        return materialId != null;
    }
}
