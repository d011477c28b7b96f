/*
 * Describes the result of importing one file from an external source as a Jackson-mapped JSON
 * object. It holds identifiers, record counters, the duplicated records themselves, a status and
 * the id of the last record that succeeded. Most properties are flagged required in their Jackson
 * annotations, while skippedRecordsCount and lastSuccessfulRecordId are not; the class itself
 * checks neither, and every field except the duplicate list starts null. The counters are
 * independent Integers that no method here derives from one another or from the list length, so
 * keeping duplicatedRecordsCount in step with duplicatedRecords is left to the code that fills
 * them in. equals, hashCode and toString cover all eleven fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("ImportFileReport")
public class ImportFileReport {

	private String importFileReportId;

	private String externalSource;

	private String filename;

	/**
	 * The record counters are boxed Integers, so an unset counter is null rather than 0, and
	 * equals treats null and 0 as different values.
	 */
	private Integer importedRecordsCount;

	private Integer newRecordsCount;

	private Integer updatedRecordsCount;

	private Integer duplicatedRecordsCount;

	/**
	 * The only field initialised at construction; an empty list means no duplicates were added,
	 * while null appears only after a setter passes it.
	 */
	private List<DuplicatedRecord> duplicatedRecords = new ArrayList<>();

	private Integer skippedRecordsCount;

	private ImportFileStatus status;

	/**
	 * Optional in the Jackson annotations, unlike most other fields, and null until a value is
	 * set.
	 */
	private String lastSuccessfulRecordId;

	/**
	 * Get importFileReportId
	 * @return importFileReportId
	 **/
	@JsonProperty(required = true, value = "importFileReportId")
	public String getImportFileReportId() {
		return importFileReportId;
	}

	@JsonProperty(required = true, value = "importFileReportId")
	public void setImportFileReportId(String importFileReportId) {
		this.importFileReportId = importFileReportId;
	}

	/**
	 * Fluent setter; a chain such as new ImportFileReport().filename("a.xml").newRecordsCount(2)
	 * sets the fields in call order and returns the same instance.
	 */
	public ImportFileReport importFileReportId(String importFileReportId) {
		this.importFileReportId = importFileReportId;
		return this;
	}

	/**
	 * Get externalSource
	 * @return externalSource
	 **/
	@JsonProperty(required = true, value = "externalSource")
	public String getExternalSource() {
		return externalSource;
	}

	@JsonProperty(required = true, value = "externalSource")
	public void setExternalSource(String externalSource) {
		this.externalSource = externalSource;
	}

	public ImportFileReport externalSource(String externalSource) {
		this.externalSource = externalSource;
		return this;
	}

	/**
	 * Get filename
	 * @return filename
	 **/
	@JsonProperty(required = true, value = "filename")
	public String getFilename() {
		return filename;
	}

	@JsonProperty(required = true, value = "filename")
	public void setFilename(String filename) {
		this.filename = filename;
	}

	public ImportFileReport filename(String filename) {
		this.filename = filename;
		return this;
	}

	/**
	 * Get importedRecordsCount
	 * @return importedRecordsCount
	 **/
	@JsonProperty(required = true, value = "importedRecordsCount")
	public Integer getImportedRecordsCount() {
		return importedRecordsCount;
	}

	@JsonProperty(required = true, value = "importedRecordsCount")
	public void setImportedRecordsCount(Integer importedRecordsCount) {
		this.importedRecordsCount = importedRecordsCount;
	}

	public ImportFileReport importedRecordsCount(Integer importedRecordsCount) {
		this.importedRecordsCount = importedRecordsCount;
		return this;
	}

	/**
	 * Get newRecordsCount
	 * @return newRecordsCount
	 **/
	@JsonProperty(required = true, value = "newRecordsCount")
	public Integer getNewRecordsCount() {
		return newRecordsCount;
	}

	@JsonProperty(required = true, value = "newRecordsCount")
	public void setNewRecordsCount(Integer newRecordsCount) {
		this.newRecordsCount = newRecordsCount;
	}

	public ImportFileReport newRecordsCount(Integer newRecordsCount) {
		this.newRecordsCount = newRecordsCount;
		return this;
	}

	/**
	 * Get updatedRecordsCount
	 * @return updatedRecordsCount
	 **/
	@JsonProperty(required = true, value = "updatedRecordsCount")
	public Integer getUpdatedRecordsCount() {
		return updatedRecordsCount;
	}

	@JsonProperty(required = true, value = "updatedRecordsCount")
	public void setUpdatedRecordsCount(Integer updatedRecordsCount) {
		this.updatedRecordsCount = updatedRecordsCount;
	}

	public ImportFileReport updatedRecordsCount(Integer updatedRecordsCount) {
		this.updatedRecordsCount = updatedRecordsCount;
		return this;
	}

	/**
	 * Get duplicatedRecordsCount
	 * @return duplicatedRecordsCount
	 **/
	@JsonProperty(required = true, value = "duplicatedRecordsCount")
	public Integer getDuplicatedRecordsCount() {
		return duplicatedRecordsCount;
	}

	@JsonProperty(required = true, value = "duplicatedRecordsCount")
	public void setDuplicatedRecordsCount(Integer duplicatedRecordsCount) {
		this.duplicatedRecordsCount = duplicatedRecordsCount;
	}

	public ImportFileReport duplicatedRecordsCount(Integer duplicatedRecordsCount) {
		this.duplicatedRecordsCount = duplicatedRecordsCount;
		return this;
	}

	/**
	 * Get duplicatedRecords
	 * @return duplicatedRecords
	 **/
	@JsonProperty(required = true, value = "duplicatedRecords")
	public List<DuplicatedRecord> getDuplicatedRecords() {
		// Returns the stored list itself; neither this getter nor addDuplicatedRecordsItem updates
		// duplicatedRecordsCount.
		return duplicatedRecords;
	}

	@JsonProperty(required = true, value = "duplicatedRecords")
	public void setDuplicatedRecords(List<DuplicatedRecord> duplicatedRecords) {
		this.duplicatedRecords = duplicatedRecords;
	}

	public ImportFileReport duplicatedRecords(List<DuplicatedRecord> duplicatedRecords) {
		this.duplicatedRecords = duplicatedRecords;
		return this;
	}

	/**
	 * If a setter cleared the list, a new one is created before appending; the item is added as
	 * given, and this is returned for chaining.
	 */
	public ImportFileReport addDuplicatedRecordsItem(DuplicatedRecord duplicatedRecordsItem) {
		if (this.duplicatedRecords == null) {
			this.duplicatedRecords = new ArrayList<>();
		}
		this.duplicatedRecords.add(duplicatedRecordsItem);
		return this;
	}

	/**
	 * Removes only the first element equal to the item, so with two equal duplicates recorded, one
	 * call leaves one behind; a null item or a null list makes it a no-op.
	 */
	public ImportFileReport removeDuplicatedRecordsItem(DuplicatedRecord duplicatedRecordsItem) {
		if (duplicatedRecordsItem != null && this.duplicatedRecords != null) {
			this.duplicatedRecords.remove(duplicatedRecordsItem);
		}
		return this;
	}

	/**
	 * Get skippedRecordsCount
	 * @return skippedRecordsCount
	 **/
	@JsonProperty("skippedRecordsCount")
	public Integer getSkippedRecordsCount() {
		// The only counter not marked required in its Jackson annotations.
		return skippedRecordsCount;
	}

	@JsonProperty("skippedRecordsCount")
	public void setSkippedRecordsCount(Integer skippedRecordsCount) {
		this.skippedRecordsCount = skippedRecordsCount;
	}

	public ImportFileReport skippedRecordsCount(Integer skippedRecordsCount) {
		this.skippedRecordsCount = skippedRecordsCount;
		return this;
	}

	/**
	 * Get status
	 * @return status
	 **/
	@JsonProperty(required = true, value = "status")
	public ImportFileStatus getStatus() {
		return status;
	}

	@JsonProperty(required = true, value = "status")
	public void setStatus(ImportFileStatus status) {
		this.status = status;
	}

	public ImportFileReport status(ImportFileStatus status) {
		this.status = status;
		return this;
	}

	/**
	 * Get lastSuccessfulRecordId
	 * @return lastSuccessfulRecordId
	 **/
	@JsonProperty("lastSuccessfulRecordId")
	public String getLastSuccessfulRecordId() {
		return lastSuccessfulRecordId;
	}

	@JsonProperty("lastSuccessfulRecordId")
	public void setLastSuccessfulRecordId(String lastSuccessfulRecordId) {
		this.lastSuccessfulRecordId = lastSuccessfulRecordId;
	}

	/**
	 * Fluent form of setLastSuccessfulRecordId; passing null clears the value, as with every
	 * setter here.
	 */
	public ImportFileReport lastSuccessfulRecordId(String lastSuccessfulRecordId) {
		this.lastSuccessfulRecordId = lastSuccessfulRecordId;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The exact class comparison keeps subclass instances unequal; all eleven fields must then
		// match, with the duplicate list compared element by element in order.
		if (o != null && getClass() == o.getClass()) {
			ImportFileReport importFileReport = (ImportFileReport) o;
			return Objects.equals(this.importFileReportId, importFileReport.importFileReportId)
					&& Objects.equals(this.externalSource, importFileReport.externalSource)
					&& Objects.equals(this.filename, importFileReport.filename)
					&& Objects.equals(this.importedRecordsCount, importFileReport.importedRecordsCount)
					&& Objects.equals(this.newRecordsCount, importFileReport.newRecordsCount)
					&& Objects.equals(this.updatedRecordsCount, importFileReport.updatedRecordsCount)
					&& Objects.equals(this.duplicatedRecordsCount, importFileReport.duplicatedRecordsCount)
					&& Objects.equals(this.duplicatedRecords, importFileReport.duplicatedRecords)
					&& Objects.equals(this.skippedRecordsCount, importFileReport.skippedRecordsCount)
					&& Objects.equals(this.status, importFileReport.status)
					&& Objects.equals(this.lastSuccessfulRecordId, importFileReport.lastSuccessfulRecordId);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Hashes the same eleven fields as equals, so equal reports share a hash code; changing a
		// field after the report is stored in a hash-based collection changes its hash.
		return Objects.hash(importFileReportId, externalSource, filename, importedRecordsCount, newRecordsCount,
				updatedRecordsCount, duplicatedRecordsCount, duplicatedRecords, skippedRecordsCount, status,
				lastSuccessfulRecordId);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class ImportFileReport {\n");
		// Each field gets its own line, and every value passes through toIndentedString, so
		// multi-line values such as the duplicate list stay indented under their label.
		sb.append("    importFileReportId: ").append(toIndentedString(importFileReportId)).append("\n");
		sb.append("    externalSource: ").append(toIndentedString(externalSource)).append("\n");
		sb.append("    filename: ").append(toIndentedString(filename)).append("\n");
		sb.append("    importedRecordsCount: ").append(toIndentedString(importedRecordsCount)).append("\n");
		sb.append("    newRecordsCount: ").append(toIndentedString(newRecordsCount)).append("\n");
		sb.append("    updatedRecordsCount: ").append(toIndentedString(updatedRecordsCount)).append("\n");
		sb.append("    duplicatedRecordsCount: ").append(toIndentedString(duplicatedRecordsCount)).append("\n");
		sb.append("    duplicatedRecords: ").append(toIndentedString(duplicatedRecords)).append("\n");
		sb.append("    skippedRecordsCount: ").append(toIndentedString(skippedRecordsCount)).append("\n");
		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    lastSuccessfulRecordId: ").append(toIndentedString(lastSuccessfulRecordId)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents continuation lines of a nested value so it lines up in toString().
	 */
	private String toIndentedString(Object o) {
		// Adds four spaces after every line break, so an element whose text is "R {\n}" prints as
		// "R {\n    }" inside the list.
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}
}
