/*
 * Labels a CustomDatePicker whose text value comes from the picker's getDateAsString. The three
 * error labels, for a date after the maximum, a date before the minimum and a missing required
 * date, are stored on the picker itself. The getters therefore read back whatever the picker
 * currently holds.
 */
package com.lorrovik.dl.ui.controls.templates.content.labelcontrol;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;

public class LabelControlDatePicker extends LabelControl<CustomDatePicker> {

	public LabelControlDatePicker() {
		super(new CustomDatePicker(), CustomDatePicker::getDateAsString);
	}

	/**
	 * This wrapper keeps no copy of the error texts; each accessor goes straight to the picker.
	 */
	public String getDateExceedsMaxDateErrorLabel() {
		return getControl().getDateExceedsMaxDateErrorLabel();
	}

	public void setDateExceedsMaxDateErrorLabel(final String dateExceedsMaxDateErrorLabel) {
		getControl().setDateExceedsMaxDateErrorLabel(dateExceedsMaxDateErrorLabel);
	}

	public String getDateBelowMinDateErrorLabel() {
		return getControl().getDateBelowMinDateErrorLabel();
	}

	public void setDateBelowMinDateErrorLabel(final String dateBelowMinDateErrorLabel) {
		getControl().setDateBelowMinDateErrorLabel(dateBelowMinDateErrorLabel);
	}

	public String getDateIsRequiredErrorLabel() {
		return getControl().getDateIsRequiredErrorLabel();
	}

	public void setDateIsRequiredErrorLabel(final String dateIsRequiredErrorLabel) {
		getControl().setDateIsRequiredErrorLabel(dateIsRequiredErrorLabel);
	}
}
