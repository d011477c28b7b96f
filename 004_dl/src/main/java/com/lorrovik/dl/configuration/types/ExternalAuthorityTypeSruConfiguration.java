/*
 * Holds the SRU settings for one authority type (the type key, service URL, record format and an
 * on/off flag) as a serializable value bound from JSON. Jackson builds it through the annotated
 * constructor, which reads capitalized property names. The no-arg constructor and setters let
 * other code fill it field by field. The @NotNull constraints take effect only when a Bean
 * Validation validator is run on the object.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Objects;

import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalAuthorityTypeSruConfiguration implements Serializable {

    @NotNull
    private String authorityType;
    @NotNull
    private String serviceUrl;
    @NotNull
    private String sruFormat;
    @NotNull
    private Boolean enabled;

    public ExternalAuthorityTypeSruConfiguration() {
    }

    /**
     * The JSON keys are capitalized (AuthorityType, Enabled, ServiceUrl, SruFormat) while the
     * fields are not, so these annotations decide which input keys are read; a key missing from
     * the input leaves its field null.
     */
    @JsonCreator
    public ExternalAuthorityTypeSruConfiguration(@JsonProperty("AuthorityType") String authorityType,
                                                 @JsonProperty("Enabled") Boolean enabled,
                                                 @JsonProperty("ServiceUrl") String serviceUrl,
                                                 @JsonProperty("SruFormat") String sruFormat) {
        this.authorityType = authorityType;
        this.enabled = enabled;
        this.serviceUrl = serviceUrl;
        this.sruFormat = sruFormat;
    }

    public String getAuthorityType() {
        return authorityType;
    }

    public void setAuthorityType(String authorityType) {
        this.authorityType = authorityType;
    }

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getServiceUrl() {
        return serviceUrl;
    }

    public void setServiceUrl(String serviceUrl) {
        this.serviceUrl = serviceUrl;
    }

    public String getSruFormat() {
        return sruFormat;
    }

    public void setSruFormat(String sruFormat) {
        this.sruFormat = sruFormat;
    }

    /**
     * Requires the exact same runtime class and compares all four fields with null-safe
     * Objects.equals, so two instances with the same nulls in the same places are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ExternalAuthorityTypeSruConfiguration that = (ExternalAuthorityTypeSruConfiguration) o;
        return Objects.equals(authorityType, that.authorityType) &&
                Objects.equals(enabled, that.enabled) &&
                Objects.equals(serviceUrl, that.serviceUrl) &&
                Objects.equals(sruFormat, that.sruFormat);
    }

    /**
     * Hashes the same four fields that equals compares, so equal instances land in the same bucket
     * when used as set members or map keys.
     */
    @Override
    public int hashCode() {
        return Objects.hash(authorityType, enabled, serviceUrl, sruFormat);
    }
}
