/*
 * Carries a loaner's id, name, pickup branch and loaner number as a mutable bean. Every field
 * except id carries a LoanerDataField tag whose type marks how the anonymization code classes it.
 * Only name is typed as a loaner name.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;

/**
 * Basic information about the loaner
 */
public class LoanerBasicInfoDTO extends POJO implements HasLoanerData {

    private long id;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String name;

    /**
     * Branch and loaner number are tagged DO_NOT_ANONYMIZE rather than with a personal-data type
     * like name.
     */
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId pickupBranch;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;



    public LoanerBasicInfoDTO(long id, String name, BranchId pickupBranch, String loanerNumber) {
        this.id = id;
        this.name = name;
        this.pickupBranch = pickupBranch;
        this.loanerNumber = loanerNumber;
    }

    /**
     * Leaves id at 0 and the other fields null until the setters run.
     */
    public LoanerBasicInfoDTO() {
    }

    public long getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public BranchId getPickupBranch() {
        return pickupBranch;
    }

    /**
     * Returns the same pickupBranch field as getPickupBranch, so both getters change together if
     * the field changes.
     */
    public BranchId getLoanerPickupBranch() {
        return pickupBranch;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPickupBranch(BranchId pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }
}
