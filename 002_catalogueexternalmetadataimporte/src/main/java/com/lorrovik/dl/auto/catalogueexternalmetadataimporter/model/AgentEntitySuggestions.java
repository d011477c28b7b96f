/*
 * Holds one optional content string as a Jackson bean with a getter, a setter and a fluent method.
 * equals, hashCode and toString depend on that single field.
 */
package com.lorrovik.dl.auto.catalogueexternalmetadataimporter.model;

import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.annotation.JsonTypeName;

import java.util.Objects;

/**
 * Suggested EDM content for the agent entity found in the MARC record.
 */
@JsonTypeName("AgentEntitySuggestions")
public class AgentEntitySuggestions {

    /**
     * Kept as an unparsed string. It has no required flag, so JSON without it leaves the field
     * null.
     */
    private String content;

    public AgentEntitySuggestions() {

    }

    public AgentEntitySuggestions content(String content) {
        this.content = content;
        return this;
    }

    @JsonProperty(value = "content")
    public String getContent() {
        return this.content;
    }

    @JsonProperty(value = "content")
    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        // Equal only to an instance of exactly this class whose content is equal, including when
        // both contents are null.
        AgentEntitySuggestions agentEntitySuggestions = (AgentEntitySuggestions) o;
        return Objects.equals(this.content, agentEntitySuggestions.content);
    }

    @Override
    public int hashCode() {
        return Objects.hash(this.content);
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("class AgentEntitySuggestions {\n");
        sb.append("    content: ").append(toIndentedString(this.content)).append("\n");
        sb.append("}");
        return sb.toString();
    }

    /**
     * Null prints as null, and each line break in content is followed by four spaces.
     */
    private String toIndentedString(Object o) {
        if (o == null) return "null";
        return o.toString().replace("\n", "\n    ");
    }
}
