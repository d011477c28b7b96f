/*
 * Maps SearchCodeType to short codes in a database column and back for JPA attributes that use
 * this converter. Both directions delegate to static methods that other code can call directly.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;

import jakarta.persistence.AttributeConverter;
import jakarta.persistence.Converter;

@Converter
public class SearchCodeTypeConverter implements AttributeConverter<SearchCodeType, String> {

   @Override
   public String convertToDatabaseColumn(SearchCodeType searchCodeType) {
      return convertSearchCodeTypeToString(searchCodeType);
   }

   @Override
   public SearchCodeType convertToEntityAttribute(String s) {
      return convertStringToSearchCodeType(s);
   }

   /**
    * Only MONOGRAFI and PERIODICUM get a code; null and every other constant, including NULL, are
    * stored as null.
    */
   public static String convertSearchCodeTypeToString(SearchCodeType searchCodeType) {
      if (searchCodeType == null) {
         return null;
      }

      switch (searchCodeType) {
         case MONOGRAFI:
            return "mono";
         case PERIODICUM:
            return "peri";
         default:
            return null;
      }
   }

   /**
    * Reading never returns Java null: a null column or any unrecognised text, matched
    * case-sensitively, becomes SearchCodeType.NULL. A stored NULL therefore comes back as NULL.
    */
   public static SearchCodeType convertStringToSearchCodeType(String s) {
      if (s == null) {
         return SearchCodeType.NULL;
      }

      switch (s) {
         case "mono":
            return SearchCodeType.MONOGRAFI;
         case "peri":
            return SearchCodeType.PERIODICUM;
         default:
            return SearchCodeType.NULL;
      }
   }
}
