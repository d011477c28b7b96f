/*
 * Holds one endpoint's settings (switch, url, probe text and query charset) as a mutable value.
 * The source and type declarations pass every endpoint through copyOf in their getters and
 * setters, so an endpoint they hold is never shared with a caller.
 */
package com.lorrovik.dl.configuration.types;

import java.io.Serializable;

public class ExternalAuthorityEndpointDeclaration implements Serializable {

    private Boolean enabled;
    private String url;
    private String probe;
    private String queryCharset;

    public Boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(Boolean enabled) {
        this.enabled = enabled;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getProbe() {
        return probe;
    }

    public void setProbe(String probe) {
        this.probe = probe;
    }

    public String getQueryCharset() {
        return queryCharset;
    }

    public void setQueryCharset(String queryCharset) {
        this.queryCharset = queryCharset;
    }

    /**
     * Null in gives null out. All four fields are immutable String or Boolean values, so copying
     * each reference field by field yields an independent object.
     */
    static ExternalAuthorityEndpointDeclaration copyOf(ExternalAuthorityEndpointDeclaration endpoint) {
        if (endpoint == null) {
            return null;
        }
        ExternalAuthorityEndpointDeclaration copy = new ExternalAuthorityEndpointDeclaration();
        copy.enabled = endpoint.enabled;
        copy.url = endpoint.url;
        copy.probe = endpoint.probe;
        copy.queryCharset = endpoint.queryCharset;
        return copy;
    }
}
