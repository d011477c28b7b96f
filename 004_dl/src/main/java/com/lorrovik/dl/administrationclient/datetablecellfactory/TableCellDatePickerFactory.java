/*
 * Holds the settings for date-picker table cells and passes them to a new TableCellDatePicker each
 * time the column asks for a cell. The settings are the selectable range, the error labels, the
 * required flag, the tooltip and the two event handlers. They are read when a cell is created, so
 * changes made after the table has built its cells reach only cells created later. Row items must
 * implement UIEditable, which the cells use to choose between an editable picker and a plain
 * label.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.api.UIEditable;

import java.time.LocalDate;

import javafx.event.EventHandler;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class TableCellDatePickerFactory<S extends UIEditable>
        implements Callback<TableColumn<S, LocalDate>, TableCell<S, LocalDate>> {

    private LocalDate minSelectableDate;
    private LocalDate maxSelectableDate;
    private String dateBelowMinDateErrorLabel;
    private String dateAboveMaxDateErrorLabel;
    private Boolean dateIsRequired;
    private String dateIsRequiredErrorLabel;
    /**
     * Settable only through setToolTip; a null or blank value gives the picker no tooltip.
     */
    private String tooltip;
    /**
     * A null handler means the cells send no value-change events; the same holds for the focus
     * handler below.
     */
    private EventHandler<DatePickerInCellChangedEvent<S>> onDatePickerValueChanged;
    private EventHandler<DatePickerFocusedEvent<S>> onDatePickerFocused;

    @Override
    public TableCell<S, LocalDate> call(TableColumn<S, LocalDate> column) {

        // The constructor takes the arguments in a different order from the fields: the maximum
        // date and its error label come last, after the tooltip.
        return new TableCellDatePicker<>(onDatePickerValueChanged, onDatePickerFocused, minSelectableDate, dateBelowMinDateErrorLabel, dateIsRequired, dateIsRequiredErrorLabel, tooltip, maxSelectableDate, dateAboveMaxDateErrorLabel);

    }

    public EventHandler<DatePickerInCellChangedEvent<S>> getOnDatePickerValueChanged() {
        return onDatePickerValueChanged;
    }

    public void setOnDatePickerValueChanged(EventHandler<DatePickerInCellChangedEvent<S>> onDatePickerValueChanged) {
        this.onDatePickerValueChanged = onDatePickerValueChanged;
    }

    public EventHandler<DatePickerFocusedEvent<S>> getOnDatePickerFocused() {
        return onDatePickerFocused;
    }

    public void setOnDatePickerFocused(EventHandler<DatePickerFocusedEvent<S>> onDatePickerFocused) {
        this.onDatePickerFocused = onDatePickerFocused;
    }

    public LocalDate getMinSelectableDate() {
        return minSelectableDate;
    }

    public void setMinSelectableDate(LocalDate minSelectableDate) {
        this.minSelectableDate = minSelectableDate;
    }

    public String getDateBelowMinDateErrorLabel() {
        return dateBelowMinDateErrorLabel;
    }

    public void setDateBelowMinDateErrorLabel(String dateBelowMinDateErrorLabel) {
        this.dateBelowMinDateErrorLabel = dateBelowMinDateErrorLabel;
    }

    public Boolean getDateIsRequired() {
        return dateIsRequired;
    }

    public void setDateIsRequired(Boolean dateIsRequired) {
        this.dateIsRequired = dateIsRequired;
    }

    public String getDateIsRequiredErrorLabel() {
        return dateIsRequiredErrorLabel;
    }

    public void setDateIsRequiredErrorLabel(String dateIsRequiredErrorLabel) {
        this.dateIsRequiredErrorLabel = dateIsRequiredErrorLabel;
    }

    public void setToolTip(String tooltip) {
        this.tooltip = tooltip;
    }

    public LocalDate getMaxSelectableDate() {
        return maxSelectableDate;
    }

    public void setMaxSelectableDate(LocalDate maxSelectableDate) {
        this.maxSelectableDate = maxSelectableDate;
    }

    public String getDateAboveMaxDateErrorLabel() {
        return dateAboveMaxDateErrorLabel;
    }

    public void setDateAboveMaxDateErrorLabel(String dateAboveMaxDateErrorLabel) {
        this.dateAboveMaxDateErrorLabel = dateAboveMaxDateErrorLabel;
    }
}
