/*
 * Icon button with no shortcut that shows the reimburse-compensation-icon style together with
 * translated text and a CustomTooltip from its balance keys, tagged
 * ActionType.ReimburseBalanceIcon.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * A button displaying a reimburse balance icon.
 *
 */
public class ReimburseBalanceIconButton extends IconButton {

    public ReimburseBalanceIconButton() {
        getStyleClass().add("reimburse-compensation-icon");

        // Both keys are translated with no format arguments.
        setLocalizedText("desk.loaner.balance.reimburseBalance");
        setLocalizedTooltip("desk.loaner.balance.reimburseBalance.tooltip");

        ActionTypePropertySetter.setProperty(this, ActionType.ReimburseBalanceIcon);
    }
}
