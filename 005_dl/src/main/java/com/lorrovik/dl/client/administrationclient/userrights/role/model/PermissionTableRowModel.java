/*
 * Row data for a permission table: an observable display name paired with a permission object that
 * only the two-argument constructor can set.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role.model;

import com.lorrovik.dl.permission.FBSPermission;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;

public class PermissionTableRowModel {

    /**
     * A single property object per row, so anything bound through permissionNameProperty keeps
     * seeing the value after setPermissionName changes it.
     */
    private StringProperty permissionName = new SimpleStringProperty();

    private FBSPermission permission;

    /**
     * Leaves permission null and the name property at its default value.
     */
    public PermissionTableRowModel() {
    }

    public PermissionTableRowModel(final String permissionName, final FBSPermission permission) {
        this.permissionName.set(permissionName);
        this.permission = permission;
    }

    public StringProperty permissionNameProperty() {
        return permissionName;
    }

    public String getPermissionName() {
        return permissionName.get();
    }

    public void setPermissionName(final String permissionName) {
        this.permissionName.set(permissionName);
    }

    public FBSPermission getPermission() {
        return permission;
    }

}
