/*
 * Wraps authority records keyed by string id in one map, the single property Jackson writes under
 * authorityRecordById. Code fills the map with putAuthorityRecordByIdItem or replaces it whole.
 * The map starts empty, and the put helper recreates it if a setter has stored null.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("AuthorityRecordsResponse")
public class AuthorityRecordsResponse {

  /**
   * A HashMap keeps no key order, so toString and JSON output may list records in any order.
   */
  private Map<String, AuthorityRecord> authorityRecordById = new HashMap<>();

  public AuthorityRecordsResponse authorityRecordById(Map<String, AuthorityRecord> authorityRecordById) {
    this.authorityRecordById = authorityRecordById;
    return this;
  }

  public AuthorityRecordsResponse putAuthorityRecordByIdItem(String key, AuthorityRecord authorityRecordByIdItem) {
    if (this.authorityRecordById == null) {
      this.authorityRecordById = new HashMap<>();
    }

    // A second put with the same id replaces the earlier record, and HashMap also accepts a null
    // key.
    this.authorityRecordById.put(key, authorityRecordByIdItem);
    return this;
  }

  public AuthorityRecordsResponse removeAuthorityRecordByIdItem(String key) {
    if (this.authorityRecordById != null) {
      // Removing an id that is not present changes nothing.
      this.authorityRecordById.remove(key);
    }

    return this;
  }

  /**
   * Get authorityRecordById
   * @return authorityRecordById
  */
  @JsonProperty("authorityRecordById")
  public Map<String, AuthorityRecord> getAuthorityRecordById() {
    return authorityRecordById;
  }

  @JsonProperty("authorityRecordById")
  public void setAuthorityRecordById(Map<String, AuthorityRecord> authorityRecordById) {
    this.authorityRecordById = authorityRecordById;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityRecordsResponse authorityRecordsResponse = (AuthorityRecordsResponse) o;
    // Maps compare by their entries regardless of order, so two responses holding the same
    // id-record pairs are equal.
    return Objects.equals(this.authorityRecordById, authorityRecordsResponse.authorityRecordById);
  }

  @Override
  public int hashCode() {
    return Objects.hash(authorityRecordById);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordsResponse {\n");
    sb.append("    authorityRecordById: ").append(toIndentedString(authorityRecordById)).append("\n");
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
