package com.lorrovik.dl.materialnumber;

import java.util.Optional;

import org.apache.commons.lang3.Range;
import org.apache.commons.lang3.StringUtils;

/**
 * Utility class for converting between
 * <ul>
 *     <li>Lorrovik IDs (intermediate IDs with format {@code LL-XXXXXXXXXX} where last 10 digits are with checksum)
 *     <li>I2of5 barcodes (a format similar to Lorrovik IDs but with {@code I2OF5:} prefix instead of {@code LL-})
 *     <li>Bibliomatik Library item number and license number
 * </ul>
 *
 * @see BibliomatikValidationHelper
 * @see IndexedNumberString
 */
@SuppressWarnings("WeakerAccess")
public class BibliomatikBarcodeConversion {

    public static final int LOWEST_ACCEPTABLE_LICENSE_NUMBER = 1;
    public static final int HIGHEST_ACCEPTABLE_LICENSE_NUMBER = 1_999;
    public static final int HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_0 = 599_999;
    public static final int HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_1 = 499_999;
    public static final int HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_2 = 399_999;
    public static final int HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_3 = 299_999;
    public static final int HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_4 = 199_999;
    public static final int LOWEST_ACCEPTABLE_ITEM_NUMBER = 1;
    public static final char COLON_CHAR = ':';
    public static final String I2OF5_PREFIX = "I2OF5:";
    public static final String LL_PREFIX = "LL-";
    private static final int MAX_LENGTH_FOR_STRING_TO_BE_BIBLIOMATIK_ITEMNUMBER = 7;

    private static final Range<Integer>[] rangesForItemNumbers = new Range[]{
            Range.between(0, 99999),
            Range.between(100000, 199999),
            Range.between(200000, 299999),
            Range.between(300000, 399999),
            Range.between(400000, 499999),
            Range.between(500000, 599999)
    };

    private static final Range<Integer>[] rangesForLicenseNumbers = new Range[]{
            Range.between(1, 399),
            Range.between(400, 799),
            Range.between(800, 1199),
            Range.between(1200, 1599),
            Range.between(1600, 1999)
    };

    private BibliomatikBarcodeConversion() {
    }

    /**
     * Creates an I2of5 Barcode of the Bibliomatik item number and license number
     *
     * @return  I2of5 barcode in the format {@code I2OF5:XXXXXXXXXX}
     */
    public static String toI2of5Barcode(final int licenseNumber, final int itemNumber) {
        // The item number picks one of six ranges and adds 5 to 9 to the initial digits. Example:
        // license 5 and item 150000 give "25" + "50000" + "05".
        return I2OF5_PREFIX + addChecksum(interleave(licenseNumber, itemNumber));
    }

    /**
     * Creates a Lorrovik number for the bibliomatik item number and license number
     *
     * @return Lorrovik number in the format {@code LL-XXXXXXXXXX}
     */
    public static String convertShortNumberToLorrovikNumber(final int licenseNumber, final int itemNumber) {
        return LL_PREFIX + addChecksum(interleave(licenseNumber, itemNumber));
    }

    /**
     * If the material number, i.e. barcode is valid (i.e. no checksum validation, just length and range),
     * then a complete barcode is returned with prefix and checksum.
     *
     * @param potentialMaterialNumber the material number in Bibliomatik format
     * @return the material number in Lorrovik numbers, unchanged if not valid Bibliomatik barcode
     */
    public static String createMaterialNumberWithRespectToLicenseNumber(final String potentialMaterialNumber,
                                                                        final Integer licenseNumber) {
        if (licenseNumber == null || potentialMaterialNumber == null) {
            return potentialMaterialNumber;
        }
        // The length and digit checks come before the range check, so a non-numeric or over-long
        // string is returned unchanged and never reaches Integer.valueOf.
        return getNumericItemNumberWithinRange(potentialMaterialNumber)
                .filter(numericItemNumber ->
                    isValidLicenseNumberAndItemNumber(licenseNumber, numericItemNumber))
                .map(numericItemNumber ->
                    convertShortNumberToLorrovikNumber(licenseNumber, numericItemNumber))
                .orElse(potentialMaterialNumber);
    }

    /**
     * Accepts only 1 to 6 ASCII-style digits, so the parsed value is at most 999999 and cannot
     * overflow an int. An empty string gives an empty Optional.
     */
    static Optional<Integer> getNumericItemNumberWithinRange(String itemNumber) {
        return Optional
                .of(itemNumber)
                .filter(i -> i.length() < MAX_LENGTH_FOR_STRING_TO_BE_BIBLIOMATIK_ITEMNUMBER)
                .filter(StringUtils::isNotEmpty)
                .filter(StringUtils::isNumeric)
                .map(Integer::valueOf);
    }

