/*
 * Maps one recipient row of a service message, which points either at a branch by ISIL or at a
 * loaner group by ID. The factories ofBranch and ofLoanerGroup each set exactly one reference and
 * reject null. The message is linked afterwards through ServiceMessageEntity.addRecipient, which
 * calls setServiceMessage. isBranch and isLoanerGroup tell the two kinds apart by which field is
 * non-null.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.util.Objects;

@Entity
@Table(name = "ServiceMessageRecipient")
public class ServiceMessageRecipientEntity extends AbstractGenIdtEntity {

    /**
     * Owning side of the link: this field is written to the ServiceMessageId foreign key, and
     * optional=false requires it to be set before the row is persisted.
     */
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "ServiceMessageId", nullable = false)
    private ServiceMessageEntity serviceMessage;

    /**
     * Loose reference to a branch by ISIL. Exactly one of
     * branchIsil / loanerGroupId is set.
     */
    @Column(name = "BranchISIL")
    private BranchId branchIsil;

    /** Loose reference to a loaner group. */
    @Column(name = "LoanerGroupId")
    private Long loanerGroupId;

    /** JPA-only constructor. */
    protected ServiceMessageRecipientEntity() {}

    /**
     * Private, so that code outside this class can only build instances through the two factories,
     * each of which leaves the other reference null.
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

    /**
     * Called by ServiceMessageEntity when adding, removing or replacing recipients. It is set to
     * null on removal.
     */
    public void setServiceMessage(ServiceMessageEntity serviceMessage) {
        this.serviceMessage = serviceMessage;
    }

    public BranchId getBranchIsil() {
        return branchIsil;
    }

    public Long getLoanerGroupId() {
        return loanerGroupId;
    }

    public boolean isBranch() {
        return branchIsil != null;
    }

    public boolean isLoanerGroup() {
        return loanerGroupId != null;
    }
}
