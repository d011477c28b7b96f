/*
 * Holds the collection-work part of an authority record: contributor lists grouped by a string key
 * and a list of genre and form entries, bound to JSON by Jackson through the annotated getter and
 * setter pairs. It offers the same helpers as the collection-expression part but has no single
 * related collection work, and equals, hashCode and toString cover both fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

@JsonTypeName("AuthorityRecordCollectionWork")
public class AuthorityRecordCollectionWork {

  /**
   * Both collections start empty, and the getters return them as live references, so edits made
   * through a returned map or list change this object and its hash code.
   */
  private Map<String, List<RelatedEntity>> contributorsByRole = new HashMap<>();

  private List<RelatedEntity> genreAndForm = new ArrayList<>();

  public AuthorityRecordCollectionWork contributorsByRole(Map<String, List<RelatedEntity>> contributorsByRole) {
    this.contributorsByRole = contributorsByRole;
    return this;
  }

  /**
   * Stores the given list under key, replacing any list already there; the map is recreated first
   * if a setter left it null.
   */
  public AuthorityRecordCollectionWork putContributorsByRoleItem(String key, List<RelatedEntity> contributorsByRoleItem) {
    if (this.contributorsByRole == null) {
      this.contributorsByRole = new HashMap<>();
    }
    this.contributorsByRole.put(key, contributorsByRoleItem);
    return this;
  }

  public AuthorityRecordCollectionWork removeContributorsByRoleItem(String key) {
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

  public AuthorityRecordCollectionWork genreAndForm(List<RelatedEntity> genreAndForm) {
    this.genreAndForm = genreAndForm;
    return this;
  }

  /**
   * Duplicates are allowed, and the list keeps the order in which items were appended.
   */
  public AuthorityRecordCollectionWork addGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (this.genreAndForm == null) {
      this.genreAndForm = new ArrayList<>();
    }
    this.genreAndForm.add(genreAndFormItem);
    return this;
  }

  /**
   * Ignores a null argument and a null list; otherwise removes only the first entry equal to the
   * argument, leaving later equal entries in place.
   */
  public AuthorityRecordCollectionWork removeGenreAndFormItem(RelatedEntity genreAndFormItem) {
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
    // The getClass comparison means only exact AuthorityRecordCollectionWork instances can be
    // equal, even when a subclass adds no fields.
    if (o == null || o.getClass() != this.getClass()) {
      return false;
    }
    AuthorityRecordCollectionWork authorityRecordCollectionWork = (AuthorityRecordCollectionWork) o;
    return Objects.equals(this.contributorsByRole, authorityRecordCollectionWork.contributorsByRole) &&
        Objects.equals(this.genreAndForm, authorityRecordCollectionWork.genreAndForm);
  }

  /**
   * Uses the same two fields as equals, so equal objects hash alike; mutating either collection
   * changes the hash.
   */
  @Override
  public int hashCode() {
    return Objects.hash(contributorsByRole, genreAndForm);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordCollectionWork {\n");
    sb.append("    contributorsByRole: ").append(toIndentedString(contributorsByRole)).append("\n");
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
