/*
 * Bundles a request to write one value set with the write requests for its values. It holds the
 * set's write request, a value set id, and a map from string keys to WriteValueRequest entries.
 * Callers fill it through the chaining methods or the bean setters, whose JSON names and required
 * flags are declared for Jackson. The map helpers create the map on demand. equals, hashCode and
 * toString cover the three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("ValueSetWithValuesRequest")
public class ValueSetWithValuesRequest {

  private WriteValueSetRequest writeValueSetRequest;

  private String valueSetId;

  /**
   * Starts empty; each key holds at most one WriteValueRequest, and as a HashMap it keeps no
   * insertion order, so entries may print in a different order than they were added.
   */
  private Map<String, WriteValueRequest> valueRequests = new HashMap<>();

  /**
   * Fluent setter returning this, so a request can be built in one chained expression.
   */
  public ValueSetWithValuesRequest writeValueSetRequest(WriteValueSetRequest writeValueSetRequest) {
    this.writeValueSetRequest = writeValueSetRequest;
    return this;
  }

  /**
   * Get writeValueSetRequest
   *
   * @return writeValueSetRequest
   */
  @JsonProperty(required = true, value = "writeValueSetRequest")
  public WriteValueSetRequest getWriteValueSetRequest() {
    return writeValueSetRequest;
  }

  @JsonProperty(required = true, value = "writeValueSetRequest")
  public void setWriteValueSetRequest(WriteValueSetRequest writeValueSetRequest) {
    this.writeValueSetRequest = writeValueSetRequest;
  }

  public ValueSetWithValuesRequest valueSetId(String valueSetId) {
    this.valueSetId = valueSetId;
    return this;
  }

  /**
   * Get valueSetId
   *
   * @return valueSetId
   */
  @JsonProperty(required = true, value = "valueSetId")
  public String getValueSetId() {
    return valueSetId;
  }

  @JsonProperty(required = true, value = "valueSetId")
  public void setValueSetId(String valueSetId) {
    this.valueSetId = valueSetId;
  }

  /**
   * Keeps the caller's map reference rather than copying it, so the caller's later changes to that
   * map show up here.
   */
  public ValueSetWithValuesRequest valueRequests(Map<String, WriteValueRequest> valueRequests) {
    this.valueRequests = valueRequests;
    return this;
  }

  /**
   * Get valueRequests
   *
   * @return valueRequests
   */
  @JsonProperty(required = true, value = "valueRequests")
  public Map<String, WriteValueRequest> getValueRequests() {
    // Returns the live map, so entries put through it change this request.
    return valueRequests;
  }

  @JsonProperty(required = true, value = "valueRequests")
  public void setValueRequests(Map<String, WriteValueRequest> valueRequests) {
    this.valueRequests = valueRequests;
  }

  /**
   * Recreates the map when it has been set to null, then puts; a second put under the same key
   * replaces the first request, e.g. putting r1 then r2 under "k" leaves only r2.
   */
  public ValueSetWithValuesRequest putValueRequestsItem(
      String key, WriteValueRequest valueRequestsItem) {
    if (this.valueRequests == null) {
      this.valueRequests = new HashMap<>();
    }
    this.valueRequests.put(key, valueRequestsItem);
    return this;
  }

  /**
   * Safe on a null map or an absent key; either case leaves the object unchanged.
   */
  public ValueSetWithValuesRequest removeValueRequestsItem(String key) {
    if (this.valueRequests != null) {
      this.valueRequests.remove(key);
    }

    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // getClass matching means a subclass instance never compares equal to this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ValueSetWithValuesRequest valueSetWithValuesRequest = (ValueSetWithValuesRequest) o;
    // Compares the three fields with Objects.equals; the map compares entry by entry, so key order
    // does not matter.
    return Objects.equals(this.writeValueSetRequest, valueSetWithValuesRequest.writeValueSetRequest)
        && Objects.equals(this.valueSetId, valueSetWithValuesRequest.valueSetId)
        && Objects.equals(this.valueRequests, valueSetWithValuesRequest.valueRequests);
  }

  @Override
  public int hashCode() {
    // Hashes the same three fields equals uses, keeping hashes consistent with equality.
    return Objects.hash(writeValueSetRequest, valueSetId, valueRequests);
  }

  @Override
  public String toString() {

    // Lays out each field on its own indented line, passing nested values through
    // toIndentedString.
    String sb =
        "class ValueSetWithValuesRequest {\n"
            + "    writeValueSetRequest: "
            + toIndentedString(writeValueSetRequest)
            + "\n"
            + "    valueSetId: "
            + toIndentedString(valueSetId)
            + "\n"
            + "    valueRequests: "
            + toIndentedString(valueRequests)
            + "\n"
            + "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces (except the first line).
   */
  private String toIndentedString(Object o) {
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces; null was handled above and prints as null.
    return o.toString().replace("\n", "\n    ");
  }
}
