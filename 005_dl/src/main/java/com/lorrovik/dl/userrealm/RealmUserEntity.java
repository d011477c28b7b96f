/*
 * Mapped superclass holding the login state shared by realm users: owning agency, password hash
 * and salt, and lockout bookkeeping made of a failed-attempt counter and a block time. Subclasses
 * such as RealmSelfServiceEquipmentEntity carry these columns into their own tables.
 * AgencyIdVerifier is registered as an entity listener for every subclass.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.permission.FBSPrincipal;

import jakarta.persistence.Column;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.MappedSuperclass;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDateTime;

@MappedSuperclass
@EntityListeners(AgencyIdVerifier.class)
public abstract class RealmUserEntity extends AbstractGenIdtEntity implements FBSPrincipal, IsAgencyResource {

    /**
     * Mapped to the AgencyISIL column; the agency filters in subclass queries compare against this
     * attribute.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    protected AgencyId agencyId;

    /**
     * Password and salt are raw bytes in binary columns. The getters return the field's own array
     * and the setters store the caller's array, so changing either array changes the entity.
     */
    @NotNull
    @Column(columnDefinition = "binary")
    private byte[] password;

    @NotNull
    @Column(columnDefinition = "binary")
    private byte[] salt;

    /**
     * Nullable; null means no block time is recorded.
     */
    @Column(nullable = true)
    private LocalDateTime blockedUntil;

    @Column
    private int numberOfFailedLoginAttempts;

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public byte[] getPassword() {
        return password;
    }

    public void setPassword(byte[] password) {
        this.password = password;
    }

    public byte[] getSalt() {
        return salt;
    }

    public void setSalt(byte[] salt) {
        this.salt = salt;
    }

    public LocalDateTime getBlockedUntil() {
        return blockedUntil;
    }

    public void setBlockedUntil(LocalDateTime blockedUntil) {
        this.blockedUntil = blockedUntil;
    }

    public int getNumberOfFailedLoginAttempts() {
        return numberOfFailedLoginAttempts;
    }

    public void setNumberOfFailedLoginAttempts(int numberOfRejectedLoginAttempts) {
        this.numberOfFailedLoginAttempts = numberOfRejectedLoginAttempts;
    }

    /**
     * Clears both parts of the lockout state together, leaving blockedUntil null and the counter
     * at zero.
     */
    public void resetLoginAttempts() {
        setBlockedUntil(null);
        setNumberOfFailedLoginAttempts(0);
    }
}
