/*
 * Carries one page of AuthorityRecord results plus the paging figures cursor, pageSize, offset and
 * totalSize, as a Jackson-mapped bean. The record list can be replaced whole through the setters,
 * or grown and shrunk one item at a time with add and remove helpers that cope with a null list.
 * equals, hashCode and toString cover all five fields, comparing the list by content and order.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * One page of an authority search. cursor is null on the last page; fetchFromCursor with it
 * returns the next page.
 */
@JsonTypeName("AuthorityRecordPage")
public class AuthorityRecordPage {

    /**
     * Starts as an empty ArrayList, so the add helper and readers see an empty page rather than
     * null until a setter stores null.
     */
    private List<AuthorityRecord> authorityRecords = new ArrayList<>();
    private String cursor;
    /**
     * pageSize, offset and totalSize are boxed Integers that stay null until set. Nothing here
     * checks their ranges or whether they agree with the list size.
     */
    private Integer pageSize;
    private Integer offset;
    private Integer totalSize;

    public AuthorityRecordPage() {

    }

    /**
     * Stores the caller's list itself, not a copy, so later changes through either reference show
     * in both; returns this for chaining.
     */
    public AuthorityRecordPage authorityRecords(List<AuthorityRecord> authorityRecords) {
        this.authorityRecords = authorityRecords;
        return this;
    }

    @JsonProperty(required = true, value = "authorityRecords")
    public List<AuthorityRecord> getAuthorityRecords() {
        return this.authorityRecords;
    }

    @JsonProperty(required = true, value = "authorityRecords")
    public void setAuthorityRecords(List<AuthorityRecord> authorityRecords) {
        this.authorityRecords = authorityRecords;
    }

    /**
     * Recreates an empty list when the field was set to null, then appends. For example, after
     * setAuthorityRecords(null), adding r gives the one-element list [r]. Appending to a list that
     * cannot change, such as one from List.of, throws UnsupportedOperationException.
     */
    public AuthorityRecordPage addAuthorityRecordsItem(AuthorityRecord authorityRecordsItem) {
        if (this.authorityRecords == null) {
            this.authorityRecords = new ArrayList<>();
        }
        this.authorityRecords.add(authorityRecordsItem);
        return this;
    }

    /**
     * Does nothing for a null item or a null list. Otherwise List.remove drops only the first
     * element equal to the item, so removing a from [a, b, a] leaves [b, a].
     */
    public AuthorityRecordPage removeAuthorityRecordsItem(AuthorityRecord authorityRecordsItem) {
        if (authorityRecordsItem != null && this.authorityRecords != null) {
            this.authorityRecords.remove(authorityRecordsItem);
        }
        return this;
    }

    /**
     * Sets the cursor and returns this. Null is accepted, since cursor is the one field here not
     * declared required.
     */
    public AuthorityRecordPage cursor(String cursor) {
        this.cursor = cursor;
        return this;
    }

    @JsonProperty(value = "cursor")
    public String getCursor() {
        return this.cursor;
    }

    @JsonProperty(value = "cursor")
    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public AuthorityRecordPage pageSize(Integer pageSize) {
        this.pageSize = pageSize;
        return this;
    }

    @JsonProperty(required = true, value = "pageSize")
    public Integer getPageSize() {
        return this.pageSize;
    }

    @JsonProperty(required = true, value = "pageSize")
    public void setPageSize(Integer pageSize) {
        this.pageSize = pageSize;
    }

    public AuthorityRecordPage offset(Integer offset) {
        this.offset = offset;
        return this;
    }

    @JsonProperty(required = true, value = "offset")
    public Integer getOffset() {
        return this.offset;
    }

    @JsonProperty(required = true, value = "offset")
    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public AuthorityRecordPage totalSize(Integer totalSize) {
        this.totalSize = totalSize;
        return this;
    }

    @JsonProperty(required = true, value = "totalSize")
    public Integer getTotalSize() {
        return this.totalSize;
    }

    @JsonProperty(required = true, value = "totalSize")
    public void setTotalSize(Integer totalSize) {
        this.totalSize = totalSize;
    }

    /**
     * The lists compare element by element in order, so two pages with the same records in a
     * different order are unequal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        AuthorityRecordPage authorityRecordPage = (AuthorityRecordPage) o;
        return Objects.equals(this.authorityRecords, authorityRecordPage.authorityRecords)
                && Objects.equals(this.cursor, authorityRecordPage.cursor)
                && Objects.equals(this.pageSize, authorityRecordPage.pageSize)
                && Objects.equals(this.offset, authorityRecordPage.offset)
                && Objects.equals(this.totalSize, authorityRecordPage.totalSize);
    }

    /**
     * Hashes the five fields that equals compares, including the list contents, so adding or
     * removing a record changes the hash.
     */
    @Override
    public int hashCode() {
        return Objects.hash(this.authorityRecords, this.cursor, this.pageSize, this.offset, this.totalSize);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AuthorityRecordPage {\n");
        sb.append("    authorityRecords: ").append(toIndentedString(this.authorityRecords)).append("\n");
        sb.append("    cursor: ").append(toIndentedString(this.cursor)).append("\n");
        sb.append("    pageSize: ").append(toIndentedString(this.pageSize)).append("\n");
        sb.append("    offset: ").append(toIndentedString(this.offset)).append("\n");
        sb.append("    totalSize: ").append(toIndentedString(this.totalSize)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Indents every continuation line of nested text by four spaces, so each record's multi-line
     * toString stays under "authorityRecords:".
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
