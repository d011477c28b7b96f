/*
 * Bundles a code with a Keycloak client id and realm, plus the name, value, domain, path, secure
 * flag and HttpOnly flag of an HTTP cookie, as a mutable bean. Callers fill it either through the
 * all-argument constructor or through the no-arg constructor and setters. Nothing is validated or
 * derived.
 */
package com.lorrovik.dl.security.api;

import com.lorrovik.dl.api.POJO;

public class KeyCloakLoginDTO extends POJO {
    private String code;
    private String keycloakClientId;
    private String keycloakRealm;
    /**
     * The five httpCookie strings and the two flags below together describe a single cookie, so
     * keep them consistent when changing one.
     */
    private String httpCookieName;
    private String httpCookieValue;
    private String httpCookieDomain;
    private String httpCookiePath;
    private boolean httpCookieSecure;
    private boolean httpCookieHttpOnly;

    /**
     * Leaves all strings null and both cookie flags false until the setters run.
     */
    public KeyCloakLoginDTO() {
    }

    /**
     * Arguments follow the field order exactly; the seven strings are easy to swap because the
     * compiler cannot tell them apart.
     */
    public KeyCloakLoginDTO(String code, String keycloakClientId, String keycloakRealm, String httpCookieName, String httpCookieValue, String httpCookieDomain, String httpCookiePath, boolean httpCookieSecure, boolean httpCookieHttpOnly) {
        this.code = code;
        this.keycloakClientId = keycloakClientId;
        this.keycloakRealm = keycloakRealm;
        this.httpCookieName = httpCookieName;
        this.httpCookieValue = httpCookieValue;
        this.httpCookieDomain = httpCookieDomain;
        this.httpCookiePath = httpCookiePath;
        this.httpCookieSecure = httpCookieSecure;
        this.httpCookieHttpOnly = httpCookieHttpOnly;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getKeycloakClientId() {
        return keycloakClientId;
    }

    public void setKeycloakClientId(String keycloakClientId) {
        this.keycloakClientId = keycloakClientId;
    }

    public String getKeycloakRealm() {
        return keycloakRealm;
    }

    public void setKeycloakRealm(String keycloakRealm) {
        this.keycloakRealm = keycloakRealm;
    }

    public String getHttpCookieName() {
        return httpCookieName;
    }

    public void setHttpCookieName(String httpCookieName) {
        this.httpCookieName = httpCookieName;
    }

    public String getHttpCookieValue() {
        return httpCookieValue;
    }

    public void setHttpCookieValue(String httpCookieValue) {
        this.httpCookieValue = httpCookieValue;
    }

    public String getHttpCookieDomain() {
        return httpCookieDomain;
    }

    public void setHttpCookieDomain(String httpCookieDomain) {
        this.httpCookieDomain = httpCookieDomain;
    }

    public String getHttpCookiePath() {
        return httpCookiePath;
    }

    public void setHttpCookiePath(String httpCookiePath) {
        this.httpCookiePath = httpCookiePath;
    }

    /**
     * Stays false unless the constructor or the setter sets it.
     */
    public boolean isHttpCookieSecure() {
        return httpCookieSecure;
    }

    public void setHttpCookieSecure(boolean httpCookieSecure) {
        this.httpCookieSecure = httpCookieSecure;
    }

    public boolean isHttpCookieHttpOnly() {
        return httpCookieHttpOnly;
    }

    public void setHttpCookieHttpOnly(boolean httpCookieHttpOnly) {
        this.httpCookieHttpOnly = httpCookieHttpOnly;
    }
}
