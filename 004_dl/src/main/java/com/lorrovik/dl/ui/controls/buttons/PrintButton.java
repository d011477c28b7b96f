/*
 * Text button labelled by translating the key Print, fired by the PRINT keyboard intent registered
 * with KeyboardManager, and tagged ActionType.Print.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;
import com.lorrovik.dl.util.CDI;

import javafx.scene.control.Button;
import javafx.scene.input.KeyEvent;

/**
 * Button to trigger the print dialog.
 * The text "Print" is used directly as translation key.
 *
 */
public class PrintButton extends Button {

    /**
     * Cached manager, looked up from CDI on first use by getKeyboardManager.
     */
    private KeyboardManager keyboardManager;

    public PrintButton() {
        setText(translate("Print"));
        // The listener ignores the event and intent and always fires; unlike IconButton there is
        // no per-button check.
        getKeyboardManager().listen(this, (KeyEvent e, KeyboardIntent i) -> fire(), KeyboardIntent.PRINT);

        ActionTypePropertySetter.setProperty(this, ActionType.Print);
    }

    /**
     * Fetches the bean only while the cache is null; the constructor is the first caller.
     */
    private KeyboardManager getKeyboardManager() {
        if (this.keyboardManager == null) {
            this.keyboardManager = CDI.getBean(KeyboardManager.class);
        }

        return this.keyboardManager;
    }
}
