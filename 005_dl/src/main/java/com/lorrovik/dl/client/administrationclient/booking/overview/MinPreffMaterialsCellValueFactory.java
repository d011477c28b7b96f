/*
 * Supplies a table column's cell text for a BookingInfo row by formatting the booking's preferred
 * and minimum material counts into one string. The formatting matches
 * BookingSearchResultModel.getQuantity, so on-screen and template output agree.
 */
package com.lorrovik.dl.client.administrationclient.booking.overview;

import com.lorrovik.dl.booking.domain.BookingEntity;
import com.lorrovik.dl.bookingbll.domain.BookingInfo;
import com.lorrovik.dl.ui.controls.cellfactory.CellFormatHelper;

import javafx.beans.property.SimpleStringProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class MinPreffMaterialsCellValueFactory
implements Callback<TableColumn.CellDataFeatures<BookingInfo, String>, ObservableValue<String>> {
  
  @Override
  public ObservableValue<String> call(
      TableColumn.CellDataFeatures<BookingInfo, String> param) {
    BookingInfo bookingInfo = param.getValue();
    BookingEntity booking = bookingInfo.getBooking();
    // A new property is built on each call, so the cell text is a snapshot of the counts when the
    // cell is asked for its value, not a binding to the booking.
    return new SimpleStringProperty(
        CellFormatHelper.getFormattedStringMaxMin(
            booking.getPreferredMaterials(),
            booking.getMinimumMaterials()));
  }
}
