/*
 * Mutable bean describing one material: its id, material number, placement, group name, and a log
 * action with its user and time. MoveReservation holds a list of these beans, and every field is
 * read and written through a plain getter and setter.
 */
package com.lorrovik.dl.reservation.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.time.LocalDateTime;

/**
 * JSON properties with no matching bean property are skipped instead of failing deserialization,
 * so extra fields from a sender do not stop reading.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
public class MoveMaterial extends POJO {
    /**
     * The id is a boxed Long, so an id that was never set stays null rather than zero.
     */
    private Long materialId;
    private String materialNumber;
    private String placementInfo;
    private String materialGroupName;
    /**
     * The log action and its user are free strings, and nothing here restricts their values.
     */
    private String materialLogAction;
    private String materialLogActionUser;
    /**
     * This is a LocalDateTime with no zone or offset, so the value is stored exactly as the
     * producer supplied it.
     */
    private LocalDateTime materialLogActionTime;

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getPlacementInfo() {
        return placementInfo;
    }

    public void setPlacementInfo(String placementInfo) {
        this.placementInfo = placementInfo;
    }

    public String getMaterialGroupName() {
        return materialGroupName;
    }

    public void setMaterialGroupName(String materialGroupName) {
        this.materialGroupName = materialGroupName;
    }

    public String getMaterialLogAction() {
        return materialLogAction;
    }

    public void setMaterialLogAction(String materialLogAction) {
        this.materialLogAction = materialLogAction;
    }

    public LocalDateTime getMaterialLogActionTime() {
        return materialLogActionTime;
    }

    public void setMaterialLogActionTime(LocalDateTime materialLogActionTime) {
        this.materialLogActionTime = materialLogActionTime;
    }

    public String getMaterialLogActionUser() {
        return materialLogActionUser;
    }

    public void setMaterialLogActionUser(String materialLogActionUser) {
        this.materialLogActionUser = materialLogActionUser;
    }
}
