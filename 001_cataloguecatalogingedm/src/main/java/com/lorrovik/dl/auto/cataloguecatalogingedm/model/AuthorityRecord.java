/*
 * Holds one authority record as a plain mutable bean that Jackson reads and writes through the
 * annotated getter and setter pairs, each bound to the JSON property of the same name. Each field
 * can be set three ways: the fluent method named after the field, which returns this so calls
 * chain; the setter; or, for externalIds, per-key put and remove helpers. Beside the identity,
 * type, content and version fields, eight optional typed parts are held side by side, and the
 * class does not check how many of them are set. equals, hashCode and toString all walk the same
 * fourteen fields, so a field added here must be added to all three.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * Gives the logical type name Jackson uses for this class when polymorphic type information is
 * enabled for it; it does not rename any of the properties below.
 */
@JsonTypeName("AuthorityRecord")
public class AuthorityRecord {

  private CompositeEntityId entityId;

  private String entityTypeId;

  private String content;

  /**
   * Boxed, so an unset version is null rather than 0, and equals treats a null version and 0L as
   * different.
   */
  private Long version;

  /**
   * Starts as an empty map so putExternalIdsItem and getExternalIds work on a new object, but
   * externalIds(...) and setExternalIds(...) store whatever they are given, including null, by
   * reference; a caller that keeps the passed map can still change this record's contents
   * afterwards.
   */
  private Map<String, List<String>> externalIds = new HashMap<>();

  /**
   * This and the seven typed parts below are independent and each may be null; nothing here
   * requires exactly one of them, so code reading a record has to check each for null.
   */
  private AuthorityRecordAgent authorityRecordAgent;

  private AuthorityRecordCollectionExpression authorityRecordCollectionExpression;

  private AuthorityRecordCollectionWork authorityRecordCollectionWork;

  private AuthorityRecordEvent authorityRecordEvent;

  private AuthorityRecordExpression authorityRecordExpression;

  private AuthorityRecordManifestation authorityRecordManifestation;

  private AuthorityRecordPlace authorityRecordPlace;

  private AuthorityRecordSubject authorityRecordSubject;

  private AuthorityRecordWork authorityRecordWork;

  /**
   * Fluent form of setEntityId: it assigns and returns this, so calls can be chained, for example
   * new AuthorityRecord().entityId(id).version(1L).
   */
  public AuthorityRecord entityId(CompositeEntityId entityId) {
    this.entityId = entityId;
    return this;
  }

  /**
   * The getter and setter carry the same JsonProperty name, so serialisation and deserialisation
   * both use the single JSON key entityId; every other field below follows the same pairing.
   */
  @JsonProperty("entityId")
  public CompositeEntityId getEntityId() {
    return entityId;
  }

  @JsonProperty("entityId")
  public void setEntityId(CompositeEntityId entityId) {
    this.entityId = entityId;
  }

  public AuthorityRecord entityTypeId(String entityTypeId) {
    this.entityTypeId = entityTypeId;
    return this;
  }

  @JsonProperty("entityTypeId")
  public String getEntityTypeId() {
    return entityTypeId;
  }

  @JsonProperty("entityTypeId")
  public void setEntityTypeId(String entityTypeId) {
    this.entityTypeId = entityTypeId;
  }

  public AuthorityRecord content(String content) {
    this.content = content;
    return this;
  }

  @JsonProperty("content")
  public String getContent() {
    return content;
  }

  @JsonProperty("content")
  public void setContent(String content) {
    this.content = content;
  }

  public AuthorityRecord version(Long version) {
    this.version = version;
    return this;
  }

  @JsonProperty("version")
  public Long getVersion() {
    return version;
  }

  @JsonProperty("version")
  public void setVersion(Long version) {
    this.version = version;
  }

  /**
   * Replaces the whole map by reference; passing null is allowed, and putExternalIdsItem rebuilds
   * the map lazily on its next call.
   */
  public AuthorityRecord externalIds(Map<String, List<String>> externalIds) {
    this.externalIds = externalIds;
    return this;
  }

  /**
   * Recreates the map if it was set to null, then stores the list under key. A duplicate key
   * replaces the earlier list rather than merging, e.g. putting a->[x] then a->[y] leaves only
   * [y]. The list is stored as given.
   */
  public AuthorityRecord putExternalIdsItem(String key, List<String> externalIdsItem) {
    if (this.externalIds == null) {
      this.externalIds = new HashMap<>();
    }
    this.externalIds.put(key, externalIdsItem);
    return this;
  }

  /**
   * Does nothing when the map is null or the key is absent, and returns this in every case so
   * chains are not broken.
   */
  public AuthorityRecord removeExternalIdsItem(String key) {
    if (this.externalIds != null) {
      this.externalIds.remove(key);
    }
    return this;
  }

  /**
   * Returns the live map, so changes made through it alter this record and its hashCode.
   */
  @JsonProperty("externalIds")
  public Map<String, List<String>> getExternalIds() {
    return externalIds;
  }

