/*
 * Holds an on/off flag plus a day count, bound from JSON through setters with unknown keys
 * ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import java.io.Serializable;

import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class BooleanAndIntegerValueConfiguration implements Serializable
{
   @NotNull
   private Boolean enabled;

   @Min(1)
   private Integer numberOfDays;

   public Boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(Boolean enabled)
   {
      this.enabled = enabled;
   }

   public Integer getNumberOfDays()
   {
      return numberOfDays;
   }

   public void setNumberOfDays(Integer numberOfDays)
   {
      this.numberOfDays = numberOfDays;
   }
}
