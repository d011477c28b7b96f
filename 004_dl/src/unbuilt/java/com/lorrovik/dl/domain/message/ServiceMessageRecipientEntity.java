/*
 * Represents a recipient row of a service message that targets either a branch or a loaner group;
 * each static factory sets exactly one of the two columns and leaves the other null. The owning
 * message is attached afterwards through setServiceMessage. The isBranch and isLoanerGroup checks
 * tell the two kinds apart by which field is non-null.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import java.util.Objects;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

/**
 * Part of the {@link ServiceMessageEntity} determining who should receive the
 * message.
 */
@Entity
@Table(name = "ServiceMessageRecipient")
public class ServiceMessageRecipientEntity extends AbstractGenIdtEntity {
    /**
     * Neither factory sets this, so setServiceMessage must be called before persisting; the column
     * is non-nullable and validated as not null.
     */
    @SuppressWarnings("unused")
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "ServiceMessageId", nullable = false)
    private ServiceMessageEntity serviceMessage;

    @Column(name = "BranchISIL")
    private BranchId branchIsil;

    @SuppressWarnings("unused")
    @Column(name = "LoanerGroupId")
    private Long loanerGroupId;


    @SuppressWarnings({"unused", "LombokGetterMayBeUsed"})
    protected ServiceMessageRecipientEntity() { /* For JPA */ }


    /**
     * Private so that instances come only from the factories, which reject a null target.
     */
    private ServiceMessageRecipientEntity(BranchId branchIsil, Long loanerGroupId) {
        this.branchIsil = branchIsil;
        this.loanerGroupId = loanerGroupId;
    }


    public static ServiceMessageRecipientEntity ofBranch(BranchId branchIsil) {
        return new ServiceMessageRecipientEntity(Objects.requireNonNull(branchIsil), null);
    }


    public static ServiceMessageRecipientEntity ofLoanerGroup(Long loanerGroupId) {
        return new ServiceMessageRecipientEntity(null, Objects.requireNonNull(loanerGroupId));
    }


    public ServiceMessageEntity getServiceMessage() {
        return serviceMessage;
    }


    public void setServiceMessage(ServiceMessageEntity serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    
    public BranchId getBranchIsil() {
        return branchIsil;
    }


    public Long getLoanerGroupId() {
        return loanerGroupId;
    }


    /**
     * For example, ofBranch(id) gives true here and false from isLoanerGroup.
     */
    public boolean isBranch() {
        return branchIsil != null;
    }


    public boolean isLoanerGroup() {
        return loanerGroupId != null;
    }
}
