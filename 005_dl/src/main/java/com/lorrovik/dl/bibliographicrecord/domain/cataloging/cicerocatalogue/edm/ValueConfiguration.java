/*
 * Holds one value of a value set as a mutable domain object, keyed by agency, value set and value
 * id, with a version, translated display names, a URI, external codes and ids, a mandatory flag
 * and creation and modification audit data. The static create method copies a generated
 * ValueResponse into a new instance and hands the audit fields to createAuditTrail. Setters let
 * callers adjust fields afterwards. Maps are copied on the way in. equals and hashCode cover every
 * field except the three creation fields, and they read through getters, so absent maps count as
 * empty.
 */
package com.lorrovik.dl.bibliographicrecord.domain.cataloging.cicerocatalogue.edm;

import com.lorrovik.dl.auto.cataloguecatalogingedm.model.AuditTrail;
import com.lorrovik.dl.auto.cataloguecatalogingedm.model.ValueResponse;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.stream.Collectors;

public class ValueConfiguration {

    private String agencyId;
    private String valueSetId;
    private String valueId;
    private Long version;
    /**
     * Kept as a private copy by both the setter and create; the setter throws NullPointerException
     * on a null argument because the HashMap copy constructor rejects null.
     */
    private Map<String, String> displayNameTranslations;
    private String uri;
    /**
     * Unlike the maps, this list is stored and returned as the caller's own reference, so changes
     * made through it show up in this object and in its equals and hashCode.
     */
    private List<ExternalCode> externalCodes;
    /**
     * May stay null; the getter reports that as an empty map.
     */
    private Map<String, List<String>> externalIds;

    /**
     * Creation audit fields are filled only from the response's creation entry and are left out of
     * equals and hashCode.
     */
    private Long createdTime;
    private String createdBySystem;
    private String createdByEndUser;
    /**
     * Last-modification audit fields come from the response's last-modification entry and, unlike
     * the creation fields, take part in equality.
     */
    private Long modifiedTime;
    private String modifiedBySystem;
    private String modifiedByEndUser;

    private boolean mandatory;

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

    public String getValueId() {
        return valueId;
    }

    public void setValueId(String valueId) {
        this.valueId = valueId;
    }

    public Long getVersion() {
        return version;
    }

    public void setVersion(Long version) {
        this.version = version;
    }

    /**
     * Returns a fresh empty map when unset, so writes to it are lost; otherwise it returns the
     * stored map itself, so writes to it change this object.
     */
    public Map<String, String> getDisplayNameTranslations() {
        if (displayNameTranslations == null) {
            return new HashMap<>();
        }
        return displayNameTranslations;
    }

