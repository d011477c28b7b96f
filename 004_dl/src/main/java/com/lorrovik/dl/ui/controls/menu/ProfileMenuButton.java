/*
 * A menu button with three fixed translated items, profile, about and log out, opening downwards;
 * callers attach actions through the getters.
 */
package com.lorrovik.dl.ui.controls.menu;

import com.lorrovik.dl.translation.client.Translations;

import javafx.geometry.Side;
import javafx.scene.control.MenuButton;
import javafx.scene.control.MenuItem;

public class ProfileMenuButton extends MenuButton {

    /**
     * Field initializers run before the constructor body, so these items exist when it adds them.
     */
    private final MenuItem myProfile = createMenuItem("mainpanel.button.myprofile");
    private final MenuItem aboutCicero = createMenuItem("mainpanel.button.aboutcicero");
    private final MenuItem logOut = createMenuItem("mainpanel.button.logout");

    public ProfileMenuButton() {
        getItems().addAll(myProfile, aboutCicero, logOut);
        setPopupSide(Side.BOTTOM);
        // setAll replaces all existing style classes, the default ones included, so only these two
        // apply.
        getStyleClass().setAll("profileMenu-view-color", "main-panel-profile-button");
        // Tab traversal skips this button.
        setFocusTraversable(false);
    }

    private MenuItem createMenuItem(String text) {
        return new MenuItem(Translations.translate(text));
    }

    public MenuItem getMyProfile() {
        return myProfile;
    }

    public MenuItem getAboutCicero() {
        return aboutCicero;
    }

    public MenuItem getLogOut() {
        return logOut;
    }
}
