package com.lorrovik.dl.client.administrationclient.cataloging.dbc.model;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * The value of a field or subfield in the cataloging editor, with the validation error the server
 * reported for it ({@code null} when none).
 */
public class FieldValue {

    private final StringProperty value = new SimpleStringProperty();

    /**
     * Null until the server reports an error; set it to null again to clear it.
     */
    private final StringProperty error = new SimpleStringProperty();

    public FieldValue(String value) {
        this.value.set(value);
    }

    public String getValue() {
        return value.get();
    }

    public void setValue(String value) {
        this.value.set(value);
    }

    public StringProperty valueProperty() {
        return value;
    }

    public String getError() {
        return error.get();
    }

    public void setError(String error) {
        this.error.set(error);
    }

    public StringProperty errorProperty() {
        return error;
    }

    /**
     * Returns the value itself, null when none is set.
     */
    @Override
    public String toString() {
        return getValue();
    }
}