  @JsonProperty("externalIds")
  public void setExternalIds(Map<String, List<String>> externalIds) {
    this.externalIds = externalIds;
  }

  /**
   * Each of the eight typed parts follows the same fluent, getter and setter pattern as entityId;
   * setting one does not clear any of the others.
   */
  public AuthorityRecord authorityRecordAgent(AuthorityRecordAgent authorityRecordAgent) {
    this.authorityRecordAgent = authorityRecordAgent;
    return this;
  }

  @JsonProperty("authorityRecordAgent")
  public AuthorityRecordAgent getAuthorityRecordAgent() {
    return authorityRecordAgent;
  }

  @JsonProperty("authorityRecordAgent")
  public void setAuthorityRecordAgent(AuthorityRecordAgent authorityRecordAgent) {
    this.authorityRecordAgent = authorityRecordAgent;
  }

  public AuthorityRecord authorityRecordCollectionExpression(AuthorityRecordCollectionExpression authorityRecordCollectionExpression) {
    this.authorityRecordCollectionExpression = authorityRecordCollectionExpression;
    return this;
  }

  @JsonProperty("authorityRecordCollectionExpression")
  public AuthorityRecordCollectionExpression getAuthorityRecordCollectionExpression() {
    return authorityRecordCollectionExpression;
  }

  @JsonProperty("authorityRecordCollectionExpression")
  public void setAuthorityRecordCollectionExpression(AuthorityRecordCollectionExpression authorityRecordCollectionExpression) {
    this.authorityRecordCollectionExpression = authorityRecordCollectionExpression;
  }

  public AuthorityRecord authorityRecordCollectionWork(AuthorityRecordCollectionWork authorityRecordCollectionWork) {
    this.authorityRecordCollectionWork = authorityRecordCollectionWork;
    return this;
  }

  @JsonProperty("authorityRecordCollectionWork")
  public AuthorityRecordCollectionWork getAuthorityRecordCollectionWork() {
    return authorityRecordCollectionWork;
  }

  @JsonProperty("authorityRecordCollectionWork")
  public void setAuthorityRecordCollectionWork(AuthorityRecordCollectionWork authorityRecordCollectionWork) {
    this.authorityRecordCollectionWork = authorityRecordCollectionWork;
  }

  public AuthorityRecord authorityRecordEvent(AuthorityRecordEvent authorityRecordEvent) {
    this.authorityRecordEvent = authorityRecordEvent;
    return this;
  }

  @JsonProperty("authorityRecordEvent")
  public AuthorityRecordEvent getAuthorityRecordEvent() {
    return authorityRecordEvent;
  }

  @JsonProperty("authorityRecordEvent")
  public void setAuthorityRecordEvent(AuthorityRecordEvent authorityRecordEvent) {
    this.authorityRecordEvent = authorityRecordEvent;
  }

  public AuthorityRecord authorityRecordExpression(AuthorityRecordExpression authorityRecordExpression) {
    this.authorityRecordExpression = authorityRecordExpression;
    return this;
  }

  @JsonProperty("authorityRecordExpression")
  public AuthorityRecordExpression getAuthorityRecordExpression() {
    return authorityRecordExpression;
  }

  @JsonProperty("authorityRecordExpression")
  public void setAuthorityRecordExpression(AuthorityRecordExpression authorityRecordExpression) {
    this.authorityRecordExpression = authorityRecordExpression;
  }

  public AuthorityRecord authorityRecordManifestation(AuthorityRecordManifestation authorityRecordManifestation) {
    this.authorityRecordManifestation = authorityRecordManifestation;
    return this;
  }

  @JsonProperty("authorityRecordManifestation")
  public AuthorityRecordManifestation getAuthorityRecordManifestation() {
    return authorityRecordManifestation;
  }

  @JsonProperty("authorityRecordManifestation")
  public void setAuthorityRecordManifestation(AuthorityRecordManifestation authorityRecordManifestation) {
    this.authorityRecordManifestation = authorityRecordManifestation;
  }

  public AuthorityRecord authorityRecordPlace(AuthorityRecordPlace authorityRecordPlace) {
    this.authorityRecordPlace = authorityRecordPlace;
    return this;
  }

  @JsonProperty("authorityRecordPlace")
  public AuthorityRecordPlace getAuthorityRecordPlace() {
    return authorityRecordPlace;
  }

  @JsonProperty("authorityRecordPlace")
  public void setAuthorityRecordPlace(AuthorityRecordPlace authorityRecordPlace) {
    this.authorityRecordPlace = authorityRecordPlace;
  }

  public AuthorityRecord authorityRecordSubject(AuthorityRecordSubject authorityRecordSubject) {
    this.authorityRecordSubject = authorityRecordSubject;
    return this;
  }

  @JsonProperty("authorityRecordSubject")
  public AuthorityRecordSubject getAuthorityRecordSubject() {
    return authorityRecordSubject;
  }

