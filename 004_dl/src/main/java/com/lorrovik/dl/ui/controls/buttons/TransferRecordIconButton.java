package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Button with a transfer icon instead of text. The icon will be set via CSS style class.
 * The button is used for transferring a bibliographic record.
 *
 */
public class TransferRecordIconButton extends IconButton {

    public TransferRecordIconButton() {
        getStyleClass().addAll("transfer-record-icon");
        // Built without a keyboard intent, so the transfer action has no shortcut.
        setTooltip(new CustomTooltip(translate("bibliographicrecord.transfer.button.tooltip")));

        ActionTypePropertySetter.setProperty(this, ActionType.TransferRecordIcon);
    }
}
