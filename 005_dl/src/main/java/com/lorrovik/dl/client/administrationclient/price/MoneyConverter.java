/*
 * Renders Money as display text for JavaFX controls, using grouped formatting and leaving null
 * handling to StringConverters.toStringOrEmpty.
 */
package com.lorrovik.dl.client.administrationclient.price;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyFormatter;

import javafx.util.StringConverter;

public class MoneyConverter extends StringConverter<Money> {
    @Override
    public String toString(Money price) {
        return StringConverters.toStringOrEmpty(price, MoneyFormatter::formatWithGrouping);
    }

    @Override
    public Money fromString(String string) {
        // Only the display direction exists, so any control that parses typed text back through
        // this converter gets this exception.
        throw new UnsupportedOperationException();
    }
}
