/*
 * Holds one catalogue value as it is read back: its composite id, version, display-name
 * translations, external codes and ids, url, audit trail and mandatory flag. Each property has
 * three ways in. A fluent method sets it and returns this for chaining, and a bean getter and
 * setter carry the JSON name for Jackson. The collection properties also get put, add and remove
 * helpers that recreate the collection if it was set to null. equals and hashCode compare all
 * eight fields, and toString prints them one per line through toIndentedString.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gives Jackson the logical type name it uses when type information is written or read for this
 * class.
 */
@JsonTypeName("ValueResponse")
public class ValueResponse {

  private CompositeValueId compositeValueId;

  private Long version;

  /**
   * Starts as an empty HashMap, so a new object has an empty map rather than null; the fluent and
   * bean setters can still replace it with null, which the put and remove helpers tolerate.
   */
  private Map<String, String> displayNameTranslations = new HashMap<>();

  private List<ExternalCode> externalCodes = new ArrayList<>();

  /**
   * Each key maps to a whole list of ids, so one key can carry several; putExternalIdsItem
   * replaces that list for a key rather than appending to it.
   */
  private Map<String, List<String>> externalIds = new HashMap<>();

  private String url;

  private AuditTrail auditTrail;

  private Boolean mandatory;

  /**
   * Fluent setter: it assigns the field and returns this so calls chain, e.g. new
   * ValueResponse().version(3L).url(u) sets both fields on one object.
   */
  public ValueResponse compositeValueId(CompositeValueId compositeValueId) {
    this.compositeValueId = compositeValueId;
    return this;
  }

  /**
   * Get compositeValueId
   *
   * @return compositeValueId
   */
  @JsonProperty(required = true, value = "compositeValueId")
  public CompositeValueId getCompositeValueId() {
    return compositeValueId;
  }

  /**
   * Getter and setter carry the same JSON name and required flag, so the property maps under one
   * name in both directions.
   */
  @JsonProperty(required = true, value = "compositeValueId")
  public void setCompositeValueId(CompositeValueId compositeValueId) {
    this.compositeValueId = compositeValueId;
  }

  public ValueResponse version(Long version) {
    this.version = version;
    return this;
  }

  /**
   * Get version
   *
   * @return version
   */
  @JsonProperty(required = true, value = "version")
  public Long getVersion() {
    return version;
  }

  @JsonProperty(required = true, value = "version")
  public void setVersion(Long version) {
    this.version = version;
  }

  /**
   * Keeps the caller's map reference rather than a copy, so later changes the caller makes to that
   * map also change this object, its equals and its hashCode.
   */
  public ValueResponse displayNameTranslations(Map<String, String> displayNameTranslations) {
    this.displayNameTranslations = displayNameTranslations;
    return this;
  }

  /**
   * Get displayNameTranslations
   *
   * @return displayNameTranslations
   */
  @JsonProperty(required = true, value = "displayNameTranslations")
  public Map<String, String> getDisplayNameTranslations() {
    // Returns the live map, so putting into the returned map changes this object directly.
    return displayNameTranslations;
  }

  @JsonProperty(required = true, value = "displayNameTranslations")
  public void setDisplayNameTranslations(Map<String, String> displayNameTranslations) {
    this.displayNameTranslations = displayNameTranslations;
  }

  /**
   * Recreates the map if it was set to null, then puts; an existing key is overwritten, e.g.
   * put("k","A") then put("k","B") leaves only "B" under "k".
   */
  public ValueResponse putDisplayNameTranslationsItem(
      String key, String displayNameTranslationsItem) {
    if (this.displayNameTranslations == null) {
      this.displayNameTranslations = new HashMap<>();
    }
    this.displayNameTranslations.put(key, displayNameTranslationsItem);
    return this;
  }

  /**
   * A null map makes this a no-op instead of throwing, and an absent key leaves the map unchanged.
   */
  public ValueResponse removeDisplayNameTranslationsItem(String key) {
    if (this.displayNameTranslations != null) {
      this.displayNameTranslations.remove(key);
    }

    return this;
  }

  public ValueResponse externalCodes(List<ExternalCode> externalCodes) {
    this.externalCodes = externalCodes;
    return this;
  }

  /**
   * Get externalCodes
   *
   * @return externalCodes
   */
  @JsonProperty(required = true, value = "externalCodes")
  public List<ExternalCode> getExternalCodes() {
    return externalCodes;
  }

  @JsonProperty(required = true, value = "externalCodes")
  public void setExternalCodes(List<ExternalCode> externalCodes) {
    this.externalCodes = externalCodes;
  }

  /**
   * Appends at the end without a duplicate check, so adding the same code twice stores it twice; a
   * null list is first replaced by an empty ArrayList.
   */
  public ValueResponse addExternalCodesItem(ExternalCode externalCodesItem) {
    if (this.externalCodes == null) {
      this.externalCodes = new ArrayList<>();
    }
    this.externalCodes.add(externalCodesItem);
    return this;
  }

