/*
 * Base for checkin output data, holding the material loan info and the checkin response state that
 * subclasses share. The fields are protected so that subclass constructors can assign them
 * directly. The state is mapped for persistence by its enum name.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;

import javax.persistence.EnumType;
import javax.persistence.Enumerated;

/**
 * Checkin output data.
 */
public abstract class AbstractCheckinOutput extends POJO {

    protected MaterialLoanInfo materialLoanInfo;


    /**
     * Stored as the constant name, so reordering CheckinResponseState constants leaves stored
     * values intact but renaming one does not.
     */
    @Enumerated(EnumType.STRING)
    protected CheckinResponseState checkinResponseState;


    public MaterialLoanInfo getMaterialLoanInfo() {
        return materialLoanInfo;
    }

    public void setMaterialLoanInfo(MaterialLoanInfo materialLoanInfo) {
        this.materialLoanInfo = materialLoanInfo;
    }

    public CheckinResponseState getCheckinResponseState() {
        return checkinResponseState;
    }

    public void setCheckinResponseState(CheckinResponseState checkinResponseState) {
        this.checkinResponseState = checkinResponseState;
    }

}
