/*
 * Describes one FTP folder setup for an external source: the records, archive and failure folder
 * paths, plus an optional Boolean onlineHoldingSource flag. The four string properties are marked
 * required in the JSON mapping, and the flag is not. The class only stores values, with no path
 * checking or normalisation. Each property has a fluent method that returns this for chaining and
 * a plain setter, and both write the same field. equals, hashCode and toString cover all five
 * fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("FtpFolderConfiguration")
public class FtpFolderConfiguration {

  /**
   * A plain string compared exactly in equals, so "in" and "in/" count as different folders.
   */
  private String recordsFolder;

  private String archiveFolder;

  /**
   * No check here that it differs from the records or archive folder; the same path may be used
   * for more than one role.
   */
  private String failureFolder;

  /**
   * Stored as given, with no case folding, so values that differ only in case make unequal
   * objects.
   */
  private String externalSource;

  /**
   * A boxed Boolean, so it can be true, false or null when the JSON leaves the key out. Unboxing a
   * null value straight into a boolean throws NullPointerException.
   */
  private Boolean onlineHoldingSource;

  public FtpFolderConfiguration recordsFolder(String recordsFolder) {
    this.recordsFolder = recordsFolder;
    return this;
  }

  /**
   * Get recordsFolder
   * @return recordsFolder
  */
  @JsonProperty(value = "recordsFolder", required = true)
  public String getRecordsFolder() {
    return recordsFolder;
  }

  /**
   * The required flag does not stop a null being stored through this setter.
   */
  @JsonProperty(value = "recordsFolder", required = true)
  public void setRecordsFolder(String recordsFolder) {
    this.recordsFolder = recordsFolder;
  }

  public FtpFolderConfiguration archiveFolder(String archiveFolder) {
    this.archiveFolder = archiveFolder;
    return this;
  }

  /**
   * Get archiveFolder
   * @return archiveFolder
  */
  @JsonProperty(value = "archiveFolder", required = true)
  public String getArchiveFolder() {
    return archiveFolder;
  }

  @JsonProperty(value = "archiveFolder", required = true)
  public void setArchiveFolder(String archiveFolder) {
    this.archiveFolder = archiveFolder;
  }

  public FtpFolderConfiguration failureFolder(String failureFolder) {
    this.failureFolder = failureFolder;
    return this;
  }

  /**
   * Get failureFolder
   * @return failureFolder
  */
  @JsonProperty(value = "failureFolder", required = true)
  public String getFailureFolder() {
    return failureFolder;
  }

  @JsonProperty(value = "failureFolder", required = true)
  public void setFailureFolder(String failureFolder) {
    this.failureFolder = failureFolder;
  }

  public FtpFolderConfiguration externalSource(String externalSource) {
    this.externalSource = externalSource;
    return this;
  }

  /**
   * Get externalSource
   * @return externalSource
  */
  @JsonProperty(value = "externalSource", required = true)
  public String getExternalSource() {
    return externalSource;
  }

  @JsonProperty(value = "externalSource", required = true)
  public void setExternalSource(String externalSource) {
    this.externalSource = externalSource;
  }

  /**
   * The fluent form accepts null as well, which sets the flag back to its unset state.
   */
  public FtpFolderConfiguration onlineHoldingSource(Boolean onlineHoldingSource) {
    this.onlineHoldingSource = onlineHoldingSource;
    return this;
  }

  /**
   * Get onlineHoldingSource
   * @return onlineHoldingSource
  */
  @JsonProperty("onlineHoldingSource")
  public Boolean getOnlineHoldingSource() {
    return onlineHoldingSource;
  }

  @JsonProperty("onlineHoldingSource")
  public void setOnlineHoldingSource(Boolean onlineHoldingSource) {
    this.onlineHoldingSource = onlineHoldingSource;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FtpFolderConfiguration ftpFolderConfiguration = (FtpFolderConfiguration) o;
    // Compares all five fields with Objects.equals, so a null flag equals only another null flag,
    // never false.
    return Objects.equals(this.recordsFolder, ftpFolderConfiguration.recordsFolder) &&
        Objects.equals(this.archiveFolder, ftpFolderConfiguration.archiveFolder) &&
        Objects.equals(this.failureFolder, ftpFolderConfiguration.failureFolder) &&
        Objects.equals(this.externalSource, ftpFolderConfiguration.externalSource) &&
        Objects.equals(this.onlineHoldingSource, ftpFolderConfiguration.onlineHoldingSource);
  }

  @Override
  public int hashCode() {
    // Hashes the same five fields as equals, in the same order, so objects that are equal hash
    // alike.
    return Objects.hash(recordsFolder, archiveFolder, failureFolder, externalSource, onlineHoldingSource);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FtpFolderConfiguration {\n");
    sb.append("    recordsFolder: ").append(toIndentedString(recordsFolder)).append("\n");
    sb.append("    archiveFolder: ").append(toIndentedString(archiveFolder)).append("\n");
    sb.append("    failureFolder: ").append(toIndentedString(failureFolder)).append("\n");
    sb.append("    externalSource: ").append(toIndentedString(externalSource)).append("\n");
    // The flag prints as true, false or null through toIndentedString.
    sb.append("    onlineHoldingSource: ").append(toIndentedString(onlineHoldingSource)).append("\n");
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
    // Strings here rarely contain newlines, but any that do get four spaces after each newline so
    // they stay under the label.
    return o.toString().replace("\n", "\n    ");
  }

}
