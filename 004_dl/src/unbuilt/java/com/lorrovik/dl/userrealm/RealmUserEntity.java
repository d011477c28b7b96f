package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.permission.FBSPrincipal;

import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.EntityListeners;
import javax.persistence.MappedSuperclass;
import javax.validation.constraints.NotNull;

/**
 * Shared persistent state for realm users; AgencyIdVerifier runs as a JPA entity listener on every
 * subclass, and each user belongs to exactly one agency.
 */
@SuppressWarnings("JpaAttributeTypeInspection")
@MappedSuperclass
@EntityListeners(AgencyIdVerifier.class)
public abstract class RealmUserEntity extends AbstractGenIdtEntity implements
        FBSPrincipal,
        IsAgencyResource {

    /**
     * Stored under column AgencyISIL; never null, so every user is tied to one agency.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    protected AgencyId agencyId;

    /**
     * Stored hash bytes, not the plain password; it is checked together with salt, so both must be
     * written together.
     */
    @NotNull
    @Column(columnDefinition="binary")
    private byte[] password;

    @NotNull
    @Column(columnDefinition="binary")
    private byte[] salt;

    /**
     * Null means not blocked; resetLoginAttempts clears it back to null.
     */
    @Column(nullable = true)
    private LocalDateTime blockedUntil;

    /**
     * Primitive int, so a missing value reads as 0 rather than null.
     */
    @Column
    private int numberOfFailedLoginAttempts;

    /**
     * @return the agencyId
     */
    public AgencyId getAgencyId() {
        return agencyId;
    }

    /**
     * @param agencyId the agencyId to set
     */
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    /**
     * @return the password
     */
    public byte[] getPassword() {
        return password;
    }

    /**
     * @param password the password to set
     */
    public void setPassword(byte[] password) {
        this.password = password;
    }

    /**
     * @return the salt
     */
    public byte[] getSalt() {
        return salt;
    }

    /**
     * @param salt the salt to set
     */
    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    /**
     * @return the blockedUntil
     */
    public LocalDateTime getBlockedUntil() {
        return blockedUntil;
    }

    /**
     * @param blockedUntil the blockedUntil to set
     */
    public void setBlockedUntil(LocalDateTime blockedUntil) {
        this.blockedUntil = blockedUntil;
    }

    /**
     * @return the numberOfFailedLoginAttempts
     */
    public int getNumberOfFailedLoginAttempts() {
        return numberOfFailedLoginAttempts;
    }

    /**
     * @param numberOfRejectedLoginAttempts the numberOfFailedLoginAttempts to set
     */
    public void setNumberOfFailedLoginAttempts(int numberOfRejectedLoginAttempts) {
        this.numberOfFailedLoginAttempts = numberOfRejectedLoginAttempts;
    }

    /**
     * Helper to reset the blocking parameters.
     */
    public void resetLoginAttempts() {
        // Both fields are cleared together so that a user is neither still blocked nor counted
        // toward a new block.
        setBlockedUntil(null);
        setNumberOfFailedLoginAttempts(0);
    }
}