  @JsonProperty("authorityRecordSubject")
  public void setAuthorityRecordSubject(AuthorityRecordSubject authorityRecordSubject) {
    this.authorityRecordSubject = authorityRecordSubject;
  }

  public AuthorityRecord authorityRecordWork(AuthorityRecordWork authorityRecordWork) {
    this.authorityRecordWork = authorityRecordWork;
    return this;
  }

  @JsonProperty("authorityRecordWork")
  public AuthorityRecordWork getAuthorityRecordWork() {
    return authorityRecordWork;
  }

  @JsonProperty("authorityRecordWork")
  public void setAuthorityRecordWork(AuthorityRecordWork authorityRecordWork) {
    this.authorityRecordWork = authorityRecordWork;
  }

  /**
   * Equality needs the exact same runtime class, so a subclass instance never equals an
   * AuthorityRecord. It then compares all fourteen fields with Objects.equals, which relies on the
   * nested types' own equals.
   */
  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || o.getClass() != this.getClass()) {
      return false;
    }
    AuthorityRecord authorityRecord = (AuthorityRecord) o;
    // An empty externalIds map and a null one are not equal, so a record whose map was set to null
    // differs from a fresh record with otherwise identical fields.
    return Objects.equals(this.entityId, authorityRecord.entityId) &&
        Objects.equals(this.entityTypeId, authorityRecord.entityTypeId) &&
        Objects.equals(this.content, authorityRecord.content) &&
        Objects.equals(this.version, authorityRecord.version) &&
        Objects.equals(this.externalIds, authorityRecord.externalIds) &&
        Objects.equals(this.authorityRecordAgent, authorityRecord.authorityRecordAgent) &&
        Objects.equals(this.authorityRecordCollectionExpression, authorityRecord.authorityRecordCollectionExpression) &&
        Objects.equals(this.authorityRecordCollectionWork, authorityRecord.authorityRecordCollectionWork) &&
        Objects.equals(this.authorityRecordEvent, authorityRecord.authorityRecordEvent) &&
        Objects.equals(this.authorityRecordExpression, authorityRecord.authorityRecordExpression) &&
        Objects.equals(this.authorityRecordManifestation, authorityRecord.authorityRecordManifestation) &&
        Objects.equals(this.authorityRecordPlace, authorityRecord.authorityRecordPlace) &&
        Objects.equals(this.authorityRecordSubject, authorityRecord.authorityRecordSubject) &&
        Objects.equals(this.authorityRecordWork, authorityRecord.authorityRecordWork);
  }

  /**
   * Hashes the same fourteen fields that equals compares, keeping equal records at equal hash
   * codes; since every field is mutable, changing one after the record is placed in a HashSet or
   * used as a map key leaves it in the wrong bucket.
   */
  @Override
  public int hashCode() {
    return Objects.hash(entityId, entityTypeId, content, version, externalIds, authorityRecordAgent, authorityRecordCollectionExpression, authorityRecordCollectionWork, authorityRecordEvent, authorityRecordExpression, authorityRecordManifestation, authorityRecordPlace, authorityRecordSubject, authorityRecordWork);
  }

  /**
   * Builds a multi-line dump with one indented line per field, passing each value through
   * toIndentedString so a nested object's lines sit under its label.
   */
  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecord {\n");
    sb.append("    entityId: ").append(toIndentedString(entityId)).append("\n");
    sb.append("    entityTypeId: ").append(toIndentedString(entityTypeId)).append("\n");
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    version: ").append(toIndentedString(version)).append("\n");
    sb.append("    externalIds: ").append(toIndentedString(externalIds)).append("\n");
    sb.append("    authorityRecordAgent: ").append(toIndentedString(authorityRecordAgent)).append("\n");
    sb.append("    authorityRecordCollectionExpression: ").append(toIndentedString(authorityRecordCollectionExpression)).append("\n");
    sb.append("    authorityRecordCollectionWork: ").append(toIndentedString(authorityRecordCollectionWork)).append("\n");
    sb.append("    authorityRecordEvent: ").append(toIndentedString(authorityRecordEvent)).append("\n");
    sb.append("    authorityRecordExpression: ").append(toIndentedString(authorityRecordExpression)).append("\n");
    sb.append("    authorityRecordManifestation: ").append(toIndentedString(authorityRecordManifestation)).append("\n");
    sb.append("    authorityRecordPlace: ").append(toIndentedString(authorityRecordPlace)).append("\n");
    sb.append("    authorityRecordSubject: ").append(toIndentedString(authorityRecordSubject)).append("\n");
    sb.append("    authorityRecordWork: ").append(toIndentedString(authorityRecordWork)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    // A null field is printed as the text null instead of causing a NullPointerException on
    // toString.
    if (o == null) {
      return "null";
    }
    // For example "a\nb" becomes "a\n    b", so a nested object's own four-space lines end up at
    // eight spaces inside this dump.
    return o.toString().replace("\n", "\n    ");
  }
}
