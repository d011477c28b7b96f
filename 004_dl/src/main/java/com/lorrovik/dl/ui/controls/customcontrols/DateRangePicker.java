package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;

/**
 * A ControlRangePicker, which handles CustomDatePickers.
 * For this class, the value of the from CustomDatePicker is automatically set as the default viewed date of the to CustomDatePicker.
 *
 * @param <T>
 *     The class of the CustomDatePickers the object works with.
 */
public abstract class DateRangePicker<T extends CustomDatePicker> extends ControlRangePicker<T> {
    /**
     * Creates a new DateRangePicker with the two given date pickers.
     *
     * @param fromDatePicker
     *      The date picker, for which the from date will be entered
     * @param toDatePicker
     *      The date picker, for which the to date will be entered
     */
    public DateRangePicker(final T fromDatePicker, final T toDatePicker) {
        // 125 is the starting fixed width of each date picker before the first width change.
        super(fromDatePicker, toDatePicker, 125);
        // Each new from date becomes the date the to picker opens on, so picking the end date
        // starts near the start date.
        getFromControl().valueProperty().addListener((observable, oldValue, newValue) -> getToControl().setDefaultViewedDate(newValue));
    }

    @Override
    protected String getValueAsString(final T rangeEndpointValue) {
        return rangeEndpointValue.getDateAsString();
    }

}
