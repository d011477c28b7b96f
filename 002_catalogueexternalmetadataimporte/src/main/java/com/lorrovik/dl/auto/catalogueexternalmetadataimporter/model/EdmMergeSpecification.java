/*
 * Holds an ordered list of EdmMergeRule items as a mutable bean that Jackson maps under the single
 * JSON key "edmMergeRules". The list can be replaced as a whole through the fluent method or the
 * setter, or edited item by item through the add and remove helpers, all of which work on the same
 * field. Equality, hashing and the text form all come from that one list.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("EdmMergeSpecification")
public class EdmMergeSpecification {

  /**
   * Starts empty so adding works at once; a setter can still put null here, and the add helper
   * then creates a new list.
   */
  private List<EdmMergeRule> edmMergeRules = new ArrayList<>();

  public EdmMergeSpecification edmMergeRules(List<EdmMergeRule> edmMergeRules) {
    this.edmMergeRules = edmMergeRules;
    return this;
  }

  /**
   * Get edmMergeRules
   * @return edmMergeRules
  */
  @JsonProperty("edmMergeRules")
  public List<EdmMergeRule> getEdmMergeRules() {
    return edmMergeRules;
  }

  @JsonProperty("edmMergeRules")
  public void setEdmMergeRules(List<EdmMergeRule> edmMergeRules) {
    this.edmMergeRules = edmMergeRules;
  }

  /**
   * Creates a new list if a setter left the field null, then appends; duplicates and null items
   * are kept.
   */
  public EdmMergeSpecification addEdmMergeRulesItem(EdmMergeRule edmMergeRulesItem) {
    if (this.edmMergeRules == null) {
      this.edmMergeRules = new ArrayList<>();
    }
    this.edmMergeRules.add(edmMergeRulesItem);
    return this;
  }

  /**
   * Drops only the first equal element; a null argument or a null list makes the call do nothing.
   */
  public EdmMergeSpecification removeEdmMergeRulesItem(EdmMergeRule edmMergeRulesItem) {
    if (edmMergeRulesItem != null && this.edmMergeRules != null) {
      this.edmMergeRules.remove(edmMergeRulesItem);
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
    EdmMergeSpecification edmMergeSpecification = (EdmMergeSpecification) o;
    // List equality depends on order, so the same rules in a different order are not equal.
    return Objects.equals(this.edmMergeRules, edmMergeSpecification.edmMergeRules);
  }

  @Override
  public int hashCode() {
    return Objects.hash(edmMergeRules);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmMergeSpecification {\n");
    sb.append("    edmMergeRules: ").append(toIndentedString(edmMergeRules)).append("\n");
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
