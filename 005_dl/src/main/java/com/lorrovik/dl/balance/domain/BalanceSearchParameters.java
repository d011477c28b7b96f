package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;
import java.util.List;

import org.apache.commons.lang3.builder.ToStringBuilder;

/**
 * Mutable bean of criteria for searching balances: states, subtype, flags, bill and material
 * references, date and amount ranges, and lists of loaner, group and branch ids. Every field
 * starts as null and is read and written only through plain accessors. loanerIds is excluded from
 * JSON, so it has to be set from code, and toString lists the criteria.
 */
public final class BalanceSearchParameters extends POJO {

    /**
     * A list, so several states can be given at once; BalanceState.in(Collection) can test a
     * single state against such a list.
     */
    private List<BalanceState> states;
    /**
     * Holds a subtype, not a BalanceType; the parent type is available through getBalanceType.
     */
    private BalanceSubtype balanceSubtype;
    /**
     * Boolean wrappers, here and for sentToDebtorSystem, allow null besides true and false.
     */
    private Boolean compensationVerified;
    private String billNumber;
    private Long materialId;
    private String materialNumber;
    /**
     * Each range is two independent fields, like the Money pair below; the class itself holds no
     * ordering rule between From and To.
     */
    private LocalDate createdFrom;
    private LocalDate createdTo;
    private Money amountFrom;
    private Money amountTo;
    private LocalDate lastStateChangeDateFrom;
    private LocalDate lastStateChangeDateTo;
    private Boolean sentToDebtorSystem;
    //used to filter the loaner based on the groups.
    private List<Long> loanerGroupIds;
    //used to filter the loaner based on the branches.
    private List<BranchId> branchIds;
    //used to filter by loaner ids.
    @JsonIgnore
    private List<Long> loanerIds;

    public List<BalanceState> getStates() {
        return states;
    }

    public void setStates(final List<BalanceState> states) {
        this.states = states;
    }

    public BalanceSubtype getBalanceSubtype() {
        return balanceSubtype;
    }

    public void setBalanceSubtype(final BalanceSubtype balanceSubtype) {
        this.balanceSubtype = balanceSubtype;
    }

    public Boolean getCompensationVerified() {
        return compensationVerified;
    }

    public void setCompensationVerified(final Boolean compensationVerified) {
        this.compensationVerified = compensationVerified;
    }

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(final String billNumber) {
        this.billNumber = billNumber;
    }

    public Long getMaterialId() {
        return materialId;
    }

    public void setMaterialId(final Long materialId) {
        this.materialId = materialId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(final String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public LocalDate getCreatedFrom() {
        return createdFrom;
    }

    public void setCreatedFrom(final LocalDate createdFrom) {
        this.createdFrom = createdFrom;
    }

    public LocalDate getCreatedTo() {
        return createdTo;
    }

    public void setCreatedTo(final LocalDate createdTo) {
        this.createdTo = createdTo;
    }

    public Money getAmountFrom() {
        return amountFrom;
    }

    public void setAmountFrom(final Money amountFrom) {
        this.amountFrom = amountFrom;
    }

    public Money getAmountTo() {
        return amountTo;
    }

    public void setAmountTo(final Money amountTo) {
        this.amountTo = amountTo;
    }

    public LocalDate getLastStateChangeDateFrom() {
        return lastStateChangeDateFrom;
    }

    public void setLastStateChangeDateFrom(final LocalDate lastStateChangeDateFrom) {
        this.lastStateChangeDateFrom = lastStateChangeDateFrom;
    }

    public LocalDate getLastStateChangeDateTo() {
        return lastStateChangeDateTo;
    }

    public void setLastStateChangeDateTo(final LocalDate lastStateChangeDateTo) {
        this.lastStateChangeDateTo = lastStateChangeDateTo;
    }

    public Boolean getSentToDebtorSystem() {
        return sentToDebtorSystem;
    }

    public void setSentToDebtorSystem(final Boolean sentToDebtorSystem) {
        this.sentToDebtorSystem = sentToDebtorSystem;
    }

    public List<Long> getLoanerIds() {
        return loanerIds;
    }

    public void setLoanerIds(final List<Long> loanerIds) {
        this.loanerIds = loanerIds;
    }
    public List<Long> getLoanerGroupIds() {
        return loanerGroupIds;
    }

    public void setLoanerGroupIds(final List<Long> loanerGroupIds) {
        this.loanerGroupIds = loanerGroupIds;
    }

    public List<BranchId> getBranchIds() {
    return branchIds;
    }

    public void setBranchIds(final List<BranchId> branchIds) {
    this.branchIds = branchIds;
    }

    @Override
    public String toString() {
        // Two labels differ from the field names: states prints as state and balanceSubtype prints
        // as balanceType. loanerIds is not appended.
        return new ToStringBuilder(this)
                .append("state", states)
                .append("balanceType", balanceSubtype)
                .append("compensationVerified", compensationVerified)
                .append("billNumber", billNumber)
                .append("materialId", materialId)
                .append("materialNumber", materialNumber)
                .append("createdFrom", createdFrom)
                .append("createdTo", createdTo)
                .append("amountFrom", amountFrom)
                .append("amountTo", amountTo)
                .append("lastStateChangeDateFrom", lastStateChangeDateFrom)
                .append("lastStateChangeDateTo", lastStateChangeDateTo)
                .append("sentToDebtorSystem", sentToDebtorSystem)
                .append("loanerGroupIds", loanerGroupIds)
                .append("branchIds", branchIds)
                .toString();
    }
}
