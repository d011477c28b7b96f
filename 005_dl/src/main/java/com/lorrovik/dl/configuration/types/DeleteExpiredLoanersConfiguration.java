/*
 * Holds a switch and a day count for deleting expired loaners, bound from JSON with unknown
 * properties ignored and checked with Bean Validation annotations.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

import java.io.Serializable;

@JsonIgnoreProperties(ignoreUnknown = true)
@SuppressWarnings("unused")
public class DeleteExpiredLoanersConfiguration implements Serializable {

    /**
     * A primitive field cannot be null, so a missing property leaves false rather than failing the
     * check.
     */
    @NotNull
    private boolean enabled;

    @NotNull
    @Min(0)
    private int daysBeforeDeleting;

    public DeleteExpiredLoanersConfiguration() {
    }

    public DeleteExpiredLoanersConfiguration(boolean enabled, int daysBeforeDeleting ) {
        this.enabled = enabled;
        this.daysBeforeDeleting = daysBeforeDeleting;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getDaysBeforeDeleting() {
        return daysBeforeDeleting;
    }

    public void setDaysBeforeDeleting(int daysBeforeDeleting) {
        this.daysBeforeDeleting = daysBeforeDeleting;
    }
}
