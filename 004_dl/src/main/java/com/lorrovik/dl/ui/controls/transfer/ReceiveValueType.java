/*
 * Names the kinds of value that can be transferred to a receiver. Each constant carries a label
 * looked up through translate when the enum is initialised, and toString returns that label, so
 * anything that displays a constant as text shows the translated label.
 */
package com.lorrovik.dl.ui.controls.transfer;

import static com.lorrovik.dl.translation.client.Translations.translate;

public enum ReceiveValueType {
    FAUST_NUMBER_INFO(translate("transfer.value.dialog.bibliograficalrecord.labeltext")),
    MATERIAL_NUMBER(translate("transfer.value.dialog.material.labeltext")),
    LOANER_NUMBER(translate("transfer.value.dialog.loaner.labeltext")),
    RESERVATION_ID(translate("transfer.value.dialog.reservationId.labeltext")),
    ALL(translate("transfer.value.dialog.all.labeltext"));

    private final String translation;
    ReceiveValueType(String translation) {
        this.translation = translation;
    }

    @Override
    public String toString() {
        return translation;
    }
}
