/*
 * Icon button that offers to copy the shown bibliographic record into the user's own catalogue,
 * with a translated label and tooltip and the icon styled by the copy-record-icon class.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controls;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.IconButton;

import javafx.scene.control.ContentDisplay;

public class CopyRecordButton extends IconButton {

    public CopyRecordButton() {
        super();

        getStyleClass().addAll("copy-record-icon");

        // Places the text to the right of the icon.
        setContentDisplay(ContentDisplay.RIGHT);

        final String buttonText = Translations.translate("bibliographicrecord.toggleview.copyToOwnCatalogue.button.text");
        setText(buttonText);

        final String translateButtonTooltip = Translations.translate("bibliographicrecord.toggleview.copyToOwnCatalogue.button.tooltip");
        setTooltip(new CustomTooltip(translateButtonTooltip));
    }
}
