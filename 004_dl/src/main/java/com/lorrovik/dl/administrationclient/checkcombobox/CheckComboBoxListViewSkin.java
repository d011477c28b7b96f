/*
 * ComboBox list skin that exposes its popup ListView, so the check combo skin can attach key
 * handling to that list.
 */
package com.lorrovik.dl.administrationclient.checkcombobox;

import javafx.scene.control.ComboBox;
import javafx.scene.control.ListView;
import javafx.scene.control.skin.ComboBoxListViewSkin;

public class CheckComboBoxListViewSkin<T> extends ComboBoxListViewSkin<T> {

    public CheckComboBoxListViewSkin(ComboBox<T> comboBox) {
        super(comboBox);
    }


    public ListView<T> getListViewContent() {
        return (ListView<T>) getPopupContent();
    }
}
