/*
 * Default button that shows the search icon through CSS, has a translated CustomTooltip and a
 * fixed preferred size, and is tagged ActionType.Search.
 */
package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.ControlState;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Button with a search icon that acts as default button.
 */
public class SearchButton extends Button {
    /**
     * Preferred width and height in pixels; a layout pane can still size the button within its
     * minimum and maximum.
     */
    private static final double WIDTH = 70;
    private static final double HEIGHT = 40d;

    public SearchButton() {
        this.getStyleClass().addAll("search-icon");
        setTooltip(new CustomTooltip(translate("general.button.search")));
        // No text is set, so the icon and tooltip are its only visible cues.
        ControlState.setDefaultButton(this, true);

        setPrefWidth(WIDTH);
        setPrefHeight(HEIGHT);

        ActionTypePropertySetter.setProperty(this, ActionType.Search);
    }

}
