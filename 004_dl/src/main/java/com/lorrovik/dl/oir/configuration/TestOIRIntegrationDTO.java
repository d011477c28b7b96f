/*
 * Request body for the integration test, holding the OirConfiguration to try and a cpr string,
 * both set once by Jackson through the annotated constructor.
 */
package com.lorrovik.dl.oir.configuration;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class TestOIRIntegrationDTO extends POJO {

    private OirConfiguration oirConfiguration;
    private String cpr;

    /**
     * Nothing is checked here, so either argument is null when the JSON omits it.
     */
    @JsonCreator
    public TestOIRIntegrationDTO(@JsonProperty("oirConfiguration") OirConfiguration oirConfiguration,
                                 @JsonProperty("cpr") String cpr) {
        this.oirConfiguration = oirConfiguration;
        this.cpr = cpr;
    }

    public OirConfiguration getOirConfiguration() {
        return oirConfiguration;
    }

    public String getCpr() {
        return cpr;
    }
}
