/*
 * Carries an exception text plus four lists of ConstraintViolation entries, kept apart as
 * property, class, parameter and return-value violations. Each list has a fluent setter, a
 * JSON-named getter and setter, and add and remove helpers that recreate the list if it was set to
 * null. None of its properties is flagged required, unlike the catalogue models beside it. equals,
 * hashCode and toString cover all five fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Gives Jackson the logical name used for this class when type information is in play.
 */
@JsonTypeName("ViolationReport")
public class ViolationReport {

  /**
   * Held as plain text, not as a Throwable, and stored and printed exactly as given.
   */
  private String exception;

  /**
   * All four lists start empty, so getters return empty lists rather than null until a setter
   * replaces them with null.
   */
  private List<ConstraintViolation> propertyViolations = new ArrayList<>();

  private List<ConstraintViolation> classViolations = new ArrayList<>();

  private List<ConstraintViolation> parameterViolations = new ArrayList<>();

  private List<ConstraintViolation> returnValueViolations = new ArrayList<>();

  /**
   * Fluent setter returning this, so a report can be filled in one chain.
   */
  public ViolationReport exception(String exception) {
    this.exception = exception;
    return this;
  }

  /**
   * Get exception
   *
   * @return exception
   */
  @JsonProperty("exception")
  public String getException() {
    return exception;
  }

  /**
   * Only the JSON name is declared here; the required flag keeps its default, as for every
   * property in this class.
   */
  @JsonProperty("exception")
  public void setException(String exception) {
    this.exception = exception;
  }

  /**
   * Stores the caller's list reference rather than a copy, so the caller's later edits to that
   * list change this report.
   */
  public ViolationReport propertyViolations(List<ConstraintViolation> propertyViolations) {
    this.propertyViolations = propertyViolations;
    return this;
  }

  /**
   * Get propertyViolations
   *
   * @return propertyViolations
   */
  @JsonProperty("propertyViolations")
  public List<ConstraintViolation> getPropertyViolations() {
    return propertyViolations;
  }

  @JsonProperty("propertyViolations")
  public void setPropertyViolations(List<ConstraintViolation> propertyViolations) {
    this.propertyViolations = propertyViolations;
  }

  /**
   * Recreates the list if it is null, then appends; duplicates and null items are accepted and
   * kept in insertion order.
   */
  public ViolationReport addPropertyViolationsItem(ConstraintViolation propertyViolationsItem) {
    if (this.propertyViolations == null) {
      this.propertyViolations = new ArrayList<>();
    }
    this.propertyViolations.add(propertyViolationsItem);
    return this;
  }

  /**
   * Removes the first element equal to the argument, leaving any later duplicate in place; a null
   * item or a null list is ignored.
   */
  public ViolationReport removePropertyViolationsItem(ConstraintViolation propertyViolationsItem) {
    if (propertyViolationsItem != null && this.propertyViolations != null) {
      this.propertyViolations.remove(propertyViolationsItem);
    }

    return this;
  }

  public ViolationReport classViolations(List<ConstraintViolation> classViolations) {
    this.classViolations = classViolations;
    return this;
  }

  /**
   * Get classViolations
   *
   * @return classViolations
   */
  @JsonProperty("classViolations")
  public List<ConstraintViolation> getClassViolations() {
    return classViolations;
  }

  @JsonProperty("classViolations")
  public void setClassViolations(List<ConstraintViolation> classViolations) {
    this.classViolations = classViolations;
  }

  /**
   * Same pattern as for property violations: the list is created on demand, and the item is
   * appended even if an equal one is already present.
   */
  public ViolationReport addClassViolationsItem(ConstraintViolation classViolationsItem) {
    if (this.classViolations == null) {
      this.classViolations = new ArrayList<>();
    }
    this.classViolations.add(classViolationsItem);
    return this;
  }

  /**
   * Removes at most one matching element, found by equals.
   */
  public ViolationReport removeClassViolationsItem(ConstraintViolation classViolationsItem) {
    if (classViolationsItem != null && this.classViolations != null) {
      this.classViolations.remove(classViolationsItem);
    }

    return this;
  }

