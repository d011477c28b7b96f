/*
 * A labelled pair of date pickers forming a period, with get/set/property access for each date.
 * One of the two initialize methods must be called to link the ends. The "to" picker's minimum
 * then follows the "from" date, and changing "from" re-checks "to". An optional upper limit
 * applies the same maximum date and error label to both pickers.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.PeriodDatePicker;

import java.time.LocalDate;
import java.util.Objects;

import javafx.beans.property.ObjectProperty;

public class LabelControlPeriodDatePicker extends LabelControl<PeriodDatePicker> {
    
    public LabelControlPeriodDatePicker() {
        super(new PeriodDatePicker(), periodDatePicker -> periodDatePicker.toString());
    }
    
    /**
     * Sets "from" before "to", so when behaviour has been initialized, the new "to" value is
     * checked against the new minimum rather than the old one.
     */
    public final void setPeriodValue(LocalDate fromValue, LocalDate toValue) {
        setFromDateValue(fromValue);
        setToDateValue(toValue);
    }
    
    public final void setFromDateValue(LocalDate value) {
        fromDateValueProperty().set(value);
    }
    
    public final LocalDate getFromDateValue() {
        return fromDateValueProperty().get();
    }
    
    public ObjectProperty<LocalDate> fromDateValueProperty() {
        return getControl().getFromControl().valueProperty();
    }
    
    public final void setToDateValue(LocalDate value) {
        toDateValueProperty().set(value);
    }
    
    public final LocalDate getToDateValue() {
        return toDateValueProperty().get();
    }
    
    public ObjectProperty<LocalDate> toDateValueProperty() {
        return getControl().getToControl().valueProperty();
    }
    
    /**
     * The arguments are passed on unchecked. The error keys are translated only when maxDate is
     * not null.
     */
    public void initializeBehaviourWithMaxDate(LocalDate maxDate, String dateExceedsMaxDateError, String dateBelowMinDateError) {
        initializeBehaviourInternal(maxDate, dateExceedsMaxDateError, dateBelowMinDateError);
    }
    
    /**
     * Only the below-minimum key is required here. The null max date makes the internal method
     * skip all max-date setup.
     */
    public void initializeBehaviourWithoutMaxDate(String dateBelowMinDateError) {
        Objects.requireNonNull(dateBelowMinDateError);
        
        initializeBehaviourInternal(null, null, dateBelowMinDateError);
    }
    
    /**
     * The two public entry points differ only in whether a maximum date is applied. The minimum
     * link between the pickers is set up in both cases.
     */
    private void initializeBehaviourInternal(LocalDate maxDate, String dateExceedsMaxDateError, String dateBelowMinDateError) {
        var fromDatePicker = getControl().getFromControl();
        var toDatePicker = getControl().getToControl();
        
        if (maxDate != null) {
            fromDatePicker.setMaxSelectableDate(maxDate);
            toDatePicker.setMaxSelectableDate(maxDate);
    
            // The key is translated once, and the same label is used for both pickers.
            var dateExceedsMaxDateErrorLabel = Translations.translate(dateExceedsMaxDateError);
            toDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
            fromDatePicker.setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
        }
        
        
        // The "to" picker cannot go before the chosen "from" date. For example, if "from" is set
        // to the 10th, a "to" of the 5th is below its minimum and gets the translated error.
        toDatePicker.minSelectableDateProperty().bind(fromDatePicker.valueProperty());
        toDatePicker.setDateBelowMinDateErrorLabel(Translations.translate(dateBelowMinDateError));
    
        // Only a "from" change triggers a re-check of "to", because the bound minimum moved and an
        // earlier valid "to" date may now be too early. The "from" picker gets no maximum from
        // "to".
        fromDatePicker.valueProperty().addListener((observable) -> toDatePicker.checkForDateConstraintErrors());
    }
}
