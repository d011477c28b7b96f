/*
 * Carries summary figures for an import run, two Long timestamps and two Integer totals, as a
 * Jackson-mapped JSON object. Every field is a boxed type left null until set, so a value that was
 * never recorded stays distinguishable from zero. Nothing here checks the numbers against each
 * other; equals, hashCode and toString simply cover all four fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

@JsonTypeName("GndReportMetadata")
public class GndReportMetadata {

	/**
	 * Boxed Long rather than long, so it stays null until a value is set instead of reading as 0.
	 */
	private Long importStartedAt;

	private Long importFinishedAt;

	private Integer totalFiles;

	private Integer totalActions;

	/**
	 * Get importStartedAt
	 *
	 * @return importStartedAt
	 **/
	@JsonProperty("importStartedAt")
	public Long getImportStartedAt() {
		return importStartedAt;
	}

	@JsonProperty("importStartedAt")
	public void setImportStartedAt(Long importStartedAt) {
		this.importStartedAt = importStartedAt;
	}

	/**
	 * Fluent setter that returns this, so metadata can be built in one expression such as new
	 * GndReportMetadata().totalFiles(3).totalActions(12).
	 */
	public GndReportMetadata importStartedAt(Long importStartedAt) {
		this.importStartedAt = importStartedAt;
		return this;
	}

	/**
	 * Get importFinishedAt
	 *
	 * @return importFinishedAt
	 **/
	@JsonProperty("importFinishedAt")
	public Long getImportFinishedAt() {
		return importFinishedAt;
	}

	@JsonProperty("importFinishedAt")
	public void setImportFinishedAt(Long importFinishedAt) {
		this.importFinishedAt = importFinishedAt;
	}

	public GndReportMetadata importFinishedAt(Long importFinishedAt) {
		this.importFinishedAt = importFinishedAt;
		return this;
	}

	/**
	 * Get totalFiles
	 *
	 * @return totalFiles
	 **/
	@JsonProperty("totalFiles")
	public Integer getTotalFiles() {
		return totalFiles;
	}

	@JsonProperty("totalFiles")
	public void setTotalFiles(Integer totalFiles) {
		this.totalFiles = totalFiles;
	}

	public GndReportMetadata totalFiles(Integer totalFiles) {
		this.totalFiles = totalFiles;
		return this;
	}

	/**
	 * Get totalActions
	 *
	 * @return totalActions
	 **/
	@JsonProperty("totalActions")
	public Integer getTotalActions() {
		return totalActions;
	}

	@JsonProperty("totalActions")
	public void setTotalActions(Integer totalActions) {
		this.totalActions = totalActions;
	}

	public GndReportMetadata totalActions(Integer totalActions) {
		this.totalActions = totalActions;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o != null && getClass() == o.getClass()) {
			GndReportMetadata gndReportMetadata = (GndReportMetadata) o;
			// Objects.equals treats two nulls as equal, so two freshly constructed instances
			// compare equal, while one with totalFiles 0 differs from one with totalFiles null.
			return Objects.equals(this.importStartedAt, gndReportMetadata.importStartedAt)
					&& Objects.equals(this.importFinishedAt, gndReportMetadata.importFinishedAt)
					&& Objects.equals(this.totalFiles, gndReportMetadata.totalFiles)
					&& Objects.equals(this.totalActions, gndReportMetadata.totalActions);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same four fields as equals, so equal instances always get equal hash codes.
		return Objects.hash(importStartedAt, importFinishedAt, totalFiles, totalActions);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GndReportMetadata {\n");
		sb.append("    importStartedAt: ").append(toIndentedString(importStartedAt)).append("\n");
		sb.append("    importFinishedAt: ").append(toIndentedString(importFinishedAt)).append("\n");
		sb.append("    totalFiles: ").append(toIndentedString(totalFiles)).append("\n");
		sb.append("    totalActions: ").append(toIndentedString(totalActions)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents continuation lines of a nested value so it lines up in toString().
	 */
	private String toIndentedString(Object o) {
		// The fields here are numbers whose text has no line breaks, so the replace leaves them
		// unchanged and only the null check affects the output.
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}
}
