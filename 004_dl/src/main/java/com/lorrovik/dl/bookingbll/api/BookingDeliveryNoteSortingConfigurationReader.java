/*
 * Holds the recognised delivery-note sort keys and turns a comma-separated configuration string
 * into the ordered list of keys that the comparator walks.
 */
package com.lorrovik.dl.bookingbll.api;

import java.util.Arrays;
import java.util.List;

import org.apache.commons.lang3.StringUtils;

public class BookingDeliveryNoteSortingConfigurationReader {

    public static final String AuthorString = "forfatter";
    public static final String BranchString = "leveringssted";
    public static final String PlacementString = "placering";
    public static final String DK5String = "dk5";
    public static final String TitleString = "titel";
    public static final String FaustNumberString = "faustnummer";

    private static final String SEPARATOR = ",";

    private BookingDeliveryNoteSortingConfigurationReader() {}

    public static List<String> convertToList(String configuration) {
        // Whitespace is stripped before splitting and StringUtils.split drops empty tokens, so "
        // Titel , ,DK5" becomes [titel, dk5]; a null configuration throws on toLowerCase.
        String lowercaseAndNoWhiteSpace = configuration.toLowerCase().replaceAll("\\s+", "");
        return Arrays.asList(StringUtils.split(lowercaseAndNoWhiteSpace, SEPARATOR));
    }

}
