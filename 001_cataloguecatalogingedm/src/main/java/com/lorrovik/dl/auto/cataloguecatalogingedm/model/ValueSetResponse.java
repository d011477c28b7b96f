/*
 * Holds one value set as it is read back: composite id, version, display-name translations, url
 * prefix, audit trail and a dummy flag. Each property has a fluent setter that returns this, and a
 * getter and setter named for Jackson. The translations map also has put and remove helpers that
 * tolerate a null map. equals, hashCode and toString cover all six fields in the same order.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Names this class for Jackson when type information is written or read.
 */
@JsonTypeName("ValueSetResponse")
public class ValueSetResponse {

  private CompositeValueSetId compositeValueSetId;

  private Long version;

  /**
   * Initialised empty so a new object starts with an empty map; either setter can still set it to
   * null, and the put helper then recreates it.
   */
  private Map<String, String> displayNameTranslations = new HashMap<>();

  private String urlPrefix;

  private AuditTrail auditTrail;

  private Boolean dummy;

  /**
   * Fluent setter that assigns the id and returns this so several fields can be set in one chained
   * expression.
   */
  public ValueSetResponse compositeValueSetId(CompositeValueSetId compositeValueSetId) {
    this.compositeValueSetId = compositeValueSetId;
    return this;
  }

  /**
   * Get compositeValueSetId
   *
   * @return compositeValueSetId */
  @JsonProperty(required = true, value = "compositeValueSetId")
  public CompositeValueSetId getCompositeValueSetId() {
    return compositeValueSetId;
  }

  /**
   * The setter repeats the getter's JSON name and required flag so reading and writing use the
   * same property.
   */
  @JsonProperty(required = true, value = "compositeValueSetId")
  public void setCompositeValueSetId(CompositeValueSetId compositeValueSetId) {
    this.compositeValueSetId = compositeValueSetId;
  }

  public ValueSetResponse version(Long version) {
    this.version = version;
    return this;
  }

  /**
   * Get version
   *
   * @return version */
  @JsonProperty(required = true, value = "version")
  public Long getVersion() {
    return version;
  }

  @JsonProperty(required = true, value = "version")
  public void setVersion(Long version) {
    this.version = version;
  }

  /**
   * Stores the caller's map reference, not a copy, so later changes made to that map by the caller
   * appear in this object.
   */
  public ValueSetResponse displayNameTranslations(Map<String, String> displayNameTranslations) {
    this.displayNameTranslations = displayNameTranslations;
    return this;
  }

  /**
   * Get displayNameTranslations
   *
   * @return displayNameTranslations */
  @JsonProperty(required = true, value = "displayNameTranslations")
  public Map<String, String> getDisplayNameTranslations() {
    return displayNameTranslations;
  }

  @JsonProperty(required = true, value = "displayNameTranslations")
  public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
    this.displayNameTranslations = displayNameTranslations;
  }

  /**
   * Recreates the map if it is null, then puts; a repeated key replaces the earlier translation
   * instead of adding a second one.
   */
  public ValueSetResponse putDisplayNameTranslationsItem(
      String key, String displayNameTranslationsItem) {
    if (this.displayNameTranslations == null) {
      this.displayNameTranslations = new HashMap<>();
    }
    this.displayNameTranslations.put(key, displayNameTranslationsItem);
    return this;
  }

  /**
   * Does nothing when the map is null or the key is absent.
   */
  public ValueSetResponse removeDisplayNameTranslationsItem(String key) {
    if (this.displayNameTranslations != null) {
      this.displayNameTranslations.remove(key);
    }

    return this;
  }

  public ValueSetResponse urlPrefix(String urlPrefix) {
    this.urlPrefix = urlPrefix;
    return this;
  }

  /**
   * Get urlPrefix
   *
   * @return urlPrefix */
  @JsonProperty(required = true, value = "urlPrefix")
  public String getUrlPrefix() {
    return urlPrefix;
  }

  @JsonProperty(required = true, value = "urlPrefix")
  public void setUrlPrefix(String urlPrefix) {
    this.urlPrefix = urlPrefix;
  }

  public ValueSetResponse auditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
    return this;
  }

  /**
   * Get auditTrail
   *
   * @return auditTrail */
  @JsonProperty(required = true, value = "auditTrail")
  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  @JsonProperty(required = true, value = "auditTrail")
  public void setAuditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
  }

  public ValueSetResponse dummy(Boolean dummy) {
    this.dummy = dummy;
    return this;
  }

  /**
   * Get dummy
   *
   * @return dummy */
  @JsonProperty("dummy")
  public Boolean getDummy() {
    return dummy;
  }

  /**
   * Unlike every other property here, dummy declares only its JSON name, with required left at its
   * default.
   */
  @JsonProperty("dummy")
  public void setDummy(Boolean dummy) {
    this.dummy = dummy;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Matching on getClass keeps subclass instances unequal to this class and keeps the comparison
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValueSetResponse valueSetResponse = (ValueSetResponse) o;
    // Each field goes through Objects.equals, so two nulls match, and the map compares by its
    // entries regardless of insertion order.
    return Objects.equals(this.compositeValueSetId, valueSetResponse.compositeValueSetId)
        && Objects.equals(this.version, valueSetResponse.version)
        && Objects.equals(this.displayNameTranslations, valueSetResponse.displayNameTranslations)
        && Objects.equals(this.urlPrefix, valueSetResponse.urlPrefix)
        && Objects.equals(this.auditTrail, valueSetResponse.auditTrail)
        && Objects.equals(this.dummy, valueSetResponse.dummy);
  }

  @Override
  public int hashCode() {
    // Uses the same six fields as equals, so objects that compare equal also hash equally.
    return Objects.hash(
        compositeValueSetId, version, displayNameTranslations, urlPrefix, auditTrail, dummy);
  }

  @Override
  public String toString() {

    // Prints one field per line under the class name, sending each value through toIndentedString
    // to keep nested text aligned.
    String sb =
        "class ValueSetResponse {\n"
            + "    compositeValueSetId: "
            + toIndentedString(compositeValueSetId)
            + "\n"
            + "    version: "
            + toIndentedString(version)
            + "\n"
            + "    displayNameTranslations: "
            + toIndentedString(displayNameTranslations)
            + "\n"
            + "    urlPrefix: "
            + toIndentedString(urlPrefix)
            + "\n"
            + "    auditTrail: "
            + toIndentedString(auditTrail)
            + "\n"
            + "    dummy: "
            + toIndentedString(dummy)
            + "\n"
            + "}";
    return sb;
  }

  /** Convert the given object to string with each line indented by 4 spaces (except the first line). */
  private String toIndentedString(Object o) {
    // A null value prints as the word null.
    if (o == null) {
      return "null";
    }
    // Shifts each line after the first by four spaces, e.g. "x\ny" becomes "x\n    y".
    return o.toString().replace("\n", "\n    ");
  }
}
