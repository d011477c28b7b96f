/*
 * Wraps the list of external authority services read from the JSON property "Service", with
 * equality and hash resting on that list alone.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ExternalAuthorityConfiguration implements Serializable
{
   private List<ExternalAuthorityService> services;

   public ExternalAuthorityConfiguration()
   {
      // Gives default-built instances an empty mutable list rather than null.
      this(new ArrayList<>());
   }

   @JsonCreator
   public ExternalAuthorityConfiguration(@JsonProperty("Service") List<ExternalAuthorityService> services)
   {
      // Copies the list, so later changes to the caller's list do not show here; null input, such
      // as JSON without "Service", makes the copy throw NullPointerException.
      this.services = new ArrayList<>(services);
   }

   public List<ExternalAuthorityService> getServices()
   {
      return services;
   }

   public void setServices(List<ExternalAuthorityService> services)
   {
      // Stores the given list itself, without the copy the constructor makes.
      this.services = services;
   }

   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      ExternalAuthorityConfiguration that = (ExternalAuthorityConfiguration) o;
      return Objects.equals(services, that.services);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(services);
   }
}
