/*
 * Wraps a pair of library card number fields in a labelled range picker and exposes each end's
 * parsed number and raw text as properties. Once initializeBehaviour is called, each end limits
 * the other: the "from" value is the "to" field's minimum and the "to" value is the "from" field's
 * maximum. Any change then re-checks both fields for constraint errors.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.LibraryCardNumberTextField;
import com.lorrovik.dl.ui.controls.customcontrols.ControlRangePicker;

import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

public class LabelControlLibraryCardNumberRangePicker extends LabelControl<LabelControlLibraryCardNumberRangePicker.LibraryCardNumberRangePicker> {
    
    public LabelControlLibraryCardNumberRangePicker() {
        // The second constructor argument maps the wrapped picker to a String, here through the
        // picker's own toString.
        super(new LibraryCardNumberRangePicker(), ControlRangePicker::toString);
    }
    
    public ObjectProperty<Long> fromValueProperty() {
        return getControl().getFromControl().numberProperty();
    }
    
    public StringProperty fromTextProperty() {
        return getControl().getFromControl().stringProperty();
    }
    
    public ObjectProperty<Long> toValueProperty() {
        return getControl().getToControl().numberProperty();
    }
    
    public StringProperty toTextProperty() {
        return getControl().getToControl().stringProperty();
    }
    
    /**
     * Nothing here runs from the constructor, so callers must invoke this once the control is
     * built for the two ends to constrain each other.
     */
    public void initializeBehaviour() {
        var fromValuePicker = getControl().getFromControl();
        var toValuePicker = getControl().getToControl();
        toValuePicker.minValueProperty().bind(fromValuePicker.numberProperty());
        fromValuePicker.maxValueProperty().bind(toValuePicker.numberProperty());
        // A change to either number moves the other field's bound, so both fields are re-checked.
        // For example, with from 5 and to 3, the "to" field's minimum becomes 5 and it is flagged.
        // Raising "to" to 7 makes 7 the "from" field's maximum, and re-checking both clears the
        // error on both.
        fromValuePicker.numberProperty().addListener((observable) -> toValuePicker.checkForValueConstraintErrors());
        fromValuePicker.numberProperty().addListener((observable) -> fromValuePicker.checkForValueConstraintErrors());
        toValuePicker.numberProperty().addListener((observable) -> fromValuePicker.checkForValueConstraintErrors());
        toValuePicker.numberProperty().addListener((observable) -> toValuePicker.checkForValueConstraintErrors());
    }
    
    public static class LibraryCardNumberRangePicker extends ControlRangePicker<LibraryCardNumberTextField> {
        
        public LibraryCardNumberRangePicker() {
            super(new LibraryCardNumberTextField(), new LibraryCardNumberTextField(), 100);
        }
        
        @Override
        protected String getValueAsString(LibraryCardNumberTextField rangeEndpointValue) {
            // Returns the field's raw typed text, not its parsed number, so unparsable input still
            // shows as typed.
            return rangeEndpointValue.getText();
        }
    }
}
