/*
 * Pairs a subfield type with a template string, bound from JSON by the creator or set through
 * setters, with value equality over both fields.
 */
package com.lorrovik.dl.configuration.types;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.Objects;

import javax.validation.constraints.NotNull;

@JsonIgnoreProperties(ignoreUnknown = true)
public class DBCUploadRecordsSubfieldTemplateMapping
{
   @NotNull
   private String subfieldType;
   @NotNull
   private String template;

   public DBCUploadRecordsSubfieldTemplateMapping()
   {
   }

   /**
    * Jackson uses this creator, passing null for a missing key; the no-argument constructor leaves
    * both fields null until the setters run.
    */
   @JsonCreator
   public DBCUploadRecordsSubfieldTemplateMapping(
         @JsonProperty("subfieldType") String subfieldType,
         @JsonProperty("template") String template
   )
   {

      this.subfieldType = subfieldType;
      this.template = template;
   }

   public String getSubfieldType()
   {
      return subfieldType;
   }

   public void setSubfieldType(String subfieldType)
   {
      this.subfieldType = subfieldType;
   }

   public String getTemplate()
   {
      return template;
   }

   public void setTemplate(String template)
   {
      this.template = template;
   }


   /**
    * The subfield type and template may be null despite @NotNull, which only takes effect under
    * validation.
    */
   @Override
   public boolean equals(Object o)
   {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;
      DBCUploadRecordsSubfieldTemplateMapping that = (DBCUploadRecordsSubfieldTemplateMapping) o;
      // Objects.equals treats two nulls as equal, so two mappings with both fields null compare
      // equal; hashCode hashes the same pair, keeping it consistent with equals.
      return Objects.equals(getSubfieldType(), that.getSubfieldType()) &&
            Objects.equals(getTemplate(), that.getTemplate());
   }

   @Override
   public int hashCode()
   {
      return Objects.hash(getSubfieldType(), getTemplate());
   }
}
