package com.lorrovik.dl.api.identifiers;

import java.util.regex.Pattern;

/**
 * An International Standard Identifier for Libraries (ISO 15511): a prefix of one to four letters
 * (the country code, or a non-country prefix such as "CSE"), a hyphen and an identifier of up to 11
 * letters, digits, '-', '/' or ':', at most 16 characters in all, for example "DK-765100".
 * Letters are accepted in any case.
 */
public interface ISIL {

    int MAX_LENGTH = 16;

    /**
     * Matches the whole string only. The length limit is checked separately in isValidISIL.
     */
    Pattern ISIL_PATTERN = Pattern.compile("([a-zA-Z]{1,4})-([a-zA-Z0-9\\-/:]{1,11})");

    String getFullId();

    String getNumber();

    String getCountryCode();

    static boolean isValidISIL(String isil) {
        return isil != null && isil.length() <= MAX_LENGTH && ISIL_PATTERN.matcher(isil).matches();
    }

    /**
     * The identifier after the prefix, "765100" for "DK-765100"; null when the value is no ISIL.
     */
    static String getNumber(String isil) {
        // The prefix holds no hyphen, so the first one separates. "DK-76-51" gives "76-51".
        return isValidISIL(isil) ? isil.substring(isil.indexOf('-') + 1) : null;
    }

    /**
     * The prefix, "DK" for "DK-765100"; null when the value is no ISIL.
     */
    static String getCountryCode(String isil) {
        // Prefix case is kept as given: "dk-765100" gives "dk".
        return isValidISIL(isil) ? isil.substring(0, isil.indexOf('-')) : null;
    }
}
