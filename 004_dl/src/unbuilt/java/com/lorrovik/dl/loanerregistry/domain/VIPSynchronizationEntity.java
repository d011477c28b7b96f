/*
 * JPA entity keyed by the agency's full id string that records when the last VIP synchronization
 * ran for that agency. The key is kept as a String and converted at the accessors: setAgencyId
 * stores getFullId(), and getAgencyId rebuilds an AgencyId through AgencyId.valueOf.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;
import javax.validation.constraints.Size;

/**
 * Records, per agency, when the VIP synchronization last took place.
 */
@Entity
@Table(name = "VIPSynchronization")
@AgencyIdVerifier.Skip(reason = "Need it because IsAgencyResource interface assumes that the PK is a long id")
public class VIPSynchronizationEntity extends POJO {
    @Id
    @Column(name = "AgencyISIL", unique = true)
    @Size(max = 16)
    private String agencyId;

    @Column
    private LocalDateTime lastSynchronizedAt;

    public void setAgencyId(AgencyId agencyId) {
        // A null argument throws NullPointerException here.
        this.agencyId = agencyId.getFullId();
    }

    public AgencyId getAgencyId() {
        return AgencyId.valueOf(this.agencyId);
    }

    public void setLastSynchronizedAt(LocalDateTime lastSynchronizedAt) {
        this.lastSynchronizedAt = lastSynchronizedAt;
    }

    public LocalDateTime getLastSynchronizedAt() {
        return lastSynchronizedAt;
    }
}
