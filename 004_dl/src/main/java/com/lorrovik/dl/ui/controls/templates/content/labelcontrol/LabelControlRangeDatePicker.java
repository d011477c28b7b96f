/*
 * Label control around a new RangeDatePicker, adding nothing beyond what LabelControl provides.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.ui.controls.rangedatepicker.RangeDatePicker;

public class LabelControlRangeDatePicker extends LabelControl<RangeDatePicker> {
    public LabelControlRangeDatePicker() {
        super(new RangeDatePicker());
    }
}
