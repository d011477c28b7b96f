/*
 * Holds the links one expression authority record carries: one main author, one work, an ordered
 * list of genre/form entries, and contributors grouped under string role keys, all as
 * RelatedEntity values. Jackson reads and writes it through the annotated getters and setters,
 * while code builds it through the chainable methods, which return this. Both collections start
 * empty. The add and put helpers recreate a collection if a setter has set it to null, so building
 * in code and Jackson input can be mixed in any order.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("AuthorityRecordExpression")
public class AuthorityRecordExpression {

  private RelatedEntity mainAuthor;

  private RelatedEntity work;

  /**
   * Starts as an empty list, so getGenreAndForm returns an empty list rather than null until a
   * setter stores null.
   */
  private List<RelatedEntity> genreAndForm = new ArrayList<>();

  /**
   * Each role key maps to its own list, and a later put with the same key replaces that whole list
   * rather than appending to it.
   */
  private Map<String, List<RelatedEntity>> contributorsByRole = new HashMap<>();

  public AuthorityRecordExpression mainAuthor(RelatedEntity mainAuthor) {
    this.mainAuthor = mainAuthor;
    return this;
  }

  /**
   * Get mainAuthor
   * @return mainAuthor
  */
  @JsonProperty("mainAuthor")
  public RelatedEntity getMainAuthor() {
    return mainAuthor;
  }

  @JsonProperty("mainAuthor")
  public void setMainAuthor(RelatedEntity mainAuthor) {
    this.mainAuthor = mainAuthor;
  }

  public AuthorityRecordExpression work(RelatedEntity work) {
    this.work = work;
    return this;
  }

  /**
   * Get work
   * @return work
  */
  @JsonProperty("work")
  public RelatedEntity getWork() {
    return work;
  }

  @JsonProperty("work")
  public void setWork(RelatedEntity work) {
    this.work = work;
  }

  /**
   * Keeps the caller's list reference itself rather than a copy, so later changes the caller makes
   * to that list show up here; passing null clears the field.
   */
  public AuthorityRecordExpression genreAndForm(List<RelatedEntity> genreAndForm) {
    this.genreAndForm = genreAndForm;
    return this;
  }

  public AuthorityRecordExpression addGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (this.genreAndForm == null) {
      this.genreAndForm = new ArrayList<>();
    }

    this.genreAndForm.add(genreAndFormItem);
    return this;
  }

  public AuthorityRecordExpression removeGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (genreAndFormItem != null && this.genreAndForm != null) {
      // List.remove drops only the first element equal to the argument, so [a, a] becomes [a]
      // after one call; an item that is not present leaves the list unchanged.
      this.genreAndForm.remove(genreAndFormItem);
    }

    return this;
  }

  @JsonProperty("genreAndForm")
  public List<RelatedEntity> getGenreAndForm() {
    return genreAndForm;
  }

  @JsonProperty("genreAndForm")
  public void setGenreAndForm(List<RelatedEntity> genreAndForm) {
    this.genreAndForm = genreAndForm;
  }

  public AuthorityRecordExpression contributorsByRole(Map<String, List<RelatedEntity>> contributorsByRole) {
    this.contributorsByRole = contributorsByRole;
    return this;
  }

  public AuthorityRecordExpression putContributorsByRoleItem(String key, List<RelatedEntity> contributorsByRoleItem) {
    if (this.contributorsByRole == null) {
      this.contributorsByRole = new HashMap<>();
    }

    // Stores the given list as is, so putting ("editor", [x]) after ("editor", [y]) leaves only
    // [x] under that key.
    this.contributorsByRole.put(key, contributorsByRoleItem);
    return this;
  }

  public AuthorityRecordExpression removeContributorsByRoleItem(String key) {
    if (this.contributorsByRole != null) {
      this.contributorsByRole.remove(key);
    }

    return this;
  }

  @JsonProperty("contributorsByRole")
  public Map<String, List<RelatedEntity>> getContributorsByRole() {
    return contributorsByRole;
  }

  @JsonProperty("contributorsByRole")
  public void setContributorsByRole(Map<String, List<RelatedEntity>> contributorsByRole) {
    this.contributorsByRole = contributorsByRole;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing exact classes rather than using instanceof means an instance of a subclass never
    // equals an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityRecordExpression authorityRecordExpression = (AuthorityRecordExpression) o;
    // Lists compare element by element in order, so genre lists [a, b] and [b, a] make two objects
    // unequal.
    return Objects.equals(this.mainAuthor, authorityRecordExpression.mainAuthor) &&
        Objects.equals(this.work, authorityRecordExpression.work) &&
        Objects.equals(this.genreAndForm, authorityRecordExpression.genreAndForm) &&
        Objects.equals(this.contributorsByRole, authorityRecordExpression.contributorsByRole);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields that equals compares, so equal objects hash alike; the value
    // changes whenever the collections' contents change.
    return Objects.hash(mainAuthor, work, genreAndForm, contributorsByRole);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordExpression {\n");
    sb.append("    mainAuthor: ").append(toIndentedString(mainAuthor)).append("\n");
    sb.append("    work: ").append(toIndentedString(work)).append("\n");
    sb.append("    genreAndForm: ").append(toIndentedString(genreAndForm)).append("\n");
    sb.append("    contributorsByRole: ").append(toIndentedString(contributorsByRole)).append("\n");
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
    // Indents every line after the first of a nested value's text by four spaces, so "x\ny"
    // becomes "x\n    y" and sits under its field label.
    return o.toString().replace("\n", "\n    ");
  }
}
