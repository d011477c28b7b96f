/*
 * JSON-mappable pair of a header string and a CQL query string, with value equality over both
 * fields. Unknown JSON properties are ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

@JsonIgnoreProperties(ignoreUnknown = true)
public class CQLSearchConfiguration implements Serializable {
    private String header;
    private String cql;

    /**
     * Leaves both fields null, so the setters can fill them afterwards.
     */
    public CQLSearchConfiguration() {}

    /**
     * Jackson builds instances through this constructor and matches properties by name. An absent
     * property becomes null.
     */
    @JsonCreator
    public CQLSearchConfiguration(
            @JsonProperty("header") String header,
            @JsonProperty("cql") String cql) {
        this.header = header;
        this.cql = cql;
    }

    public String getHeader() {
        return header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public String getCql() {
        return cql;
    }

    public void setCql(String cql) {
        this.cql = cql;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        CQLSearchConfiguration that = (CQLSearchConfiguration) o;
        // Like hashCode, equals compares header and cql null-safely, so a null header or cql
        // in this object is handled without an exception.
        return Objects.equals(header, that.header) &&
                Objects.equals(cql, that.cql);
    }

    @Override
    public int hashCode() {
        // Built from the same two fields as equals, so equal instances always share a hash code.
        return Objects.hash(header, cql);
    }

    @Override
    public String toString() {
        // Nulls print inside quotes. For example, header "New" with a null cql gives
        // CQLSearchConfiguration{header='New', cql='null'}.
        return "CQLSearchConfiguration{" +
                "header='" + header + '\'' +
                ", cql='" + cql + '\'' +
                '}';
    }
}
