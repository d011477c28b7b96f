/*
 * Plain Button, not an IconButton, that shows the wizard-tool-icon style with no border and a
 * translated CustomTooltip, tagged ActionType.Wizard.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Button which holds an icon and opens a wizard.
 * Icon used: Tool image
 *
 */
public class WizardButton extends Button {

    public WizardButton() {
        this.getStyleClass().addAll("wizard-tool-icon");
        // Added by hand because this class does not extend IconButton, whose constructor adds
        // button-no-border.
        this.getStyleClass().add("button-no-border");
        setTooltip(new CustomTooltip(translate("task.wizard.button.tooltip")));
        ActionTypePropertySetter.setProperty(this, ActionType.Wizard);
    }
}
