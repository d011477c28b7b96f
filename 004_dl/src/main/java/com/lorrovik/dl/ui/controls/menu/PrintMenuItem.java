/*
 * A plain MenuItem subtype, used for the print entries in PrintExportControl.
 */
package com.lorrovik.dl.ui.controls.menu;

import javafx.scene.control.MenuItem;

public class PrintMenuItem extends MenuItem {
    public PrintMenuItem() {
        super();
    }

    public PrintMenuItem(String text) {
        super(text);
    }
}
