/*
 * Supplies a date range picker whose start and end are each a custom date picker.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;

public class PeriodDatePicker extends DateRangePicker<CustomDatePicker> {
    public PeriodDatePicker() {
        super(new CustomDatePicker(), new CustomDatePicker());
    }
}
