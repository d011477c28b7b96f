/*
 * Icon button with no shortcut that shows the swap-icon style and a translated CustomTooltip,
 * tagged ActionType.Swap; as an IconButton it also carries the button-no-border style.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

public class SwapButton extends IconButton {

    public SwapButton() {
        this.getStyleClass().addAll("swap-icon");
        // Uses the "general.button.swap" key for its tooltip.
        setTooltip(new CustomTooltip(translate("general.button.swap")));

        ActionTypePropertySetter.setProperty(this, ActionType.Swap);
    }
}
