/*
 * Wraps one list of field-name strings for JSON, declared required, with helpers to add or remove
 * single entries. Equality, hashing and toString depend only on that list.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("EdmEntityFieldsResponse")
public class EdmEntityFieldsResponse {
  /**
   * Starts empty, so a response built in code serialises as an empty array unless a setter
   * replaces the list with null.
   */
  private List<String> edmEntityFields = new ArrayList<>();

  public EdmEntityFieldsResponse edmEntityFields(List<String> edmEntityFields) {
    this.edmEntityFields = edmEntityFields;
    return this;
  }

  /**
   * Get edmEntityFields
   * @return edmEntityFields
  */
  @JsonProperty(required = true, value ="edmEntityFields")
  public List<String> getEdmEntityFields() {
    return edmEntityFields;
  }

  @JsonProperty(required = true, value ="edmEntityFields")
  public void setEdmEntityFields(List<String> edmEntityFields) {
    this.edmEntityFields = edmEntityFields;
  }

  public EdmEntityFieldsResponse addEdmEntityFieldsItem(String edmEntityFieldsItem) {
    // Rebuilds the list if it was set to null, so adding after setEdmEntityFields(null) still
    // works.
    if (this.edmEntityFields == null) {
      this.edmEntityFields = new ArrayList<>();
    }
    this.edmEntityFields.add(edmEntityFieldsItem);
    return this;
  }

  public EdmEntityFieldsResponse removeEdmEntityFieldsItem(String edmEntityFieldsItem) {
    if (edmEntityFieldsItem != null && this.edmEntityFields != null) {
      // List.remove(Object) drops only the first match, so removing "a" from ["a","b","a"] leaves
      // ["b","a"].
      this.edmEntityFields.remove(edmEntityFieldsItem);
    }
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
    EdmEntityFieldsResponse edmEntityFieldsResponse = (EdmEntityFieldsResponse) o;
    // List equality counts order and repeats: ["a","b"] does not equal ["b","a"].
    return Objects.equals(this.edmEntityFields, edmEntityFieldsResponse.edmEntityFields);
  }

  @Override
  public int hashCode() {
    return Objects.hash(edmEntityFields);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmEntityFieldsResponse {\n");
    
    sb.append("    edmEntityFields: ").append(toIndentedString(edmEntityFields)).append("\n");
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
