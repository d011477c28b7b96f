/*
 * Wraps ChangePasswordControl, which has its own labelled password and repeat fields, in a label
 * control. The outer label is hidden and the control spans two grid rows. Widths, label texts,
 * field access and validation are passed on to the inner control.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.UserPasswordDTO;
import com.lorrovik.dl.ui.controls.customcontrols.ChangePasswordControl;

import javafx.scene.control.PasswordField;

public class LabelControlChangePassword extends LabelControl<ChangePasswordControl> {

	public LabelControlChangePassword() {
		super(new ChangePasswordControl());
		setLabelVisible(false);
		// Spans two rows to make room for the inner control's password field and repeat field.
		setRowSpan(2);
	}

	@Override
	public void setLabelWidth(final double labelWidth) {
		getControl().setLabelWidth(labelWidth);
	}

	@Override
	public void setControlWidth(final double controlWidth) {
		getControl().setControlWidth(controlWidth);
	}

	public PasswordField getPasswordField() {
		return getControl().getPasswordField();
	}

	public PasswordField getPasswordFieldRepeat() {
		return getControl().getPasswordFieldRepeat();
	}

	/**
	 * Typed on any UserPasswordDTO subtype, so forms bound to an extended DTO can attach their
	 * binder here.
	 */
	public <T extends UserPasswordDTO> void addValidation(final ValidationBinder<T> validator) {
		getControl().addValidation(validator);
	}

	public void setPasswordLabelText(final String labelText) {
		getControl().setPasswordLabelText(labelText);
	}

	public String getPasswordLabelText() {
		return getControl().getPasswordLabelText();
	}

	public void setPasswordRepeatLabelText(final String labelText) {
		getControl().setPasswordRepeatLabelText(labelText);
	}

	public String getPasswordRepeatLabelText() {
		return getControl().getPasswordRepeatLabelText();
	}
}
