/*
 * Mutable queue entry carrying one holdings change for an agency: the changed item number or
 * periodical year, number and volume, the material id, a decommission flag and a timestamp. It
 * fulfils HoldingsQueueItem, so it is Serializable, and adds agency, material and periodical
 * fields through plain getters and setters that do no validation.
 */
package com.lorrovik.dl.holdingsitemsupdate.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.time.LocalDateTime;

public class HoldingsRequestQueueItem implements HoldingsQueueItem{

    private AgencyId agencyId;

    private String changedItemNumber;

    /**
     * Periodical year, number and volume are kept as separate strings, and any of them stays null
     * until set.
     */
    private String changedPeriodicalYear;

    private String changedPeriodicalNumber;

    private String changedPeriodicalVolume;

    /**
     * Boxed Long, so null means no material id was set.
     */
    private Long materialId;

    /**
     * Primitive, so a new item starts as false (not decommissioned) until set.
     */
    private boolean decommissioned;

    private LocalDateTime timestamp;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(LocalDateTime timestamp) {
        this.timestamp = timestamp;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    public boolean isDecommissioned() {
        return decommissioned;
    }

    public void setDecommissioned(boolean decommissioned) {
        this.decommissioned = decommissioned;
    }

    public String getChangedItemNumber() {
        return changedItemNumber;
    }

    public void setChangedItemNumber(String changedItemNumber) {
        this.changedItemNumber = changedItemNumber;
    }

    public String getChangedPeriodicalYear() {
        return changedPeriodicalYear;
    }

    public void setChangedPeriodicalYear(String changedPeriodicalYear) {
        this.changedPeriodicalYear = changedPeriodicalYear;
    }

    public String getChangedPeriodicalNumber() {
        return changedPeriodicalNumber;
    }

    public void setChangedPeriodicalNumber(String changedPeriodicalNumber) {
        this.changedPeriodicalNumber = changedPeriodicalNumber;
    }

    public String getChangedPeriodicalVolume() {
        return changedPeriodicalVolume;
    }

    public void setChangedPeriodicalVolume(String changedPeriodicalVolume) {
        this.changedPeriodicalVolume = changedPeriodicalVolume;
    }
}
