/*
 * Carries one content string plus three separate suggestion lists (contributor, associated-with
 * and is-part-of relation) as a Jackson bean whose JSON keys match the field names. Each list
 * follows the same pattern. It starts empty, a fluent method or setter may replace it (null
 * included), and the add and remove helpers edit it in place. An add first creates a new list if
 * it finds null. equals, hashCode and toString all cover the same four fields in the same order,
 * so adding a field means updating all three together.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ExpressionEntitySuggestions")
public class ExpressionEntitySuggestions {

  /**
   * Free text with no validation or trimming here; it may be null.
   */
  private String content;

  /**
   * The three lists begin empty rather than null so callers can add at once; the add helpers still
   * check for null because setters can clear the field.
   */
  private List<ContributorSuggestion> contributorSuggestions = new ArrayList<>();

  private List<AssociatedWithSuggestion> associatedWithSuggestions = new ArrayList<>();

  private List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions = new ArrayList<>();

  /**
   * Fluent form of setContent that returns this, so calls chain, e.g. new
   * ExpressionEntitySuggestions().content(text).addContributorSuggestionsItem(c).
   */
  public ExpressionEntitySuggestions content(String content) {
    this.content = content;
    return this;
  }

  /**
   * Get content
   * @return content
  */
  @JsonProperty("content")
  public String getContent() {
    return content;
  }

  @JsonProperty("content")
  public void setContent(String content) {
    this.content = content;
  }

  /**
   * Stores the caller's list reference itself, not a copy, so later changes to that list by the
   * caller show up here and the reverse.
   */
  public ExpressionEntitySuggestions contributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
    this.contributorSuggestions = contributorSuggestions;
    return this;
  }

  /**
   * Get contributorSuggestions
   * @return contributorSuggestions
  */
  @JsonProperty("contributorSuggestions")
  public List<ContributorSuggestion> getContributorSuggestions() {
    return contributorSuggestions;
  }

  @JsonProperty("contributorSuggestions")
  public void setContributorSuggestions(List<ContributorSuggestion> contributorSuggestions) {
    this.contributorSuggestions = contributorSuggestions;
  }

  /**
   * Appends without checking for duplicates or null items; a null field is first replaced by a new
   * empty list.
   */
  public ExpressionEntitySuggestions addContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
    if (this.contributorSuggestions == null) {
      this.contributorSuggestions = new ArrayList<>();
    }
    this.contributorSuggestions.add(contributorSuggestionsItem);
    return this;
  }

  /**
   * List.remove(Object) drops only the first equal element; a null argument, or a list set to
   * null, leaves the object unchanged.
   */
  public ExpressionEntitySuggestions removeContributorSuggestionsItem(ContributorSuggestion contributorSuggestionsItem) {
    if (contributorSuggestionsItem != null && this.contributorSuggestions != null) {
      this.contributorSuggestions.remove(contributorSuggestionsItem);
    }

    return this;
  }

  /**
   * Same rule as the contributor list: the given reference is kept as is and may be null.
   */
  public ExpressionEntitySuggestions associatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
    this.associatedWithSuggestions = associatedWithSuggestions;
    return this;
  }

  /**
   * Get associatedWithSuggestions
   * @return associatedWithSuggestions
  */
  @JsonProperty("associatedWithSuggestions")
  public List<AssociatedWithSuggestion> getAssociatedWithSuggestions() {
    return associatedWithSuggestions;
  }

  @JsonProperty("associatedWithSuggestions")
  public void setAssociatedWithSuggestions(List<AssociatedWithSuggestion> associatedWithSuggestions) {
    this.associatedWithSuggestions = associatedWithSuggestions;
  }

  /**
   * Same create-if-null-then-append rule as for contributor suggestions.
   */
  public ExpressionEntitySuggestions addAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
    if (this.associatedWithSuggestions == null) {
      this.associatedWithSuggestions = new ArrayList<>();
    }
    this.associatedWithSuggestions.add(associatedWithSuggestionsItem);
    return this;
  }

  /**
   * A value that is not present is ignored silently, with no error and no signal to the caller.
   */
  public ExpressionEntitySuggestions removeAssociatedWithSuggestionsItem(AssociatedWithSuggestion associatedWithSuggestionsItem) {
    if (associatedWithSuggestionsItem != null && this.associatedWithSuggestions != null) {
      this.associatedWithSuggestions.remove(associatedWithSuggestionsItem);
    }

    return this;
  }

  public ExpressionEntitySuggestions isPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
    this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
    return this;
  }

  /**
   * Get isPartOfRelationSuggestions
   * @return isPartOfRelationSuggestions
  */
  @JsonProperty("isPartOfRelationSuggestions")
  public List<IsPartOfRelationSuggestion> getIsPartOfRelationSuggestions() {
    return isPartOfRelationSuggestions;
  }

  @JsonProperty("isPartOfRelationSuggestions")
  public void setIsPartOfRelationSuggestions(List<IsPartOfRelationSuggestion> isPartOfRelationSuggestions) {
    this.isPartOfRelationSuggestions = isPartOfRelationSuggestions;
  }

  /**
   * Same create-if-null-then-append rule; the add order is kept and affects equality.
   */
  public ExpressionEntitySuggestions addIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
    if (this.isPartOfRelationSuggestions == null) {
      this.isPartOfRelationSuggestions = new ArrayList<>();
    }
    this.isPartOfRelationSuggestions.add(isPartOfRelationSuggestionsItem);
    return this;
  }

  public ExpressionEntitySuggestions removeIsPartOfRelationSuggestionsItem(IsPartOfRelationSuggestion isPartOfRelationSuggestionsItem) {
    if (isPartOfRelationSuggestionsItem != null && this.isPartOfRelationSuggestions != null) {
      this.isPartOfRelationSuggestions.remove(isPartOfRelationSuggestionsItem);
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
    ExpressionEntitySuggestions expressionEntitySuggestions = (ExpressionEntitySuggestions) o;
    // Objects.equals makes null match null; lists are compared element by element in order, and an
    // empty list does not equal a null one.
    return Objects.equals(this.content, expressionEntitySuggestions.content) &&
        Objects.equals(this.contributorSuggestions, expressionEntitySuggestions.contributorSuggestions) &&
        Objects.equals(this.associatedWithSuggestions, expressionEntitySuggestions.associatedWithSuggestions) &&
        Objects.equals(this.isPartOfRelationSuggestions, expressionEntitySuggestions.isPartOfRelationSuggestions);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields that equals compares, which keeps the two consistent for use in
    // hash sets and maps.
    return Objects.hash(content, contributorSuggestions, associatedWithSuggestions, isPartOfRelationSuggestions);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class ExpressionEntitySuggestions {\n");
    // A null field prints as the word null instead of throwing.
    sb.append("    content: ").append(toIndentedString(content)).append("\n");
    sb.append("    contributorSuggestions: ").append(toIndentedString(contributorSuggestions)).append("\n");
    sb.append("    associatedWithSuggestions: ").append(toIndentedString(associatedWithSuggestions)).append("\n");
    sb.append("    isPartOfRelationSuggestions: ").append(toIndentedString(isPartOfRelationSuggestions)).append("\n");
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
    // Puts four spaces after each newline in a nested value's text so it nests under its label.
    // The first line gets no extra indent because it follows the label on the same line.
    return o.toString().replace("\n", "\n    ");
  }

}
