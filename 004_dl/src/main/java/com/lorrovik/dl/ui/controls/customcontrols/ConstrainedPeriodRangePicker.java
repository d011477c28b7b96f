/*
 * Supplies two new RangeDatePicker instances as the from and to controls of a DateRangePicker.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.ui.controls.rangedatepicker.RangeDatePicker;

/**
 * A DateRangePicker for RangeDatePickers.
 */
public class ConstrainedPeriodRangePicker extends DateRangePicker<RangeDatePicker> {
    public ConstrainedPeriodRangePicker() {
        super(new RangeDatePicker(), new RangeDatePicker());
    }
}
