/*
 * One row of a balance search result: the BalanceEntity plus loaner details, material numbers,
 * amounts, creation date and an internal note. The full constructor derives the remaining amount,
 * written-off amount and created date from the entity once, while getId reads the entity's id each
 * time it is called. The field annotations tell anonymization how to treat loaner data: the name
 * is marked as a loaner name, and the number as not to be anonymized.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Used as the result for searching for balances.
 *
 */
public final class BalanceSearchResult extends POJO implements HasLongId, HasLoanerData {

    private BalanceEntity balance;
    private List<String> materialNumbers;
    private Long loanerId;
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;
    private BranchId loanerPickupBranch;
    private Money remainingAmount;
    private Money writtenOffAmount;
    private boolean illMaterial;
    private LocalDate createdDate;
    private String internalNote;

    public BalanceSearchResult() {
    }

    /**
     * Requires a balance whose audit trail has a created time, because the entity is read for the
     * remaining amount, written-off amount and created date. illMaterial is not set here and stays
     * false until setIllMaterial is called.
     */
    public BalanceSearchResult(BalanceEntity balance, List<String> materialNumbers, Long loanerId, String loanerName,
        String loanerNumber, BranchId loanerPickupBranch, String internalNote) {
        this.balance = balance;
        this.loanerId = loanerId;
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.loanerPickupBranch = loanerPickupBranch;
        remainingAmount = balance.getRemainingAmountVatIncl();
        this.materialNumbers = materialNumbers;
        this.writtenOffAmount = balance.getWrittenOffAmount();
        // Keeps only the date part of the audit trail's created time.
        this.createdDate = balance.getAuditTrail().getCreatedTime().toLocalDate();
        this.internalNote = internalNote;
    }

    public BalanceEntity getBalance() {
        return balance;
    }

    /**
     * Replaces the entity but keeps remainingAmount, writtenOffAmount and createdDate as derived
     * from the previous one.
     */
    public void setBalance(BalanceEntity balance) {
        this.balance = balance;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public Money getRemainingAmount() {
        return remainingAmount;
    }

    public Money getWrittenOffAmount() {
        return writtenOffAmount;
    }

    public boolean isIllMaterial() {
        return illMaterial;
    }

    public List<String> getMaterialNumbers() {
        // Creates an empty list on first access when none was set, as after the no-argument
        // constructor or setMaterialNumbers(null), so this getter never returns null.
        if (materialNumbers == null) {
            materialNumbers = new ArrayList<>();
        }
        return materialNumbers;
    }

    public void setMaterialNumbers(List<String> materialNumbers) {
        this.materialNumbers = materialNumbers;
    }

    public void setRemainingAmount(Money amount) {
        this.remainingAmount = amount;
    }

    public void setIllMaterial(boolean illMaterial) {
        this.illMaterial = illMaterial;
    }

    public LocalDate getCreatedDate() {
        return createdDate;
    }

    public String getInternalNote() {
        return internalNote;
    }

    public void setInternalNote(String internalNote) {
        this.internalNote = internalNote;
    }

    @Override
    public Long getId() {
        return balance.getId();
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    @Override
    public String toString() {
        // Reads materialNumbers from the field, so an unset list prints as null without being
        // created; writtenOffAmount, createdDate and internalNote are not included.
        return new ToStringBuilder(this)
                .append("balance", balance)
                .append("materialNumbers", materialNumbers)
                .append("loanerId", loanerId)
                .append("loanerName", loanerName)
                .append("loanerNumber", loanerNumber)
                .append("loanerPickupBranch", loanerPickupBranch)
                .append("remainingAmount", remainingAmount)
                .append("illMaterial", illMaterial)
                .toString();
    }
}
