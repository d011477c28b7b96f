/*
 * Labels a DoubleTextField and exposes its number as a nullable Double property.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.textfields.DoubleTextField;

import java.util.Objects;

import javafx.beans.property.ObjectProperty;

public class LabelControlDoubleTextField extends LabelControl<DoubleTextField> {

	public LabelControlDoubleTextField() {
		// With null as the default, an empty field gives a null text value instead of the string
		// "null".
		super(new DoubleTextField(), control -> Objects.toString(control.getValue(), null));
	}

	public Double getDouble() {
		// Returns null when the property holds no number.
		return getControl().doubleProperty().getValue();
	}

	public void setDouble(final Double number) {
		getControl().doubleProperty().setValue(number);
	}

	public ObjectProperty<Double> doubleProperty() {
		return getControl().doubleProperty();
	}
}
