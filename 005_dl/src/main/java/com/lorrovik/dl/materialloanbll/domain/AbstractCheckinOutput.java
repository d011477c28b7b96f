/*
 * Abstract base for check-in results, holding the loan info and the response state. Subclasses
 * such as CheckinOutput read and write these protected fields directly, including from their own
 * constructors.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;

import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;

public abstract class AbstractCheckinOutput extends POJO {

    protected MaterialLoanInfo materialLoanInfo;

    /**
     * Read by CheckinOutput.isCheckinAccepted, which treats only CHECKED_IN as accepted.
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
