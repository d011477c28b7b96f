/*
 * Pairs one persisted message with the loaner details shown next to it, and tags each field for
 * the anonymization code. The nested message is marked as a field that itself holds loaner data.
 * The loaner name is tagged as a name, the loaner number and pickup branch as not to anonymize,
 * and the class group names as to anonymize. Every field can be set through the constructor or
 * later through a setter.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.HasLoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;

import java.util.List;

public class MessageAndLoaner implements HasLoanerData {
    @HasLoanerDataField
    private MessageEntity message;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;

    @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
    private List<String> loanerClassGroupNames;

    public MessageAndLoaner() {
    }

    /**
     * Stores the given list reference itself, so later changes the caller makes to that list show
     * through `getLoanerClassGroupNames`.
     */
    public MessageAndLoaner(MessageEntity message, String loanerName, String loanerNumber, BranchId loanerPickupBranch, List<String> loanerClassGroupNames) {
        this.message = message;
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.loanerPickupBranch = loanerPickupBranch;
        this.loanerClassGroupNames = loanerClassGroupNames;
    }

    public MessageEntity getMessage() {
        return message;
    }

    public void setMessage(MessageEntity message) {
        this.message = message;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public void setLoanerPickupBranch(BranchId loanerPickupBranch) {
        this.loanerPickupBranch = loanerPickupBranch;
    }

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    /**
     * Replaces the reference; the old list is not changed.
     */
    public void setLoanerClassGroupNames(List<String> loanerClassGroupNames) {
        this.loanerClassGroupNames = loanerClassGroupNames;
    }
}
