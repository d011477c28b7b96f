/*
 * Configuration for the IMS system. It holds three endpoints (main, administration and security)
 * plus a username and password, all marked @NotBlank. Each endpoint is kept as a String and
 * wrapped in a fresh AdjustableEndpoint when read.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

import javax.validation.constraints.NotBlank;

public class IMSConfiguration extends MaterialLogisticsConfiguration {
    private final MaterialLogisticsSystem system = MaterialLogisticsSystem.IMS;

    @NotBlank
    private String endpoint;

    @NotBlank
    private String endpointAdministration;

    @NotBlank
    private String endpointSecurity;

    @NotBlank
    private String username;

    @NotBlank
    private String password;

    @Override
    public MaterialLogisticsSystem getSystem() {
        return system;
    }

    public AdjustableEndpoint getEndpoint() {
        return new AdjustableEndpoint(endpoint);
    }

    /**
     * Only the main endpoint has both a String and an AdjustableEndpoint setter. The
     * administration and security endpoints accept only Strings.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Reads getRawUrl() from the argument, so passing null throws NullPointerException.
     */
    public void setEndpoint(AdjustableEndpoint endpoint) {
        this.endpoint = endpoint.getRawUrl();
    }

    /**
     * Builds a new AdjustableEndpoint on every call, so changes made to the returned object do not
     * reach the stored String.
     */
    public AdjustableEndpoint getEndpointAdministration() {
        return new AdjustableEndpoint(endpointAdministration);
    }

    public void setEndpointAdministration(String endpointAdministration) {
        this.endpointAdministration = endpointAdministration;
    }

    public AdjustableEndpoint getEndpointSecurity() {
        return new AdjustableEndpoint(endpointSecurity);
    }

    public void setEndpointSecurity(String endpointSecurity) {
        this.endpointSecurity = endpointSecurity;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }
}
