/*
 * Records one run that imported material selection lists from an external source for an agency:
 * the file name, a status text, the record count, the execution time, an error message and a
 * latest finished import time held as a Long. FETCH_LATEST_IMPORT_FOR_SOURCE reduces every row of
 * one agency and source to the largest of those times. FETCH_IDS_BY_AGENCY_ID collects row ids for
 * a set of agencies. equals and hashCode cover the inherited state plus every field.
 */
package com.lorrovik.dl.materialselection.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import java.util.Objects;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@NamedQueries({
		// MAX skips rows whose time is null, so rows holding 100, null and 250 give 250. With no
		// matching row, or only null times, the result is null.
		@NamedQuery(name = MaterialSelectionListImportStatus.FETCH_LATEST_IMPORT_FOR_SOURCE,
				query = "SELECT MAX(latestFinishedImportTime) FROM MaterialSelectionListImportStatus " +
						"WHERE agencyId = :agencyId AND externalSource = :externalSource"),
		@NamedQuery(name = MaterialSelectionListImportStatus.FETCH_IDS_BY_AGENCY_ID,
				query = "SELECT status.id FROM MaterialSelectionListImportStatus status " +
						"WHERE status.agencyId in (:agencyId)")
})
@Table(name = "MaterialSelectionListImportStatus")
@EntityListeners(AgencyIdVerifier.class)
public class MaterialSelectionListImportStatus extends AbstractGenIdtEntity implements IsAgencyResource {

	public static final String FETCH_LATEST_IMPORT_FOR_SOURCE = "MaterialSelectionListImportStatus.lastFinishedImportForSource";

	public static final String FETCH_IDS_BY_AGENCY_ID = "MaterialSelectionListImportStatus.byAgencyId";

	// These names must match the :agencyId and :externalSource placeholders in the queries above;
	// renaming one side alone breaks parameter binding.
	public static final String AGENCY_ID_PARAM = "agencyId";

	public static final String EXTERNAL_SOURCE_ID_PARAM = "externalSource";

	@NotNull
	@Column(name = "AgencyISIL", nullable = false)
	private AgencyId agencyId;

	@NotNull
	@Size(max = 255)
	@Column(name = "Source", nullable = false)
	private String externalSource;

	// The query takes the largest value as the latest import, so larger numbers must mean later
	// finishes.
	@Column
	private Long latestFinishedImportTime;

	// A free-text status of at most 40 characters rather than an enum, so any value up to that
	// length is accepted.
	@NotNull
	@Size(max = 40)
	@Column(name = "Status", nullable = false)
	private String status;

	@NotNull
	@Size(max = 255)
	@Column(name = "FileName", nullable = false)
	private String fileName;

	@Column
	private Integer importedRecordsCount;

	@Column
	private Long executionTime;

	// At most 255 characters, so a longer message fails validation unless it is shortened before
	// saving.
	@Size(max = 255)
	@Column
	private String errorMessage;

	public AgencyId getAgencyId() {
		return agencyId;
	}

	public void setAgencyId(AgencyId agencyId) {
		this.agencyId = agencyId;
	}

	public String getExternalSource() {
		return externalSource;
	}

	public void setExternalSource(String externalSource) {
		this.externalSource = externalSource;
	}

	public Long getLatestFinishedImportTime() {
		return latestFinishedImportTime;
	}

	public void setLatestFinishedImportTime(Long latestFinishedImportTime) {
		this.latestFinishedImportTime = latestFinishedImportTime;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getFileName() {
		return fileName;
	}

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public Integer getImportedRecordsCount() {
		return importedRecordsCount;
	}

	public void setImportedRecordsCount(Integer importedRecordsCount) {
		this.importedRecordsCount = importedRecordsCount;
	}

	public Long getExecutionTime() {
		return executionTime;
	}

	public void setExecutionTime(Long executionTime) {
		this.executionTime = executionTime;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	// An object of a subclass is never equal to this one because the classes must match exactly.
	// After that, super.equals must hold and every field must be equal, with null equal to null.
	@Override
	public boolean equals(Object obj) {
		if (obj == null || getClass() != obj.getClass()) {
			return false;
		}
		if (!super.equals(obj)) {
			return false;
		}
		MaterialSelectionListImportStatus that = (MaterialSelectionListImportStatus) obj;
		return Objects.equals(getAgencyId(), that.getAgencyId()) &&
				Objects.equals(getExternalSource(), that.getExternalSource()) &&
				Objects.equals(getLatestFinishedImportTime(), that.getLatestFinishedImportTime()) &&
				Objects.equals(getStatus(), that.getStatus()) &&
				Objects.equals(getFileName(), that.getFileName()) &&
				Objects.equals(getImportedRecordsCount(), that.getImportedRecordsCount()) &&
				Objects.equals(getExecutionTime(), that.getExecutionTime()) &&
				Objects.equals(getErrorMessage(), that.getErrorMessage());
	}

	// Built from the same parts that equals compares, so equal objects hash alike. Changing a
	// field changes the hash, so an instance already in a hash-based set should not be modified.
	@Override
	public int hashCode() {
		return Objects.hash(super.hashCode(), getAgencyId(), getExternalSource(), getLatestFinishedImportTime(), getStatus(), getFileName(), getImportedRecordsCount(), getExecutionTime(), getErrorMessage());
	}
}
