package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Button with icon containing a share symbol instead of text. The icon will be set via CSS style class.
 * The button opens a view for the user to share record and or holdings to other agencies.
 *
 */
public class ShareCatalogingIconButton extends IconButton {

    public ShareCatalogingIconButton() {
        getStyleClass().addAll("cataloging-share-icon");
        // Built without a keyboard intent, so the share action has no shortcut.
        setTooltip(new CustomTooltip(translate("materialacquisition.cataloging.share.button.tooltip")));

        ActionTypePropertySetter.setProperty(this, ActionType.ShareCatalogingIcon);
    }
}
