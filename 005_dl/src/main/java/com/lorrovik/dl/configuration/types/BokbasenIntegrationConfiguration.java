/*
 * Bean holding an enabled flag and five descriptive strings for a library. It is built either
 * field by field through setters or in one step by Jackson through the annotated constructor.
 * equals, hashCode and toString cover all six fields.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;
import java.util.StringJoiner;

/**
 * Data class for storing configurations needed for integration with bokbasen.
 */
public class BokbasenIntegrationConfiguration implements Serializable {
    /**
     * Boxed Boolean, so the flag stays null when the no-arg constructor is used or a JSON document
     * omits it.
     */
    private Boolean enabled;
    private String libraryName;
    private String libraryType;
    private String libraryPostalCode;
    private String libraryMunicipality;
    private String libraryCounty;

    public BokbasenIntegrationConfiguration() {
    }

    /**
     * Jackson creates instances through this constructor and matches each argument to a JSON
     * property by name. Properties missing from the input arrive as null.
     */
    @JsonCreator
    public BokbasenIntegrationConfiguration(
            @JsonProperty("enabled") Boolean enabled,
            @JsonProperty("libraryName") String libraryName,
            @JsonProperty("libraryType") String libraryType,
            @JsonProperty("libraryPostalCode") String libraryPostalCode,
            @JsonProperty("libraryMunicipality") String libraryMunicipality,
            @JsonProperty("libraryCounty") String libraryCounty
    ) {
        this.enabled = enabled;
        this.libraryName = libraryName;
        this.libraryType = libraryType;
        this.libraryPostalCode = libraryPostalCode;
        this.libraryMunicipality = libraryMunicipality;
        this.libraryCounty = libraryCounty;
    }

    public Boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getLibraryName() {
        return libraryName;
    }

    public void setLibraryName(String libraryName) {
        this.libraryName = libraryName;
    }

    public String getLibraryType() {
        return libraryType;
    }

    public void setLibraryType(String libraryType) {
        this.libraryType = libraryType;
    }

    public String getLibraryPostalCode() {
        return libraryPostalCode;
    }

    public void setLibraryPostalCode(String libraryPostalCode) {
        this.libraryPostalCode = libraryPostalCode;
    }

    public String getLibraryMunicipality() {
        return libraryMunicipality;
    }

    public void setLibraryMunicipality(String libraryMunicipality) {
        this.libraryMunicipality = libraryMunicipality;
    }

    public String getLibraryCounty() {
        return libraryCounty;
    }

    public void setLibraryCounty(String libraryCounty) {
        this.libraryCounty = libraryCounty;
    }

    @Override
    public boolean equals(Object o) {
        // There is no identity shortcut here, so comparing an object with itself still runs
        // through the field checks below.
        if (null == o || getClass() != o.getClass()) return false;
        BokbasenIntegrationConfiguration that = (BokbasenIntegrationConfiguration) o;
        // The five library strings are compared null-safely through Objects.equals, so two unset
        // fields count as equal.
        return enabled == that.enabled
                && Objects.equals(libraryName, that.libraryName)
                && Objects.equals(libraryType, that.libraryType)
                && Objects.equals(libraryPostalCode, that.libraryPostalCode)
                && Objects.equals(libraryMunicipality, that.libraryMunicipality)
                && Objects.equals(libraryCounty, that.libraryCounty);
    }

    @Override
    public int hashCode() {
        // Hashes the same six fields that equals compares, in the same order as they are declared.
        return Objects.hash(enabled, libraryName, libraryType, libraryPostalCode, libraryMunicipality, libraryCounty);
    }

    @Override
    public String toString() {
        // Null strings still print inside quotes. For example, enabled true and libraryName "A",
        // with the rest unset, renders as BokbasenIntegrationConfiguration[enabled=true,
        // libraryName='A', libraryType='null', libraryPostalCode='null',
        // libraryMunicipality='null', libraryCounty='null'].
        return new StringJoiner(", ", BokbasenIntegrationConfiguration.class.getSimpleName() + "[", "]")
                .add("enabled=" + enabled)
                .add("libraryName='" + libraryName + "'")
                .add("libraryType='" + libraryType + "'")
                .add("libraryPostalCode='" + libraryPostalCode + "'")
                .add("libraryMunicipality='" + libraryMunicipality + "'")
                .add("libraryCounty='" + libraryCounty + "'")
                .toString();
    }
}
