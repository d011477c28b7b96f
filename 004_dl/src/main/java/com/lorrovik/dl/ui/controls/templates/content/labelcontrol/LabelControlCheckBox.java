/*
 * Labels a CiceroCheckBox whose text value is "true" or "false", with the box's readonly state
 * bound to the label control's readonly property.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import javafx.beans.property.BooleanProperty;

public class LabelControlCheckBox extends LabelControl<CiceroCheckBox> {

	public LabelControlCheckBox() {
		super(new CiceroCheckBox(), checkBox -> Boolean.toString(checkBox.isSelected()));
		// The binding carries readonly to the box, which is why the override below does nothing.
		getControl().readonlyProperty().bind(readonlyProperty());
	}

	@Override
	protected void setDisabledWhenReadonly(final boolean readonly) {
		// nothing to do
	}

	public boolean isCheckBoxChecked() {
		return getControl().isSelected();
	}

	public void setCheckBoxChecked(final boolean checkBoxChecked) {
		getControl().setSelected(checkBoxChecked);
	}

	public BooleanProperty selectedProperty() {
		return getControl().selectedProperty();
	}
}
