/*
 * Holds the links one manifestation authority record carries: a main author, an expression link
 * and an ordered list of publishers, each as a RelatedEntity. The chainable methods return this
 * for building in code, and the annotated getters and setters map the JSON keys for Jackson. The
 * publisher list starts empty, and addPublisherItem recreates it if a setter has stored null.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("AuthorityRecordManifestation")
public class AuthorityRecordManifestation {

  private RelatedEntity mainAuthor;

  /**
   * Starts empty, so getPublisher yields an empty list rather than null until a setter stores
   * null.
   */
  private List<RelatedEntity> publisher = new ArrayList<>();

  private RelatedEntity expression;

  public AuthorityRecordManifestation mainAuthor(RelatedEntity mainAuthor) {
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
   * Stores the given list reference itself, so changes the caller later makes to it are visible
   * here, and getPublisher hands out that same live list.
   */
  public AuthorityRecordManifestation publisher(List<RelatedEntity> publisher) {
    this.publisher = publisher;
    return this;
  }

  public AuthorityRecordManifestation addPublisherItem(RelatedEntity publisherItem) {
    if (this.publisher == null) {
      this.publisher = new ArrayList<>();
    }

    this.publisher.add(publisherItem);
    return this;
  }

  public AuthorityRecordManifestation removePublisherItem(RelatedEntity publisherItem) {
    // A null argument is ignored; otherwise only the first equal element is removed, so removing p
    // from [p, q, p] gives [q, p].
    if (publisherItem != null && this.publisher != null) {
      this.publisher.remove(publisherItem);
    }

    return this;
  }

  /**
   * Get publisher
   * @return publisher
  */
  @JsonProperty("publisher")
  public List<RelatedEntity> getPublisher() {
    return publisher;
  }

  @JsonProperty("publisher")
  public void setPublisher(List<RelatedEntity> publisher) {
    this.publisher = publisher;
  }

  public AuthorityRecordManifestation expression(RelatedEntity expression) {
    this.expression = expression;
    return this;
  }

  @JsonProperty("expression")
  public RelatedEntity getExpression() {
    return expression;
  }

  @JsonProperty("expression")
  public void setExpression(RelatedEntity expression) {
    this.expression = expression;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Checks the exact class, so a subclass instance never compares equal to an instance of this
    // class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    AuthorityRecordManifestation authorityRecordManifestation = (AuthorityRecordManifestation) o;
    // Publisher order matters: lists [p, q] and [q, p] make two manifestations unequal.
    return Objects.equals(this.mainAuthor, authorityRecordManifestation.mainAuthor) &&
        Objects.equals(this.publisher, authorityRecordManifestation.publisher) &&
        Objects.equals(this.expression, authorityRecordManifestation.expression);
  }

  @Override
  public int hashCode() {
    return Objects.hash(mainAuthor, publisher, expression);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class AuthorityRecordManifestation {\n");
    sb.append("    mainAuthor: ").append(toIndentedString(mainAuthor)).append("\n");
    sb.append("    publisher: ").append(toIndentedString(publisher)).append("\n");
    sb.append("    expression: ").append(toIndentedString(expression)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the text "null" instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
