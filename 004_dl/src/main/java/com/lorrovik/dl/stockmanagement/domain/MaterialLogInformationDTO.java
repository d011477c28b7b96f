/*
 * Mutable holder for one material log entry: the material id, the action, when it happened, the
 * resulting state, and the user who acted. All five values come from the constructor, and each has
 * a plain getter and setter.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDateTime;

public class MaterialLogInformationDTO extends POJO {

    private MaterialLogAction action;

    private MaterialState state;

    private LocalDateTime actionTime;

    private Long materialId;

    private String user;

    /**
     * Arguments come in a different order from the field declarations, with materialId first and
     * user last, so callers must follow this signature rather than the field layout.
     */
    public MaterialLogInformationDTO(Long materialId, MaterialLogAction action, LocalDateTime actionTime, MaterialState state, String user) {
        
        this.action = action;
        this.state = state;
        this.actionTime = actionTime;
        this.materialId = materialId;
        this.user = user;

    }

    public String getUser() {
        return user;
    }

    public void setUser(String user) {
        this.user = user;
    }

    public LocalDateTime getActionTime() {
        return actionTime;
    }

    public void setActionTime(LocalDateTime actionTime) {
        this.actionTime = actionTime;
    }

    public MaterialLogAction getAction() {
        return action;
    }

    public void setAction(MaterialLogAction action) {
        this.action = action;
    }

    public MaterialState getState() {
        return state;
    }

    public void setState(MaterialState state) {
        this.state = state;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    } 
}
