/*
 * Bundles what a request sends about one authority record: an agency id of open type, catalogue
 * authentication info, the MARC XML record as a single string and an integration name. Each field
 * is declared required for JSON. Each can be set either through the Jackson-annotated setter or
 * through a chaining method that returns this. equals, hashCode and toString are all built from
 * the same four fields, so two requests with equal field values behave as the same key in a hash
 * map.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("EdmAuthorityRequest")
public class EdmAuthorityRequest {
  /**
   * Typed Object, so Jackson fills it with whatever JSON value arrives, such as a string, a number
   * or a map for a nested object. Equality then relies on that value's own equals.
   */
  private Object agencyId;

  private CatalogueAuthenticationInfo catalogueAuthenticationInfo;

  /**
   * The record travels as plain text; nothing here parses or checks the XML.
   */
  private String marcXmlRecord;

  private String integrationName;

  /**
   * Stores the value as given, null included, and returns this so the other fields can be set in
   * the same expression.
   */
  public EdmAuthorityRequest agencyId(Object agencyId) {
    this.agencyId = agencyId;
    return this;
  }

  /**
   * Get agencyId
   * @return agencyId
   */
  @JsonProperty(required = true, value ="agencyId")
  public Object getAgencyId() {
    return agencyId;
  }

  @JsonProperty(required = true, value ="agencyId")
  public void setAgencyId(Object agencyId) {
    this.agencyId = agencyId;
  }

  public EdmAuthorityRequest catalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
    this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
    return this;
  }

  /**
   * Get catalogueAuthenticationInfo
   * @return catalogueAuthenticationInfo
   */
  @JsonProperty(required = true, value ="catalogueAuthenticationInfo")
  public CatalogueAuthenticationInfo getCatalogueAuthenticationInfo() {
    return catalogueAuthenticationInfo;
  }

  @JsonProperty(required = true, value ="catalogueAuthenticationInfo")
  public void setCatalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
    this.catalogueAuthenticationInfo = catalogueAuthenticationInfo;
  }

  public EdmAuthorityRequest marcXmlRecord(String marcXmlRecord) {
    this.marcXmlRecord = marcXmlRecord;
    return this;
  }

  /**
   * Get marcXmlRecord
   * @return marcXmlRecord
   */
  @JsonProperty(required = true, value ="marcXmlRecord")
  public String getMarcXmlRecord() {
    return marcXmlRecord;
  }

  @JsonProperty(required = true, value ="marcXmlRecord")
  public void setMarcXmlRecord(String marcXmlRecord) {
    this.marcXmlRecord = marcXmlRecord;
  }

  public EdmAuthorityRequest integrationName(String integrationName) {
    this.integrationName = integrationName;
    return this;
  }

  /**
   * Get integrationName
   * @return integrationName
   */
  @JsonProperty(required = true, value ="integrationName")
  public String getIntegrationName() {
    return integrationName;
  }

  @JsonProperty(required = true, value ="integrationName")
  public void setIntegrationName(String integrationName) {
    this.integrationName = integrationName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Comparing getClass rather than using instanceof means an instance of a subclass is never
    // equal to a plain EdmAuthorityRequest.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EdmAuthorityRequest edmAuthorityRequest = (EdmAuthorityRequest) o;
    return Objects.equals(this.agencyId, edmAuthorityRequest.agencyId) &&
        Objects.equals(this.catalogueAuthenticationInfo, edmAuthorityRequest.catalogueAuthenticationInfo) &&
        Objects.equals(this.marcXmlRecord, edmAuthorityRequest.marcXmlRecord) &&
        Objects.equals(this.integrationName, edmAuthorityRequest.integrationName);
  }

  @Override
  public int hashCode() {
    // Uses the same fields as equals, which keeps equal objects hashing alike.
    return Objects.hash(agencyId, catalogueAuthenticationInfo, marcXmlRecord, integrationName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmAuthorityRequest {\n");
    
    sb.append("    agencyId: ").append(toIndentedString(agencyId)).append("\n");
    // The nested object's own toString is used, with its line breaks indented by four spaces.
    sb.append("    catalogueAuthenticationInfo: ").append(toIndentedString(catalogueAuthenticationInfo)).append("\n");
    sb.append("    marcXmlRecord: ").append(toIndentedString(marcXmlRecord)).append("\n");
    sb.append("    integrationName: ").append(toIndentedString(integrationName)).append("\n");
    sb.append("}");
    return sb.toString();
  }

  /**
   * Convert the given object to string with each line indented by 4 spaces
   * (except the first line).
   */
  private String toIndentedString(Object o) {
    // A null field prints as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    return o.toString().replace("\n", "\n    ");
  }
}
