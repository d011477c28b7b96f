/*
 * Text button labelled from the fxml.suspend translation key, made a default button through
 * ControlState, and tagged ActionType.SuspendLoans; it adds no action handler, leaving that to its
 * owner.
 */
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
        this.setText(translate("fxml.suspend"));
        ControlState.setDefaultButton(this, true);
        ActionTypePropertySetter.setProperty(this, ActionType.SuspendLoans);
    }
}
