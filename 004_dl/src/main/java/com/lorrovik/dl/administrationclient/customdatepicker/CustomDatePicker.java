package com.lorrovik.dl.administrationclient.customdatepicker;

import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerDayCellFactory;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.translation.client.Translations;

import java.time.LocalDate;
import java.time.chrono.ChronoLocalDate;
import java.util.List;
import java.util.Objects;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.scene.control.DatePicker;
import javafx.scene.control.Skin;
import javafx.scene.control.Tooltip;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

/**
 * This class adds an error management system to a datePicker.
 *
 */
public class CustomDatePicker extends DatePicker {

	/**
	 * A null value in either bound means that side is unbounded.
	 */
	private Property<LocalDate> minSelectableDate = new SimpleObjectProperty<>();
	private Property<LocalDate> maxSelectableDate = new SimpleObjectProperty<>();
	/**
	 * Kept as a nullable Boolean; null is treated as not required.
	 */
	private Property<Boolean> dateIsRequired = new SimpleObjectProperty<>();
	private BooleanProperty hasErrors = new SimpleBooleanProperty();
	private Property<List<LocalDate>> closingDates = new SimpleObjectProperty<>();

	private String dateExceedsMaxDateErrorLabel;
	private String dateBelowMinDateErrorLabel;
	private String dateIsRequiredErrorLabel;

	private Tooltip errorToolTip = new CustomTooltip();

	public static final String ERROR_STYLE_CLASS = "error-mark";
	
	public CustomDatePicker() {

		setConverter(new DateStringConverter());
		setPromptText(Translations.translate("dateFormat"));

		// Every value change, including clearing to null, re-runs the constraint check.
		valueProperty().addListener(observable -> this.checkForDateConstraintErrors());

		// The day cells receive the same property objects, so later bound changes reach the
		// calendar.
		setDayCellFactory(new DatePickerDayCellFactory(minSelectableDate, maxSelectableDate));

		// A filter runs before the picker's own key handling, so the typed text is committed here
		// first.
		addEventFilter(KeyEvent.KEY_PRESSED, event -> {
			if (event.getCode() != KeyCode.ENTER) {
				// Only the enter key commits the typed text.
				return;
			}

			if (getConverter() == null) {
				// If no converter we can't parse the date
				return;
			}

			try {
				LocalDate parsed = getConverter().fromString(getEditor().getText());

				// Setting only on a real change avoids firing the value listener and revalidating
				// for the same date.
				if (!Objects.equals(parsed, this.getValue())) {
					this.setValue(parsed);
				}
			} catch (RuntimeException ex) {
				// Our converter didn't succeed to parse the date.
				// We can't do anything here and will keep on the old value.
			}
		});
	}

	@Override
	protected Skin<?> createDefaultSkin() {
		return new CustomDatePickerSkin(this);
	}

	@Override
	public void show() {
		requestFocus();
		super.show();
	}

	private CustomDatePickerSkin getCustomDatePickerSkin() {
		// Null until a skin is created; throws if another skin type is installed.
		return (CustomDatePickerSkin) this.getSkin();
	}

	/**
	 * Throws when no skin has been created yet.
	 */
	public LocalDate getDefaultViewedDate() {
		return getCustomDatePickerSkin().getDefaultViewedDate();
	}

	public void setDefaultViewedDate(LocalDate defaultViewedDate) {
		// Before the skin exists the call is silently ignored and the date is not kept.
		if (getCustomDatePickerSkin() != null) {
			getCustomDatePickerSkin().setDefaultViewedDate(defaultViewedDate);
		}
	}

	public void checkForDateConstraintErrors() {
		// The cast selects the ChronoLocalDate overload instead of recursing into this method.
		this.checkForDateConstraintErrors((ChronoLocalDate) getValue());
	}

	public void setCustomClosingDates(List<LocalDate> closingDates) {
		this.closingDates.setValue(closingDates);
	}

	/**
	 * Check for constraint errors with the given date.
	 *
	 * @param date The new date.
	 */
	public void checkForDateConstraintErrors(ChronoLocalDate date) {
		// The max check runs first, so a date past the max reports that error even if a min is
		// also violated.
		if (date != null) {
			if (dateExceedsMaxDate(date)) {
				showError(getDateExceedsMaxDateErrorLabel());
			} else if (dateUnderMinDate(date)) {
				showError(getDateBelowMinDateErrorLabel());
			} else {
				hideError();
			}
		} else if (dateIsRequired.getValue() != null  && dateIsRequired.getValue()) {
			showError(getDateIsRequiredErrorLabel());
		} else {
			hideError();
		}
	}

