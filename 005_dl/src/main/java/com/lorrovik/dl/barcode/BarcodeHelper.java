/*
 * Recognises scanner input framed as "!B", a type letter, a two-digit length, the payload and
 * "!C", and helps type that framing from the keyboard. extractBarcodeInfo checks the frame with a
 * regex, compares the declared and actual lengths, and returns the payload, with "LL-" added for
 * type D when asked. handleKeyPressedEvent and appendPreAndSuffix map Ctrl+B to the prefix and
 * Ctrl+C to the suffix. The first edits a TextField directly; the second passes the text to a
 * caller's consumer.
 */
package com.lorrovik.dl.barcode;

import java.util.function.Consumer;

import javafx.scene.control.IndexRange;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyCodeCombination;
import javafx.scene.input.KeyCombination;
import javafx.scene.input.KeyEvent;

import org.apache.commons.lang3.StringUtils;

public class BarcodeHelper {

    public static final char BARCODE_PREFIX_CHAR_1 = '!';
    public static final char BARCODE_PREFIX_CHAR_2 = 'B';
    public static final char BARCODE_SUFFIX_CHAR_1 = '!';
    public static final char BARCODE_SUFFIX_CHAR_2 = 'C';
    private static final char TWO_OF_FIVE_BARCODE_IDENTIFIER = 'D';
    /**
     * From (?i) on, matching ignores case: "!B", one type letter, two length digits, at least one
     * Code 39 payload character, then "!C" at the very end.
     */
    private static final String BARCODE_SANITY_REGEX = "^\\!(?i)B[A-Za-z][0-9]{2}[0-9a-zA-Z\\s\\*\\-%\\$\\./\\+]+\\!(?i)C$";
    private static final String BARCODE_START_AND_END_REGEX = "^\\!(?i)B.*!(?i)C$";
    /**
     * The negative lookahead rejects any later "!C", so "!BA03XY" matches and "!BA03XY!C" does
     * not.
     */
    private static final String BARCODE_START_WITH_PREFIX_NOT_CONTAINS_SUFFIX_REGEX = "^\\!(?i)B(?!.*\\!(?i)C).*";

    private static final int BARCODE_MIN_LENGTH = 6;
    /**
     * Five characters come before the payload: "!B", the type letter and two length digits.
     */
    private static final int BARCODE_PREFIX_SIZE = 5;
    private static final int BARCODE_SUFFIX_SIZE = 2;
    private static final int BARCODE_TYPE_IDENTIFIER_INDEX = 2;
    private static final int BARCODE_FIRST_LENGTH_DIGIT_INDEX = 3;
    private static final int BARCODE_SECOND_LENGTH_DIGIT_INDEX = 4;
    private static final int BARCODE_MATERIALNUMBER_START_INDEX = 5;

    private static final String BARCODE_PREFIX = Character.toString(BARCODE_PREFIX_CHAR_1) + BARCODE_PREFIX_CHAR_2;
    private static final String BARCODE_SUFFIX = Character.toString(BARCODE_SUFFIX_CHAR_1) + BARCODE_SUFFIX_CHAR_2;
    /**
     * Unlisted modifiers must be up, so only a plain Ctrl+B or Ctrl+C matches.
     */
    private static final KeyCodeCombination SWEDISH_PREFIX_KEY_COMBI = new KeyCodeCombination(KeyCode.B, KeyCombination.CONTROL_DOWN);
    private static final KeyCodeCombination SWEDISH_SUFFIX_KEY_COMBI = new KeyCodeCombination(KeyCode.C, KeyCombination.CONTROL_DOWN);

    private BarcodeHelper(){
        //hidden constructor
    }

