/*
 * Wraps the list of fee-to-VAT pairs. The list is copied when built, when set and when read.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class FeeVatMappingConfiguration {
    private List<FeeVatConfiguration> feeVatConfigurations;

    @JsonCreator
    public FeeVatMappingConfiguration(@JsonProperty("feeVatConfigurations") List<FeeVatConfiguration> feeVatConfigurations) {
        // A null or absent list throws NullPointerException here.
        this.feeVatConfigurations = new ArrayList<>(feeVatConfigurations);
    }

    public List<FeeVatConfiguration> getFeeVatConfigurations() {
        // Returns a new list, so adding to it leaves this object unchanged.
        return new ArrayList<>(feeVatConfigurations);
    }

    public void setFeeVatConfigurations(List<FeeVatConfiguration> feeVatConfigurations) {
        this.feeVatConfigurations = new ArrayList<>(feeVatConfigurations);
    }
}
