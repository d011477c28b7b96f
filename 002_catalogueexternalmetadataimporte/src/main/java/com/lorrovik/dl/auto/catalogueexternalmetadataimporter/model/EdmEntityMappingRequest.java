/*
 * Carries the inputs for mapping one MARC XML record into entities: an agency id of open type,
 * catalogue authentication info, a core entity type, the record text and an integration name. All
 * five are declared required in the JSON mapping. Each can be set through its Jackson setter or
 * through a chaining method that returns this, so a caller can build a request in one expression.
 * equals, hashCode and toString all use the same five fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("EdmEntityMappingRequest")
public class EdmEntityMappingRequest {
  /**
   * Held as Object, so Jackson keeps whatever JSON value arrives (string, number or map), and
   * equality depends on that value's equals.
   */
  private Object agencyId;

  private CatalogueAuthenticationInfo catalogueAuthenticationInfo;

  /**
   * Alongside the four fields it shares with EdmAuthorityRequest, this request adds the entity
   * type, and two requests that differ only here are unequal.
   */
  private CoreEntityType entityType;

  private String marcXmlRecord;

  private String integrationName;

  public EdmEntityMappingRequest agencyId(Object agencyId) {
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

  public EdmEntityMappingRequest catalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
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

  /**
   * Stores the value as given, null included, and returns this.
   */
  public EdmEntityMappingRequest entityType(CoreEntityType entityType) {
    this.entityType = entityType;
    return this;
  }

  /**
   * Get entityType
   * @return entityType
   */
  @JsonProperty(required = true, value ="entityType")
  public CoreEntityType getEntityType() {
    return entityType;
  }

  @JsonProperty(required = true, value ="entityType")
  public void setEntityType(CoreEntityType entityType) {
    this.entityType = entityType;
  }

  public EdmEntityMappingRequest marcXmlRecord(String marcXmlRecord) {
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

  public EdmEntityMappingRequest integrationName(String integrationName) {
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
    // A subclass instance never equals a plain one, even with the same fields, because classes are
    // compared exactly.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    EdmEntityMappingRequest edmEntityMappingRequest = (EdmEntityMappingRequest) o;
    return Objects.equals(this.agencyId, edmEntityMappingRequest.agencyId) &&
        Objects.equals(this.catalogueAuthenticationInfo, edmEntityMappingRequest.catalogueAuthenticationInfo) &&
        Objects.equals(this.entityType, edmEntityMappingRequest.entityType) &&
        Objects.equals(this.marcXmlRecord, edmEntityMappingRequest.marcXmlRecord) &&
        Objects.equals(this.integrationName, edmEntityMappingRequest.integrationName);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields as equals, so requests that compare equal hash alike. Changing a
    // field after putting the object in a HashSet changes its hash and hides it from lookups.
    return Objects.hash(agencyId, catalogueAuthenticationInfo, entityType, marcXmlRecord, integrationName);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class EdmEntityMappingRequest {\n");
    
    sb.append("    agencyId: ").append(toIndentedString(agencyId)).append("\n");
    sb.append("    catalogueAuthenticationInfo: ").append(toIndentedString(catalogueAuthenticationInfo)).append("\n");
    sb.append("    entityType: ").append(toIndentedString(entityType)).append("\n");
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
    // Null fields print as the word null instead of throwing.
    if (o == null) {
      return "null";
    }
    // Each newline in a nested value's text gets four spaces after it, so "a\nb" prints as "a\n
    // b" under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
