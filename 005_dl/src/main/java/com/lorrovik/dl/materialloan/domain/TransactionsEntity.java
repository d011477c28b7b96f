/*
 * Persists one loan transaction as a JPA entity named Transactions. It records the agency, branch
 * and municipality, the time, the loan, the action, and optional loaner, number and login
 * identifiers. AgencyIdVerifier is registered as an entity listener, and getAgencyId overrides the
 * IsAgencyResource method.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

@Entity(name = "Transactions")
@Table
@EntityListeners(AgencyIdVerifier.class)
public class TransactionsEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @Column(name = "BranchISIL")
    private BranchId branchId;

    @NotNull
    @Column(name = "MunicipalityId")
    private Long municipalityId;

    @NotNull
    @Column(name = "TransactionTime")
    private LocalDateTime transactionTime;

    @NotNull
    @Column(name = "LoanId")
    private Long loanId;

    @Size(max = 50)
    @Column(name = "LoanerCPR")
    private String loanerCPR;

    /**
     * STRING storage writes the constant name, such as RENEW. Reordering the constants leaves
     * stored rows intact, but renaming one leaves existing rows with a name that no longer
     * matches.
     */
    @NotNull
    @Column(name = "Action")
    @Enumerated(EnumType.STRING)
    private TransactionAction action;

    /**
     * Faust Number
     */
    @Size(max = 50)
    @Column(name = "FaustNumber")
    private String faustNumber;

    /**
     * Unilogin identifier
     */
    @Size(max = 255)
    @Column(name = "UniLoginIdentifier")
    private String uniLoginIdentifier;


    /**
     * This overrides the IsAgencyResource method and returns the stored agency as it is.
     */
    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    public void setBranchId(BranchId branchId) {
        this.branchId = branchId;
    }

    public Long getMunicipalityId() {
        return municipalityId;
    }

    public void setMunicipalityId(Long municipalityId) {
        this.municipalityId = municipalityId;
    }

    public LocalDateTime getTransactionTime() {
        return transactionTime;
    }

    public void setTransactionTime(LocalDateTime transactionTime) {
        this.transactionTime = transactionTime;
    }

    public Long getLoanId() {
        return loanId;
    }

    public void setLoanId(Long loanId) {
        this.loanId = loanId;
    }

    public String getLoanerCPR() {
        return loanerCPR;
    }

    public void setLoanerCPR(String loanerCPR) {
        this.loanerCPR = loanerCPR;
    }

    public TransactionAction getAction() {
        return action;
    }

    public void setAction(TransactionAction action) {
        this.action = action;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public String getUniLoginIdentifier() {
        return uniLoginIdentifier;
    }

    public void setUniLoginIdentifier(String uniLoginIdentifier) {
        this.uniLoginIdentifier = uniLoginIdentifier;
    }



}
