/*
 * Reports the result of checking an FTP setup. It holds an overall OverallStatus, the validation
 * of the top-level FtpConfigurationValidation, and a list of FtpFolderConfigurationValidation
 * entries. All three properties are marked required in their JSON mappings, but the setters accept
 * null without any check. The folder list can be replaced by its setters or edited item by item.
 * An add creates a new list first if the field is null. Nothing in this class works out the
 * overall result from the other two fields; whoever builds the object sets each one separately.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("FtpConfigurationValidationResponse")
public class FtpConfigurationValidationResponse {

  /**
   * Kept apart from the per-folder entries; this class never updates it when folders are added or
   * removed.
   */
  private OverallStatus result;

  private FtpConfigurationValidation ftpConfiguration;

  /**
   * Starts as an empty list so a response with no folders serializes as an empty array rather than
   * null unless a setter clears it.
   */
  private List<FtpFolderConfigurationValidation> ftpFolderConfigurations = new ArrayList<>();

  /**
   * Returns this so a response can be built in one chained expression with the other fluent
   * methods.
   */
  public FtpConfigurationValidationResponse result(OverallStatus result) {
    this.result = result;
    return this;
  }

  /**
   * Get result
   * @return result
  */
  @JsonProperty(value = "result", required = true)
  public OverallStatus getResult() {
    return result;
  }

  /**
   * required = true is only a mapping attribute; setResult itself stores any value, null included.
   */
  @JsonProperty(value = "result", required = true)
  public void setResult(OverallStatus result) {
    this.result = result;
  }

  public FtpConfigurationValidationResponse ftpConfiguration(FtpConfigurationValidation ftpConfiguration) {
    this.ftpConfiguration = ftpConfiguration;
    return this;
  }

  /**
   * Get ftpConfiguration
   * @return ftpConfiguration
  */
  @JsonProperty(value = "ftpConfiguration", required = true)
  public FtpConfigurationValidation getFtpConfiguration() {
    return ftpConfiguration;
  }

  @JsonProperty(value = "ftpConfiguration", required = true)
  public void setFtpConfiguration(FtpConfigurationValidation ftpConfiguration) {
    this.ftpConfiguration = ftpConfiguration;
  }

  /**
   * Keeps the caller's list reference, so later changes to that list by the caller are seen here.
   */
  public FtpConfigurationValidationResponse ftpFolderConfigurations(List<FtpFolderConfigurationValidation> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
    return this;
  }

  /**
   * Get ftpFolderConfigurations
   * @return ftpFolderConfigurations
  */
  @JsonProperty(value = "ftpFolderConfigurations", required = true)
  public List<FtpFolderConfigurationValidation> getFtpFolderConfigurations() {
    return ftpFolderConfigurations;
  }

  @JsonProperty(value = "ftpFolderConfigurations", required = true)
  public void setFtpFolderConfigurations(List<FtpFolderConfigurationValidation> ftpFolderConfigurations) {
    this.ftpFolderConfigurations = ftpFolderConfigurations;
  }

  /**
   * Creates a new list if the field is null, then appends; duplicates are allowed.
   */
  public FtpConfigurationValidationResponse addFtpFolderConfigurationsItem(FtpFolderConfigurationValidation ftpFolderConfigurationsItem) {
    if (this.ftpFolderConfigurations == null) {
      this.ftpFolderConfigurations = new ArrayList<>();
    }
    this.ftpFolderConfigurations.add(ftpFolderConfigurationsItem);
    return this;
  }

  /**
   * Removes the first equal entry only; null input or a null list is ignored.
   */
  public FtpConfigurationValidationResponse removeFtpFolderConfigurationsItem(FtpFolderConfigurationValidation ftpFolderConfigurationsItem) {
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
    FtpConfigurationValidationResponse ftpConfigurationValidationResponse = (FtpConfigurationValidationResponse) o;
    // Folder entries are compared in order, so the same entries in a different sequence make two
    // responses unequal.
    return Objects.equals(this.result, ftpConfigurationValidationResponse.result) &&
        Objects.equals(this.ftpConfiguration, ftpConfigurationValidationResponse.ftpConfiguration) &&
        Objects.equals(this.ftpFolderConfigurations, ftpConfigurationValidationResponse.ftpFolderConfigurations);
  }

  @Override
  public int hashCode() {
    // Uses the same three fields as equals, so equal responses always hash alike.
    return Objects.hash(result, ftpConfiguration, ftpFolderConfigurations);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FtpConfigurationValidationResponse {\n");
    sb.append("    result: ").append(toIndentedString(result)).append("\n");
    sb.append("    ftpConfiguration: ").append(toIndentedString(ftpConfiguration)).append("\n");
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
    // Nested entries print their own lines, and each of those gets four extra spaces so the output
    // stays aligned under its label.
    return o.toString().replace("\n", "\n    ");
  }

}
