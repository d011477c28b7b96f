/*
 * Describes a whole import job: an overall result, two FTP validation results, start and finish
 * times, and a list of per-file reports. Each field has a getter and setter with matching
 * JsonProperty annotations. Each field also has a fluent method that assigns the value and returns
 * this, and the files list has add and remove helpers that cope with a null list. The result, both
 * times and files are marked required in JSON, while the two validation fields are not. equals and
 * hashCode use all six fields, and toString renders them as an indented block through
 * toIndentedString.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ImportReport")
public class ImportReport {
    /**
     * Marked required in JSON but null until assigned; nothing here derives it from the other
     * fields.
     */
    private OverallStatus result;

    /**
     * Optional in JSON, so it can be absent from input and stay null.
     */
    private FtpConfigurationValidation ftpConfigurationValidation;

    private FtpFolderConfigurationValidation ftpFolderConfigurationValidation;

    /**
     * Kept as a Long with no unit fixed in this class. Nothing here ties it to importFinishedTime,
     * so any ordering between the two is up to the caller.
     */
    private Long importStartedTime;

    private Long importFinishedTime;

    /**
     * Starts empty so addFilesItem can append at once; files() and setFiles replace the reference
     * with the caller's list, which can include null.
     */
    private List<ImportFileReport> files = new ArrayList<ImportFileReport>();

    public ImportReport result(OverallStatus result) {
        this.result = result;
        return this;
    }

    /**
     * Overall status of verification and import job
     *
     * @return result
     */
    @JsonProperty(required = true, value = "result")
    public OverallStatus getResult() {
        return result;
    }

    @JsonProperty(required = true, value = "result")
    public void setResult(OverallStatus result) {
        this.result = result;
    }

    /**
     * Assigns the validation result and returns this so it can be chained with the other fluent
     * methods.
     */
    public ImportReport ftpConfigurationValidation(FtpConfigurationValidation ftpConfigurationValidation) {
        this.ftpConfigurationValidation = ftpConfigurationValidation;
        return this;
    }

    /**
     * Get ftpConfigurationValidation
     *
     * @return ftpConfigurationValidation
     */
    @JsonProperty(value = "ftpConfigurationValidation")
    public FtpConfigurationValidation getFtpConfigurationValidation() {
        return ftpConfigurationValidation;
    }

    @JsonProperty(value = "ftpConfigurationValidation")
    public void setFtpConfigurationValidation(FtpConfigurationValidation ftpConfigurationValidation) {
        this.ftpConfigurationValidation = ftpConfigurationValidation;
    }

    public ImportReport ftpFolderConfigurationValidation(FtpFolderConfigurationValidation ftpFolderConfigurationValidation) {
        this.ftpFolderConfigurationValidation = ftpFolderConfigurationValidation;
        return this;
    }

    /**
     * Get ftpFolderConfigurationValidation
     *
     * @return ftpFolderConfigurationValidation
     */
    @JsonProperty(value = "ftpFolderConfigurationValidation")
    public FtpFolderConfigurationValidation getFtpFolderConfigurationValidation() {
        return ftpFolderConfigurationValidation;
    }

    @JsonProperty(value = "ftpFolderConfigurationValidation")
    public void setFtpFolderConfigurationValidation(FtpFolderConfigurationValidation ftpFolderConfigurationValidation) {
        this.ftpFolderConfigurationValidation = ftpFolderConfigurationValidation;
    }

    public ImportReport importStartedTime(Long importStartedTime) {
        this.importStartedTime = importStartedTime;
        return this;
    }

    /**
     * Metadata import job started time
     *
     * @return importStartedTime
     */
    @JsonProperty(required = true, value = "importStartedTime")
    public Long getImportStartedTime() {
        return importStartedTime;
    }

    @JsonProperty(required = true, value = "importStartedTime")
    public void setImportStartedTime(Long importStartedTime) {
        this.importStartedTime = importStartedTime;
    }

    public ImportReport importFinishedTime(Long importFinishedTime) {
        this.importFinishedTime = importFinishedTime;
        return this;
    }

    /**
     * Metadata import job finished time
     *
     * @return importFinishedTime
     */
    @JsonProperty(required = true, value = "importFinishedTime")
    public Long getImportFinishedTime() {
        return importFinishedTime;
    }

    @JsonProperty(required = true, value = "importFinishedTime")
    public void setImportFinishedTime(Long importFinishedTime) {
        this.importFinishedTime = importFinishedTime;
    }

    /**
     * Stores the given list reference without copying, so changes the caller makes to that list
     * afterwards are seen by this report.
     */
    public ImportReport files(List<ImportFileReport> files) {
        this.files = files;
        return this;
    }

    /**
     * Get files
     *
     * @return files
     */
    @JsonProperty(required = true, value = "files")
    public List<ImportFileReport> getFiles() {
        return files;
    }

    @JsonProperty(required = true, value = "files")
    public void setFiles(List<ImportFileReport> files) {
        this.files = files;
    }

    /**
     * Creates a new ArrayList if a setter left files null, then appends. Adding the same report
     * twice gives two entries, because a List keeps duplicates.
     */
    public ImportReport addFilesItem(ImportFileReport filesItem) {
        if (this.files == null) {
            this.files = new ArrayList<ImportFileReport>();
        }

        this.files.add(filesItem);
        return this;
    }

    /**
     * Skips a null argument or a null list. Otherwise List.remove drops only the first element
     * equal to filesItem, so after adding one report twice, one call leaves one copy behind.
     */
    public ImportReport removeFilesItem(ImportFileReport filesItem) {
        if (filesItem != null && this.files != null) {
            this.files.remove(filesItem);
        }

        return this;
    }

    /**
     * The files lists are compared element by element in order, so the same reports in a different
     * order make two ImportReport objects unequal.
     */
    @Override
    public boolean equals(java.lang.Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ImportReport importReport = (ImportReport) o;
        return Objects.equals(this.result, importReport.result) &&
                Objects.equals(this.ftpConfigurationValidation, importReport.ftpConfigurationValidation) &&
                Objects.equals(this.ftpFolderConfigurationValidation, importReport.ftpFolderConfigurationValidation) &&
                Objects.equals(this.importStartedTime, importReport.importStartedTime) &&
                Objects.equals(this.importFinishedTime, importReport.importFinishedTime) &&
                Objects.equals(this.files, importReport.files);
    }

    /**
     * Combines the same six fields that equals compares, so equal reports give equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(result, ftpConfigurationValidation, ftpFolderConfigurationValidation, importStartedTime, importFinishedTime, files);
    }

    /**
     * Each file report in the list is printed through the list's own toString, and
     * toIndentedString shifts any line breaks inside it right by four spaces.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ImportReport {\n");

        sb.append("    result: ").append(toIndentedString(result)).append("\n");
        sb.append("    ftpConfigurationValidation: ").append(toIndentedString(ftpConfigurationValidation)).append("\n");
        sb.append("    ftpFolderConfigurationValidation: ").append(toIndentedString(ftpFolderConfigurationValidation)).append("\n");
        sb.append("    importStartedTime: ").append(toIndentedString(importStartedTime)).append("\n");
        sb.append("    importFinishedTime: ").append(toIndentedString(importFinishedTime)).append("\n");
        sb.append("    files: ").append(toIndentedString(files)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Convert the given object to string with each line indented by 4 spaces
     * (except the first line).
     */
    private String toIndentedString(java.lang.Object o) {
        if (o == null) {
            return "null";
        }
        return o.toString().replace("\n", "\n    ");
    }

}
