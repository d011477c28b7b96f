/*
 * Configuration for the BLS system. It holds an endpoint, an organisation CVR and a sender IT
 * system instance, all marked @NotBlank for Bean Validation.
 */
package com.lorrovik.dl.materiallogistics.configuration;

import com.lorrovik.dl.configuration.types.AdjustableEndpoint;
import com.lorrovik.dl.materiallogistics.MaterialLogisticsSystem;

import javax.validation.constraints.NotBlank;

public class BLSConfiguration extends MaterialLogisticsConfiguration {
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

    public AdjustableEndpoint getEndpoint() {
        return new AdjustableEndpoint(endpoint);
    }

    /**
     * Two setEndpoint overloads exist, so a literal setEndpoint(null) does not compile because the
     * call is ambiguous. A typed variable is needed.
     */
    public void setEndpoint(String endpoint) {
        this.endpoint = endpoint;
    }

    /**
     * Stores only getRawUrl() of the given endpoint, so it throws NullPointerException if endpoint
     * is null.
     */
    public void setEndpoint(AdjustableEndpoint endpoint) {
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