    /**
     * 9 digit numbers without checksum, but with interleave
     * D = initial digits, I = item number offset within its range, L = last two digits of license number
     *
     * <pre>
     * checksum weights: 4 3 2 7 6 5 4 3 2
     * digits          : D D I I I I I L L
     * </pre>
     *
     * <ul>
     *     <li>If number ranges between {@code 100000 and 199999} then 5 is added to left 2 digits</li>
     *     <li>If number ranges between {@code 200000 and 299999} then 6 is added to left 2 digits</li>
     *     <li>If number ranges between {@code 300000 and 399999} then 7 is added to left 2 digits</li>
     *     <li>If number ranges between {@code 400000 and 499999} then 8 is added to left 2 digits</li>
     *     <li>If number ranges between {@code 500000 and 599999} then 9 is added to left 2 digits</li>
     * </ul>
     *
     * @return String which is 9 digits long with the interleave added but not checksum
     */
    static String interleave(final int licenseNumber, final int itemNumber) {
        StringBuilder sb = new StringBuilder();
        int initialTwoDigits = BibliomatikValidationHelper.getBibliomatikValidationHelper(licenseNumber).getInitialDigitsFromLicenseNumber();

        // The loop stops at the first matching range, because the builder is no longer empty. An
        // item number outside 0..599999 leaves the result empty, which isConvertableToInterLeave
        // relies on.
        for (int i = 0; i < rangesForItemNumbers.length && sb.length() == 0; i++) {
            Range<Integer> range = rangesForItemNumbers[i];
            if (range.contains(itemNumber)) {
                if (i > 0) {
                    // Adds a number from {5,6,7,8,9} to the initial two digits, when format interleaved
                    initialTwoDigits += i + 4;
                }

                // paddedRight keeps only the rightmost digits, so only licenseNumber % 100 is
                // written. The hundreds are carried by the initial digits from the validation
                // helper. Example: license 412 gives initial digits 21 and trailing digits "12".
                sb.append(IndexedNumberString.wrap(initialTwoDigits)
                                .paddedRight(2))
                        .append(IndexedNumberString.wrap(itemNumber - range.getMinimum())
                                .paddedRight(5))
                        .append(IndexedNumberString.wrap(licenseNumber)
                                .paddedRight(2));
            }
        }

        return sb.toString();
    }

    /**
     * This throws IllegalStateException rather than returning false when no validation helper
     * covers the license number, for example below 0 or above 1999.
     */
    public static boolean isConvertableToInterLeave(int licenseNumber, int itemNumber) {
        return !interleave(licenseNumber, itemNumber).isEmpty();
    }

