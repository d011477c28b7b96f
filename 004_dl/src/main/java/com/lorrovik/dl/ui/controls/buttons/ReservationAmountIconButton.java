package com.lorrovik.dl.ui.controls.buttons;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.analytics.ActionType;
import static com.lorrovik.dl.translation.client.Translations.translate;
import com.lorrovik.dl.ui.controls.analytics.ActionTypePropertySetter;

import javafx.scene.control.Button;

/**
 * Button with icon image instead of text. The image will be set via CSS style class.
 * The button is used for selecting the reservation amount.
 *
 */
public class ReservationAmountIconButton extends Button {

    /**
     * Extends Button rather than IconButton, so it has no shortcut support and the border style is
     * added here.
     */
    public ReservationAmountIconButton() {
        this.getStyleClass().addAll("reservation-select-amount-icon", "button-no-border");
        setTooltip(new CustomTooltip(translate("desk.reservation.recordview.button.selectAmount")));

        ActionTypePropertySetter.setProperty(this, ActionType.ReservationAmountIcon);
    }
}
