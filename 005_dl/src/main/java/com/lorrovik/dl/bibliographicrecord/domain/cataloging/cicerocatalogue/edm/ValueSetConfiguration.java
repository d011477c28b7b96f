/*
 * Holds one value set as a mutable domain object, with agency and value-set ids, a version,
 * translated display names, a URL prefix and last-modification audit data. The static create
 * method fills a new instance from a generated ValueSetResponse, and setters allow later changes.
 * The display-name map is copied both when stored and when read. equals and hashCode cover every
 * field.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.AuditTrail;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValueSetResponse;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

public class ValueSetConfiguration {

    private String agencyId;
    private String valueSetId;
    private Long version;
    /**
     * Must be set before the getter, equals or hashCode is called, because the getter copies it
     * with no null check; an instance left unset throws NullPointerException there.
     */
    private Map<String, String> displayNameTranslations;
    private String urlPrefix;

    private Long modifiedTime;
    private String modifiedBySystem;
    private String modifiedByEndUser;

    public String getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(String agencyId) {
        this.agencyId = agencyId;
    }

    public String getValueSetId() {
        return valueSetId;
    }

    public void setValueSetId(String valueSetId) {
        this.valueSetId = valueSetId;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Returns a new copy on every call, so callers cannot change the stored map through it.
     */
    public Map<String, String> getDisplayNameTranslations() {
        return new HashMap<>(displayNameTranslations);
    }

    /**
     * Stores a copy, so later changes to the caller's map do not affect this object; a null
     * argument throws.
     */
    public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = new HashMap<>(displayNameTranslations);
    }

    public String getUrlPrefix() {
        return urlPrefix;
    }

    public void setUrlPrefix(String urlPrefix) {
        this.urlPrefix = urlPrefix;
    }

    public Long getModifiedTime() {
        return modifiedTime;
    }

    public void setModifiedTime(Long modifiedTime) {
        this.modifiedTime = modifiedTime;
    }

    public String getModifiedBySystem() {
        return modifiedBySystem;
    }

    public void setModifiedBySystem(String modifiedBySystem) {
        this.modifiedBySystem = modifiedBySystem;
    }

    public String getModifiedByEndUser() {
        return modifiedByEndUser;
    }

    public void setModifiedByEndUser(String modifiedByEndUser) {
        this.modifiedByEndUser = modifiedByEndUser;
    }


    /**
     * Id parts become null when the composite id is absent. Display-name translations are copied
     * without a null check, so the response must carry them.
     */
    public static ValueSetConfiguration create(ValueSetResponse valueSetResponse) {
        ValueSetConfiguration valueSetConfiguration = new ValueSetConfiguration();
        valueSetConfiguration.agencyId = valueSetResponse.getCompositeValueSetId() != null ? valueSetResponse.getCompositeValueSetId().getAgencyId() : null;
        valueSetConfiguration.valueSetId = valueSetResponse.getCompositeValueSetId() != null ? valueSetResponse.getCompositeValueSetId().getValueSetId() : null;
        valueSetConfiguration.version = valueSetResponse.getVersion();
        valueSetConfiguration.displayNameTranslations = new HashMap<>(valueSetResponse.getDisplayNameTranslations());
        valueSetConfiguration.urlPrefix = valueSetResponse.getUrlPrefix();

        // Reads only the last-modification entry; a missing trail or entry leaves all three
        // modified fields null, and creation data in the trail is ignored.
        if (valueSetResponse.getAuditTrail() != null) {
            AuditTrail auditTrail = valueSetResponse.getAuditTrail();
            valueSetConfiguration.modifiedTime = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedTime() : null;
            valueSetConfiguration.modifiedBySystem = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedBySystem() : null;
            valueSetConfiguration.modifiedByEndUser = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedByEndUser() : null;
        }

        return valueSetConfiguration;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        ValueSetConfiguration that = (ValueSetConfiguration) o;
        // The displayNameTranslations comparison goes through the copying getter, so both sides
        // must have the map set.
        return Objects.equals(getAgencyId(), that.getAgencyId()) && Objects.equals(getValueSetId(), that.getValueSetId()) && Objects.equals(getVersion(), that.getVersion()) && Objects.equals(getDisplayNameTranslations(), that.getDisplayNameTranslations()) && Objects.equals(getUrlPrefix(), that.getUrlPrefix()) && Objects.equals(getModifiedTime(), that.getModifiedTime()) && Objects.equals(getModifiedBySystem(), that.getModifiedBySystem()) && Objects.equals(getModifiedByEndUser(), that.getModifiedByEndUser());
    }

    @Override
    public int hashCode() {
        // Hashes the same eight values that equals compares, keeping the hashes of equal objects
        // equal.
        return Objects.hash(getAgencyId(), getValueSetId(), getVersion(), getDisplayNameTranslations(), getUrlPrefix(), getModifiedTime(), getModifiedBySystem(), getModifiedByEndUser());
    }
}