    public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
        this.displayNameTranslations = new HashMap<>(displayNameTranslations);
    }

    public String getUri() {
        return uri;
    }

    public void setUri(String uri) {
        this.uri = uri;
    }

    public List<ExternalCode> getExternalCodes() {
        return externalCodes;
    }

    public void setExternalCodes(List<ExternalCode> externalCodes) {
        this.externalCodes = externalCodes;
    }

    /**
     * Always returns a new map: an empty one when unset, otherwise a shallow copy whose lists are
     * still the stored ones.
     */
    public Map<String, List<String>> getExternalIds() {
        if (externalIds == null) {
            return new HashMap<>();
        }
        return new HashMap<>(externalIds);
    }

    /**
     * Null is kept as null rather than stored as an empty map; the getter still reports it as
     * empty.
     */
    public void setExternalIds(Map<String, List<String>> externalIds) {
        this.externalIds = externalIds != null ? new HashMap<>(externalIds) : null;
    }

    public Long getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(Long createdTime) {
        this.createdTime = createdTime;
    }

    public String getCreatedBySystem() {
        return createdBySystem;
    }

    public void setCreatedBySystem(String createdBySystem) {
        this.createdBySystem = createdBySystem;
    }

    public String getCreatedByEndUser() {
        return createdByEndUser;
    }

    public void setCreatedByEndUser(String createdByEndUser) {
        this.createdByEndUser = createdByEndUser;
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

    public boolean isMandatory() {
        return mandatory;
    }

    public void setMandatory(boolean mandatory) {
        this.mandatory = mandatory;
    }

    /**
     * Builds an instance from a generated response, and all three id parts become null when the
     * composite id is absent. Display-name translations and external codes are dereferenced
     * without a null check, so the response must supply both.
     */
    public static ValueConfiguration create(ValueResponse valueResponse) {
        ValueConfiguration valueConfiguration = new ValueConfiguration();
        valueConfiguration.agencyId = valueResponse.getCompositeValueId() != null ? valueResponse.getCompositeValueId().getAgencyId() : null;
        valueConfiguration.valueSetId = valueResponse.getCompositeValueId() != null ? valueResponse.getCompositeValueId().getValueSetId() : null;
        valueConfiguration.valueId = valueResponse.getCompositeValueId() != null ? valueResponse.getCompositeValueId().getValueId() : null;
        valueConfiguration.version = valueResponse.getVersion();
        valueConfiguration.displayNameTranslations = new HashMap<>(valueResponse.getDisplayNameTranslations());
        valueConfiguration.uri = valueResponse.getUrl();
        // Maps each response entry to a domain ExternalCode in the same order, carrying source,
        // MARC field, subfield and codes across.
        valueConfiguration.externalCodes = valueResponse.getExternalCodes().stream()
                .map(ec -> new ExternalCode(ec.getSource(), ec.getMarcField(), ec.getMarcSubfield(), ec.getCodes()))
                .collect(Collectors.toList());
        valueConfiguration.externalIds = valueResponse.getExternalIds() != null ? new HashMap<>(valueResponse.getExternalIds()) : null;
        valueConfiguration.mandatory = valueResponse.getMandatory();

        createAuditTrail(valueResponse, valueConfiguration);

        return valueConfiguration;
    }

    /**
     * Copies the creation entry's time, system and end user into the created fields and the
     * last-modification entry's into the modified fields, checking each side for null on its own.
     * For example, a trail with a creation entry but no last modification sets the three created
     * fields and leaves the modified ones null; with no trail at all, all six stay null.
     */
    private static void createAuditTrail(ValueResponse valueResponse, ValueConfiguration valueConfiguration) {
        if (valueResponse.getAuditTrail() != null) {
            AuditTrail auditTrail = valueResponse.getAuditTrail();
            valueConfiguration.createdTime = auditTrail.getCreation() != null ? auditTrail.getCreation().getModifiedTime() : null;
            valueConfiguration.createdBySystem = auditTrail.getCreation() != null ? auditTrail.getCreation().getModifiedBySystem() : null;
            valueConfiguration.createdByEndUser = auditTrail.getCreation() != null ? auditTrail.getCreation().getModifiedByEndUser() : null;
            valueConfiguration.modifiedTime = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedTime() : null;
            valueConfiguration.modifiedBySystem = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedBySystem() : null;
            valueConfiguration.modifiedByEndUser = auditTrail.getLastModification() != null ? auditTrail.getLastModification().getModifiedByEndUser() : null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (null == o || getClass() != o.getClass()) return false;
        ValueConfiguration that = (ValueConfiguration) o;
        // Compares through the getters, so a null display-name or external-id map equals an empty
        // one: an instance with externalIds unset and one holding an empty map compare equal.
        // Creation fields are not compared.
        return Objects.equals(getAgencyId(), that.getAgencyId()) && Objects.equals(getValueSetId(), that.getValueSetId()) && Objects.equals(getValueId(), that.getValueId()) && Objects.equals(getVersion(), that.getVersion()) && Objects.equals(getDisplayNameTranslations(), that.getDisplayNameTranslations()) && Objects.equals(getUri(), that.getUri()) && Objects.equals(getExternalCodes(), that.getExternalCodes()) && Objects.equals(getExternalIds(), that.getExternalIds() ) && Objects.equals(getModifiedTime(), that.getModifiedTime()) && Objects.equals(getModifiedBySystem(), that.getModifiedBySystem()) && Objects.equals(getModifiedByEndUser(), that.getModifiedByEndUser()) && isMandatory() == that.isMandatory();
    }

    @Override
    public int hashCode() {
        // Uses the same getters and fields as equals, so equal objects hash alike, including when
        // one map is null and the other is empty.
        return Objects.hash(getAgencyId(), getValueSetId(), getValueId(), getVersion(), getDisplayNameTranslations(), getUri(), getExternalCodes(), getExternalIds(), getModifiedTime(), getModifiedBySystem(), getModifiedByEndUser(), isMandatory());
    }
}
