package com.lorrovik.dl.loanerregistry.domain.util;

import java.util.stream.Collectors;
import java.util.stream.Stream;

import org.apache.commons.lang3.StringUtils;

/**
 * Formats a loaner's postal address on one line: "street, zip city". Blank parts are left out.
 */
public final class LoanerAddressFormatter {

    private LoanerAddressFormatter() {
    }

    /**
     * Example: (" Main St 4 ", "2100", null) gives "Main St 4, 2100"; if all parts are blank the
     * result is an empty string.
     */
    public static String getFormattedAddress(String street, String zipCode, String city) {
        String zipAndCity = Stream.of(zipCode, city)
            .filter(StringUtils::isNotBlank)
            .map(String::trim)
            .collect(Collectors.joining(" "));
        return Stream.of(street, zipAndCity)
            .filter(StringUtils::isNotBlank)
            .map(String::trim)
            .collect(Collectors.joining(", "));
    }
}
