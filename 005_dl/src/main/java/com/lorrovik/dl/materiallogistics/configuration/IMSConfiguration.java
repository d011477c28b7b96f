/*
 * Holds the IMS connection settings as one kind of MaterialLogisticsConfiguration, with the system
 * fixed to IMS. It keeps three endpoint URLs plus a username and password, all marked @NotBlank,
 * so validation rejects null, empty or whitespace values.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

import jakarta.validation.constraints.NotBlank;

public class IMSConfiguration extends MaterialLogisticsConfiguration {
    /**
     * Final, so getSystem always reports IMS whatever the setters receive.
     */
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

    /**
     * Each endpoint getter wraps the stored string in a new AdjustableEndpoint per call. The
     * stored string changes only through the setters.
     */
    public AdjustableEndpoint getEndpoint() {
        return new AdjustableEndpoint(endpoint) ;
    }

    public void setEndpoint(final String endpoint){
        this.endpoint = endpoint;
    }

    public void setEndpoint(final AdjustableEndpoint endpoint){
        this.endpoint = endpoint.getRawUrl();
    }

    public AdjustableEndpoint getEndpointAdministration() {
        return new AdjustableEndpoint(endpointAdministration) ;
    }

    /**
     * Unlike setEndpoint, the administration and security setters take only a String, with no
     * AdjustableEndpoint overload.
     */
    public void setEndpointAdministration(String endpointAdministration) {
        this.endpointAdministration = endpointAdministration;
    }

    public AdjustableEndpoint getEndpointSecurity() {
        return new AdjustableEndpoint(endpointSecurity) ;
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
