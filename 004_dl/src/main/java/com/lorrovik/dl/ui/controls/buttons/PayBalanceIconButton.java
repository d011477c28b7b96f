/*
 * Icon button with no shortcut that shows the pay-balance icon plus translated text and tooltip
 * through IconButton's localization helpers, tagged ActionType.PayBalanceIcon.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * A button displaying a pay balance icon.
 *
 */
public class PayBalanceIconButton extends IconButton {

    public PayBalanceIconButton() {
        getStyleClass().add("pay-balance-icon");
        setLocalizedText("desk.loaner.balance.payBalance");
        // Replaces any earlier tooltip with a CustomTooltip built from the translated key.
        setLocalizedTooltip("desk.loaner.balance.payBalance.tooltip");
        ActionTypePropertySetter.setProperty(this, ActionType.PayBalanceIcon);
    }
}
