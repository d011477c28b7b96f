/*
 * Holds one provider record together with the id and source that identify it; externalId and
 * externalSource are declared required in JSON, and record is optional. Jackson fills the fields
 * through the annotated setters, and the fluent methods return this so the same object can be
 * built in one chain. equals and hashCode use all three fields, which GetRecordsPage relies on for
 * list equality and for removeRecordsItem.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A record as delivered by an external provider; null when the provider has none.
 */
@JsonTypeName("GetRecordResponse")
public class GetRecordResponse {

    /**
     * Together with externalSource, identifies the record; neither value is checked here.
     */
    private String externalId;
    private String externalSource;
    /**
     * The record body as one string; it may be null while the two identifying fields are set.
     */
    private String record;

    public GetRecordResponse() {

    }

    public GetRecordResponse externalId(String externalId) {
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

    public GetRecordResponse externalSource(String externalSource) {
        this.externalSource = externalSource;
        return this;
    }

    @JsonProperty(required = true, value = "externalSource")
    public String getExternalSource() {
        return this.externalSource;
    }

    @JsonProperty(required = true, value = "externalSource")
    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }

    public GetRecordResponse record(String record) {
        this.record = record;
        return this;
    }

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
        GetRecordResponse getRecordResponse = (GetRecordResponse) o;
        // Two responses with the same id and source but different record bodies are not equal.
        return Objects.equals(this.externalId, getRecordResponse.externalId)
                && Objects.equals(this.externalSource, getRecordResponse.externalSource)
                && Objects.equals(this.record, getRecordResponse.record);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.externalId, this.externalSource, this.record);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetRecordResponse {\n");
        sb.append("    externalId: ").append(toIndentedString(this.externalId)).append("\n");
        sb.append("    externalSource: ").append(toIndentedString(this.externalSource)).append("\n");
        // A record body with line breaks is re-indented line by line, so a long record makes the
        // toString output long too.
        sb.append("    record: ").append(toIndentedString(this.record)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