  /**
   * List.remove drops only the first element equal to the argument, so one of two duplicates
   * remains; a null item or a null list does nothing.
   */
  public ValueResponse removeExternalCodesItem(ExternalCode externalCodesItem) {
    if (externalCodesItem != null && this.externalCodes != null) {
      this.externalCodes.remove(externalCodesItem);
    }

    return this;
  }

  public ValueResponse externalIds(Map<String, List<String>> externalIds) {
    this.externalIds = externalIds;
    return this;
  }

  /**
   * Get externalIds
   *
   * @return externalIds
   */
  @JsonProperty(required = true, value = "externalIds")
  public Map<String, List<String>> getExternalIds() {
    return externalIds;
  }

  @JsonProperty(required = true, value = "externalIds")
  public void setExternalIds(Map<String, List<String>> externalIds) {
    this.externalIds = externalIds;
  }

  /**
   * Replaces the whole list stored under key; to add one id to an existing key, change the list
   * returned by getExternalIds instead.
   */
  public ValueResponse putExternalIdsItem(String key, List<String> externalIdsItem) {
    if (this.externalIds == null) {
      this.externalIds = new HashMap<>();
    }
    this.externalIds.put(key, externalIdsItem);
    return this;
  }

  public ValueResponse removeExternalIdsItem(String key) {
    if (this.externalIds != null) {
      this.externalIds.remove(key);
    }

    return this;
  }

  public ValueResponse url(String url) {
    this.url = url;
    return this;
  }

  /**
   * Get url
   *
   * @return url
   */
  @JsonProperty(required = true, value = "url")
  public String getUrl() {
    return url;
  }

  @JsonProperty(required = true, value = "url")
  public void setUrl(String url) {
    this.url = url;
  }

  public ValueResponse auditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
    return this;
  }

  /**
   * Get auditTrail
   *
   * @return auditTrail
   */
  @JsonProperty(required = true, value = "auditTrail")
  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  @JsonProperty(required = true, value = "auditTrail")
  public void setAuditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
  }

  public ValueResponse mandatory(Boolean mandatory) {
    this.mandatory = mandatory;
    return this;
  }

  /**
   * Get mandatory
   *
   * @return mandatory
   */
  @JsonProperty(required = true, value = "mandatory")
  public Boolean getMandatory() {
    return mandatory;
  }

  @JsonProperty(required = true, value = "mandatory")
  public void setMandatory(Boolean mandatory) {
    this.mandatory = mandatory;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass never equals
    // a plain ValueResponse, which keeps equals symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValueResponse valueResponse = (ValueResponse) o;
    // Objects.equals treats two nulls as a match; the maps compare by entries, and the list
    // compares element by element in order, so the same codes in a different order are not equal.
    return Objects.equals(this.compositeValueId, valueResponse.compositeValueId)
        && Objects.equals(this.version, valueResponse.version)
        && Objects.equals(this.displayNameTranslations, valueResponse.displayNameTranslations)
        && Objects.equals(this.externalCodes, valueResponse.externalCodes)
        && Objects.equals(this.externalIds, valueResponse.externalIds)
        && Objects.equals(this.url, valueResponse.url)
        && Objects.equals(this.auditTrail, valueResponse.auditTrail)
        && Objects.equals(this.mandatory, valueResponse.mandatory);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal objects give equal hashes; because the
    // collections are mutable, changing one after the object is stored in a hash-based set or map
    // changes its hash there.
    return Objects.hash(
        compositeValueId,
        version,
        displayNameTranslations,
        externalCodes,
        externalIds,
        url,
        auditTrail,
        mandatory);
  }

  @Override
  public String toString() {

    // Builds one line per field, indented four spaces, and passes every value through
    // toIndentedString so the lines of nested objects stay under their field label.
    String sb =
        "class ValueResponse {\n"
            + "    compositeValueId: "
            + toIndentedString(compositeValueId)
            + "\n"
            + "    version: "
            + toIndentedString(version)
            + "\n"
            + "    displayNameTranslations: "
            + toIndentedString(displayNameTranslations)
            + "\n"
            + "    externalCodes: "
            + toIndentedString(externalCodes)
            + "\n"
            + "    externalIds: "
            + toIndentedString(externalIds)
            + "\n"
            + "    url: "
            + toIndentedString(url)
            + "\n"
            + "    auditTrail: "
            + toIndentedString(auditTrail)
            + "\n"
            + "    mandatory: "
            + toIndentedString(mandatory)
            + "\n"
            + "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text null rather than causing a NullPointerException.
    if (o == null) {
      return "null";
    }
    // Indents every line after the first by four spaces, so "a\nb" becomes "a\n    b" and the
    // first line sits right after the field label.
    return o.toString().replace("\n", "\n    ");
  }
}
