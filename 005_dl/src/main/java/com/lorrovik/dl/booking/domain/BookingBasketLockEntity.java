/*
 * Persists one basket lock per row of table BookingBasketLock, keyed by the generated id inherited
 * from AbstractGenIdtEntity. Callers fill all five fields through the setters before saving. Every
 * field is both NotNull for Bean Validation and a non-nullable column, so a missing value fails at
 * validation or at the database. The setters themselves check nothing.
 */
package com.lorrovik.dl.booking.domain;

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

/**
 * A user's lock on booking a bibliographic record while it is in the user's booking basket; the
 * lock lapses at expiresAt.
 */
@Entity
@Table(name = "BookingBasketLock")
@EntityListeners(AgencyIdVerifier.class)
public class BookingBasketLockEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    /**
     * Stored in column AgencyISIL and returned by getAgencyId, which this class provides as an
     * IsAgencyResource.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Free text: no format or length is checked here.
     */
    @NotNull
    @Column(name = "BibliographicRecordId", nullable = false)
    private String bibliographicRecordId;

    @NotNull
    @Column(name = "UserId", nullable = false)
    private String userId;

    /**
     * LocalDateTime has no zone or offset, so lockedAt and expiresAt compare correctly only when
     * every writer uses the same zone.
     */
    @NotNull
    @Column(name = "LockedAt", nullable = false)
    private LocalDateTime lockedAt;

    /**
     * Nothing in this class keeps expiresAt after lockedAt; any pair of values is accepted.
     */
    @NotNull
    @Column(name = "ExpiresAt", nullable = false)
    private LocalDateTime expiresAt;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getBibliographicRecordId() {
        return bibliographicRecordId;
    }

    public void setBibliographicRecordId(String bibliographicRecordId) {
        this.bibliographicRecordId = bibliographicRecordId;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public LocalDateTime getLockedAt() {
        return lockedAt;
    }

    public void setLockedAt(LocalDateTime lockedAt) {
        this.lockedAt = lockedAt;
    }

    public LocalDateTime getExpiresAt() {
        return expiresAt;
    }

    public void setExpiresAt(LocalDateTime expiresAt) {
        this.expiresAt = expiresAt;
    }
}
