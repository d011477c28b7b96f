/*
 * Delete icon button bound to the DELETE keyboard intent, which fires only while the table of an
 * enclosing ContentTableTemplate has focus. IconButton calls shouldHandleShortcut on each shortcut
 * event, and this override walks up the parent chain to find that template.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.keyboard.KeyboardIntent;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;

import javafx.scene.Parent;

/**
 * Button with icon image instead of text. The image will be set via CSS style class.
 * Tooltip "Delete".
 *
 */
public class RemoveIconButton extends IconButton {

    public RemoveIconButton() {
        // Passing DELETE makes IconButton register the shortcut listener and add the shortcut to
        // the tooltip on first show.
        super(KeyboardIntent.DELETE);

        this.getStyleClass().addAll("remove-icon");
        setTooltip(new CustomTooltip(translate("general.button.delete")));
        ActionTypePropertySetter.setProperty(this, ActionType.Remove);
    }

    @Override
    public boolean shouldHandleShortcut() {
        return doesTableHaveFocus();
    }

    /**
     * Climbs from this button through getParent until the first ContentTableTemplate; returns
     * false when no such ancestor exists, including when the button has no parent yet.
     */
    private boolean doesTableHaveFocus() {
        Parent parent = this;
        while (parent != null) {
            if (parent instanceof ContentTableTemplate) {
                return ((ContentTableTemplate) parent).tableView().isFocused();
            }
            parent = parent.getParent();
        }

        return false;
    }
}
