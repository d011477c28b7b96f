package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * A button displaying a history icon, that is used for history overviews of registered loaners (viewing the last registered loaners).
 *
 */
public class LoanerHistoryButton extends IconButton {

    public LoanerHistoryButton() {
        // Shortcut fires the button whenever the intent is triggered, because shouldHandleShortcut
        // is not overridden.
        super(KeyboardIntent.OPEN_LOANER_HISTORY_WINDOW);
        getStyleClass().addAll("search-history-icon");
        ActionTypePropertySetter.setProperty(this, ActionType.LoanerHistory);
    }
}
