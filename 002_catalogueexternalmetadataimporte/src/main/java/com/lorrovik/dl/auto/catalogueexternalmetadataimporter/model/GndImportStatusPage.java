/*
 * Holds one page of GND authority import reports together with a cursor for the following page, as
 * a Jackson-bound bean. Callers build it either through the chaining methods, which return this,
 * or through the plain setters; both write the same two fields. equals, hashCode and toString all
 * use both fields, so two pages are equal only if their report lists match element by element in
 * order and their cursors match.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of GND import reports; nextCursor is null on the last page.
 */
@JsonTypeName("GndImportStatusPage")
public class GndImportStatusPage {

    /**
     * Starts empty so a page deserialized without the reports property, or built without it,
     * yields an empty list rather than null; an explicit JSON null still sets it to null through
     * the setter.
     */
    private List<GndAuthorityImportReport> gndAuthorityImportReports = new ArrayList<>();
    private String nextCursor;

    public GndImportStatusPage() {

    }

    public GndImportStatusPage gndAuthorityImportReports(List<GndAuthorityImportReport> gndAuthorityImportReports) {
        this.gndAuthorityImportReports = gndAuthorityImportReports;
        return this;
    }

    @JsonProperty(required = true, value = "gndAuthorityImportReports")
    public List<GndAuthorityImportReport> getGndAuthorityImportReports() {
        return this.gndAuthorityImportReports;
    }

    @JsonProperty(required = true, value = "gndAuthorityImportReports")
    public void setGndAuthorityImportReports(List<GndAuthorityImportReport> gndAuthorityImportReports) {
        this.gndAuthorityImportReports = gndAuthorityImportReports;
    }

    public GndImportStatusPage addGndAuthorityImportReportsItem(GndAuthorityImportReport gndAuthorityImportReportsItem) {
        // Recreates the list if a setter or the chaining method left it null, so adding after
        // setGndAuthorityImportReports(null) still works.
        if (this.gndAuthorityImportReports == null) {
            this.gndAuthorityImportReports = new ArrayList<>();
        }
        this.gndAuthorityImportReports.add(gndAuthorityImportReportsItem);
        return this;
    }

    public GndImportStatusPage removeGndAuthorityImportReportsItem(GndAuthorityImportReport gndAuthorityImportReportsItem) {
        // Removes only the first equal element; a null argument is ignored even if the list holds
        // nulls.
        if (gndAuthorityImportReportsItem != null && this.gndAuthorityImportReports != null) {
            this.gndAuthorityImportReports.remove(gndAuthorityImportReportsItem);
        }
        return this;
    }

    public GndImportStatusPage nextCursor(String nextCursor) {
        this.nextCursor = nextCursor;
        return this;
    }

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
        GndImportStatusPage gndImportStatusPage = (GndImportStatusPage) o;
        return Objects.equals(this.gndAuthorityImportReports, gndImportStatusPage.gndAuthorityImportReports)
                && Objects.equals(this.nextCursor, gndImportStatusPage.nextCursor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.gndAuthorityImportReports, this.nextCursor);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndImportStatusPage {\n");
        sb.append("    gndAuthorityImportReports: ").append(toIndentedString(this.gndAuthorityImportReports)).append("\n");
        sb.append("    nextCursor: ").append(toIndentedString(this.nextCursor)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        // Indents the lines after the first by four spaces so a nested multi-line toString lines
        // up under its field name.
        return o.toString().replace("\n", "\n    ");
    }
}
