/*
 * Carries the two options of a delete-all call, an external source and a message language, to and
 * from JSON. Neither key is declared required, so either may be absent and stay null. The fluent
 * methods set the same fields as the setters and return this for chaining.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Options of deleteAllForAgency: limit to one external source and the language of messages.
 */
@JsonTypeName("DeleteRequest")
public class DeleteRequest {

    /**
     * Stays null when the JSON has no externalSource key.
     */
    private String externalSource;
    private String lang;

    public DeleteRequest() {

    }

    public DeleteRequest externalSource(String externalSource) {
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

    public DeleteRequest lang(String lang) {
        this.lang = lang;
        return this;
    }

    @JsonProperty(value = "lang")
    public String getLang() {
        return this.lang;
    }

    @JsonProperty(value = "lang")
    public void setLang(String lang) {
        this.lang = lang;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        DeleteRequest deleteRequest = (DeleteRequest) o;
        // Both fields must match; two requests with both fields null are equal.
        return Objects.equals(this.externalSource, deleteRequest.externalSource)
                && Objects.equals(this.lang, deleteRequest.lang);
    }

    @Override
    public int hashCode() {
        // Hashes both fields in the same order that equals checks them, so equal requests always
        // hash alike.
        return Objects.hash(this.externalSource, this.lang);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class DeleteRequest {\n");
        sb.append("    externalSource: ").append(toIndentedString(this.externalSource)).append("\n");
        // Each field goes on its own line, indented by four spaces, with null fields printed as
        // null.
        sb.append("    lang: ").append(toIndentedString(this.lang)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
