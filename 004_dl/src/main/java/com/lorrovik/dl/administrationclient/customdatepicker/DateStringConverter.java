package com.lorrovik.dl.administrationclient.customdatepicker;

import com.lorrovik.dl.administrationclient.converter.StringConverters;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;

import javafx.util.StringConverter;

/**
 * Describes how a date object is converted to a string for views.
 *
 */
public class DateStringConverter extends StringConverter<LocalDate> {

	@Override
	public String toString(LocalDate date) {
		// A null date shows as an empty string.
		return StringConverters.toStringOrEmpty(date, DateUtils::dateToString);
	}

	@Override
	public LocalDate fromString(String string) {
		// Parse failures surface as whatever DateUtils throws; CustomDatePicker catches
		// RuntimeException and keeps the old value.
		return DateUtils.dateStringToDate(string);
	}
}
