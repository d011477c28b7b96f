package com.lorrovik.dl.client.administrationclient.cataloging.dbc.model;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

/**
 * A row of the cataloging editor tree: a data field (tag) with its subfields as children, or a
 * subfield (code) whose parent is its data field. Top level fields have no parent.
 */
public class Field {

    /**
     * The name has no setter; it changes only through fieldNameProperty.
     */
    private final SimpleStringProperty fieldName = new SimpleStringProperty();

    private final StringProperty description = new SimpleStringProperty();

    private final FieldValue value;

    /**
     * Null for a top-level data field; a subfield points at its data field.
     */
    private final Field parent;

    /**
     * The constructor never adds this field to its parent's children; callers fill the list
     * returned by getChildren.
     */
    private final List<Field> children = new ArrayList<>();

    public Field(String fieldName, String description, FieldValue value, Field parent) {
        this.fieldName.set(fieldName);
        this.description.set(description);
        this.value = value;
        this.parent = parent;
    }

    public String getFieldName() {
        return fieldName.get();
    }

    public SimpleStringProperty fieldNameProperty() {
        return fieldName;
    }

    public String getDescription() {
        return description.get();
    }

    public void setDescription(String description) {
        this.description.set(description);
    }

    public StringProperty descriptionProperty() {
        return description;
    }

    public FieldValue getValue() {
        return value;
    }

    public Field getParent() {
        return parent;
    }

    public List<Field> getChildren() {
        return children;
    }
}
