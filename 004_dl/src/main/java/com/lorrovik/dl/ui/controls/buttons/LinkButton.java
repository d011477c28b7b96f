/*
 * Icon button with no keyboard shortcut that shows the link icon through CSS, optionally with
 * caption text, and is tagged ActionType.Link.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.analytics.ActionType;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

/**
 * Uses a link icon instead of a static text.
 *
 */
public class LinkButton extends IconButton {

    public LinkButton() {
        this.getStyleClass().addAll("netlink-icon", "button-no-border");
        ActionTypePropertySetter.setProperty(this, ActionType.Link);
    }

    public LinkButton(String iconCaption) {
        // Runs the no-argument constructor first, so styles and action type are set before the
        // caption.
        this();
        setText(iconCaption);
    }

}
