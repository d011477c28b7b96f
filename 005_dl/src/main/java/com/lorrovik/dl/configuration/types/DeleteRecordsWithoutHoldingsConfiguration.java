/*
 * Holds a switch and a threshold in days for deleting records without holdings, bound from JSON
 * with unknown properties ignored and constrained by Bean Validation annotations.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class DeleteRecordsWithoutHoldingsConfiguration implements Serializable {

    @NotNull
    private boolean enabled;

    @NotNull
    @Min(1)
    private int thresholdDays;

    public DeleteRecordsWithoutHoldingsConfiguration() {}

    public DeleteRecordsWithoutHoldingsConfiguration(boolean enabled, int thresholdDays) {
        this.enabled = enabled;
        this.thresholdDays = thresholdDays;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setThresholdDays(int thresholdDays) {
        this.thresholdDays = thresholdDays;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public int getThresholdDays() {
        return thresholdDays;
    }
}
