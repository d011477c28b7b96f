/*
 * JPA attribute converter between SearchCodeType and the short codes "mono" and "peri" stored in
 * the database. It is not auto-applied, so a mapping must name it explicitly, and its static
 * helpers can be called outside JPA.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.SearchCodeType;

import javax.persistence.AttributeConverter;
import javax.persistence.Converter;

/**
 * Converter that maps SearchCodeType to the short codes stored in the database.
 */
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
     * Null, and any constant other than MONOGRAFI or PERIODICUM (such as NULL), become a null
     * column value.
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
        }
        return null;
    }

    /**
     * Null and unrecognised codes become SearchCodeType.NULL, never Java null, so NULL survives a
     * round trip. Matching is case-sensitive, so "MONO" maps to NULL.
     */
    public static SearchCodeType convertStringToSearchCodeType(String code) {
        if (code == null) {
            return SearchCodeType.NULL;
        }
        switch (code) {
            case "mono":
                return SearchCodeType.MONOGRAFI;
            case "peri":
                return SearchCodeType.PERIODICUM;
            default:
                return SearchCodeType.NULL;
        }
    }
}
