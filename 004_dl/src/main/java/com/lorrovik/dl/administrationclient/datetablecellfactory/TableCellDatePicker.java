/*
 * A table cell that edits a row's LocalDate with a CustomDatePicker when the row item reports
 * itself editable, and otherwise shows the date as a label. Each cell creates one picker in its
 * constructor and reuses it for every row it shows. The picker gets the min and max bounds, the
 * required-date check, the error labels and an optional tooltip. Picker value and focus changes
 * become DatePickerInCellChangedEvent and DatePickerFocusedEvent objects that carry the current
 * row item and go directly to the given handlers. updateItem marks its own pushes into the picker
 * so handlers can tell them apart from other changes.
 */
package com.lorrovik.dl.administrationclient.datetablecellfactory;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.utils.DateUtils;

import java.time.LocalDate;
import java.util.Objects;

import javafx.event.EventHandler;
import javafx.geometry.Pos;
import javafx.scene.control.ContentDisplay;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.apache.commons.lang3.StringUtils;

public class TableCellDatePicker<Inputs extends UIEditable> extends TableCell<Inputs, LocalDate> implements PrintableCell {

    /**
     * Set by updateItem just before it changes the picker's value, read by fireDateChanged while
     * the value listener runs synchronously inside setValue, and then cleared.
     */
    private boolean modifiedByBinding;
    private CustomDatePicker datePicker;

    public TableCellDatePicker(EventHandler<DatePickerInCellChangedEvent<Inputs>> onDatePickerValueChanged, EventHandler<DatePickerFocusedEvent<Inputs>> onDatePickerFocused, LocalDate minSelectableDate, String dateBelowMinDateErrorLabel, Boolean dateIsRequired, String dateIsRequiredErrorLabel, String tooltip, LocalDate maxSelectableDate, String dateAboveMaxDateErrorLabel) {

        if (null == datePicker) {
            createDatePicker(minSelectableDate, dateBelowMinDateErrorLabel, dateIsRequired, dateIsRequiredErrorLabel, tooltip, maxSelectableDate, dateAboveMaxDateErrorLabel);
        }


        // Only the old value is passed on; fireDateChanged reads the new value from the picker.
        datePicker.valueProperty().addListener((observable, oldValue, newValue) -> fireDateChanged(onDatePickerValueChanged, oldValue));
        datePicker.focusedProperty().addListener((observable, oldValue, newValue) -> fireDatePickerFocused(onDatePickerFocused, newValue));

        setGraphic(datePicker);
        setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
        setFocusTraversable(false);
    }

    private void fireDatePickerFocused(EventHandler<DatePickerFocusedEvent<Inputs>> onDatePickerFocused, boolean focused) {

        if (null == onDatePickerFocused) {
            return;
        }

        Inputs tableRowItem = getTableRow().getItem();

        // No event when the cell has no row item, for example on an empty row.
        if (null == tableRowItem) {
            return;
        }

        onDatePickerFocused.handle(new DatePickerFocusedEvent<>(this, tableRowItem, focused));
    }

    private void fireDateChanged(EventHandler<DatePickerInCellChangedEvent<Inputs>> onDatePickerValueChanged, LocalDate oldDate) {

        Inputs tableRowItem = getTableRow().getItem();

        // The flag is cleared even when no event goes out, so it cannot carry over to a later
        // change.
        if (null == tableRowItem) {
            modifiedByBinding = false;
            return;
        }

        if (null != onDatePickerValueChanged) {
            onDatePickerValueChanged.handle(new DatePickerInCellChangedEvent<>(this, tableRowItem, datePicker.getValue(), oldDate, modifiedByBinding));
        }
        // Cleared after the handler has run, so the handler still sees the flag's value for this
        // change.
        modifiedByBinding = false;
    }

    @Override
    public void updateItem(LocalDate item, boolean empty) {
        super.updateItem(item, empty);

        if (empty) {
            setText(null);
            setGraphic(null);
        } else {
            // The row item is fetched by the cell's index from the table's items, so the index
            // must be within that list for any non-empty cell.
            UIEditable rowValue = getTableView().getItems().get(getIndex());

            if (rowValue.isEditable()) {
                if (null != datePicker) {
                    // The flag is set only when the values differ, because setValue with an equal
                    // value fires no change event and the flag would stay set for the next change.
                    // Example: the picker shows a date and the cell is reused for a row with no
                    // date, so the flag is set, setValue(null) fires the listener, and the event
                    // goes out with modifiedByBinding true.
                    if (!Objects.equals(getLocalDate(), datePicker.getValue())) {
                        modifiedByBinding = true;
                    }

                    datePicker.setValue(getLocalDate());
                    commitEdit(getLocalDate());
                }

                setGraphic(datePicker);
                setContentDisplay(ContentDisplay.GRAPHIC_ONLY);
            } else {
                // Non-editable rows get a new label each update, formatted with DateUtils.
                setGraphic(new Label(DateUtils.dateToString(getLocalDate())));
            }
        }
    }

    private void createDatePicker(LocalDate minSelectableDate, String dateBelowMinDateErrorLabel, Boolean dateIsRequired, String dateIsRequiredErrorLabel, String tooltip, LocalDate maxSelectableDate, String dateAboveMaxDateErrorLabel) {
        datePicker = new CustomDatePicker();

        datePicker.setFocusTraversable(false);
        datePicker.setMinSelectableDate(minSelectableDate);
        datePicker.setDateBelowMinDateErrorLabel(dateBelowMinDateErrorLabel);
        datePicker.setMaxSelectableDate(maxSelectableDate);
        datePicker.setDateExceedsMaxDateErrorLabel(dateAboveMaxDateErrorLabel);
        datePicker.setDateIsRequired(dateIsRequired);
        datePicker.setDateIsRequiredErrorLabel(dateIsRequiredErrorLabel);

        if (StringUtils.isNotBlank(tooltip)) {
            datePicker.setTooltip(new CustomTooltip(tooltip));
        }

        datePicker.setMinWidth(getWidth() - getGraphicTextGap() * 2);
        setGraphic(datePicker);

        // Enter and Tab commit the current date, Escape cancels the edit.
        datePicker.addEventFilter(KeyEvent.KEY_PRESSED, keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER) {
                // Enter and Tab commit getLocalDate(), the cell's current item, and not the
                // picker's value.
                commitEdit(getLocalDate());
            } else if (keyEvent.getCode() == KeyCode.ESCAPE) {
                cancelEdit();
            } else if (keyEvent.getCode() == KeyCode.TAB) {
                commitEdit(getLocalDate());
            }
        });

        setAlignment(Pos.CENTER);
    }

    private LocalDate getLocalDate() {
        return getItem();
    }

    @Override
    public String getPrintableCellValue() {

        // Printing gives the formatted date, or an empty string when the cell holds no date.
        if (null != getLocalDate()) {
            return DateUtils.dateToString(getLocalDate());
        }

        return "";
    }
}
