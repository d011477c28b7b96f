/*
 * Pairs a money text field with a refresh button inside one labelled control. The class exposes
 * the field's Money property, the button's tooltip text and the button's action handler, so
 * callers can wire a refresh that writes back into the field.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.ui.controls.buttons.RefreshButton;
import com.lorrovik.dl.ui.controls.customcontrols.NodeWithButton;

import javafx.beans.property.ObjectProperty;
import javafx.event.ActionEvent;
import javafx.event.EventHandler;
import javafx.scene.Node;
import javafx.scene.control.Button;

public class LabelControlMoneyWithRefreshButton extends LabelControl<NodeWithButton<MoneyTextField>> {
    
    public LabelControlMoneyWithRefreshButton() {
        // The node-with-button holds the money field and the button. Node::toString maps that
        // container to a String.
        super(new NodeWithButton<>(new MoneyTextField(), new RefreshButton()), Node::toString);
    }
    
    public MoneyTextField getMoneyTextField() {
        return getControl().getNode();
    }
    
    public Button getRefreshButton() {
        return getControl().getButton();
    }
    
    public ObjectProperty<Money> moneyTextFieldMoneyProperty() {
        return getMoneyTextField().moneyProperty();
    }
    
    public String getButtonTooltipText() {
        // Returns null when no tooltip has been set instead of failing on the missing tooltip.
        return getRefreshButton().getTooltip() == null ? null : getRefreshButton().getTooltip().getText();
    }
    
    public void setButtonTooltipText(String tooltipText) {
        // A new tooltip object is made on every call, replacing the old one rather than editing
        // its text.
        getRefreshButton().setTooltip(new CustomTooltip(tooltipText));
    }
    
    /**
     * The handler goes on the refresh button, not on the money field, so it runs only on a button
     * press.
     */
    public void setOnAction(EventHandler<ActionEvent> eventHandler) {
        getRefreshButton().setOnAction(eventHandler);
    }
    
    public EventHandler<ActionEvent> getOnAction() {
        return getButton().getOnAction();
    }
}
