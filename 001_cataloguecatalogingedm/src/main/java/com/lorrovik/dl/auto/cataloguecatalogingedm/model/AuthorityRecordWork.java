/*
 * Holds a work authority record's main author and its ordered genre/form list, both as
 * RelatedEntity values. Jackson maps both through the annotated getters and setters, and code
 * builds instances through the chainable methods, which return this. The genre list starts empty,
 * and addGenreAndFormItem recreates it if a setter has stored null.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("AuthorityRecordWork")
public class AuthorityRecordWork {

  private RelatedEntity mainAuthor;

  private List<RelatedEntity> genreAndForm = new ArrayList<>();

  public AuthorityRecordWork mainAuthor(RelatedEntity mainAuthor) {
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

  /**
   * Keeps the caller's list itself rather than a copy, so the caller and this object share one
   * list; passing null clears it.
   */
  public AuthorityRecordWork genreAndForm(List<RelatedEntity> genreAndForm) {
    this.genreAndForm = genreAndForm;
    return this;
  }

  public AuthorityRecordWork addGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (this.genreAndForm == null) {
      this.genreAndForm = new ArrayList<>();
    }

    this.genreAndForm.add(genreAndFormItem);
    return this;
  }

  public AuthorityRecordWork removeGenreAndFormItem(RelatedEntity genreAndFormItem) {
    if (genreAndFormItem != null && this.genreAndForm != null) {
      // Removes only the first element equal to the argument, judged by the element's equals; an
      // item that is not present leaves the list as it was.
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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      // Requires an exact class match, so a subclass instance is never equal to an instance of
      // this class.
      return false;
    }
    AuthorityRecordWork authorityRecordWork = (AuthorityRecordWork) o;
    return Objects.equals(this.mainAuthor, authorityRecordWork.mainAuthor) &&
        Objects.equals(this.genreAndForm, authorityRecordWork.genreAndForm);
  }

  @Override
  public int hashCode() {
    // Hashes the same two fields that equals compares, which keeps equal objects at equal hashes.
    return Objects.hash(mainAuthor, genreAndForm);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordWork {\n");
    sb.append("    mainAuthor: ").append(toIndentedString(mainAuthor)).append("\n");
    sb.append("    genreAndForm: ").append(toIndentedString(genreAndForm)).append("\n");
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
