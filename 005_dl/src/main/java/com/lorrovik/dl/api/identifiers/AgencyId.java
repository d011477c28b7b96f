/*
 * Wraps an agency identifier string, upper-casing it when ISIL.isValidISIL accepts it and
 * otherwise keeping the input as given. Jackson reads and writes it as a bare JSON string through
 * the delegating constructor and getFullId, and OpenAPI documents it as a string. The number and
 * country code are derived from the stored string by the ISIL helpers on each call.
 */
package com.lorrovik.dl.api.identifiers;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import jakarta.validation.constraints.Pattern;
import jakarta.validation.constraints.Size;

import java.io.Serializable;

import org.eclipse.microprofile.openapi.annotations.enums.SchemaType;
import org.eclipse.microprofile.openapi.annotations.media.Schema;

@Schema(type= SchemaType.STRING)
@SuppressWarnings({"unused"})
public class AgencyId implements Serializable, ISIL {
  // Bean Validation checks the stored value: letters, a hyphen, then letters, digits, hyphens,
  // slashes or colons, 3 to 16 characters in all, so "DK-710100" passes.
  @Size(min=3, max=16)
  @Pattern(regexp = "([a-zA-Z]{1,})-([a-zA-Z0-9\\-\\/\\:]+)", message = "{com.lorrovik.dl.validation.AgencyId.message}")
  private String fullId;

  public static AgencyId valueOf(String string) {
    return new AgencyId(string);
  }

  public AgencyId() {
    // Empty and needed for S11N
  }


  @JsonCreator(mode = JsonCreator.Mode.DELEGATING)
  public AgencyId(String id) {
    // Only a string the check accepts is upper-cased; any other value is stored exactly as passed.
    this.fullId = ISIL.isValidISIL(id) ? id.toUpperCase() : id;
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

  public boolean equals(Object o) {
    if (this == o) return true;
    if (o == null || getClass() != o.getClass()) return false;

    AgencyId agencyId = (AgencyId) o;

    // Comparison is exact and case-sensitive on the stored string, so the constructor's
    // upper-casing decides which ids are equal.
    return getFullId() != null ? getFullId().equals(agencyId.getFullId()) : agencyId.getFullId() == null;
  }

  public int hashCode() {
    return getFullId() != null ? getFullId().hashCode() : super.hashCode();
  }

  public String toString() {
    return fullId;
  }

  public boolean isValid() {
    return ISIL.isValidISIL(fullId);
  }
}
