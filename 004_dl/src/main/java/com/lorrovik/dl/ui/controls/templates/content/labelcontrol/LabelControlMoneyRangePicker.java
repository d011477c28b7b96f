/*
 * A labelled money range picker giving get/set/property access to the Money value at each end. No
 * binding between the two ends is set up in this class.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.ui.controls.customcontrols.MoneyRangePicker;

import javafx.beans.property.ObjectProperty;

public class LabelControlMoneyRangePicker extends LabelControl<MoneyRangePicker> {
    
    public LabelControlMoneyRangePicker() {
        // The second constructor argument maps the picker to a String through its own toString.
        super(new MoneyRangePicker(), moneyRangePicker -> moneyRangePicker.toString());
    }
    
    /**
     * Setters write through the property, so bindings and listeners on the underlying money
     * property are notified.
     */
    public final void setFromMoneyValue(Money value) {
        fromMoneyValueProperty().set(value);
    }
    
    public final Money getFromMoneyValue() {
        return fromMoneyValueProperty().get();
    }
    
    public ObjectProperty<Money> fromMoneyValueProperty() {
        return getControl().getFromControl().moneyProperty();
    }
    
    public final void setToMoneyValue(Money value) {
        toMoneyValueProperty().set(value);
    }
    
    public final Money getToMoneyValue() {
        return toMoneyValueProperty().get();
    }
    
    public ObjectProperty<Money> toMoneyValueProperty() {
        return getControl().getToControl().moneyProperty();
    }
}
