/*
 * JPA entity recording that syncing one loaner with the national registry failed, with the error
 * text and a retry count, tied to an agency through AgencyISIL. The AgencyIdVerifier listener is
 * attached to its lifecycle events.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name="NationalRegistryFailedLoanerSync")
@EntityListeners(AgencyIdVerifier.class)
public class NationalRegistryFailedLoanerSyncEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @NotNull
    @Column(name= "LoanerId")
    private long loanerId;

    @Column(name="Error")
    private String error;

    /**
     * Starts at 0 on a new entity. Nothing here increments it, so callers must set the new count
     * on each retry.
     */
    @NotNull
    @Column(name="Retries")
    private int retries;

    public AgencyId getAgencyId() {
        return agencyId;
    }
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }
    public long getLoanerId() {
        return loanerId;
    }
    public void setLoanerId(long loanerId) {
        this.loanerId = loanerId;
    }
    public String getError() {
        return error;
    }
    public void setError(String error) {
        this.error = error;
    }
    public int getRetries() {
        return retries;
    }
    public void setRetries(int retries) {
        this.retries = retries;
    }
}
