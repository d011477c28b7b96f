/*
 * Wraps a digit string without checking it and reads from it single digits, substrings parsed as
 * integers, and zero-padded suffixes, as used to build and decode barcodes; the wrapped string
 * never changes.
 */
package com.lorrovik.dl.materialnumber;

import org.apache.commons.lang3.StringUtils;

/**
 * Indexed retrieving of digits from a {@code String}.
 * Is used to decode numbers from Bibliomatik barcodes.
 *
 * @see BibliomatikValidationHelper
 */
public class IndexedNumberString {
    public static final char ZERO_CHAR = '0';
    private final String input;

    private IndexedNumberString(final String input) {
        this.input = input;
    }

    public static IndexedNumberString wrap(final int input) {
        return wrap(Integer.toString(input));
    }

    public static IndexedNumberString wrap(final String input) {
        return new IndexedNumberString(input);
    }

    /**
     * Null counts as length 0 and always fails.
     */
    public void verifyOfLength(final int desiredLength) {
        int actualLength = (input == null) ? 0 : input.length();

        if (input != null && input.length() == desiredLength) {
            return;
        }

        throw new IllegalStateException(String.format("Expected string of length %d, but was %d", desiredLength, actualLength));
    }

    /**
     * Character.getNumericValue gives -1 for characters with no numeric value and 10 or more for
     * letters.
     */
    public int at(int index) {
        return Character.getNumericValue(input.charAt(index));
    }

    /**
     * Reads the digits in [index, index+digits). The range must end before the last character, so
     * on a 10-digit input range(7, 2) works but range(8, 2) throws.
     */
    public int range(int index, int digits) {
        if (index < 0 || (index + digits) >= input.length()) {
            throw new IllegalArgumentException(String.format("Cannot be range [%d, %d), length of input is: %d",
                    index, index + digits, input.length()));
        }
        return Integer.parseInt(input.substring(index, index + digits));
    }

    /**
     * Clamps digits to the input length; an empty input makes parseInt throw
     * NumberFormatException.
     */
    public int left(int digits) {
        return Integer.parseInt(leftString(digits));
    }
    public int right(int digits) {
        return Integer.parseInt(rightString(digits));
    }

    /**
     * Keeps the rightmost digits and left-pads them with '0', e.g. wrap(1234).paddedRight(2) gives
     * "34" and wrap(7).paddedRight(5) gives "00007".
     */
    public String paddedRight(int digits) {
        return StringUtils.leftPad(rightString(digits), digits, ZERO_CHAR);
    }

    private String leftString(int digits) {
        final int numberOfDigits = digits > input.length() ? input.length() : digits;
        return input.substring(0, numberOfDigits);
    }

    private String rightString(int digits) {
        int startIndex = input.length() - digits;
        if (startIndex < 0) {
            startIndex = 0;
        }
        return input.substring(startIndex);
    }

}
