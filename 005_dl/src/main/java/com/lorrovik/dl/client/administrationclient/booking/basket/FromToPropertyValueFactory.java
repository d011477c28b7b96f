/*
 * Builds the text of a table cell from the from and to values of a row's booking, formatted by
 * CellFormatHelper. Each call creates a new property, so the cell shows the values as they were
 * when the cell was built.
 */
package com.lorrovik.dl.client.administrationclient.booking.basket;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.ui.controls.cellfactory.CellFormatHelper;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * Value factory for formated from to information.
 */
public class FromToPropertyValueFactory implements Callback<TableColumn.CellDataFeatures<BookingInfo, String>, ObservableValue<String>> {

	@Override
	public ObservableValue<String> call(final TableColumn.CellDataFeatures<BookingInfo, String> param) {

		final BookingInfo bookingInfo = param.getValue();
		// The row value and its booking must not be null, since both are dereferenced here.
		final BookingEntity booking = bookingInfo.getBooking();
		return new SimpleStringProperty(CellFormatHelper.getFormattedString(booking.getFrom(), booking.getTo()));
	}
}
