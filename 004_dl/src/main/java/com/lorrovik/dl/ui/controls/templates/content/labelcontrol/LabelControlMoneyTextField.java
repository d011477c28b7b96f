/*
 * A labelled money text field whose value accessors read and write the wrapped field's money
 * property.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.money.MoneyTextField;
import com.lorrovik.dl.domain.money.Money;

import javafx.beans.property.ObjectProperty;

public class LabelControlMoneyTextField extends LabelControl<MoneyTextField> {
    
    public LabelControlMoneyTextField() {
        // Uses the one-argument superclass constructor, so no control-to-String mapping is
        // supplied here.
        super(new MoneyTextField());
    }
    
    public Money getValue() {
        return moneyProperty().getValue();
    }
    
    public void setValue(Money value) {
        moneyProperty().setValue(value);
    }
    
    public ObjectProperty<Money> moneyProperty() {
        return getControl().moneyProperty();
    }
}