  public ViolationReport parameterViolations(List<ConstraintViolation> parameterViolations) {
    this.parameterViolations = parameterViolations;
    return this;
  }

  /**
   * Get parameterViolations
   *
   * @return parameterViolations
   */
  @JsonProperty("parameterViolations")
  public List<ConstraintViolation> getParameterViolations() {
    return parameterViolations;
  }

  @JsonProperty("parameterViolations")
  public void setParameterViolations(List<ConstraintViolation> parameterViolations) {
    this.parameterViolations = parameterViolations;
  }

  /**
   * Appends after creating the list if needed, so order of addition is kept.
   */
  public ViolationReport addParameterViolationsItem(ConstraintViolation parameterViolationsItem) {
    if (this.parameterViolations == null) {
      this.parameterViolations = new ArrayList<>();
    }
    this.parameterViolations.add(parameterViolationsItem);
    return this;
  }

  /**
   * Null-safe on both the argument and the list; only the first equal entry goes.
   */
  public ViolationReport removeParameterViolationsItem(ConstraintViolation parameterViolationsItem) {
    if (parameterViolationsItem != null && this.parameterViolations != null) {
      this.parameterViolations.remove(parameterViolationsItem);
    }

    return this;
  }

  public ViolationReport returnValueViolations(List<ConstraintViolation> returnValueViolations) {
    this.returnValueViolations = returnValueViolations;
    return this;
  }

  /**
   * Get returnValueViolations
   *
   * @return returnValueViolations
   */
  @JsonProperty("returnValueViolations")
  public List<ConstraintViolation> getReturnValueViolations() {
    return returnValueViolations;
  }

  @JsonProperty("returnValueViolations")
  public void setReturnValueViolations(List<ConstraintViolation> returnValueViolations) {
    this.returnValueViolations = returnValueViolations;
  }

  /**
   * Appends after lazily recreating a null list; duplicates are kept.
   */
  public ViolationReport addReturnValueViolationsItem(ConstraintViolation returnValueViolationsItem) {
    if (this.returnValueViolations == null) {
      this.returnValueViolations = new ArrayList<>();
    }
    this.returnValueViolations.add(returnValueViolationsItem);
    return this;
  }

  /**
   * Removes one matching entry, and does nothing for a null item or a null list.
   */
  public ViolationReport removeReturnValueViolationsItem(ConstraintViolation returnValueViolationsItem) {
    if (returnValueViolationsItem != null && this.returnValueViolations != null) {
      this.returnValueViolations.remove(returnValueViolationsItem);
    }

    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Requiring the exact same class keeps equals symmetric against subclasses.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    ViolationReport violationReport = (ViolationReport) o;
    // Lists compare element by element in order, so two reports holding the same violations in a
    // different order are not equal.
    return Objects.equals(this.exception, violationReport.exception)
        && Objects.equals(this.propertyViolations, violationReport.propertyViolations)
        && Objects.equals(this.classViolations, violationReport.classViolations)
        && Objects.equals(this.parameterViolations, violationReport.parameterViolations)
        && Objects.equals(this.returnValueViolations, violationReport.returnValueViolations);
  }

  @Override
  public int hashCode() {
    // Hashes the five fields equals compares, so equal reports hash alike.
    return Objects.hash(exception, propertyViolations, classViolations, parameterViolations, returnValueViolations);
  }

  @Override
  public String toString() {
    
    // Prints one labelled field per line, indented four spaces, with nested list text aligned by
    // toIndentedString.
    String sb = "class ViolationReport {\n"
        + "    exception: " + toIndentedString(exception) + "\n"
        + "    propertyViolations: " + toIndentedString(propertyViolations) + "\n"
        + "    classViolations: " + toIndentedString(classViolations) + "\n"
        + "    parameterViolations: " + toIndentedString(parameterViolations) + "\n"
        + "    returnValueViolations: " + toIndentedString(returnValueViolations) + "\n"
        + "}";
    return sb;
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // Null lists or a null exception print as null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Indents each line after the first by four spaces, e.g. "v1\nv2" becomes "v1\n    v2".
    return o.toString().replace("\n", "\n    ");
  }
}
