/*
 * Reports the outcome of one import run as a Jackson-mapped JSON object: run-wide metadata, a list
 * of per-file reports, an overall status and a failure reason. Only the file report list starts
 * non-null, so an instance built without setters has null metadata, status and reason but an empty
 * list. That list follows the same rules as the other list-holding models: setters replace it, add
 * recreates it when null, and remove drops only the first match. equals, hashCode and toString
 * each cover all four values, and the nested metadata is compared through its own equals.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@JsonTypeName("GndAuthorityImportReport")
public class GndAuthorityImportReport {
	/**
	 * Get reportMetadata
	 * @return reportMetadata
	 **/
	@JsonProperty("reportMetadata")
	public GndReportMetadata getReportMetadata() {
		// Returns the nested metadata object itself, so changes made through the returned
		// reference show up in this report.
		return reportMetadata;
	}

	@JsonProperty("reportMetadata")
	public void setReportMetadata(GndReportMetadata reportMetadata) {
		this.reportMetadata = reportMetadata;
	}

	public GndAuthorityImportReport reportMetadata(GndReportMetadata reportMetadata) {
		this.reportMetadata = reportMetadata;
		return this;
	}
	private GndReportMetadata reportMetadata;

	private List<GndFileReport> fileReports = new ArrayList<>();

	private GndImportStatus status;

	private GndFailureReason reason;


	/**
	 * Get fileReports
	 * @return fileReports
	 **/
	@JsonProperty("fileReports")
	public List<GndFileReport> getFileReports() {
		return fileReports;
	}

	@JsonProperty("fileReports")
	public void setFileReports(List<GndFileReport> fileReports) {
		this.fileReports = fileReports;
	}

	public GndAuthorityImportReport fileReports(List<GndFileReport> fileReports) {
		this.fileReports = fileReports;
		return this;
	}

	/**
	 * Recreates the list if a setter set it to null, then appends the item and returns this for
	 * chaining.
	 */
	public GndAuthorityImportReport addFileReportsItem(GndFileReport fileReportsItem) {
		if (this.fileReports == null) {
			this.fileReports = new ArrayList<>();
		}
		this.fileReports.add(fileReportsItem);
		return this;
	}

	/**
	 * A null item or a null list is ignored; otherwise only the first element equal to the item is
	 * removed.
	 */
	public GndAuthorityImportReport removeFileReportsItem(GndFileReport fileReportsItem) {
		if (fileReportsItem != null && this.fileReports != null) {
			this.fileReports.remove(fileReportsItem);
		}
		return this;
	}

	/**
	 * Get status
	 * @return status
	 **/
	@JsonProperty("status")
	public GndImportStatus getStatus() {
		return status;
	}

	@JsonProperty("status")
	public void setStatus(GndImportStatus status) {
		this.status = status;
	}

	public GndAuthorityImportReport status(GndImportStatus status) {
		this.status = status;
		return this;
	}
	/**
	 * Get reason
	 * @return reason
	 **/
	@JsonProperty("reason")
	public GndFailureReason getReason() {
		return reason;
	}

	@JsonProperty("reason")
	public void setReason(GndFailureReason reason) {
		this.reason = reason;
	}

	public GndAuthorityImportReport reason(GndFailureReason reason) {
		this.reason = reason;
		return this;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The exact class check rules out subclass instances; the nested metadata and the file
		// report list are then compared through their own equals, with the list compared element
		// by element in order.
		if (o != null && getClass() == o.getClass()) {
			GndAuthorityImportReport gndAuthorityImportReport = (GndAuthorityImportReport) o;
			return Objects.equals(this.reportMetadata, gndAuthorityImportReport.reportMetadata)
					&& Objects.equals(this.fileReports, gndAuthorityImportReport.fileReports)
					&& Objects.equals(this.status, gndAuthorityImportReport.status)
					&& Objects.equals(this.reason, gndAuthorityImportReport.reason);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Uses the same four values as equals, so equal reports always share a hash code.
		return Objects.hash(reportMetadata, fileReports, status, reason);
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("class GndAuthorityImportReport {\n");
		sb.append("    reportMetadata: ").append(toIndentedString(reportMetadata)).append("\n");
		sb.append("    fileReports: ").append(toIndentedString(fileReports)).append("\n");
		sb.append("    status: ").append(toIndentedString(status)).append("\n");
		sb.append("    reason: ").append(toIndentedString(reason)).append("\n");
		sb.append("}");
		return sb.toString();
	}

	/**
	 * Indents continuation lines of a nested value so it lines up in toString().
	 */
	private String toIndentedString(Object o) {
		// Adds four spaces after every line break, so the multi-line text of the nested
		// GndReportMetadata prints one level deeper than this report's own fields.
		return o == null ? "null" : o.toString().replace("\n", "\n    ");
	}
}
