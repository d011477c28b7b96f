/*
 * Binds one shortcut entry made of type, combo and category strings from JSON, skipping unknown
 * keys.
 */
package com.lorrovik.dl.configuration;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.constraints.NotBlank;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Shortcut
{
   @NotBlank
   private String type;

   @NotBlank
   private String combo;

   @NotBlank
   private String category;


   /**
    * With no no-argument constructor, Jackson must build instances here, passing null for any of
    * the three keys missing from the JSON.
    */
   @JsonCreator
   public Shortcut(
         @JsonProperty("type") String type,
         @JsonProperty("combo") String combo,
         @JsonProperty("category") String category

   )
   {
      this.type = type;
      this.combo = combo;
      this.category = category;
   }

   public String getType()
   {
      return type;
   }

   public void setType(String type)
   {
      this.type = type;
   }

   public String getCombo()
   {
      return combo;
   }

   public void setCombo(String combo)
   {
      this.combo = combo;
   }

   public String getCategory()
   {
      return category;
   }

   public void setCategory(String category)
   {
      this.category = category;
   }
}