    /**
     * The first parameter means that the text is of barcode type
     * The second parameter is either from the extracted value - without prefix and suffix - from the barcode OR
     * the original value was provided as is.
     * No other cases can occur.
     */
    public static BarcodeInfo extractBarcodeInfo(String text, boolean appendLlToBarcodeInfo) {
        // Null or short input comes back unchanged as non-barcode, so the extracted number may be
        // null.
        if (text == null || text.length() < BARCODE_MIN_LENGTH) {
            return new BarcodeInfo(false, text);
        } else {
            if (!text.matches(BARCODE_SANITY_REGEX)) {
                return new BarcodeInfo(false, text);
            } else {
                // The regex already ensured two digits at indices 3-4, so parseInt cannot fail;
                // "!BA03XYZ!C" yields 3.
                int barcodeSize = Integer.parseInt(text.substring(BARCODE_FIRST_LENGTH_DIGIT_INDEX, BARCODE_SECOND_LENGTH_DIGIT_INDEX + 1));

                // 5 + 3 + 2 = 10 matches "!BA03XYZ!C"; "!BA04XYZ!C" fails and is returned raw.
                if (text.length() != BARCODE_PREFIX_SIZE + barcodeSize + BARCODE_SUFFIX_SIZE) {
                    return new BarcodeInfo(false, text);
                } else if (Character.toUpperCase(text.charAt(BARCODE_TYPE_IDENTIFIER_INDEX)) == TWO_OF_FIVE_BARCODE_IDENTIFIER && appendLlToBarcodeInfo) {
                    return new BarcodeInfo(true, "LL-" + text.substring(BARCODE_MATERIALNUMBER_START_INDEX, text.length() - BARCODE_SUFFIX_SIZE));
                } else {
                    return new BarcodeInfo(true, text.substring(BARCODE_MATERIALNUMBER_START_INDEX, text.length() - BARCODE_SUFFIX_SIZE));
                }
            }
        }
    }

    /**
     * Only the first character is checked; an empty string makes charAt(0) throw.
     */
    public static boolean isBarcodeStartCharacter(String character) {
        return character.charAt(0) == BARCODE_PREFIX_CHAR_1;
    }

    /**
     * Unlike extractBarcodeInfo, this ignores the type letter, length digits and payload
     * characters.
     */
    public static boolean hasBarcodeStartAndEnd(String barcode) {
        return barcode.matches(BARCODE_START_AND_END_REGEX);
    }

    private static boolean shouldAppendPrefix(KeyEvent keyEvent, String text) {
        return SWEDISH_PREFIX_KEY_COMBI.match(keyEvent) && StringUtils.isBlank(text);
    }

    private static boolean shouldAppendSuffix(KeyEvent keyEvent, String text) {
        // The suffix is added only to open "!B" text, so it cannot be added twice.
        return SWEDISH_SUFFIX_KEY_COMBI.match(keyEvent) && StringUtils.isNotBlank(text) && text.matches(BARCODE_START_WITH_PREFIX_NOT_CONTAINS_SUFFIX_REGEX);
    }

    public static void handleKeyPressedEvent(KeyEvent keyEvent) {
        if (!(keyEvent.getTarget() instanceof TextField))
            return;

        var textField = (TextField) keyEvent.getTarget();
        var text = textField.getText();
        // Ctrl+B replaces any existing text with "!B", unlike appendPreAndSuffix, which needs
        // blank text; null text counts as empty.
        if (SWEDISH_PREFIX_KEY_COMBI.match(keyEvent)) {
            textField.replaceText(new IndexRange(0, text != null ? text.length() : 0), BARCODE_PREFIX);
        } else if (shouldAppendSuffix(keyEvent, text)) {
            textField.appendText(BARCODE_SUFFIX);
        }
    }

    /**
     * At most one of "!B" or "!C" reaches the consumer per event, and nothing when neither rule
     * holds.
     */
    public static void appendPreAndSuffix(KeyEvent keyEvent, String currentValue, Consumer<String> appender) {
        if (shouldAppendPrefix(keyEvent, currentValue)) {
            appender.accept(BARCODE_PREFIX);
        }
        else if (shouldAppendSuffix(keyEvent, currentValue)) {
            appender.accept(BARCODE_SUFFIX);
        }
    }

}
