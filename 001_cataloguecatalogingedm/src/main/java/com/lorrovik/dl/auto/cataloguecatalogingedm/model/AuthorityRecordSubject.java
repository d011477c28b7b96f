/*
 * Holds one subject authority record's mainParts, an ordered list of RelatedEntity that Jackson
 * maps under the key mainParts. The chainable methods return this. addMainPartsItem recreates the
 * list if a setter has stored null, so building in code and Jackson input can be mixed.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("AuthorityRecordSubject")
public class AuthorityRecordSubject {

  /**
   * Starts empty, so the getter returns an empty list rather than null until a setter stores null.
   */
  private List<RelatedEntity> mainParts = new ArrayList<>();

  public AuthorityRecordSubject mainParts(List<RelatedEntity> mainParts) {
    this.mainParts = mainParts;
    return this;
  }

  public AuthorityRecordSubject addMainPartsItem(RelatedEntity mainPartsItem) {
    if (this.mainParts == null) {
      this.mainParts = new ArrayList<>();
    }

    // Null items are accepted and stored like any other, whereas removeMainPartsItem ignores a
    // null argument.
    this.mainParts.add(mainPartsItem);
    return this;
  }

  public AuthorityRecordSubject removeMainPartsItem(RelatedEntity mainPartsItem) {
    if (mainPartsItem != null && this.mainParts != null) {
      this.mainParts.remove(mainPartsItem);
    }

    return this;
  }

  /**
   * Get mainParts
   * @return mainParts
  */
  @JsonProperty("mainParts")
  public List<RelatedEntity> getMainParts() {
    return mainParts;
  }

  @JsonProperty("mainParts")
  public void setMainParts(List<RelatedEntity> mainParts) {
    this.mainParts = mainParts;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityRecordSubject authorityRecordSubject = (AuthorityRecordSubject) o;
    // Order matters: [a, b] and [b, a] give unequal subjects.
    return Objects.equals(this.mainParts, authorityRecordSubject.mainParts);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mainParts);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordSubject {\n");
    sb.append("    mainParts: ").append(toIndentedString(mainParts)).append("\n");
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
