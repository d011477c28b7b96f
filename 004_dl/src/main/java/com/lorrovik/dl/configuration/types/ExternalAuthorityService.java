/*
 * Describes one external authority service as bound from JSON: a name, description, contact
 * e-mail, a by-id URL and parser name, and a list of per-type SRU settings. Jackson builds it
 * through the property-named creator, mapping capitalised keys such as "ServiceName" and "E-mail"
 * onto the fields and skipping unknown keys; the no-argument constructor plus setters serve other
 * callers. Equality and hash cover all six fields, which lets ExternalAuthorityConfiguration
 * compare whole service lists.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.List;
import java.util.Objects;

import jakarta.validation.constraints.Email;
import jakarta.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class ExternalAuthorityService implements Serializable
{

   @NotNull
   private String serviceName;
   @NotNull
   private String serviceDescription;
   @NotNull
   @Email
   private String email;
   @NotNull
   private String byIdUrl;
   @NotNull
   private String byIdParser;
   @NotNull
   private List<ExternalAuthorityTypeSruConfiguration> authorityTypeSruConfigurations;

   public ExternalAuthorityService()
   {
   }

   /**
    * A key missing from the JSON arrives here as null, and the SRU list is stored as passed, not
    * copied.
    */
   @JsonCreator
   public ExternalAuthorityService(
         @JsonProperty(value = "ServiceName") String serviceName,
         @JsonProperty(value = "ServiceDescription") String serviceDescription,
         @JsonProperty(value = "E-mail") String email,
         @JsonProperty(value = "ByIdUrl") String byIdUrl,
         @JsonProperty(value = "ByIdParser") String byIdParser,
         @JsonProperty(value = "AuthorityTypeSruConfigurations") List<ExternalAuthorityTypeSruConfiguration> authorityTypeSruConfigurations)
   {
      this.serviceName = serviceName;
      this.serviceDescription = serviceDescription;
      this.email = email;
      this.byIdUrl = byIdUrl;
      this.byIdParser = byIdParser;
      this.authorityTypeSruConfigurations = authorityTypeSruConfigurations;
   }

   public String getServiceName()
   {
      return serviceName;
   }

   public void setServiceName(String serviceName)
   {
      this.serviceName = serviceName;
   }

   public String getServiceDescription()
   {
      return serviceDescription;
   }

   public void setServiceDescription(String serviceDescription)
   {
      this.serviceDescription = serviceDescription;
   }

   public String getEmail()
   {
      return email;
   }

   public void setEmail(String email)
   {
      this.email = email;
   }

   public String getByIdUrl()
   {
      return byIdUrl;
   }

   public void setByIdUrl(String byIdUrl)
   {
      this.byIdUrl = byIdUrl;
   }

   public String getByIdParser()
   {
      return byIdParser;
   }

   public void setByIdParser(String byIdParser)
   {
      this.byIdParser = byIdParser;
   }

   public List<ExternalAuthorityTypeSruConfiguration> getAuthorityTypeSruConfigurations()
   {
      return authorityTypeSruConfigurations;
   }

   public void setAuthorityTypeSruConfigurations(List<ExternalAuthorityTypeSruConfiguration> authorityTypeSruConfigurations)
   {
      this.authorityTypeSruConfigurations = authorityTypeSruConfigurations;
   }

   /**
    * Compares the six fields pairwise with Objects.equals, so two fields that are both null count
    * as equal; hashCode hashes the same six fields, keeping equal objects at equal hashes.
    */
   @Override
   public boolean equals(Object o)
   {
      if (null == o || getClass() != o.getClass()) return false;
      ExternalAuthorityService that = (ExternalAuthorityService) o;
      return Objects.equals(serviceName, that.serviceName) &&
            Objects.equals(serviceDescription, that.serviceDescription) &&
            Objects.equals(email, that.email) &&
            Objects.equals(byIdUrl, that.byIdUrl) &&
            Objects.equals(byIdParser, that.byIdParser) &&
            Objects.equals(authorityTypeSruConfigurations, that.authorityTypeSruConfigurations);
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(serviceName, serviceDescription, email, byIdUrl, byIdParser, authorityTypeSruConfigurations);
   }
}