	/**
	 * Check if the date exceeds the maximum value.
	 *
	 * @param date The date to check.
	 * @return True if it does and false otherwise.
	 */
	private boolean dateExceedsMaxDate(ChronoLocalDate date) {
		return maxSelectableDate != null && maxSelectableDate.getValue() != null
				&& date.isAfter(maxSelectableDate.getValue());
	}

	/**
	 * Check if the date is below the minimum value.
	 *
	 * @param date The date to check.
	 * @return True if it is and false otherwise.
	 */
	private boolean dateUnderMinDate(ChronoLocalDate date) {
		return minSelectableDate != null && minSelectableDate.getValue() != null
				&& date.isBefore(minSelectableDate.getValue());
	}

	/**
	 * Show the error mark on the field with a custom message.
	 */
	private void showError(String message) {

		// The guard keeps the style class from being added twice on repeated errors.
		if (!getStyleClass().contains(ERROR_STYLE_CLASS)) {
			getStyleClass().add(ERROR_STYLE_CLASS);
		}
		errorToolTip.setText(message);
		setOverallTooltip(errorToolTip);
		setHasErrors(true);
	}

	/**
	 * Hide the error mark.
	 */
	private void hideError() {
		// Does nothing unless an error is flagged, so tooltips set by other code survive a valid
		// value.
		if (isHasErrors()) {
			getStyleClass().remove(ERROR_STYLE_CLASS);
			removeTooltip();
			setHasErrors(false);
		}
	}

	public void setOverallTooltip(Tooltip toolTip) {
		// We don't want two tooltip but only one, so we need to be sure to remove the
		// existing ones
		setTooltip(toolTip);
		if (getEditor().getTooltip() == null) {
			getEditor().setTooltip(toolTip);
		} else {
			// An existing editor tooltip only gets the new text, so the editor keeps its own
			// tooltip object.
			getEditor().getTooltip().setText(toolTip.getText());
		}
	}

	public void removeTooltip() {
		setTooltip(null);
		if (getEditor().getTooltip() != null) {
			getEditor().setTooltip(null);
		}
	}

	public LocalDate getMinSelectableDate() {
		return minSelectableDate.getValue();
	}

	public void setMinSelectableDate(LocalDate minSelectableDate) {
		this.minSelectableDate.setValue(minSelectableDate);
	}

	public Property<LocalDate> minSelectableDateProperty() {
		return minSelectableDate;
	}

	public LocalDate getMaxSelectableDate() {
		return maxSelectableDate.getValue();
	}

	public void setMaxSelectableDate(LocalDate maxSelectableDate) {
		this.maxSelectableDate.setValue(maxSelectableDate);
	}

	public Property<LocalDate> maxSelectableDateProperty() {
		return maxSelectableDate;
	}

	public String getDateExceedsMaxDateErrorLabel() {
		return dateExceedsMaxDateErrorLabel;
	}

	public void setDateExceedsMaxDateErrorLabel(String dateExceedsMaxDateErrorLabel) {
		this.dateExceedsMaxDateErrorLabel = dateExceedsMaxDateErrorLabel;
	}

	public String getDateBelowMinDateErrorLabel() {
		return dateBelowMinDateErrorLabel;
	}

	public void setDateBelowMinDateErrorLabel(String dateBelowMinDateErrorLabel) {
		this.dateBelowMinDateErrorLabel = dateBelowMinDateErrorLabel;
	}

	public String getDateIsRequiredErrorLabel() {
		return dateIsRequiredErrorLabel;
	}

	public void setDateIsRequiredErrorLabel(String dateIsRequiredErrorLabel) {
		this.dateIsRequiredErrorLabel = dateIsRequiredErrorLabel;
	}

	public Boolean getDateIsRequired() {
		return this.dateIsRequired.getValue();
	}

	public void setDateIsRequired(Boolean dateIsRequired) {
		this.dateIsRequired.setValue(dateIsRequired);
	}

	public Property<Boolean> dateIsRequiredProperty() {
		return dateIsRequired;
	}

	/**
	 * Returns a boxed value; callers unboxing it get false by default since the property starts
	 * false.
	 */
	public Boolean isHasErrors() {
		return hasErrors.getValue();
	}

	public ReadOnlyBooleanProperty hasErrorsProperty() {
		return hasErrors;
	}

	public void setHasErrors(Boolean hasError) {
		this.hasErrors.setValue(hasError);
	}

	/**
	 * Same effect as setCustomClosingDates.
	 */
	public void setClosingDates(List<LocalDate> closingDates) {
		this.closingDates.setValue(closingDates);
	}

	public Tooltip getErrorToolTip() {
		return errorToolTip;
	}

	public String getDateAsString() {
		LocalDate localDate = getValue();
		if (localDate != null) {
			// Uses whatever converter is currently set, not necessarily DateStringConverter.
			return getConverter().toString(localDate);
		}
		return null;
	}
}
