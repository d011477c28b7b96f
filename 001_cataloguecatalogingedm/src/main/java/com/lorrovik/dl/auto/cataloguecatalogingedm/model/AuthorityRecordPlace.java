/*
 * Holds one place authority record's partOfPlaces as a list of lists of RelatedEntity, with each
 * inner list handled as a single unit. Jackson maps it under the key partOfPlaces, and code builds
 * it through the chainable methods, which return this.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("AuthorityRecordPlace")
public class AuthorityRecordPlace {

  /**
   * Each outer element is a whole inner list, so adding [a, b] and then [c] gives two elements,
   * not three.
   */
  private List<List<RelatedEntity>> partOfPlaces = new ArrayList<>();

  public AuthorityRecordPlace partOfPlaces(List<List<RelatedEntity>> partOfPlaces) {
    this.partOfPlaces = partOfPlaces;
    return this;
  }

  public AuthorityRecordPlace addPartOfPlacesItem(List<RelatedEntity> partOfPlacesItem) {
    if (this.partOfPlaces == null) {
      this.partOfPlaces = new ArrayList<>();
    }

    this.partOfPlaces.add(partOfPlacesItem);
    return this;
  }

  public AuthorityRecordPlace removePartOfPlacesItem(List<RelatedEntity> partOfPlacesItem) {
    if (partOfPlacesItem != null && this.partOfPlaces != null) {
      // Inner lists compare by List.equals, so removing [a, b] drops the first stored inner list
      // with the same elements in the same order, but it does not drop [b, a].
      this.partOfPlaces.remove(partOfPlacesItem);
    }

    return this;
  }

  /**
   * Get partOfPlaces
   * @return partOfPlaces
  */
  @JsonProperty("partOfPlaces")
  public List<List<RelatedEntity>> getPartOfPlaces() {
    return partOfPlaces;
  }

  @JsonProperty("partOfPlaces")
  public void setPartOfPlaces(List<List<RelatedEntity>> partOfPlaces) {
    this.partOfPlaces = partOfPlaces;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityRecordPlace authorityRecordPlace = (AuthorityRecordPlace) o;
    // Nested lists compare element by element and in order at both levels.
    return Objects.equals(this.partOfPlaces, authorityRecordPlace.partOfPlaces);
  }

  @Override
  public int hashCode() {
    return Objects.hash(partOfPlaces);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordPlace {\n");
    sb.append("    partOfPlaces: ").append(toIndentedString(partOfPlaces)).append("\n");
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
