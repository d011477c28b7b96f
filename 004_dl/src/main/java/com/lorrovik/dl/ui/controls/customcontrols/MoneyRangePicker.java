/*
 * Supplies a range picker whose two endpoints are money text fields, and reports each endpoint's
 * value as that field's raw text.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;

public class MoneyRangePicker extends ControlRangePicker<MoneyTextField> {
    public MoneyRangePicker() {
        super(new MoneyTextField(), new MoneyTextField(), 100);
    }

    @Override
    protected String getValueAsString(MoneyTextField rangeEndpointControl) {
        return rangeEndpointControl.getText();
    }
}
