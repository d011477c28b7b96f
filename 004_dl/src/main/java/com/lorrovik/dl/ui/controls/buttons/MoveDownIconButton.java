package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Button with icon image instead of text. The image will be set via CSS style class.
 *
 */
public class MoveDownIconButton extends IconButton {

    public MoveDownIconButton() {
        this.getStyleClass().addAll("movedown-icon");
        // Built without a keyboard intent, so no shortcut is listened to and no shortcut text is
        // added to this tooltip.
        setTooltip(new CustomTooltip(translate("general.button.movedown")));
        ActionTypePropertySetter.setProperty(this, ActionType.MoveDownIcon);
    }
}
