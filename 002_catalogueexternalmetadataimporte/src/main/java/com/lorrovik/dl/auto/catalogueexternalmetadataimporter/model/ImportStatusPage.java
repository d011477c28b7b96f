/*
 * Holds one page of import reports plus a cursor naming where the following page starts, for JSON
 * binding through Jackson. The report list and the cursor can be set through chaining methods that
 * return this or through plain setters, and the list can also be edited one report at a time.
 * equals, hashCode and toString cover both fields, with list equality following element order.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of FTP import reports; nextCursor is null on the last page.
 */
@JsonTypeName("ImportStatusPage")
public class ImportStatusPage {

    /**
     * An empty default keeps getImportReports non-null for a page read from JSON without
     * importReports; an explicit null in the JSON or a null passed to a setter still leaves it
     * null.
     */
    private List<ImportReport> importReports = new ArrayList<>();
    private String nextCursor;

    public ImportStatusPage() {

    }

    public ImportStatusPage importReports(List<ImportReport> importReports) {
        this.importReports = importReports;
        return this;
    }

    @JsonProperty(required = true, value = "importReports")
    public List<ImportReport> getImportReports() {
        return this.importReports;
    }

    @JsonProperty(required = true, value = "importReports")
    public void setImportReports(List<ImportReport> importReports) {
        this.importReports = importReports;
    }

    public ImportStatusPage addImportReportsItem(ImportReport importReportsItem) {
        // Restores the list when a null was set earlier, so adding works after
        // setImportReports(null).
        if (this.importReports == null) {
            this.importReports = new ArrayList<>();
        }
        this.importReports.add(importReportsItem);
        return this;
    }

    public ImportStatusPage removeImportReportsItem(ImportReport importReportsItem) {
        // Null arguments are skipped; otherwise only the first equal report is removed.
        if (importReportsItem != null && this.importReports != null) {
            this.importReports.remove(importReportsItem);
        }
        return this;
    }

    public ImportStatusPage nextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
        return this;
    }

    /**
     * Not declared required, unlike importReports, so a page without nextCursor in its JSON leaves
     * it null.
     */
    @JsonProperty(value = "nextCursor")
    public String getNextCursor() {
        return this.nextCursor;
    }

    @JsonProperty(value = "nextCursor")
    public void setNextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ImportStatusPage importStatusPage = (ImportStatusPage) o;
        return Objects.equals(this.importReports, importStatusPage.importReports)
                && Objects.equals(this.nextCursor, importStatusPage.nextCursor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.importReports, this.nextCursor);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class ImportStatusPage {\n");
        sb.append("    importReports: ").append(toIndentedString(this.importReports)).append("\n");
        sb.append("    nextCursor: ").append(toIndentedString(this.nextCursor)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
