/*
 * Reads a range written as two numbers separated by a hyphen into an inclusive Range of Long, and
 * writes it back as min-max. convertToType strips all whitespace, splits on hyphens and requires
 * exactly two tokens. It then parses each token and builds the Range. isValid only counts tokens,
 * so it accepts text such as "a-b", which convertToType still rejects with ConfigurationException.
 */
package com.lorrovik.dl.configuration.keys;

import com.lorrovik.dl.configuration.ConfigurationException;
import com.lorrovik.dl.exceptions.ErrorType;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

/**
 * <p>
 * This configuration value will have the following format: MinValue-MaxValue ( both values included in the range ).
 * Both values will be considered longs, no validations of min max order are to be expect in this class.
 *
 */
class LongRangeConfigurationTypeHandler implements ConfigurationTypeHandler<Range<Long>> {

    @Override
    public Range<Long> convertToType(String string) {
        if (string == null) {
            throw new ConfigurationException("Attempting to convert null to Integer");
        }

        // StringUtils.split merges adjacent separators and drops empty tokens, so "5 - 10" becomes
        // "5-10" and yields the tokens "5" and "10".
        String[] numbersRange = StringUtils.split(StringUtils.deleteWhitespace(string), "-");
        // The token count is re-checked through isValid on the original string. A different count
        // gives an INVALID_RANGE_CONFIGURATION error.
        if (!isValid(string)) {
            throw new ConfigurationException(ErrorType.INVALID_RANGE_CONFIGURATION,
                    "Invalid configuration, format must be rollStart-rollEnd");
        }
        try {
            // Range.between orders its bounds by natural order, so "10-5" produces minimum 5 and
            // maximum 10.
            return Range.between(Long.valueOf(numbersRange[0]), Long.valueOf(numbersRange[1]));
        } catch (NumberFormatException ex) {
            throw new ConfigurationException(ErrorType.INVALID_RANGE_CONFIGURATION, "String: \"" +
                    string + "\" cannot be converted to Long range, correct format is rangeStart-rangeEnd.");
        }
    }

    @Override
    public String convertToString(Range<Long> configuration) {
        if (configuration != null) {
            // Writes the minimum first, so a range read from "10-5" is written back as "5-10".
            return String.valueOf(configuration.getMinimum()) + "-" + String.valueOf(configuration.getMaximum());
        } else {
            throw new ConfigurationException("Attempting to convert null to String.");
        }
    }

    @Override
    public boolean isValid(String string) {
        // deleteWhitespace and split both return null for null input, so isValid(null) returns
        // false.
        String[] numbersRange = StringUtils.split(StringUtils.deleteWhitespace(string), "-");
        return numbersRange != null && numbersRange.length == 2;
    }
}
