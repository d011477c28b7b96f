/*
 * Immutable holder for an enabled flag, organisation name and CVR strings and an AccountingMode;
 * all four fields are final and exposed only through getters.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class EconomyConfiguration implements Serializable {

   /**
    * enabled, a primitive, is never null; the three other fields carry no constraint and may be
    * null.
    */
   @NotNull
   private final boolean enabled;
   private final String organizationCVR;
   private final String organization;
   private final AccountingMode accountingMode;

   /**
    * Without setters or a no-argument constructor Jackson must use this creator; by default a
    * missing "enabled" arrives as false and the other missing keys as null.
    */
   @JsonCreator
   public EconomyConfiguration(
         @JsonProperty("enabled") boolean enabled,
         @JsonProperty("organizationCVR") String organizationCVR,
         @JsonProperty("organization") String organization,
         @JsonProperty("accountingMode") AccountingMode accountingMode
   ) {
      this.enabled = enabled;
      this.organizationCVR = organizationCVR;
      this.organization = organization;
      this.accountingMode = accountingMode;
   }

   public boolean isEnabled() {
      return enabled;
   }

   public String getOrganizationCVR() {
      return organizationCVR;
   }

   public String getOrganization() {
      return organization;
   }

   public AccountingMode getAccountingMode() {
      return accountingMode;
   }
}
