/*
 * Panel button whose large node is a ProfileMenuButton. Clicking it or pressing Space opens that
 * menu instead of selecting the button. The caption shows the username cut to ten characters, with
 * the full name in a tooltip.
 */
package com.lorrovik.dl.client.administrationclient;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.ui.controls.menu.ProfileMenuButton;

import javafx.application.Platform;
import javafx.scene.Node;
import javafx.scene.control.MenuItem;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

public class MainPanelProfileButton extends MainPanelButton {

    /**
     * Assigned in getLargeNode during the superclass constructor. It must stay without an
     * initialiser, which would run afterwards and overwrite it.
     */
    private ProfileMenuButton profileMenuButton;
    private static final int MAX_LENGTH_OF_USERNAME_AT_PROFILE_MENU_BUTTON = 10;

    public MainPanelProfileButton() {
        setFocusTraversable(true);
        addEventHandler(KeyEvent.KEY_PRESSED, event -> {
            if (event.getCode() == KeyCode.SPACE) {
                profileMenuButton.fire();
            }
        });
    }

    @Override
    protected Node getLargeNode() {
        profileMenuButton = new ProfileMenuButton();
        return profileMenuButton;
    }

    /**
     * Overriding without calling super drops the base click-to-select handler, so a mouse click
     * never selects this button. runLater defers fire until the current event has been handled.
     */
    @Override
    protected void setupMouseAction() {
        // The menu's popup closes at once while the window lacks the system's focus, which a closed
        // dialog does not always hand back: the press takes it back before the click opens the menu.
        setOnMousePressed(event -> getScene().getWindow().requestFocus());
        setOnMouseClicked(event -> Platform.runLater(profileMenuButton::fire));
    }

    public void setUsername(String username) {

        setSmallText(getUsernameAfterRestrictionOfLength(username));
    }

    private String getUsernameAfterRestrictionOfLength(String username) {
        if (username == null) {
            username = "";
        }

        // Names over ten characters keep their first nine plus an ellipsis, ten in all:
        // 'Administrator' becomes 'Administr…', shown as 'ADMINISTR…' by the upper-casing caption.
        // A null name becomes an empty caption.
        if (username.length() > MAX_LENGTH_OF_USERNAME_AT_PROFILE_MENU_BUTTON) {
            createTooltip(username);
            username = username.substring(0, MAX_LENGTH_OF_USERNAME_AT_PROFILE_MENU_BUTTON - 1) + "\u2026";
        }

        return username;
    }

    private void createTooltip(String username) {
        Tooltip tooltip = new CustomTooltip(username);
        Tooltip.install(MainPanelProfileButton.this, tooltip);
    }

    public MenuItem getProfileMenuItem() {
        return profileMenuButton.getMyProfile();
    }

    public MenuItem getAbouteMenuItem() {
        return profileMenuButton.getAboutCicero();
    }

    public MenuItem getLogoutMenuItem() {
        return profileMenuButton.getLogOut();
    }

}
