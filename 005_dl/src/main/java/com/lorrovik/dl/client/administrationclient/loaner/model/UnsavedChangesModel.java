/*
 * Singleton holding one boolean property, false at first, that shared code can bind to or set to
 * track unsaved changes.
 */
package com.lorrovik.dl.client.administrationclient.loaner.model;

import jakarta.inject.Singleton;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

@Singleton
public class UnsavedChangesModel {
    private BooleanProperty unsavedChanged = new SimpleBooleanProperty();

    public BooleanProperty getUnsavedChangedProperty() {
        return unsavedChanged;
    }

}
