/*
 * Offers a menu button with three actions on queued messages (handle, handle with printed message,
 * resend) and serves as the view of its own presenter. Selection changes, whether one message or a
 * set, are passed to the presenter. The presenter then drives the button's enabled state, each
 * item's enabled state and the handle item's label through the properties this class returns. The
 * button starts disabled and opens its menu upwards.
 */
package com.lorrovik.dl.client.administrationclient.communication;

import com.lorrovik.dl.client.administrationclient.communication.model.MessageQueueViewModel;
import com.lorrovik.dl.client.administrationclient.communication.presenter.ProcessMessageEntityPresenter;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.menu.KeyboardMenuButton;

import java.util.HashSet;
import java.util.Set;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.geometry.Side;
import javafx.scene.control.MenuItem;

public class ProcessMessageEntityControl extends KeyboardMenuButton implements ProcessMessageEntityPresenter.View
{
    private final ProcessMessageEntityPresenter presenter;

    private MenuItem onHandleMenuItem;
    private MenuItem onPrintMenuItem;
    private MenuItem onResendMenuItem;

    /**
     * The handler is placed straight on the menu item, which the constructor always creates, so
     * this can be called any time after construction.
     */
    public final void setOnHandleAction(EventHandler<ActionEvent> value)
    {
        onHandleMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnHandleAction()
    {
        return onHandleAction == null ? null: onHandleAction.get();
    }

    private ObjectProperty<EventHandler<ActionEvent>> onHandleAction;

    public final void setOnPrintAction(EventHandler<ActionEvent> value)
    {
        onPrintMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnPrintAction()
    {
        return onPrintAction == null ? null: onPrintAction.get();
    }

    private ObjectProperty<EventHandler<ActionEvent>> onPrintAction;

    public final void setOnResendAction(EventHandler<ActionEvent> value)
    {
        onResendMenuItem.setOnAction(value);
    }

    public final EventHandler<ActionEvent> getOnResendAction()
    {
        return onResendAction == null ? null: onResendAction.get();
    }

    private ObjectProperty<EventHandler<ActionEvent>> onResendAction;

    public ProcessMessageEntityControl()
    {
        super(Translations.translate("desk.loaner.messages.process"));
        setPopupSide(Side.TOP);
        // Starts disabled; only the presenter can enable it, through menuDisableProperty.
        setDisable(true);
        onHandleMenuItem = createMenuItem("desk.loaner.messages.handleSelected");
        onPrintMenuItem = createMenuItem("desk.loaner.messages.handleWithPrintMessage");
        onResendMenuItem = createMenuItem("desk.loaner.messages.resendSelected");
        // The order given here is the order of the items in the popup.
        getItems().addAll(onHandleMenuItem, onPrintMenuItem, onResendMenuItem);

        // The presenter is created only after the menu items exist, so the properties returned by
        // the View methods are already backed by real items.
        presenter = new ProcessMessageEntityPresenter();
        presenter.setView(this);
    }

    /**
     * The key is translated once, when the item is created, and is not rebound to a locale change.
     */
    private MenuItem createMenuItem(String text)
    {
        MenuItem item = new MenuItem(Translations.translate(text));
        return item;
    }

    public ProcessMessageEntityPresenter getPresenter()
    {
        return presenter;
    }

    /**
     * A set with several messages goes straight to the presenter.
     */
    @Override
    public void onSelectionChanged(Set<MessageQueueViewModel> messages)
    {
        presenter.onSelectionChanged(messages);
    }

    @Override
    public void onSelectionChanged(MessageQueueViewModel message)
    {
        // A single message is wrapped in a one-element set so that both overloads take the same
        // presenter path.
        Set<MessageQueueViewModel> messages = new HashSet<>();
        messages.add(message);
        this.onSelectionChanged(messages);
    }

    /**
     * Asks the presenter to re-evaluate without a change of selection.
     */
    public void update()
    {
        presenter.update();
    }

    @Override
    public BooleanProperty menuDisableProperty()
    {
        // Disabling the menu means disabling the whole button, so none of the items can be
        // reached.
        return disableProperty();
    }

    @Override
    public BooleanProperty handleDisableProperty()
    {
        // Each item has its own disable property, so the presenter can enable the actions one by
        // one.
        return onHandleMenuItem.disableProperty();
    }

    @Override
    public BooleanProperty printDisableProperty()
    {
        return onPrintMenuItem.disableProperty();
    }

    @Override
    public BooleanProperty resendDisableProperty()
    {
        return onResendMenuItem.disableProperty();
    }

    @Override
    public StringProperty handleTextProperty()
    {
        // Exposes the handle item's label so the presenter can change it after construction.
        return onHandleMenuItem.textProperty();
    }
}
