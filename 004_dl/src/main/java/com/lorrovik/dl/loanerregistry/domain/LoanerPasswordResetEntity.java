/*
 * Maps one row of the LoanerPasswordReset table, which ties a reset request for one loaner in one
 * agency to a UUID and the time it was created. It extends AbstractGenIdtEntity and registers
 * AgencyIdVerifier as a JPA entity listener, so that listener's callbacks run on this entity's
 * persistence events. Each of the four columns is declared not null twice: once for bean
 * validation and once in the column mapping.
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

import java.time.LocalDateTime;
import java.util.UUID;

/**
 * A pending password reset of a loaner, found again by its uuid; it expires some time after
 * createdTime.
 */
@Entity
@Table(name = "LoanerPasswordReset")
@EntityListeners(AgencyIdVerifier.class)
public class LoanerPasswordResetEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Column(name = "LoanerId", nullable = false)
    private Long loanerId;

    @NotNull
    @Column(name = "Uuid", nullable = false)
    private UUID uuid;

    @NotNull
    @Column(name = "CreatedTime", nullable = false)
    private LocalDateTime createdTime;

    /**
     * JPA needs this no-argument constructor to create instances when it loads rows. Until JPA
     * fills them, the fields of an instance built this way are null.
     */
    public LoanerPasswordResetEntity() {
    }

    public LoanerPasswordResetEntity(AgencyId agencyId, Long loanerId, UUID uuid, LocalDateTime createdTime) {
        this.agencyId = agencyId;
        this.loanerId = loanerId;
        this.uuid = uuid;
        this.createdTime = createdTime;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * The agency id is the only field with a setter, as the IsAgencyResource interface requires.
     * The loaner id, uuid and creation time are fixed by the four-argument constructor.
     */
    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public UUID getUuid() {
        return uuid;
    }

    public LocalDateTime getCreatedTime() {
        return createdTime;
    }
}
