/*
 * Builds the day cells of a DatePicker popup. Each cell disables days outside an optional minimum
 * and maximum and adds the "closeDate" style class to days found in a closing-date list. The
 * bounds and the list are held as Property objects and read on every cell update, so a new
 * property value affects cells drawn after the change. A null property, or a property holding
 * null, leaves that side unbounded, and without the closing-date property no style class is added.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import java.time.LocalDate;
import java.util.List;

import javafx.beans.property.Property;
import javafx.collections.ObservableList;
import javafx.scene.Node;
import javafx.scene.control.DateCell;
import javafx.scene.control.DatePicker;
import javafx.util.Callback;

public class DatePickerDayCellFactory implements Callback<DatePicker, DateCell> {

    private Property<LocalDate> minSelectableDate;
    private Property<LocalDate> maxSelectableDate;
    private Property<List<LocalDate>> showClosingDates;

    /**
     * Passes null for the closing dates, so cells built by this factory never get the closeDate
     * class.
     */
    public DatePickerDayCellFactory(Property<LocalDate> minSelectableDate, Property<LocalDate> maxSelectableDate) {
        this(minSelectableDate, maxSelectableDate, null);
    }

    public DatePickerDayCellFactory(Property<LocalDate> minSelectableDate, Property<LocalDate> maxSelectableDate, Property<List<LocalDate>> showClosingDates) {
        this.minSelectableDate = minSelectableDate;
        this.maxSelectableDate = maxSelectableDate;
        this.showClosingDates = showClosingDates;
    }

    @Override
    public DateCell call(DatePicker datePicker) {

        return new DateCell() {
            @Override
            public void updateItem(LocalDate item, boolean empty) {
                super.updateItem(item, empty);

                // Only a day strictly before the minimum is disabled, so the minimum itself stays
                // selectable: with a minimum on the 10th of a month, the 9th is disabled and the
                // 10th is not.
                if (null != minSelectableDate
                        && null != minSelectableDate.getValue()
                        && item.isBefore(minSelectableDate.getValue())) {
                    setDisable(true);
                }

                // The maximum works the same way: a day equal to it stays enabled and only later
                // days are disabled.
                if (null != maxSelectableDate
                        && null != maxSelectableDate.getValue()
                        && item.isAfter(maxSelectableDate.getValue())) {
                    setDisable(true);
                }

                if (null != showClosingDates) {
                    setCloseDateColor(item);
                }
            }

            // Marks the cell with the "closeDate" style class when the date is a closing date.
            private void setCloseDateColor(LocalDate item) {

                // Every list entry equal to the cell's day adds the class once, so a date listed
                // twice adds it twice.
                showClosingDates.getValue().stream()
                        .filter(closingDate -> item.equals(closingDate))
                        .forEach(closingDateEntity -> getStyleClass().add("closeDate"));
            }

            private void resetStyle(final ObservableList<Node> children) {
                if (!children.isEmpty()) {
                    final Node child = children.get(0);
                    child.getStyleClass().clear();
                    child.getStyleClass().add("closeDate");
                }
            }

        };
    }

}
