/*
 * Holds the collection-expression part of an authority record: contributor lists grouped by a
 * string key, one related collection work and a list of genre and form entries, all bound to JSON
 * by Jackson through the annotated getter and setter pairs. Each collection has fluent, setter and
 * per-item helpers, and the helpers rebuild a collection that was set to null before adding to it.
 * equals, hashCode and toString cover the same three fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("AuthorityRecordCollectionExpression")
public class AuthorityRecordCollectionExpression {

  /**
   * Keyed by role string, with a whole list per key; putContributorsByRoleItem replaces that list
   * rather than appending to it.
   */
  private Map<String, List<RelatedEntity>> contributorsByRole = new HashMap<>();

  private RelatedEntity collectionWork;

  private List<RelatedEntity> genreAndForm = new ArrayList<>();

  public AuthorityRecordCollectionExpression contributorsByRole(Map<String, List<RelatedEntity>> contributorsByRole) {
    this.contributorsByRole = contributorsByRole;
    return this;
  }

  /**
   * Creates the map if a setter left it null, then stores the list; an existing entry under the
   * same key is replaced, not merged, e.g. putting author->[a] then author->[b] leaves only [b].
   */
  public AuthorityRecordCollectionExpression putContributorsByRoleItem(String key, List<RelatedEntity> contributorsByRoleItem) {
    if (this.contributorsByRole == null) {
      this.contributorsByRole = new HashMap<>();
    }
    this.contributorsByRole.put(key, contributorsByRoleItem);
    return this;
  }

  public AuthorityRecordCollectionExpression removeContributorsByRoleItem(String key) {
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

  public AuthorityRecordCollectionExpression collectionWork(RelatedEntity collectionWork) {
    this.collectionWork = collectionWork;
    return this;
  }

  @JsonProperty("collectionWork")
  public RelatedEntity getCollectionWork() {
    return collectionWork;
  }

  @JsonProperty("collectionWork")
  public void setCollectionWork(RelatedEntity collectionWork) {
    this.collectionWork = collectionWork;
  }

  public AuthorityRecordCollectionExpression genreAndForm(List<RelatedEntity> genreAndForm) {
    this.genreAndForm = genreAndForm;
    return this;
  }

  /**
   * Appends even when an equal entry is already present, so the list can hold duplicates; a null
   * list is replaced by a new empty one first.
   */
  public AuthorityRecordCollectionExpression addGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (this.genreAndForm == null) {
      this.genreAndForm = new ArrayList<>();
    }
    this.genreAndForm.add(genreAndFormItem);
    return this;
  }

  /**
   * A null argument is ignored, so a null entry added through addGenreAndFormItem stays in the
   * list; otherwise List.remove drops only the first equal entry, e.g. removing a from [a, b, a]
   * gives [b, a].
   */
  public AuthorityRecordCollectionExpression removeGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (genreAndFormItem != null) {
      if (this.genreAndForm != null) {
        this.genreAndForm.remove(genreAndFormItem);
      }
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

  @Override
  public boolean equals(java.lang.Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || o.getClass() != this.getClass()) {
      return false;
    }
    AuthorityRecordCollectionExpression authorityRecordCollectionExpression = (AuthorityRecordCollectionExpression) o;
    // Compares all three fields; a null collection and an empty one are unequal, so an object
    // whose list was set to null differs from a fresh one with the same contents.
    return Objects.equals(this.contributorsByRole, authorityRecordCollectionExpression.contributorsByRole) &&
        Objects.equals(this.collectionWork, authorityRecordCollectionExpression.collectionWork) &&
        Objects.equals(this.genreAndForm, authorityRecordCollectionExpression.genreAndForm);
  }

  @Override
  public int hashCode() {
    return Objects.hash(contributorsByRole, collectionWork, genreAndForm);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordCollectionExpression {\n");
    sb.append("    contributorsByRole: ").append(toIndentedString(contributorsByRole)).append("\n");
    sb.append("    collectionWork: ").append(toIndentedString(collectionWork)).append("\n");
    sb.append("    genreAndForm: ").append(toIndentedString(genreAndForm)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(java.lang.Object o) {
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
