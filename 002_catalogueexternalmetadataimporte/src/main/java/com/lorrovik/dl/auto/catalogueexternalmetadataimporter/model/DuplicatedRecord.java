/*
 * Models one record as a JSON bean holding a local record id, an ordered set of ISXN strings and a
 * publication year, each declared required in the Jackson mapping. Jackson reads and writes it
 * through the annotated getters and setters. Code can instead build it with the fluent methods,
 * which store a value and return this for chaining. Equality, hashing and toString all cover the
 * same three fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;
import com.fasterxml.jackson.databind.annotation.JsonDeserialize;

import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

@JsonTypeName("DuplicatedRecord")
public class DuplicatedRecord {
  private String localRecordId;

  /**
   * Starts as an empty LinkedHashSet so addIsxnItem works on a fresh object, keeping insertion
   * order and collapsing duplicates.
   */
  private Set<String> isxn = new LinkedHashSet<String>();

  private String publicationYear;

  public DuplicatedRecord localRecordId(String localRecordId) {
    this.localRecordId = localRecordId;
    return this;
  }

  /**
   * Get localRecordId
   * @return localRecordId
   */
  @JsonProperty(required = true, value ="localRecordId")
  public String getLocalRecordId() {
    return localRecordId;
  }

  @JsonProperty(required = true, value ="localRecordId")
  public void setLocalRecordId(String localRecordId) {
    this.localRecordId = localRecordId;
  }

  /**
   * Stores the caller's set instance as given, with no copy, so later changes to that set show
   * through here and a null replaces the default empty set.
   */
  public DuplicatedRecord isxn(Set<String> isxn) {
    this.isxn = isxn;
    return this;
  }

  /**
   * Get isxn
   * @return isxn
  */
  @JsonProperty(required = true, value ="isxn")
  public Set<String> getIsxn() {
    return isxn;
  }

  @JsonProperty(required = true, value ="isxn")
  @JsonDeserialize(as = LinkedHashSet.class)
  public void setIsxn(Set<String> isxn) {
    this.isxn = isxn;
  }

  public DuplicatedRecord addIsxnItem(String isxnItem) {
    // Recreates the set if a setter put null in it, so adding after setIsxn(null) still works.
    if (this.isxn == null) {
      this.isxn = new LinkedHashSet<String>();
    }
    this.isxn.add(isxnItem);
    return this;
  }

  public DuplicatedRecord removeIsxnItem(String isxnItem) {
    // A null item or a null set makes this a no-op rather than an error.
    if (isxnItem != null && this.isxn != null) {
      this.isxn.remove(isxnItem);
    }
    return this;
  }

  /**
   * Get publicationYear
   * @return publicationYear
   */
  @JsonProperty(required = true, value ="publicationYear")
  public String getPublicationYear() {
    return publicationYear;
  }

  @JsonProperty(required = true, value ="publicationYear")
  public void setPublicationYear(String publicationYear) {
    this.publicationYear = publicationYear;
  }

  public DuplicatedRecord publicationYear(String publicationYear) {
    this.publicationYear = publicationYear;
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    DuplicatedRecord duplicatedRecord = (DuplicatedRecord) o;
    // Set equality ignores order, so records whose ISXN sets hold the same strings in a different
    // order compare equal.
    return Objects.equals(this.localRecordId, duplicatedRecord.localRecordId) &&
        Objects.equals(this.isxn, duplicatedRecord.isxn) &&
        Objects.equals(this.publicationYear, duplicatedRecord.publicationYear);
  }

  @Override
  public int hashCode() {
    return Objects.hash(localRecordId, isxn, publicationYear);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class DuplicatedRecord {\n");
    
    sb.append("    localRecordId: ").append(toIndentedString(localRecordId)).append("\n");
    sb.append("    isxn: ").append(toIndentedString(isxn)).append("\n");
    sb.append("    publicationYear: ").append(toIndentedString(publicationYear)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
