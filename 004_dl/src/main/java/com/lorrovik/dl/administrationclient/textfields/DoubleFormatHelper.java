package com.lorrovik.dl.administrationclient.textfields;

import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;

/**
 * A Helper for formatting and parsing double numbers. Will do this to local
 * format.
 */
public class DoubleFormatHelper {

    /**
     * The formatters use the default locale captured at class load; a later locale change is not
     * picked up.
     */
    private static final NumberFormat numberFormatDouble = NumberFormat.getNumberInstance(Locale.getDefault());
    private static final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
    private static final NumberFormat numberFormatDoubleWithoutGrouping = (NumberFormat) numberFormatDouble.clone();

    static {
        numberFormatDoubleWithoutGrouping.setGroupingUsed(false);
    }

    /**
     * Blank counts as valid. Only digits and the locale decimal separator pass, so signs,
     * exponents and grouping separators are rejected.
     */
    public static boolean isValid(String doubleAsText) {

        if (StringUtils.isBlank(doubleAsText)) {
            return true;
        }
        return doubleAsText.matches("^[0-9" + decimalFormatSymbols.getDecimalSeparator() + "]+$")
                && parse(doubleAsText) != null;
    }

    public static Double parse(String doubleAsText) {
        if (StringUtils.isBlank(doubleAsText)) {
            return null;
        } else {
            try {
                return numberFormatDouble.parse(doubleAsText).doubleValue();
            } catch (ParseException e) {
                return null;
            }
        }
    }

    public static String format(Double doubleValue) {
        return doubleValue == null ? null : numberFormatDoubleWithoutGrouping.format(doubleValue);
    }
}
