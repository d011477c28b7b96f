/*
 * Turns Money into text and back using the JVM default locale, always with exactly two fraction
 * digits. Formatting uses either the grouping or the non-grouping DecimalFormat. Parsing always
 * uses the grouping one and returns null for blank or unreadable text. The parsed BigDecimal is
 * handed to Money, which rounds it to two decimals.
 */
package com.lorrovik.dl.domain.money;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.ParseException;
import java.util.Locale;
import java.util.function.Function;

public final class MoneyFormatter {
    /**
     * DecimalFormat is not thread-safe, so each thread builds its own instance on first use and
     * reads the default locale at that moment.
     */
    private static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT_WITH_GROUPING = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            final DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
            format.setGroupingUsed(true);
            // Makes parse return a BigDecimal, which parse(String) casts to; without this setting
            // the cast would fail on a Long or Double.
            format.setParseBigDecimal(true);
            format.setMaximumFractionDigits(Money.SCALE);
            format.setMinimumFractionDigits(Money.SCALE);
            return format;
        }
    };


    private static final ThreadLocal<DecimalFormat> DECIMAL_FORMAT_WITHOUT_GROUPING = new ThreadLocal<DecimalFormat>() {
        @Override
        protected DecimalFormat initialValue() {
            final DecimalFormat format = (DecimalFormat) DecimalFormat.getInstance(Locale.getDefault());
            format.setGroupingUsed(false);
            format.setParseBigDecimal(true);
            format.setMaximumFractionDigits(Money.SCALE);
            format.setMinimumFractionDigits(Money.SCALE);
            return format;
        }
    };
    /**
     * Read once when the class loads, so the separator reported here does not follow later changes
     * to the default locale.
     */
    private static final DecimalFormatSymbols decimalFormatSymbols = new DecimalFormatSymbols(Locale.getDefault());
    private static final String DECIMAL_SEPARATOR = String.valueOf(decimalFormatSymbols.getDecimalSeparator());

    private MoneyFormatter() {
        //Keep me private
    }

    public static String formatWithGrouping(Money money) {
        if (money == null) {
            return null;
        }
        return format(money, DECIMAL_FORMAT_WITH_GROUPING.get()::format);
    }

    public static String formatWithoutGrouping(Money money) {
        if (money == null) {
            return null;
        }
        return format(money, DECIMAL_FORMAT_WITHOUT_GROUPING.get()::format);
    }

    private static String format(Money money, Function<BigDecimal, String> function) {
        return function.apply(money.value());
    }

    public static Money parse(String value) {
        if (isNullOrEmpty(value)) {
            return null;
        }
        try {
            // Money rounds any extra fraction digits: in an English locale "1,234.567" gives
            // 1234.57.
            BigDecimal number = (BigDecimal) DECIMAL_FORMAT_WITH_GROUPING.get().parse(value);
            Money money = Money.ofNullable(number);
            return money;
        } catch (ParseException e) {
            return null;
        }
    }

    private static boolean isNullOrEmpty(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static String getDecimalSeparator() {
        return DECIMAL_SEPARATOR;
    }
}
