package com.lorrovik.dl.administrationclient.threestatecheckbox;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

/**
 * Cell value of a {@link ThreeStateCheckBoxTableCell}: selected, not selected, or indeterminate (for example a row
 * standing for several items of which only some are selected).
 */
public class ThreeStateCheckBoxValue {

    /**
     * Two independent properties; nothing here keeps them consistent, so both can be true at once.
     */
    private final BooleanProperty selected = new SimpleBooleanProperty();
    private final BooleanProperty indeterminate = new SimpleBooleanProperty();

    public BooleanProperty selectedProperty() {
        return selected;
    }

    public BooleanProperty indeterminateProperty() {
        return indeterminate;
    }
}
