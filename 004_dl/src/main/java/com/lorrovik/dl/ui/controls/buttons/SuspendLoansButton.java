package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Suspends all lendings of a loaner
 *
 */
public class SuspendLoansButton extends Button {

    public SuspendLoansButton() {
        // Uses the "general.button.select" key for its text, so it shows the same caption as
        // SelectButton.
        this.setText(translate("general.button.select"));
        ControlState.setDefaultButton(this, true);
        ActionTypePropertySetter.setProperty(this, ActionType.SuspendLoans);
    }
}
