/*
 * Pairs each of a source's three folders (records, archive and failure) with a ValidationStatus
 * and repeats each folder path next to its status. This lets a reader see which path each status
 * refers to. The path fields mirror those of FtpFolderConfiguration, without the
 * onlineHoldingSource flag. Instances are the element type of the ftpFolderConfigurations list in
 * FtpConfigurationValidationResponse. All seven properties are marked required in the JSON
 * mapping, and the class only stores values and works out no status itself.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("FtpFolderConfigurationValidation")
public class FtpFolderConfigurationValidation {

  /**
   * Names the source the statuses belong to; no field here links it to a particular
   * FtpFolderConfiguration object.
   */
  private String externalSource;

  /**
   * Each status field is independent, so one folder can have a different status from the others.
   * This class keeps no combined status.
   */
  private ValidationStatus recordsFolderStatus;

  private ValidationStatus archiveFolderStatus;

  private ValidationStatus failureFolderStatus;

  /**
   * The paths are stored as plain strings next to their statuses; nothing checks that a status
   * really belongs to the path beside it.
   */
  private String recordsFolder;

  private String archiveFolder;

  private String failureFolder;

  /**
   * Returns this, so an entry can be built in one chain, e.g. new
   * FtpFolderConfigurationValidation().externalSource(s).recordsFolderStatus(st).recordsFolder(p).
   */
  public FtpFolderConfigurationValidation externalSource(String externalSource) {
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
   * Sets only the status; the matching recordsFolder path must be set on its own, or it stays
   * null.
   */
  public FtpFolderConfigurationValidation recordsFolderStatus(ValidationStatus recordsFolderStatus) {
    this.recordsFolderStatus = recordsFolderStatus;
    return this;
  }

  /**
   * Get recordsFolderStatus
   * @return recordsFolderStatus
  */
  @JsonProperty(value = "recordsFolderStatus", required = true)
  public ValidationStatus getRecordsFolderStatus() {
    return recordsFolderStatus;
  }

  /**
   * The required flag in the mapping does not stop this setter storing null.
   */
  @JsonProperty(value = "recordsFolderStatus", required = true)
  public void setRecordsFolderStatus(ValidationStatus recordsFolderStatus) {
    this.recordsFolderStatus = recordsFolderStatus;
  }

  /**
   * Set on its own, separate from the records and failure statuses; no ordering between these
   * calls is needed.
   */
  public FtpFolderConfigurationValidation archiveFolderStatus(ValidationStatus archiveFolderStatus) {
    this.archiveFolderStatus = archiveFolderStatus;
    return this;
  }

  /**
   * Get archiveFolderStatus
   * @return archiveFolderStatus
  */
  @JsonProperty(value = "archiveFolderStatus", required = true)
  public ValidationStatus getArchiveFolderStatus() {
    return archiveFolderStatus;
  }

  @JsonProperty(value = "archiveFolderStatus", required = true)
  public void setArchiveFolderStatus(ValidationStatus archiveFolderStatus) {
    this.archiveFolderStatus = archiveFolderStatus;
  }

  /**
   * Same pattern as the other statuses: the value is stored as given and the object is returned
   * for chaining.
   */
  public FtpFolderConfigurationValidation failureFolderStatus(ValidationStatus failureFolderStatus) {
    this.failureFolderStatus = failureFolderStatus;
    return this;
  }

  /**
   * Get failureFolderStatus
   * @return failureFolderStatus
  */
  @JsonProperty(value = "failureFolderStatus", required = true)
  public ValidationStatus getFailureFolderStatus() {
    return failureFolderStatus;
  }

  @JsonProperty(value = "failureFolderStatus", required = true)
  public void setFailureFolderStatus(ValidationStatus failureFolderStatus) {
    this.failureFolderStatus = failureFolderStatus;
  }

  /**
   * The path is kept exactly as passed, with no trimming or separator normalisation.
   */
  public FtpFolderConfigurationValidation recordsFolder(String recordsFolder) {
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
   * Writes the same field as the fluent recordsFolder method; the last call wins.
   */
  @JsonProperty(value = "recordsFolder", required = true)
  public void setRecordsFolder(String recordsFolder) {
    this.recordsFolder = recordsFolder;
  }

  public FtpFolderConfigurationValidation archiveFolder(String archiveFolder) {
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

  /**
   * Can be left unset, in which case it stays null even though the mapping marks it required.
   */
  public FtpFolderConfigurationValidation failureFolder(String failureFolder) {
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

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }
    FtpFolderConfigurationValidation ftpFolderConfigurationValidation = (FtpFolderConfigurationValidation) o;
    // Compares all seven fields, statuses and paths alike; if any one differs, including null
    // against a value, the entries are unequal.
    return Objects.equals(this.externalSource, ftpFolderConfigurationValidation.externalSource) &&
        Objects.equals(this.recordsFolderStatus, ftpFolderConfigurationValidation.recordsFolderStatus) &&
        Objects.equals(this.archiveFolderStatus, ftpFolderConfigurationValidation.archiveFolderStatus) &&
        Objects.equals(this.failureFolderStatus, ftpFolderConfigurationValidation.failureFolderStatus) &&
        Objects.equals(this.recordsFolder, ftpFolderConfigurationValidation.recordsFolder) &&
        Objects.equals(this.archiveFolder, ftpFolderConfigurationValidation.archiveFolder) &&
        Objects.equals(this.failureFolder, ftpFolderConfigurationValidation.failureFolder);
  }

  @Override
  public int hashCode() {
    // Changing the argument order would change the hash value but not its consistency, as long as
    // the same seven fields as equals are passed.
    return Objects.hash(externalSource, recordsFolderStatus, archiveFolderStatus, failureFolderStatus, recordsFolder, archiveFolder, failureFolder);
  }

  @Override
  public String toString() {
    StringBuilder sb = new StringBuilder();
    sb.append("class FtpFolderConfigurationValidation {\n");
    sb.append("    externalSource: ").append(toIndentedString(externalSource)).append("\n");
    // A status prints through its own toString, and a null status prints as the word null.
    sb.append("    recordsFolderStatus: ").append(toIndentedString(recordsFolderStatus)).append("\n");
    sb.append("    archiveFolderStatus: ").append(toIndentedString(archiveFolderStatus)).append("\n");
    sb.append("    failureFolderStatus: ").append(toIndentedString(failureFolderStatus)).append("\n");
    sb.append("    recordsFolder: ").append(toIndentedString(recordsFolder)).append("\n");
    sb.append("    archiveFolder: ").append(toIndentedString(archiveFolder)).append("\n");
    sb.append("    failureFolder: ").append(toIndentedString(failureFolder)).append("\n");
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
    // Puts four spaces after each newline in a nested value's text so multi-line values stay under
    // their label; the first line is left as is.
    return o.toString().replace("\n", "\n    ");
  }

}
