/*
 * Pairs one SFTP configuration with a list of folder configurations and binds both to JSON. The
 * list starts empty, but the chaining method and the setter may replace it with the caller's own
 * list or with null. The add method recreates an empty list when it finds null, and the remove
 * method then does nothing. Equality, hashing and the printed form are built from both fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("SftpConfigurationValidationRequest")
public class SftpConfigurationValidationRequest {

  private SftpConfiguration sftpConfiguration;

  /**
   * Starts empty so items can be added at once; later assignments store the given list itself, not
   * a copy.
   */
  private List<FtpFolderConfiguration> ftpFolderConfigurations = new ArrayList<>();

  public SftpConfigurationValidationRequest sftpConfiguration(SftpConfiguration sftpConfiguration) {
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

  public SftpConfigurationValidationRequest ftpFolderConfigurations(List<FtpFolderConfiguration> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
    return this;
  }

  /**
   * Get ftpFolderConfigurations
   * @return ftpFolderConfigurations
  */
  @JsonProperty(required = true, value = "ftpFolderConfigurations" )
  public List<FtpFolderConfiguration> getFtpFolderConfigurations() {
    // Returns the stored list itself, so a caller's changes to it change this request.
    return ftpFolderConfigurations;
  }

  @JsonProperty(required = true, value = "ftpFolderConfigurations" )
  public void setFtpFolderConfigurations(List<FtpFolderConfiguration> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
  }

  public SftpConfigurationValidationRequest addFtpFolderConfigurationsItem(FtpFolderConfiguration ftpFolderConfigurationsItem) {
    // The list is null only after a setter or chaining call passed null; an empty list is created
    // then so the add that follows cannot fail.
    if (this.ftpFolderConfigurations == null) {
      this.ftpFolderConfigurations = new ArrayList<>();
    }
    // Duplicates are kept: adding the same folder twice stores it twice.
    this.ftpFolderConfigurations.add(ftpFolderConfigurationsItem);
    return this;
  }

  /**
   * Remove ftpFolderConfigurationsItem
   * @param ftpFolderConfigurationsItem
   * @return sftpConfigurationValidationRequest
   */
  public SftpConfigurationValidationRequest removeFtpFolderConfigurationsItem(FtpFolderConfiguration ftpFolderConfigurationsItem) {
    // A null item is ignored, and List.remove deletes only the first equal entry, so one of two
    // duplicates remains.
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
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    SftpConfigurationValidationRequest sftpConfigurationValidationRequest = (SftpConfigurationValidationRequest) o;
    // List equality depends on order, so the same folders in a different order make two requests
    // unequal.
    return Objects.equals(this.sftpConfiguration, sftpConfigurationValidationRequest.sftpConfiguration) &&
        Objects.equals(this.ftpFolderConfigurations, sftpConfigurationValidationRequest.ftpFolderConfigurations);
  }

  @Override
  public int hashCode() {
    return Objects.hash(sftpConfiguration, ftpFolderConfigurations);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class SftpConfigurationValidationRequest {\n");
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
    // Null prints as null; otherwise each line after the first is indented four spaces, for
    // example "a\nb" becomes "a\n    b".
    return o.toString().replace("\n", "\n    ");
  }
}
