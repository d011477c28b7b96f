/*
 * Provides a menu button, opening upward, whose entries let the user preview a custom notification
 * as SMS, email, digital post or user-defined protocols. The constructor creates the four channel
 * items in that order, plus a print-selected item that is not yet in the menu. Callers attach
 * handlers through the setters, which put each handler directly on the matching menu item. Only
 * the selected-item setter also adds or removes its item from the menu.
 */
package com.lorrovik.dl.client.administrationclient.notifications;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.ui.controls.menu.KeyboardMenuButton;
import com.lorrovik.dl.ui.controls.menu.PrintMenuItem;

import javafx.beans.property.ObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.MenuItem;

public class CustomNotificationPreviewControl extends KeyboardMenuButton {

    private MenuItem previewSelectedMenuItem;
    private MenuItem previewSMSMenuItem;
    private MenuItem previewEmailMenuItem;
    private MenuItem previewDigitalPostMenuItem;
    private MenuItem previewUserDefinedProtocolsMenuItem;

    private ObjectProperty<EventHandler<ActionEvent>> onPreviewSelectedAction;
    private ObjectProperty<EventHandler<ActionEvent>> onPreviewSMSAction;
    private ObjectProperty<EventHandler<ActionEvent>> onPreviewEmailAction;
    private ObjectProperty<EventHandler<ActionEvent>> onPreviewDigitalPostAction;
    private ObjectProperty<EventHandler<ActionEvent>> onPreivewUserDefinedProtocolsAction;

    public final void setOnPreviewSelectedAction(EventHandler<ActionEvent> value) {
        // A non-null handler inserts the item at the top of the menu and null removes it; the
        // handler is set on the item in both cases.
        if (value != null) {
            addMenuItem(previewSelectedMenuItem);
        } else {
            getItems().remove(previewSelectedMenuItem);
        }
        previewSelectedMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPreviewSelectedAction() {
        return onPreviewSelectedAction == null ? null : onPreviewSelectedAction.get();
    }

    public final void setOnPreviewSMSAction(EventHandler<ActionEvent> value) {
        // The handler goes straight onto the menu item, and the item stays in the menu whatever
        // the value, including null.
        previewSMSMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPreviewSMSAction() {
        return onPreviewSMSAction == null ? null : onPreviewSMSAction.get();
    }

    public final void setOnPreviewEmailAction(EventHandler<ActionEvent> value) {
        previewEmailMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPreviewEmailAction() {
        return onPreviewEmailAction == null ? null : onPreviewEmailAction.get();
    }

    public final void setOnPreviewDigitalPostAction(EventHandler<ActionEvent> value) {
        previewDigitalPostMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPreviewDigitalPostAction() {
        return onPreviewDigitalPostAction == null ? null : onPreviewDigitalPostAction.get();
    }

    public final void setOnPreivewUserDefinedProtocolsAction(EventHandler<ActionEvent> value) {
        previewUserDefinedProtocolsMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPreivewUserDefinedProtocolsAction() {
        return onPreivewUserDefinedProtocolsAction == null ? null : onPreivewUserDefinedProtocolsAction.get();
    }

    public CustomNotificationPreviewControl() {
        super(translate("desk.loaner.customNotification.action.preview"));
        // Side.TOP makes the popup open above the button.
        setPopupSide(Side.TOP);

        // Created here but added to the menu only when setOnPreviewSelectedAction receives a
        // non-null handler.
        previewSelectedMenuItem = new PrintMenuItem(translate("list.printselected"));
        previewSMSMenuItem = createMenuItem("desk.loaner.customNotification.action.previewSMS");
        previewEmailMenuItem = createMenuItem("desk.loaner.customNotification.action.previewEmail");
        previewDigitalPostMenuItem = createMenuItem("desk.loaner.customNotification.action.previewDigitalPost");
        previewUserDefinedProtocolsMenuItem = createMenuItem("desk.loaner.customNotification.action.previewUserProtocols");
        // Items appear in this order: SMS, email, digital post, user protocols.
        getItems().addAll(previewSMSMenuItem, previewEmailMenuItem, previewDigitalPostMenuItem, previewUserDefinedProtocolsMenuItem);
    }

    private MenuItem createMenuItem(String translationKey) {
        return new MenuItem(translate(translationKey));
    }

    public void addMenuItem(MenuItem menuItem) {
        // Index 0 places the item before all existing entries.
        getItems().add(0, menuItem);
    }
}
