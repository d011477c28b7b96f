/*
 * Holds the two authentication objects and the agency id that make up one request, and binds them
 * to JSON. Each field can be written by a chaining method that returns the same instance or by a
 * plain setter, and both write the same field. Equality, hashing and the printed form all read the
 * same three fields, so a new field has to be added to all three to keep them consistent.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Gives the type the logical name Jackson uses when type information is written or read for
 * polymorphic values.
 */
@JsonTypeName("OverDriveRequest")
public class OverDriveRequest {

  private OverDriveAuthenticationInfo overDriveAuthenticationInfo;

  private CatalogueAuthenticationInfo catalogueAuthenticationInfo;

  private String agencyId;

  /**
   * Returns this, so one expression such as new
   * OverDriveRequest().agencyId(a).overDriveAuthenticationInfo(b) can build the whole request.
   */
  public OverDriveRequest overDriveAuthenticationInfo(OverDriveAuthenticationInfo overDriveAuthenticationInfo) {
    this.overDriveAuthenticationInfo = overDriveAuthenticationInfo;
    return this;
  }

  /**
   * Get overDriveAuthenticationInfo
   * @return overDriveAuthenticationInfo
  */
  @JsonProperty(required = true, value = "overDriveAuthenticationInfo" )
  public OverDriveAuthenticationInfo getOverDriveAuthenticationInfo() {
    return overDriveAuthenticationInfo;
  }

  /**
   * The getter and setter carry the same property name, so reading and writing use one JSON key.
   */
  @JsonProperty(required = true, value = "overDriveAuthenticationInfo" )
  public void setOverDriveAuthenticationInfo(OverDriveAuthenticationInfo overDriveAuthenticationInfo) {
    this.overDriveAuthenticationInfo = overDriveAuthenticationInfo;
  }

  public OverDriveRequest catalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
    this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
    return this;
  }

  /**
   * Get catalogueAuthenticationInfo
   * @return catalogueAuthenticationInfo
  */
  @JsonProperty(required = true, value = "catalogueAuthenticationInfo" )
  public CatalogueAuthenticationInfo getCatalogueAuthenticationInfo() {
    return catalogueAuthenticationInfo;
  }

  @JsonProperty(required = true, value = "catalogueAuthenticationInfo" )
  public void setCatalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
    this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
  }

  public OverDriveRequest agencyId(String agencyId) {
    this.agencyId = agencyId;
    return this;
  }

  /**
   * Get agencyId
   * @return agencyId
  */
  @JsonProperty(required = true, value = "agencyId" )
  public String getAgencyId() {
    return agencyId;
  }

  @JsonProperty(required = true, value = "agencyId" )
  public void setAgencyId(String agencyId) {
    this.agencyId = agencyId;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass instead of using instanceof means an instance of a subclass never equals
    // an instance of this class.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    OverDriveRequest overDriveRequest = (OverDriveRequest) o;
    // Objects.equals treats two null fields as equal, so two freshly built requests with no fields
    // set compare equal.
    return Objects.equals(this.overDriveAuthenticationInfo, overDriveRequest.overDriveAuthenticationInfo) &&
        Objects.equals(this.catalogueAuthenticationInfo, overDriveRequest.catalogueAuthenticationInfo) &&
        Objects.equals(this.agencyId, overDriveRequest.agencyId);
  }

  @Override
  public int hashCode() {
    // Hashes exactly the fields equals compares, so equal requests hash alike; changing a field
    // while the object is a hash key changes its hash.
    return Objects.hash(overDriveAuthenticationInfo, catalogueAuthenticationInfo, agencyId);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class OverDriveRequest {\n");
    sb.append("    overDriveAuthenticationInfo: ").append(toIndentedString(overDriveAuthenticationInfo)).append("\n");
    sb.append("    catalogueAuthenticationInfo: ").append(toIndentedString(catalogueAuthenticationInfo)).append("\n");
    sb.append("    agencyId: ").append(toIndentedString(agencyId)).append("\n");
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
    // A null value prints as the word null; otherwise "a\nb" becomes "a\n    b", so a nested
    // object's lines sit under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
