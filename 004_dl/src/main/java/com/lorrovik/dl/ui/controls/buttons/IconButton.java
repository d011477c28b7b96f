package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import com.lorrovik.dl.keyboard.KeyboardManager;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.util.CDI;

import javafx.scene.input.KeyEvent;

/**
 * Button with icon image instead of text.
 * The icon image will be set via CSS style class.
 *
 */
public abstract class IconButton extends LeftActionButton {

    /**
     * Read by the shortcut listener and the first-show callback at the time they run, so changing
     * it after construction turns the shortcut and its tooltip hint on or off.
     */
    private boolean activateShortcut;

    /**
     * Creates an Icon-Button without shortcut.
     */
    public IconButton() {
        // Passing null means no keyboard listener is registered and no shortcut text is added to
        // the tooltip.
        this(null);
    }

    /**
     * Creates an Icon-Button with a shortcut.
     *
     * @param keyboardIntent intent to trigger the action. Can be set to null when no shortcut should be listened to (e.g. drop down menus).
     */
    public IconButton(KeyboardIntent keyboardIntent) {
        // Subclasses add their icon style class on top of this one, so the icon is drawn without a
        // border.
        getStyleClass().add("button-no-border");

        /*
         * Listen to keyboard intend if one is set.
         */
        activateShortcut = keyboardIntent != null;
        if (activateShortcut) {
            KeyboardManager keyboardManager = CDI.getBean(KeyboardManager.class);
            // The listener is registered once per instance and stays in place; disabling the
            // shortcut works only through the flag checked inside.
            keyboardManager.listen(this, (KeyEvent e, KeyboardIntent i) -> {
                // Both conditions are checked on every key event, so subclasses can decide per
                // press whether the shortcut applies.
                if (activateShortcut && shouldHandleShortcut()) {
                    fire();
                }
            }, keyboardIntent);
        }

        /*
         * Add the shortcut to the tooltip when the button is first shown
         */
        ApplicationLifeCycleManager.setOnFirstShow(this, () -> {
            // The flag is read on first show, not at construction, so turning it off before the
            // button is shown keeps the shortcut out of the tooltip.
            if (activateShortcut) {
                ButtonUtil.addShortcutToTooltip(this, keyboardIntent);
            }
        });
    }

    /**
     * Override this method to decide in concrete buttons whether shortcuts should be handled or not per specific button.
     *
     * @return true if the shortcut should fire the button
     */
    public boolean shouldHandleShortcut() {
        // Default is to always fire on the shortcut; subclasses narrow this to a context such as
        // focus.
        return true;
    }

    public boolean isActivateShortcut() {
        return activateShortcut;
    }

    /**
     * Only gates handling; it never registers a listener for a button built without an intent.
     */
    public void setActivateShortcut(boolean activateShortcut) {
        this.activateShortcut = activateShortcut;
    }

    /**
     * Set the localized text that is displayed on the button
     *
     * @param resourceKey    key of the resources
     * @param formatElements parameters
     */
    protected void setLocalizedText(String resourceKey, Object... formatElements) {
        // Replaces any text set before; the icon still comes from the style class.
        setText(translate(resourceKey, formatElements));
    }

    /**
     * Set the localized tooltip that is displayed on the button
     *
     * @param resourceKey    key of the resources
     * @param formatElements parameters
     */
    protected void setLocalizedTooltip(String resourceKey, Object... formatElements) {
        String localizedMessage = translate(resourceKey, formatElements);
        // Replaces any tooltip set before, including one created elsewhere in a subclass
        // constructor.
        setTooltip(new CustomTooltip(localizedMessage));
    }
}
