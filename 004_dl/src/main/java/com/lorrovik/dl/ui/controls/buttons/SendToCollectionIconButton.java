package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Button with icon instead of text which triggers the process of sending an invoice as collection claim.
 *
 */
public class SendToCollectionIconButton extends IconButton {

    public SendToCollectionIconButton() {
        getStyleClass().add("create-agreement-icon");

        // Text and tooltip are both set, so this icon button also shows a caption.
        setLocalizedText("desk.loaner.balance.sendToCollection");
        setLocalizedTooltip("desk.loaner.balance.sendToCollection.tooltip");

        ActionTypePropertySetter.setProperty(this, ActionType.SendToCollectionIcon);
    }
}
