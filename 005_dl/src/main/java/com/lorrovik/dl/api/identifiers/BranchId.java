/*
 * Holds a branch identifier the same way the agency identifier does: the constructor upper-cases a
 * string that ISIL.isValidISIL accepts and keeps any other value untouched. Jackson maps it to and
 * from a bare JSON string, OpenAPI documents it as a string, and the number and country code come
 * from the ISIL helpers.
 */
package com.lorrovik.dl.api.identifiers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

import org.eclipse.microprofile.openapi.annotations.enums.SchemaType;
import org.eclipse.microprofile.openapi.annotations.media.Schema;

@Schema(type = SchemaType.STRING)
public class BranchId implements Serializable, ISIL {
  /**
   * These constraints are checked only when Bean Validation validates the object; the constructor
   * rejects nothing.
   */
  @Size(min = 3, max = 16)
  @Pattern(regexp = "([a-zA-Z]{1,})-([a-zA-Z0-9\\-\\/\\:]+)", message = "{com.lorrovik.dl.validation.BranchId.message}")
  private String fullId;

  public static BranchId valueOf(String string) {
    return new BranchId(string);
  }

  public BranchId() {
    // Empty and needed for S11N
  }

  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public BranchId(String fullId) {
    this.fullId = (ISIL.isValidISIL(fullId)) ? fullId.toUpperCase() : fullId;
  }

  @JsonValue
  public String getFullId() {
    return fullId;
  }

  public String getNumber() {
    return ISIL.getNumber(this.fullId);
  }

  public String getCountryCode() {
    return ISIL.getCountryCode(this.fullId);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    BranchId branchId = (BranchId) o;

    // Exact, case-sensitive comparison of the stored strings; two instances with null ids are
    // equal.
    return getFullId() != null ? getFullId().equals(branchId.getFullId()) : branchId.getFullId() == null;
  }

  @Override
  public int hashCode() {
    // With a null id the hash falls back to Object's identity hash.
    return getFullId() != null ? getFullId().hashCode() : super.hashCode();
  }

  @Override
  public String toString() {
    return fullId;
  }
}
