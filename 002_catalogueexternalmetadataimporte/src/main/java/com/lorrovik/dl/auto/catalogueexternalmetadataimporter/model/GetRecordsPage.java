/*
 * Holds one page of records plus the cursor for the next page. The list starts empty and can be
 * replaced whole or changed item by item. The cursor is a separate optional string.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of provider records; nextCursor is null on the last page.
 */
@JsonTypeName("GetRecordsPage")
public class GetRecordsPage {

    /**
     * Starts as an empty list, so a page built without records serialises an empty array rather
     * than null; setRecords(null) can still make it null.
     */
    private List<GetRecordResponse> records = new ArrayList<>();
    private String nextCursor;

    public GetRecordsPage() {

    }

    public GetRecordsPage records(List<GetRecordResponse> records) {
        // Keeps the caller's list itself, so later addRecordsItem calls change that list too.
        this.records = records;
        return this;
    }

    @JsonProperty(required = true, value = "records")
    public List<GetRecordResponse> getRecords() {
        return this.records;
    }

    @JsonProperty(required = true, value = "records")
    public void setRecords(List<GetRecordResponse> records) {
        this.records = records;
    }

    public GetRecordsPage addRecordsItem(GetRecordResponse recordsItem) {
        // Recreates a list when records was set to null, so adding still works.
        if (this.records == null) {
            this.records = new ArrayList<>();
        }
        this.records.add(recordsItem);
        return this;
    }

    public GetRecordsPage removeRecordsItem(GetRecordResponse recordsItem) {
        if (recordsItem != null && this.records != null) {
            // Removes only the first record that is equal under GetRecordResponse.equals, meaning
            // the same id, source and body; any other copies stay.
            this.records.remove(recordsItem);
        }
        return this;
    }

    public GetRecordsPage nextCursor(String nextCursor) {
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
        GetRecordsPage getRecordsPage = (GetRecordsPage) o;
        // Compares the records in order and then the cursor, so the same records in a different
        // order make a different page.
        return Objects.equals(this.records, getRecordsPage.records)
                && Objects.equals(this.nextCursor, getRecordsPage.nextCursor);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.records, this.nextCursor);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class GetRecordsPage {\n");
        sb.append("    records: ").append(toIndentedString(this.records)).append("\n");
        sb.append("    nextCursor: ").append(toIndentedString(this.nextCursor)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
