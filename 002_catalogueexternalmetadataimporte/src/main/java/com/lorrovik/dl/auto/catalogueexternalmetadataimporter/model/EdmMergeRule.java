/*
 * Describes one merge rule entry: an Integer priority, an external source string and a MergeRule,
 * all optional in JSON. Jackson binds it through the annotated getters and setters, and code can
 * chain the fluent methods instead.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("EdmMergeRule")
public class EdmMergeRule {
  /**
   * Boxed Integer, so a missing value stays null instead of 0. Nothing here orders rules by it or
   * checks its range.
   */
  private Integer sourcePriority;

  private String externalSource;

  private MergeRule sourceMergeRule;

  public EdmMergeRule sourcePriority(Integer sourcePriority) {
    this.sourcePriority = sourcePriority;
    return this;
  }

  /**
   * Get sourcePriority
   * @return sourcePriority
   */
  @JsonProperty("sourcePriority")
  public Integer getSourcePriority() {
    return sourcePriority;
  }

  @JsonProperty("sourcePriority")
  public void setSourcePriority(Integer sourcePriority) {
    this.sourcePriority = sourcePriority;
  }

  public EdmMergeRule externalSource(String externalSource) {
    this.externalSource = externalSource;
    return this;
  }

  /**
   * Get externalSource
   * @return externalSource
   */
  @JsonProperty("externalSource")
  public String getExternalSource() {
    return externalSource;
  }

  @JsonProperty("externalSource")
  public void setExternalSource(String externalSource) {
    this.externalSource = externalSource;
  }

  public EdmMergeRule sourceMergeRule(MergeRule sourceMergeRule) {
    this.sourceMergeRule = sourceMergeRule;
    return this;
  }

  /**
   * Get sourceMergeRule
   * @return sourceMergeRule
   */
  @JsonProperty("sourceMergeRule")
  public MergeRule getSourceMergeRule() {
    return sourceMergeRule;
  }

  @JsonProperty("sourceMergeRule")
  public void setSourceMergeRule(MergeRule sourceMergeRule) {
    this.sourceMergeRule = sourceMergeRule;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Classes are compared exactly, so a subclass instance never equals a plain EdmMergeRule.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EdmMergeRule edmMergeRule = (EdmMergeRule) o;
    // Objects.equals handles null priorities, so two rules with no priority and equal other fields
    // are equal. Integer compares by value, so 5 equals 5 even as separate boxed objects.
    return Objects.equals(this.sourcePriority, edmMergeRule.sourcePriority) &&
        Objects.equals(this.externalSource, edmMergeRule.externalSource) &&
        Objects.equals(this.sourceMergeRule, edmMergeRule.sourceMergeRule);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sourcePriority, externalSource, sourceMergeRule);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmMergeRule {\n");
    
    // A null priority prints as null, and a priority of 3 prints as 3.
    sb.append("    sourcePriority: ").append(toIndentedString(sourcePriority)).append("\n");
    sb.append("    externalSource: ").append(toIndentedString(externalSource)).append("\n");
    sb.append("    sourceMergeRule: ").append(toIndentedString(sourceMergeRule)).append("\n");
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
