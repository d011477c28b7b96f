/*
 * Row data for a role table: an observable selected flag and role name, both set at construction
 * and exposed as properties so table cells can bind and edit them.
 */
package com.lorrovik.dl.client.administrationclient.userrights.user;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class RoleTableRowModel {

    /**
     * Final, so every binding made through the accessors stays attached to the same property for
     * the row's lifetime.
     */
    private final BooleanProperty selected = new SimpleBooleanProperty();
    private final StringProperty roleName = new SimpleStringProperty();

    public RoleTableRowModel(final boolean selected, final String roleName) {

        this.selected.set(selected);
        this.roleName.set(roleName);
    }

    public BooleanProperty selectedProperty() {
        return selected;
    }

    public StringProperty roleNameProperty() {
        return roleName;
    }

}
