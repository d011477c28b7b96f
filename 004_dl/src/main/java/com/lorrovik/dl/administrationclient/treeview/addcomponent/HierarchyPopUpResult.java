/*
 * Outcome of the dialog: OK when confirmed, CANCEL otherwise.
 */
package com.lorrovik.dl.administrationclient.treeview.addcomponent;

public enum HierarchyPopUpResult {
    OK,
    CANCEL
}
