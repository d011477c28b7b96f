/*
 * Carries an integration user's versioned id, agency, name, category, creation date and audit
 * trail, with bean validation on name, category and agency. It can be built from a realm
 * integration user entity or from explicit values. It reports itself as new as long as no creation
 * date is set.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.userrealm.IntegrationUserCategory;
import com.lorrovik.dl.userrealm.RealmIntegrationUserEntity;

import java.time.LocalDate;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

public class IntegrationUserInfoDTO extends UserPasswordDTO {

    private VersionedIdDTO versionedId;

    @Valid
    private AgencyId agencyId;

    /**
     * The name must contain a non-whitespace character and be between 3 and 255 characters long.
     */
    @NotBlank
    @Size(min = 3, max = 255)
    private String name;

    @NotNull
    private IntegrationUserCategory integrationUserCategory;

    private LocalDate creationDate;

    private AuditTrail auditTrail;

    public IntegrationUserInfoDTO() {
    }

    /**
     * Requires an entity with a non-null audit trail and created time; the entity's user id
     * becomes the name, and the creation date is the date part of the created time, so the result
     * is not new.
     */
    public IntegrationUserInfoDTO(RealmIntegrationUserEntity realmIntegrationUserEntity) {
        setAgencyId(realmIntegrationUserEntity.getAgencyId());
        setCreationDate(realmIntegrationUserEntity.getAuditTrail().getCreatedTime().toLocalDate());
        setName(realmIntegrationUserEntity.getUserId());
        setIntegrationUserCategory(realmIntegrationUserEntity.getUserCategory());
        setVersionedId(realmIntegrationUserEntity.getVersionedIdDTO());
        setAuditTrail(realmIntegrationUserEntity.getAuditTrail());
    }

    /**
     * Leaves auditTrail null; passing a null creationDate yields an object that isNew reports as
     * new.
     */
    public IntegrationUserInfoDTO(VersionedIdDTO versionedId, AgencyId agencyId, String name, IntegrationUserCategory integrationUserCategory, LocalDate creationDate) {
        this.versionedId = versionedId;
        this.agencyId = agencyId;
        this.name = name;
        this.integrationUserCategory = integrationUserCategory;
        this.creationDate = creationDate;
    }

    public VersionedIdDTO getVersionedId() {
        return versionedId;
    }

    public void setVersionedId(VersionedIdDTO versionedId) {
        this.versionedId = versionedId;
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LocalDate getCreationDate() {
        return creationDate;
    }

    public void setCreationDate(LocalDate creationDate) {
        this.creationDate = creationDate;
    }

    public IntegrationUserCategory getIntegrationUserCategory() {
        return integrationUserCategory;
    }

    public void setIntegrationUserCategory(IntegrationUserCategory integrationUserCategory) {
        this.integrationUserCategory = integrationUserCategory;
    }

    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

    @Override
    public boolean isNew() {
        // Newness depends only on creationDate being null; versionedId is not checked.
        return creationDate == null;
    }
}
