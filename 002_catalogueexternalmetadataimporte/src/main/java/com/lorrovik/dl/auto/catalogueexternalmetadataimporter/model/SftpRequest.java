/*
 * Gathers an agency id, catalogue authentication, an SFTP configuration and a list of folder
 * configurations into one request bound to JSON. The three single-value fields are written by a
 * chaining method or a setter, and both reach the same field. The folder list can also be grown
 * and shrunk one item at a time, with the add method recreating an empty list if the list was set
 * to null. Equality and hashing compare all four fields. The printed form lists them in
 * declaration order, with nested text indented beneath each label.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Sets the logical name Jackson uses for this type when type information is written or read.
 */
@JsonTypeName("SftpRequest")
public class SftpRequest {

  private String agencyId;

  private CatalogueAuthenticationInfo catalogueAuthenticationInfo;

  private SftpConfiguration sftpConfiguration;

  /**
   * Begins as an empty list; the setter and the chaining method store whatever list they are
   * given, null included, without copying it.
   */
  private List<FtpFolderConfiguration> ftpFolderConfigurations = new ArrayList<>();

  /**
   * Returns this so calls can be chained, for example new
   * SftpRequest().agencyId(a).sftpConfiguration(c).
   */
  public SftpRequest agencyId(String agencyId) {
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

  public SftpRequest catalogueAuthenticationInfo(CatalogueAuthenticationInfo catalogueAuthenticationInfo) {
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

  public SftpRequest sftpConfiguration(SftpConfiguration sftpConfiguration) {
    this.sftpConfiguration = sftpConfiguration;
    return this;
  }

  /**
   * Get sftpConfiguration
   * @return sftpConfiguration
  */
  @JsonProperty(required = true, value = "sftpConfiguration" )
  public SftpConfiguration getSftpConfiguration() {
    return sftpConfiguration;
  }

  @JsonProperty(required = true, value = "sftpConfiguration" )
  public void setSftpConfiguration(SftpConfiguration sftpConfiguration) {
    this.sftpConfiguration = sftpConfiguration;
  }

  public SftpRequest ftpFolderConfigurations(List<FtpFolderConfiguration> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
    return this;
  }

  /**
   * Get ftpFolderConfigurations
   * @return ftpFolderConfigurations
  */
  @JsonProperty(required = true, value = "ftpFolderConfigurations" )
  public List<FtpFolderConfiguration> getFtpFolderConfigurations() {
    // Hands out the live list, so adding to the returned list adds to this request.
    return ftpFolderConfigurations;
  }

  @JsonProperty(required = true, value = "ftpFolderConfigurations" )
  public void setFtpFolderConfigurations(List<FtpFolderConfiguration> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
  }

  public SftpRequest addFtpFolderConfigurationsItem(FtpFolderConfiguration ftpFolderConfigurationsItem) {
    // A null list appears only after null was assigned; recreating it keeps the add below from
    // failing.
    if (this.ftpFolderConfigurations == null) {
      this.ftpFolderConfigurations = new ArrayList<>();
    }
    // No duplicate check: the same folder added twice appears twice and prints twice.
    this.ftpFolderConfigurations.add(ftpFolderConfigurationsItem);
    return this;
  }

  /**
   * Remove ftpFolderConfigurationsItem
   * @param ftpFolderConfigurationsItem
   * @return sftpRequest
   */
  public SftpRequest removeFtpFolderConfigurationsItem(FtpFolderConfiguration ftpFolderConfigurationsItem) {
    // Skips a null item; otherwise only the first entry equal to the item is removed, so [a, b, a]
    // minus a gives [b, a].
    if (ftpFolderConfigurationsItem != null && this.ftpFolderConfigurations != null) {
      this.ftpFolderConfigurations.remove(ftpFolderConfigurationsItem);
    }
    return this;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    // Using getClass means a subclass instance never equals an SftpRequest, which keeps equals
    // symmetric.
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SftpRequest sftpRequest = (SftpRequest) o;
    // Every field is compared null-safely, and the folder lists must match element by element in
    // the same order.
    return Objects.equals(this.agencyId, sftpRequest.agencyId) &&
        Objects.equals(this.catalogueAuthenticationInfo, sftpRequest.catalogueAuthenticationInfo) &&
        Objects.equals(this.sftpConfiguration, sftpRequest.sftpConfiguration) &&
        Objects.equals(this.ftpFolderConfigurations, sftpRequest.ftpFolderConfigurations);
  }

  @Override
  public int hashCode() {
    // Hashes the same four fields equals compares; changing any of them after storing the request
    // as a hash key changes where it hashes.
    return Objects.hash(agencyId, catalogueAuthenticationInfo, sftpConfiguration, ftpFolderConfigurations);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SftpRequest {\n");
    sb.append("    agencyId: ").append(toIndentedString(agencyId)).append("\n");
    sb.append("    catalogueAuthenticationInfo: ").append(toIndentedString(catalogueAuthenticationInfo)).append("\n");
    sb.append("    sftpConfiguration: ").append(toIndentedString(sftpConfiguration)).append("\n");
    sb.append("    ftpFolderConfigurations: ").append(toIndentedString(ftpFolderConfigurations)).append("\n");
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
    // Null prints as null; a value whose text is "x\ny" appears as "x\n    y", so its lines stay
    // under its label.
    return o.toString().replace("\n", "\n    ");
  }
}
