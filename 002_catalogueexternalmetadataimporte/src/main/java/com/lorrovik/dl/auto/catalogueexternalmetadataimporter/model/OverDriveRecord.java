/*
 * Jackson model pairing a required external identifier with the record text for that identifier;
 * fluent methods return this for chaining, and equality and hash code use both fields.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Metadata of one OverDrive title as returned by OverDrive.
 */
@JsonTypeName("OverDriveRecord")
public class OverDriveRecord {

    /**
     * Both start null and are stored as given, with no parsing of the record text here.
     */
    private String externalId;
    private String record;

    public OverDriveRecord() {

    }

    public OverDriveRecord externalId(String externalId) {
        this.externalId = externalId;
        return this;
    }

    @JsonProperty(required = true, value = "externalId")
    public String getExternalId() {
        return this.externalId;
    }

    @JsonProperty(required = true, value = "externalId")
    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public OverDriveRecord record(String record) {
        this.record = record;
        return this;
    }

    /**
     * Unlike externalId, record has no required flag, so the JSON may leave it out and it stays
     * null.
     */
    @JsonProperty(value = "record")
    public String getRecord() {
        return this.record;
    }

    @JsonProperty(value = "record")
    public void setRecord(String record) {
        this.record = record;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Two records are equal only when both identifier and text match; the same id with
        // different text is a different value.
        OverDriveRecord overDriveRecord = (OverDriveRecord) o;
        return Objects.equals(this.externalId, overDriveRecord.externalId)
                && Objects.equals(this.record, overDriveRecord.record);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.externalId, this.record);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class OverDriveRecord {\n");
        sb.append("    externalId: ").append(toIndentedString(this.externalId)).append("\n");
        sb.append("    record: ").append(toIndentedString(this.record)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * A null field prints as the word null rather than failing.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
