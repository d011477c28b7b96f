/*
 * Describes one file to import: its remote path and content type, both declared required in JSON,
 * plus an optional external source. Jackson fills the fields through the annotated setters, and
 * the fluent methods let code build the same object in one chained expression. equals, hashCode
 * and toString each use all three fields, so two requests for the same path differ when their
 * content type or source differs.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * A file on the agency's SFTP server to import, with its content type.
 */
@JsonTypeName("FileRequest")
public class FileRequest {

    /**
     * Kept exactly as received; nothing here checks or normalises the path.
     */
    private String remoteFilePath;
    private String contentType;
    /**
     * Not declared required, so it may stay null while the other two fields are set.
     */
    private String externalSource;

    public FileRequest() {

    }

    public FileRequest remoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
        return this;
    }

    @JsonProperty(required = true, value = "remoteFilePath")
    public String getRemoteFilePath() {
        return this.remoteFilePath;
    }

    @JsonProperty(required = true, value = "remoteFilePath")
    public void setRemoteFilePath(String remoteFilePath) {
        this.remoteFilePath = remoteFilePath;
    }

    public FileRequest contentType(String contentType) {
        this.contentType = contentType;
        return this;
    }

    @JsonProperty(required = true, value = "contentType")
    public String getContentType() {
        return this.contentType;
    }

    @JsonProperty(required = true, value = "contentType")
    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public FileRequest externalSource(String externalSource) {
        this.externalSource = externalSource;
        return this;
    }

    @JsonProperty(value = "externalSource")
    public String getExternalSource() {
        return this.externalSource;
    }

    @JsonProperty(value = "externalSource")
    public void setExternalSource(String externalSource) {
        this.externalSource = externalSource;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        FileRequest fileRequest = (FileRequest) o;
        // All three fields take part: a request without externalSource never equals one with it
        // set, even when path and type match.
        return Objects.equals(this.remoteFilePath, fileRequest.remoteFilePath)
                && Objects.equals(this.contentType, fileRequest.contentType)
                && Objects.equals(this.externalSource, fileRequest.externalSource);
    }

    @Override
    public int hashCode() {
        // Objects.hash runs over three values in the order that equals compares them; null fields
        // add 0 to the sum.
        return Objects.hash(this.remoteFilePath, this.contentType, this.externalSource);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class FileRequest {\n");
        sb.append("    remoteFilePath: ").append(toIndentedString(this.remoteFilePath)).append("\n");
        sb.append("    contentType: ").append(toIndentedString(this.contentType)).append("\n");
        sb.append("    externalSource: ").append(toIndentedString(this.externalSource)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