    static boolean isValidLicenseNumberAndItemNumber(int licenseNumber, int itemNumber) {
        if (licenseNumber < LOWEST_ACCEPTABLE_LICENSE_NUMBER ||
                HIGHEST_ACCEPTABLE_LICENSE_NUMBER < licenseNumber) {
            return false;
        }
        if (itemNumber <= 0 || HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_0 < itemNumber) {
            return false;
        }

        // A higher license band allows fewer item ranges. Band 0 (1..399) allows up to 599999, and
        // band 4 (1600..1999) allows only up to 199999. These limits match the
        // HIGHEST_ACCEPTABLE_ITEM_NUMBER_BASE_n constants.
        for (int i = 0; i < rangesForLicenseNumbers.length; i++) {
            int maxItemNumberForLicenseNumberIndex = rangesForItemNumbers.length - 1;

            if (rangesForLicenseNumbers[i].contains(licenseNumber)) {
                if (rangesForItemNumbers[maxItemNumberForLicenseNumberIndex - i].getMaximum() < itemNumber) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Method for adding checksum into a Bibliomatik i2of5 barcode
     *
     * @param identifyingNumber barcode value without checksum
     * @return complete barcode with checksum
     */
    static String addChecksum(final String identifyingNumber) {
        IndexedNumberString input = IndexedNumberString.wrap(identifyingNumber);
        input.verifyOfLength(9);

        StringBuilder sb = new StringBuilder(identifyingNumber);
        int checksum = calculateChecksum(calculateWeightedSum(input));

        /* A checksum of 10 does not fit in one digit.
          This is dealt with by incrementing initial two digits by 10 and using last 7 as rest of number. */
        if (checksum == 10) {
            sb = new StringBuilder();
            // input.at returns an int, so at(0) + 1 is numeric addition. A leading 9 would become
            // "10" and give an 11-digit result.
            sb.append(input.at(0) + 1)
                    .append(input.at(1))
                    .append(input.paddedRight(7));
            checksum = calculateChecksum(calculateWeightedSum(IndexedNumberString.wrap(sb.toString())));
        }

        StringBuilder result = new StringBuilder();
        result.append(sb.toString())
                .append(Integer.toString(checksum));
        return result.toString();
    }

    /**
     * Parses an intermediate Lorrovik ID and returns a validated {@link LicenseAndItemNumber}, or (if validation differs)
     * returns {@link LicenseAndItemNumber} with identical barcodes, i.e. a bar code that cannot be broken down
     *
     * @param materialNumber Lorrovik ID of the format {@code LL-XXXXXXXXXX}
     * @return validated {@link LicenseAndItemNumber}, or (if validation differs)
     * returns {@link LicenseAndItemNumber} with identical barcodes, i.e. a bar code that cannot be broken down
     */
    public static LicenseAndItemNumber fromLLMaterialNumber(final String materialNumber, final Integer licenseNumber) {
        // 13 is the 3-character "LL-" plus 10 digits. Any other shape returns null, not an
        // undecodable pair.
        if (materialNumber != null && materialNumber.startsWith(LL_PREFIX) && materialNumber.length() == 13 && licenseNumber != null) {
            return fromI2of5Barcode(materialNumber.substring(3), licenseNumber);
        }
        return null;
    }

    /**
     * Parses a Bibliomatik I2of5 barcode and returns a validated {@link LicenseAndItemNumber}, or (if validation differs)
     * returns {@link LicenseAndItemNumber} with identical barcodes, i.e. a bar code that cannot be broken down
     *
     * @param barcode        Barcode in the format {@code I2OF5:XXXXXXXXXX} or {@code XXXXXXXXXX}
     * @param licenseNumber  the license number the barcode is validated against
     * @return validated {@link LicenseAndItemNumber}, or {@code null} if the initial digits cannot be decoded
     * @throws IllegalStateException if verification of the barcode fails, i.e. the barcode depacking failed
     */
    public static LicenseAndItemNumber fromI2of5Barcode(final String barcode, final Integer licenseNumber) {
        String identifyingNumber = barcode;
        // Without the prefix, the whole string is taken as the 10-digit number. verifyOfLength
        // then throws IllegalStateException on a wrong length.
        if (barcode.startsWith(I2OF5_PREFIX)) {
            identifyingNumber = barcode.substring(barcode.indexOf(COLON_CHAR) + 1);
        }

        IndexedNumberString input = IndexedNumberString.wrap(identifyingNumber);
        input.verifyOfLength(10);
        BibliomatikValidationHelper validationHelper = BibliomatikValidationHelper
                .getBibliomatikValidationHelper(licenseNumber);

        if (!validationHelper.isBarcodeValidWithRespectToLicenseNumber(input, licenseNumber)) {
            // The returned item number is the LL-prefixed input itself, marking a barcode that
            // could not be broken down. This happens even when the input already carried the I2OF5
            // prefix.
            return new LicenseAndItemNumber(licenseNumber, LL_PREFIX + barcode);
        }

        int firstTwoDigits = input.left(2);
        // This reads the five offset digits at positions 2..6. Positions 7..8 hold the license
        // digits, and position 9 holds the checksum.
        int itemNumber = input.range(2, 5);

        // Modulo 10 discards the increment of 10 from the checksum special case
        int digitTwoIsIncreasedWith = (firstTwoDigits - validationHelper.getInitialDigitsFromLicenseNumber()) % 10;
        switch (digitTwoIsIncreasedWith) {
            case 0:
                break;
            case 5:
                itemNumber += 100000;
                break;
            case 6:
                itemNumber += 200000;
                break;
            case 7:
                itemNumber += 300000;
                break;
            case 8:
                itemNumber += 400000;
                break;
            case 9:
                itemNumber += 500000;
                break;
            default:
                return null;
        }

        return new LicenseAndItemNumber(licenseNumber, String.valueOf(itemNumber));
    }

    /**
     * Method for calculating checksum value for the bibliomatik barcode with 9 digits.
     * This converts the weightedSum value into a checksum value from 0 to 10.
     *
     * @param weightForChecksum the weighted sum mod 11
     * @return checksum value in the range 0-10
     */
    private static int calculateChecksum(final int weightForChecksum) {
        // Maps a weighted sum of 0 to checksum 0, not 11. Otherwise the result is 11 - sum, so 10
        // only arises when the sum is 1.
        return (11 - weightForChecksum) % 11;
    }

    /**
     * Adds with weights: 4 3 2 7 6 5 4 3 2
     *
     * @return the weighted sum mod 11
     */
    static int calculateWeightedSum(final IndexedNumberString input) {
        // The first nine characters must be digits. Character.getNumericValue returns -1 or larger
        // values for other characters and would skew the sum.
        return (4 * input.at(0) + 3 * input.at(1) + 2 * input.at(2) + 7 * input.at(3)
                + 6 * input.at(4) + 5 * input.at(5) + 4 * input.at(6) + 3 * input.at(7)
                + 2 * input.at(8)) % 11;
    }

    /**
     * Returns the input unchanged when either argument is null or the LL shape does not match. For
     * an undecodable barcode it returns the LL-prefixed barcode, not a short number.
     */
    public static String convertLorrovikNumberToShortVersion(final String materialNumber, final Integer licenseNumber) {
        if (licenseNumber == null) {
            return materialNumber;
        }

        LicenseAndItemNumber extracted = fromLLMaterialNumber(materialNumber, licenseNumber);
        if (extracted == null) {
            return materialNumber;
        }
        return extracted.getItemNumber();
    }

    public static class LicenseAndItemNumber {
        private final int licenseNumber;
        private final String itemNumber;

        public LicenseAndItemNumber(int licenseNumber, String itemNumber) {
            this.licenseNumber = licenseNumber;
            this.itemNumber = itemNumber;
        }

        public int getLicenseNumber() {
            return licenseNumber;
        }

        public String getItemNumber() {
            return itemNumber;
        }
    }
}
