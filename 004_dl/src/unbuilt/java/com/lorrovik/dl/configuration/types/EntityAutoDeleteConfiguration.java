/*
 * Holds an enabled flag and a daysOld count as nullable wrappers, filled from JSON through setters
 * with unknown keys ignored.
 */
package com.lorrovik.dl.configuration.types;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EntityAutoDeleteConfiguration extends POJO
{
   @NotNull
   private Boolean enabled;

   @NotNull
   private Integer daysOld;

   public Boolean isEnabled()
   {
      return enabled;
   }

   public void setEnabled(Boolean enabled)
   {
      this.enabled = enabled;
   }

   public Integer getDaysOld()
   {
      return daysOld;
   }

   public void setDaysOld(Integer daysOld)
   {
      this.daysOld = daysOld;
   }

}
