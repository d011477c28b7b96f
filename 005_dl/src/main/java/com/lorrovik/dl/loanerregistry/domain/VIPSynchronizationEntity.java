/*
 * Records, per agency, when it was last synchronized. The primary key is the agency's full id
 * string rather than a generated long, which is why the entity extends POJO and is marked to be
 * skipped by AgencyIdVerifier. The accessors convert between AgencyId and the stored string.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.Id;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Size;

import java.time.LocalDateTime;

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
        // Stores the full id string, which must fit the 16-character @Size limit; a null argument
        // throws a NullPointerException.
        this.agencyId = agencyId.getFullId();
    }

    public AgencyId getAgencyId() {
        // Parses the stored string back into an AgencyId on every call.
        return AgencyId.valueOf(agencyId);
    }

    public void setLastSynchronizedAt(LocalDateTime lastSynchronizedAt) {
        this.lastSynchronizedAt = lastSynchronizedAt;
    }

    public LocalDateTime getLastSynchronizedAt() {
        return lastSynchronizedAt;
    }

}
