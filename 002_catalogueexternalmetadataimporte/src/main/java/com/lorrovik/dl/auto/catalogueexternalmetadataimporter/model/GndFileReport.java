/*
 * Reports on one GND delta file: its required filename, the actions it held as a GndActions value,
 * and the count of failed actions. actions and failedActionsCount are optional, so a report can
 * carry just the filename. The fluent methods set the same fields as the setters and return this.
 * equals and hashCode use all three fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * What one GND delta file asked for and how many of its actions failed.
 */
@JsonTypeName("GndFileReport")
public class GndFileReport {

    private String filename;
    /**
     * Compared and hashed through GndActions' own equals and hashCode.
     */
    private GndActions actions;
    /**
     * Boxed Integer, so null means the count was never set, which differs from 0.
     */
    private Integer failedActionsCount;

    public GndFileReport() {

    }

    public GndFileReport filename(String filename) {
        this.filename = filename;
        return this;
    }

    @JsonProperty(required = true, value = "filename")
    public String getFilename() {
        return this.filename;
    }

    @JsonProperty(required = true, value = "filename")
    public void setFilename(String filename) {
        this.filename = filename;
    }

    public GndFileReport actions(GndActions actions) {
        this.actions = actions;
        return this;
    }

    @JsonProperty(value = "actions")
    public GndActions getActions() {
        return this.actions;
    }

    @JsonProperty(value = "actions")
    public void setActions(GndActions actions) {
        this.actions = actions;
    }

    public GndFileReport failedActionsCount(Integer failedActionsCount) {
        this.failedActionsCount = failedActionsCount;
        return this;
    }

    @JsonProperty(value = "failedActionsCount")
    public Integer getFailedActionsCount() {
        return this.failedActionsCount;
    }

    @JsonProperty(value = "failedActionsCount")
    public void setFailedActionsCount(Integer failedActionsCount) {
        this.failedActionsCount = failedActionsCount;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        GndFileReport gndFileReport = (GndFileReport) o;
        // Reports for the same filename still differ when their actions or failure counts differ,
        // for example 0 failures versus null.
        return Objects.equals(this.filename, gndFileReport.filename)
                && Objects.equals(this.actions, gndFileReport.actions)
                && Objects.equals(this.failedActionsCount, gndFileReport.failedActionsCount);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over all three fields. With filename and actions null and a count of
        // 3, the result is 31*31*31 + 3 = 29794.
        return Objects.hash(this.filename, this.actions, this.failedActionsCount);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GndFileReport {\n");
        sb.append("    filename: ").append(toIndentedString(this.filename)).append("\n");
        // Prints actions through its toString, re-indented so its lines sit under the label.
        sb.append("    actions: ").append(toIndentedString(this.actions)).append("\n");
        sb.append("    failedActionsCount: ").append(toIndentedString(this.failedActionsCount)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
