/*
 * JPA entity storing the date-time of the last national registry update for an agency, with an
 * optional loaner id. The AgencyIdVerifier listener is attached to its lifecycle events.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

@Entity
@Table(name="NationalRegistryLastUpdate")
@EntityListeners(AgencyIdVerifier.class)
public class NationalRegistryLastUpdateEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    /**
     * LocalDateTime carries no zone, so writers and readers must agree on which time zone it is
     * in.
     */
    @NotNull
    @Column(name= "LastUpdate")
    private LocalDateTime lastUpdate;

    @Column(name= "LoanerId")
    private Long loanerId;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public LocalDateTime getLastUpdate() {
        return lastUpdate;
    }

    public void setLastUpdate(LocalDateTime lastUpdate) {
        this.lastUpdate = lastUpdate;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }
}
