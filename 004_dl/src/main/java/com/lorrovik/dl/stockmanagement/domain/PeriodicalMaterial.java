/*
 * Mutable bean that flattens one material item of a periodical into display fields: its id, item
 * number, formatted placement, state, dates and periodical name. It can be filled field by field,
 * through the full constructor, or from a Material plus a placement string and a periodical name.
 * stateAsDisplayText is set only through its setter.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDate;

/**
 * Simple POJO representing a periodical material
 */
public class PeriodicalMaterial extends POJO {

    /**
     * A primitive, so an object built with the no-argument constructor reports id 0 until the id
     * is set.
     */
    private long materialId;
    private String materialNumber;
    private String formattedPlacement;
    private MaterialState state;
    private LocalDate expectedDeliveryDate;
    private LocalDate lentOutDate;
    private String periodicalName;
    private LocalDate returnDate;
    /**
     * No constructor fills this field, so it stays null until setStateAsDisplayText is called.
     */
    private String stateAsDisplayText;

    public PeriodicalMaterial() {
    }

    /**
     * Sets every field except stateAsDisplayText; returnDate comes before periodicalName in the
     * argument order, which differs from the field order.
     */
    public PeriodicalMaterial(long materialId, String materialNumber, String formattedPlacement, MaterialState state, LocalDate expectedDeliveryDate, LocalDate lentOutDate, LocalDate returnDate, String periodicalName) {
        this.materialId = materialId;
        this.materialNumber = materialNumber;
        this.formattedPlacement = formattedPlacement;
        this.state = state;
        this.expectedDeliveryDate = expectedDeliveryDate;
        this.lentOutDate = lentOutDate;
        this.returnDate = returnDate;
        this.periodicalName = periodicalName;
    }

    /**
     * Copies the id, item number, state and expected delivery date from the material, while
     * lentOutDate, returnDate and stateAsDisplayText stay null; a null material throws
     * NullPointerException at the first getter call.
     */
    public PeriodicalMaterial(Material material, String formattedPlacement, String periodicalName) {
        this.materialId = material.getId();
        this.materialNumber = material.getItemNumber();
        this.formattedPlacement = formattedPlacement;
        this.state = material.getState();
        this.expectedDeliveryDate = material.getExpectedDeliveryDate();
        this.periodicalName = periodicalName;
    }

    public long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getFormattedPlacement() {
        return formattedPlacement;
    }

    public void setFormattedPlacement(String formattedPlacement) {
        this.formattedPlacement = formattedPlacement;
    }

    public MaterialState getState() {
        return state;
    }

    public void setState(MaterialState state) {
        this.state = state;
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public void setExpectedDeliveryDate(LocalDate expectedDeliveryDate) {
        this.expectedDeliveryDate = expectedDeliveryDate;
    }

    public LocalDate getLentOutDate() {
        return lentOutDate;
    }

    public void setLentOutDate(LocalDate lentOutDate) {
        this.lentOutDate = lentOutDate;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public void setReturnDate(LocalDate returnDate) {
        this.returnDate = returnDate;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    public String getStateAsDisplayText() {
        return stateAsDisplayText;
    }

    public void setStateAsDisplayText(String stateAsDisplayText) {
        this.stateAsDisplayText = stateAsDisplayText;
    }
}
