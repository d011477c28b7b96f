/*
 * Holds an enabled flag and a thresholdDays count, set from JSON through setters or through the
 * two-argument constructor.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DeleteRecordsWithoutHoldingsConfiguration implements Serializable
{
   @NotNull
   private boolean enabled;

   @NotNull
   @Min(1)
   private int thresholdDays;

   public DeleteRecordsWithoutHoldingsConfiguration()
   {
   }

   public DeleteRecordsWithoutHoldingsConfiguration(boolean enabled, int thresholdDays)
   {
      this.enabled = enabled;
      this.thresholdDays = thresholdDays;
   }

   public void setEnabled(boolean enabled)
   {
      this.enabled = enabled;
   }

   public void setThresholdDays(int thresholdDays)
   {
      this.thresholdDays = thresholdDays;
   }

   public boolean isEnabled()
   {
      return enabled;
   }

   public int getThresholdDays()
   {
      return thresholdDays;
   }
}
