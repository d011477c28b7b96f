/*
 * Maps a license number to the rules for its Bibliomatik barcodes. A fixed static table of
 * helpers, each covering an inclusive range of license numbers, supplies the two initial digits
 * used when a barcode is built and the two-digit prefixes a barcode for that range may start with.
 * Callers first get a helper with getBibliomatikValidationHelper, then read its initial digits or
 * check a ten-digit barcode against it. Each listed prefix is the initial digits, plus 5 to 9 for
 * higher item ranges, and each of those plus 10.
 */
package com.lorrovik.dl.materialnumber;

import java.util.Arrays;
import java.util.List;

/**
 * Helper class used to construct and validate both barcodes ({@link #isBarcodeValidWithRespectToLicenseNumber(IndexedNumberString, int)}
 * and {@link #getInitialDigitsFromLicenseNumber()}
 * <p>
 * Each helper covers a range of license numbers and holds the initial two digits used when building
 * a barcode, together with the two-digit values a barcode may start with for that range.
 *
 * @see BibliomatikBarcodeConversion
 */
public class BibliomatikValidationHelper {

    /**
     * Inclusive bounds of the license numbers this helper covers; equal bounds cover a single
     * number, as for license 0.
     */
    private int lowerRange;
    private int upperRange;
    /**
     * Base value for the first two barcode digits; for license 450 it is 21.
     */
    private int initialDigitsFromLicenseNumber;
    /**
     * Every two-digit prefix accepted for this range. For licenses 400 to 499 these are 21, 26 to
     * 29, 31 and 36 to 39, where 26 is 21 plus 5 and 31 is 21 plus 10.
     */
    private List<Integer> validStartNumbersForBarcodeWithRespectToLicenseNumber;

    private BibliomatikValidationHelper(int lowerRange, int upperRange, int initialDigitsFromLicenseNumber,
                                      List<Integer> validStartNumbersForBarcodeWithRespectToLicenseNumber) {
        this.lowerRange = lowerRange;
        this.upperRange = upperRange;
        this.initialDigitsFromLicenseNumber = initialDigitsFromLicenseNumber;
        this.validStartNumbersForBarcodeWithRespectToLicenseNumber = validStartNumbersForBarcodeWithRespectToLicenseNumber;
    }

    /**
     * Ranges in the table do not overlap, so at most one helper matches a license number and the
     * order of the entries does not change the lookup.
     */
    private static List<BibliomatikValidationHelper> validationHelpers;

    static {
        validationHelpers = Arrays.asList(
                //lower upper   initial digits     valid first two digits of barcode
                new BibliomatikValidationHelper(    0,     0,  0, Arrays.asList(0, 5, 6, 7, 10, 15, 16, 17)),
                new BibliomatikValidationHelper(    1,    99, 20, Arrays.asList(20, 25, 26, 27, 28, 29, 30, 35, 36, 37, 38, 39)),
                new BibliomatikValidationHelper(  100,   199, 40, Arrays.asList(40, 45, 46, 47, 48, 49, 50, 55, 56, 57, 58, 59)),
                new BibliomatikValidationHelper(  200,   299, 60, Arrays.asList(60, 65, 66, 67, 68, 69, 70, 75, 76, 77, 78, 79)),
                new BibliomatikValidationHelper(  300,   399, 80, Arrays.asList(80, 85, 86, 87, 88, 89, 90, 95, 96, 97, 98, 99)),

                new BibliomatikValidationHelper(  400,   499, 21, Arrays.asList(21, 26, 27, 28, 29, 31, 36, 37, 38, 39)),
                new BibliomatikValidationHelper(  500,   599, 41, Arrays.asList(41, 46, 47, 48, 49, 51, 56, 57, 58, 59)),
                new BibliomatikValidationHelper(  600,   699, 61, Arrays.asList(61, 66, 67, 68, 69, 71, 76, 77, 78, 79)),
                new BibliomatikValidationHelper(  700,   799, 81, Arrays.asList(81, 86, 87, 88, 89, 91, 96, 97, 98, 99)),

                new BibliomatikValidationHelper(  800,   899, 22, Arrays.asList(22, 27, 28, 29, 32, 37, 38, 39)),
                new BibliomatikValidationHelper(  900,   999, 42, Arrays.asList(42, 47, 48, 49, 52, 57, 58, 59)),
                new BibliomatikValidationHelper( 1000,  1099, 62, Arrays.asList(62, 67, 68, 69, 72, 77, 78, 79)),
                new BibliomatikValidationHelper( 1100,  1199, 82, Arrays.asList(82, 87, 88, 89, 92, 97, 98, 99)),

                new BibliomatikValidationHelper( 1200,  1299, 23, Arrays.asList(23, 28, 29, 33, 38, 39)),
                new BibliomatikValidationHelper( 1300,  1399, 43, Arrays.asList(43, 48, 49, 53, 58, 59)),
                new BibliomatikValidationHelper( 1400,  1499, 63, Arrays.asList(63, 68, 69, 73, 78, 79)),
                new BibliomatikValidationHelper( 1500,  1599, 83, Arrays.asList(83, 88, 89, 93, 98, 99)),

                new BibliomatikValidationHelper( 1600,  1699, 24, Arrays.asList(24, 29, 34, 39)),
                new BibliomatikValidationHelper( 1700,  1799, 44, Arrays.asList(44, 49, 54, 59)),
                new BibliomatikValidationHelper( 1800,  1899, 64, Arrays.asList(64, 69, 74, 79)),
                new BibliomatikValidationHelper( 1900,  1999, 84, Arrays.asList(84, 89, 94, 99))
        );
    }

    /**
     * Checks only the prefix and the embedded license digits, not the checksum or the item number.
     * The barcode must be at least 10 digits long, because range(7, 2) rejects a range that
     * reaches the last character.
     */
    boolean isBarcodeValidWithRespectToLicenseNumber(final IndexedNumberString barcode, final int licenseNumber) {
        int firstTwoDigitsOfBarcode = barcode.left(2);
        int lastTwoDigitsOfBarcode = barcode.range(7, 2);


        if (!validStartNumbersForBarcodeWithRespectToLicenseNumber.contains(firstTwoDigitsOfBarcode)) {
            return false;
        }

        // Digits 7 and 8 must equal the license number mod 100, so license 1234 needs 34 there.
        if (lastTwoDigitsOfBarcode != getLastTwoDigitsOfLicenseNumber(licenseNumber)) {
            return false;
        }

        return true;
    }

    /**
     * Returns the helper whose inclusive range holds the license number; anything outside 0 to
     * 1999, such as a negative number, throws IllegalStateException.
     */
    static BibliomatikValidationHelper getBibliomatikValidationHelper(int licenseNumber) {

        return validationHelpers.stream()
                .filter(helper -> helper.isInRange(licenseNumber))
                .findFirst()
                .orElseThrow(() -> new IllegalStateException("Unable get Bibliomatik object from license number: " + licenseNumber));
    }

    private boolean isInRange(int licenseNumber) {
        return licenseNumber >= lowerRange && licenseNumber <= upperRange;
    }

    private int getLastTwoDigitsOfLicenseNumber(final Integer licenseNumber) {
        return licenseNumber % 100;
    }

    public int getInitialDigitsFromLicenseNumber() {
        return initialDigitsFromLicenseNumber;
    }

    /**
     * Returns the helper's own list, not a copy.
     */
    public List<Integer> getValidStartNumbersForBarcodeWithRespectToLicenseNumber() {
        return validStartNumbersForBarcodeWithRespectToLicenseNumber;
    }
}
