package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.geometry.Side;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;

/**
 * A MenuButton which displays a remove icon. When using the MenuButton a selection menu opens with two items.
 *
 */
public class RemoveIconMenuButton extends MenuButton {

    private MenuItem removeLoaner;
    private MenuItem removeMaterial;

    /**
     * Callers attach actions through the getters; the items themselves do nothing.
     */
    public RemoveIconMenuButton() {
        this.removeLoaner = createMenuItem("desk.checkout.grouploan.menuItemForLoaner");
        this.removeMaterial = createMenuItem("desk.checkout.grouploan.menuItemForMaterial");

        getItems().addAll(removeLoaner, removeMaterial);
        setPopupSide(Side.TOP);

        // setAll replaces the default MenuButton style classes instead of adding to them.
        getStyleClass().setAll("button-no-border", "remove-icon", "grouploan-menu-button"); // use special style for grouploan menu button instead of the default menu button style classes
        ActionTypePropertySetter.setProperty(this, ActionType.RemoveMenu);
    }

    private MenuItem createMenuItem(String menuItemName) {
        return new MenuItem(translate(menuItemName));
    }

    public MenuItem getRemoveLoaner() {
        return removeLoaner;
    }

    public MenuItem getRemoveMaterial(){
        return removeMaterial;
    }
}
