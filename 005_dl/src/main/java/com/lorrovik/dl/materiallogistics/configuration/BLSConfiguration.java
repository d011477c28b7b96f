/*
 * Holds the BLS connection settings as one kind of MaterialLogisticsConfiguration, with the system
 * fixed to BLS. Each string field is marked @NotBlank, so validation fails if any is null, empty
 * or whitespace.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

import jakarta.validation.constraints.NotBlank;

public class BLSConfiguration extends MaterialLogisticsConfiguration {

    /**
     * Final and initialised here, so no setter can change which system this configuration reports.
     */
    private final MaterialLogisticsSystem system = MaterialLogisticsSystem.BLS;
    @NotBlank
    private String endpoint;
    @NotBlank
    private String organisationCvr;
    @NotBlank
    private String senderItSystemInstance;

    @Override
    public MaterialLogisticsSystem getSystem() {
        return system;
    }

    /**
     * Builds a new AdjustableEndpoint from the stored string on each call. The overloaded setters
     * accept either form and keep only the raw URL.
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

    public String getOrganisationCvr() {
        return organisationCvr;
    }

    public void setOrganisationCvr(String organisationCvr) {
        this.organisationCvr = organisationCvr;
    }

    public String getSenderItSystemInstance() {
        return senderItSystemInstance;
    }

    public void setSenderItSystemInstance(String senderItSystemInstance) {
        this.senderItSystemInstance = senderItSystemInstance;
    }
}
