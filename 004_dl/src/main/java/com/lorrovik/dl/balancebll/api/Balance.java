/*
 * Abstract JSON view of a balance that concrete subclasses complete with a visitor hook and a sum.
 * The entity constructor copies identity, audit trail, dates, amounts, version and state from a
 * BalanceEntity and seeds the editable remaining amount from the stored one. Bean Validation then
 * guards an edit: the editable amount must be present, not below zero and not above the stored
 * remaining amount, while the reason for change is trimmed and capped at 100 characters. The
 * action flags are not derived here; they stay false until a caller sets them through the
 * interface setters.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.balance.domain.BalanceEntity;
import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceType;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;
import com.fasterxml.jackson.annotation.JsonTypeInfo;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jakarta.validation.constraints.AssertFalse;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import org.apache.commons.lang3.StringUtils;

@JsonTypeInfo(use = JsonTypeInfo.Id.CLASS, property = "@class")
public abstract class Balance extends POJO implements BalanceWithActions, BalanceToCreate, UpdatableBalance {
    private Long loanerId;
    private LocalDateTime createdTime;
    private String createdBy;
    private LocalDateTime modifiedTime;
    private String modifiedBy;
    private LocalDate balanceDate;
    private LocalDate dueDate;
    private LocalDate loanDate;
    private LocalDate returnDate;
    private String text;
    private List<BalanceMaterialLoan> balanceMaterialLoans;
    private BalanceType type;
    private BalanceState state;
    private Long balanceId;
    private Long billNumber;
    private String migratedBillNumber;
    /**
     * VAT-inclusive amounts as read from the entity in the constructor.
     */
    private Money paidAmount;
    private Money remainingAmount;

    /**
     * Copy of the remaining amount that a client may lower; it must be non-null and at least zero,
     * and isRemainingAmountIncreased rejects a value above remainingAmount.
     */
    @NotNull
    @MoneyMin(0)
    private Money remainingAmountForEdit;
    private LocalDateTime lastStateChangeTime;
    /**
     * Copied from the entity's version and exposed through an interface getter; the setter lets a
     * client send it back.
     */
    private long version;
    private String note;
    private String transitionGUID;
    /**
     * Read-only here: set from the entity, and no setter exists.
     */
    private boolean sentToDebtorSystem;

    /**
     * Action permissions: neither constructor sets them, so each is false until its matching
     * setter is called.
     */
    private boolean payable;
    private boolean editable;
    private boolean cancellable;
    private boolean possibleToReimburse;
    private boolean possibleToDeleteLastPayment;
    private boolean possibleToWriteOff;
    private boolean possibleToSendToCollection;
    private boolean possibleToCloseCollection;

    /**
     * Capped at 100 characters by validation; the setter trims it and stores null for blank input.
     */
    @Size(max=100)
    private String reasonForChange;

    protected Balance() {

        remainingAmountForEdit = Money.ZERO;
    }

    /**
     * The material-loan list is copied, so later adds through addBalanceMaterialLoan leave the
     * caller's list alone; a null list fails with NullPointerException at the copy, as does an
     * entity whose audit trail is null.
     */
    protected Balance(BalanceEntity balanceEntity, List<BalanceMaterialLoan> balanceMaterialLoans) {
        this.loanerId = balanceEntity.getLoanerId();
        this.createdTime = balanceEntity.getAuditTrail().getCreatedTime();
        this.createdBy = balanceEntity.getAuditTrail().getCreatedBy();
        this.modifiedTime = balanceEntity.getAuditTrail().getModifiedTime();
        this.modifiedBy = balanceEntity.getAuditTrail().getModifiedBy();
        this.text = balanceEntity.getText();
        this.balanceMaterialLoans = new ArrayList<>(balanceMaterialLoans);
        this.type = balanceEntity.getBalanceType();
        this.balanceDate = balanceEntity.getBalanceDate();
        this.dueDate = balanceEntity.getDueDate();
        this.loanDate = balanceEntity.getLoanDate();
        this.returnDate = balanceEntity.getReturnDate();
        this.state = balanceEntity.getState();
        this.balanceId = balanceEntity.getId();
        this.billNumber = balanceEntity.getBillNumber();
        this.migratedBillNumber = balanceEntity.getMigratedBillNumber();
        this.paidAmount = balanceEntity.getPaidAmountVatIncl();
        this.remainingAmount = balanceEntity.getRemainingAmountVatIncl();
        // Starting equal means isRemainingAmountIncreased is false until a client raises the
        // editable amount.
        this.remainingAmountForEdit = this.remainingAmount;
        this.lastStateChangeTime = balanceEntity.getLastStateChangeTime();
        this.version = balanceEntity.getVersion();
        this.note = balanceEntity.getNotes();
        this.transitionGUID = balanceEntity.getTransitionGuid();
        this.sentToDebtorSystem = balanceEntity.isSentToDebtorSystem();
    }

    @Override
    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    @Override
    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(LocalDateTime createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedBy() {
        return createdBy;
    }

    public void setCreatedBy(String createdBy) {
        this.createdBy = createdBy;
    }

    public LocalDateTime getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(LocalDateTime modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedBy() {
        return modifiedBy;
    }

    public void setModifiedBy(String modifiedBy) {
        this.modifiedBy = modifiedBy;
    }

    @Override
    public LocalDate getBalanceDate() {
        return balanceDate;
    }

    public void setBalanceDate(LocalDate balanceDate) {
        this.balanceDate = balanceDate;
    }

    public LocalDate getDueDate() {
        return dueDate;
    }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Loan and return dates have no setters, so only the entity constructor fills them.
     */
    public LocalDate getLoanDate() {
        return loanDate;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    @Override
    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public List<BalanceMaterialLoan> getBalanceMaterialLoans() {
        // Lazily creates an empty list so callers never get null; the live list is returned, so
        // adds through it change this balance.
        if (balanceMaterialLoans == null) {
            balanceMaterialLoans = new ArrayList<>();
        }
        return balanceMaterialLoans;
    }

    public void setBalanceMaterialLoans(List<BalanceMaterialLoan> balanceMaterialLoans) {
        this.balanceMaterialLoans = balanceMaterialLoans;
    }

    public void addBalanceMaterialLoan(BalanceMaterialLoan balanceMaterialLoan) {
        // Goes through the getter so a null list is created before adding.
        getBalanceMaterialLoans().add(balanceMaterialLoan);
    }

    /**
     * True when at least one linked entry has a non-null material loan id; an empty list gives
     * false.
     */
    public boolean isLinkedToAMaterialLoan(){
    return getBalanceMaterialLoans().stream().anyMatch(
          balanceMaterialLoan -> Objects.nonNull(balanceMaterialLoan.getMaterialLoanId()) );

    }

    public BalanceType getType() {
        return type;
    }

    public void setType(BalanceType type) {
        this.type = type;
    }

    public BalanceState getState() {
        return state;
    }

    public void setState(BalanceState state) {
        this.state = state;
    }

    @Override
    public Long getBalanceId() {
        return balanceId;
    }

    public void setBalanceId(Long balanceId) {
        this.balanceId = balanceId;
    }

    public Long getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(Long billNumber) {
        this.billNumber = billNumber;
    }

    public Money getPaidAmount() {
        return paidAmount;
    }

    public void setPaidAmount(Money paidAmount) {
        this.paidAmount = paidAmount;
    }

    public LocalDateTime getLastStateChangeTime() {
        return lastStateChangeTime;
    }

    public void setLastStateChangeTime(LocalDateTime lastStateChangeTime) {
        this.lastStateChangeTime = lastStateChangeTime;
    }

    public String getMigratedBillNumber() {
        return migratedBillNumber;
    }

    public void setMigratedBillNumber(String migratedBillNumber) {
        this.migratedBillNumber = migratedBillNumber;
    }

    /**
     * Concrete subclasses supply this hook and the sum below; nothing in this class calls either.
     */
    public abstract void accept(BalanceVisitor visitor);

    public abstract Money getSum();

    @Override
    public long getVersion() {
        return version;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public Money getRemainingAmount() {
        return remainingAmount;
    }

    public void setRemainingAmount(Money remainingAmount) {
        this.remainingAmount = remainingAmount;
    }

    @Override
    public Money getRemainingAmountForEdit() {
        return remainingAmountForEdit;
    }

    public void setRemainingAmountForEdit(Money remainingAmountForEdit) {
        this.remainingAmountForEdit = remainingAmountForEdit;
    }

    public String getTransitionGUID() {
        return transitionGUID;
    }

    public boolean isSentToDebtorSystem() {
        return sentToDebtorSystem;
    }

    public boolean isPayable() {
        return payable;
    }

    @Override
    public void setPayable(boolean payable) {
        this.payable = payable;
    }

    public boolean isEditable() {
        return editable;
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public boolean isCancellable() {
        return cancellable;
    }

    @Override
    public void setCancellable(boolean cancellable) {
        this.cancellable = cancellable;
    }

    public boolean isPossibleToReimburse() {
        return possibleToReimburse;
    }

    @Override
    public void setPossibleToReimburse(boolean possibleToReimburse) {
        this.possibleToReimburse = possibleToReimburse;
    }

    public boolean isPossibleToDeleteLastPayment() {
        return possibleToDeleteLastPayment;
    }

    @Override
    public void setPossibleToDeleteLastPayment(boolean possibleToDeleteLastPayment) {
        this.possibleToDeleteLastPayment = possibleToDeleteLastPayment;
    }

    public boolean isPossibleToWriteOff() {
        return possibleToWriteOff;
    }

    @Override
    public void setPossibleToWriteOff(boolean possibleToWriteOff) {
        this.possibleToWriteOff = possibleToWriteOff;
    }

    public boolean isPossibleToSendToCollection() {
        return possibleToSendToCollection;
    }

    @Override
    public void setPossibleToSendToCollection(boolean possibleToSendToCollection) {
        this.possibleToSendToCollection = possibleToSendToCollection;
    }

    public boolean isPossibleToCloseCollection() {
        return possibleToCloseCollection;
    }

    @Override
    public void setPossibleToCloseCollection(boolean possibleToCloseCollection) {
        this.possibleToCloseCollection = possibleToCloseCollection;
    }

    @Override
    public String getReasonForChange() {
        return reasonForChange;
    }

    public void setReasonForChange(String reasonForChange) {
        // trimToNull turns "  late fee " into "late fee", and "" or "   " into null, so a blank
        // reason counts as absent.
        this.reasonForChange = StringUtils.trimToNull(reasonForChange);
    }

    public String getCancelMessageTranslationKey() {
        return "desk.loaner.balance.cancel.message.message";
    }

    /**
     * Validation fails when this returns true, and null amounts count as zero. Remaining 50 with
     * editable 60 gives 50 < 60, true, a violation; editable 40 passes; remaining null with
     * editable 10 also fails.
     */
    @AssertFalse(message = "{com.lorrovik.dl.validation.balance.remainingAmountIncreased.message}"  )
    public boolean isRemainingAmountIncreased(){
        return Money.orZero(remainingAmount).isLessThan(Money.orZero(remainingAmountForEdit));
    }

}
