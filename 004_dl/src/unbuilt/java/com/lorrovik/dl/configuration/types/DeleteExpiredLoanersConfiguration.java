/*
 * Holds an enabled flag and a daysBeforeDeleting count, settable from JSON through setters or
 * through the two-argument constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteExpiredLoanersConfiguration implements Serializable
{
    @NotNull
    private boolean enabled;

    @NotNull
    @Min(0)
    private int daysBeforeDeleting;

    public DeleteExpiredLoanersConfiguration()
    {
    }

    public DeleteExpiredLoanersConfiguration(boolean enabled, int daysBeforeDeleting)
    {
       this.enabled = enabled;
       this.daysBeforeDeleting = daysBeforeDeleting;
    }

    public boolean isEnabled()
    {
       return enabled;
    }

    public void setEnabled(boolean enabled)
    {
       this.enabled = enabled;
    }

    public int getDaysBeforeDeleting()
    {
       return daysBeforeDeleting;
    }

    public void setDaysBeforeDeleting(int daysBeforeDeleting)
    {
       this.daysBeforeDeleting = daysBeforeDeleting;
    }
}
