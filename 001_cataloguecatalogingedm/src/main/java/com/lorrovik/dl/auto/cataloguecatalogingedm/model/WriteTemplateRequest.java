/*
 * Carries template content, marked required, and an optional endUser string as a mutable Jackson
 * bean, with a getter, a setter and a fluent method for each field. equals, hashCode and toString
 * use both fields.
 */
package com.lorrovik.dl.auto.cataloguecatalogingedm.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Content of a template to create, update or validate.
 */
@JsonTypeName("WriteTemplateRequest")
public class WriteTemplateRequest {

    private String content;
    /**
     * Optional, so JSON without endUser leaves it null. Two requests with the same content but
     * different endUser values are unequal.
     */
    private String endUser;

    public WriteTemplateRequest() {

    }

    /**
     * Fluent setter that returns this, as in new WriteTemplateRequest().content(c).endUser(u).
     */
    public WriteTemplateRequest content(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty(required = true, value = "content")
    public String getContent() {
        return this.content;
    }

    @JsonProperty(required = true, value = "content")
    public void setContent(String content) {
        this.content = content;
    }

    public WriteTemplateRequest endUser(String endUser) {
        this.endUser = endUser;
        return this;
    }

    @JsonProperty(value = "endUser")
    public String getEndUser() {
        return this.endUser;
    }

    @JsonProperty(value = "endUser")
    public void setEndUser(String endUser) {
        this.endUser = endUser;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        WriteTemplateRequest writeTemplateRequest = (WriteTemplateRequest) o;
        return Objects.equals(this.content, writeTemplateRequest.content)
                && Objects.equals(this.endUser, writeTemplateRequest.endUser);
    }

    @Override
    public int hashCode() {
        // Hashes content and endUser, matching equals; a null endUser contributes 0.
        return Objects.hash(this.content, this.endUser);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class WriteTemplateRequest {\n");
        sb.append("    content: ").append(toIndentedString(this.content)).append("\n");
        sb.append("    endUser: ").append(toIndentedString(this.endUser)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Shows null as null and indents continuation lines of multi-line content by four spaces, so
     * the content stays under its field name.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
