/*
 * Decides whether partly typed money text has an allowed shape, using the decimal separator of the
 * default locale.
 */
package com.lorrovik.dl.administrationclient.textfields.money;

import java.text.DecimalFormatSymbols;
import java.util.Locale;

public final class MoneyTextValidator {

  private static final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
  private static final String PATTERN = createLocalizedPattern();

  private static String createLocalizedPattern() {
    // Allows an optional minus, up to 14 integer digits, then optionally the separator with up to
    // two digits; the separator is backslash-escaped so it matches literally.
    return "([-]{0,1}\\d{0,14})(\\" + decimalFormatSymbols.getDecimalSeparator() + "[\\d]{0,2})?";
  }

  private MoneyTextValidator(){}

  public static boolean isValid(String text) {
    // Empty text passes so the field can be cleared.
    if (text ==  null || text.isEmpty()) {
      return true;
    }

    return text.matches(PATTERN);
  }
}
