/*
 * A labelled pair of Long fields forming a range, with get/set/property access for each end. After
 * initializeBehaviour each end bounds the other, and any change to either value re-checks both
 * fields.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.LongNumericTextField;
import com.lorrovik.dl.ui.controls.customcontrols.ControlRangePicker;

import javafx.beans.property.ObjectProperty;

public class LabelControlLongRangePicker extends LabelControl<LabelControlLongRangePicker.LongRangePicker> {
    
    public LabelControlLongRangePicker() {
        super(new LongRangePicker(), ControlRangePicker::toString);
    }
    
    /**
     * The final accessors go through the property methods, so any listeners added in
     * initializeBehaviour fire on programmatic sets too.
     */
    public final void setFromValue(Long value) {
        fromValueProperty().set(value);
    }
    
    public final Long getFromValue() {
        return fromValueProperty().get();
    }
    
    public ObjectProperty<Long> fromValueProperty() {
        return getControl().getFromControl().numberProperty();
    }
    
    public final void setToValue(Long value) {
        toValueProperty().set(value);
    }
    
    public final Long getToValue() {
        return toValueProperty().get();
    }
    
    public ObjectProperty<Long> toValueProperty() {
        return getControl().getToControl().numberProperty();
    }
    
    /**
     * Must be called explicitly after construction. Before that, the two ends have no bounds on
     * each other.
     */
    public void initializeBehaviour() {
        var fromValuePicker = getControl().getFromControl();
        var toValuePicker = getControl().getToControl();
        // The "to" field's minimum follows the "from" value and the "from" field's maximum follows
        // the "to" value. For example, from 10 and to 4 puts both out of range.
        toValuePicker.minValueProperty().bind(fromValuePicker.numberProperty());
        fromValuePicker.maxValueProperty().bind(toValuePicker.numberProperty());
        // Re-checking both fields on each change lets an error clear on the side the user did not
        // edit. In the example above, changing "to" to 12 makes 12 the "from" maximum, and both
        // fields are re-checked and pass.
        fromValuePicker.numberProperty().addListener((observable) -> toValuePicker.checkForValueConstraintErrors());
        fromValuePicker.numberProperty().addListener((observable) -> fromValuePicker.checkForValueConstraintErrors());
        toValuePicker.numberProperty().addListener((observable) -> fromValuePicker.checkForValueConstraintErrors());
        toValuePicker.numberProperty().addListener((observable) -> toValuePicker.checkForValueConstraintErrors());
    }
    
    public static class LongRangePicker extends ControlRangePicker<LongNumericTextField> {
        
        public LongRangePicker() {
            super(new LongNumericTextField(), new LongNumericTextField(), 100);
        }
        
        @Override
        protected String getValueAsString(LongNumericTextField rangeEndpointValue) {
            // The raw text is returned, so what is shown matches what the user typed, not the
            // parsed number.
            return rangeEndpointValue.getText();
        }
    }
}
