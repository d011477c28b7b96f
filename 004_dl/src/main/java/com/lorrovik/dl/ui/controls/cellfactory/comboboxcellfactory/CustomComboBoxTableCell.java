/*
 * Table cell that embeds one combo box and forwards its events to handlers that work with the
 * row's item. The constructor wires the showing, hiding and selection listeners once, and each
 * handler receives an event only when the cell is attached to a row holding an item. updateItem
 * switches between the combo box and a read-only label based on the row item's editability, and
 * keeps the combo box selection in line with the cell value. A showing handler can supply fresh
 * items, which are swapped in while the selection is kept.
 */
package com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.api.UIEditable;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;

import java.util.List;
import java.util.Objects;

import javafx.beans.value.ChangeListener;
import javafx.collections.ObservableList;
import javafx.event.EventHandler;
import javafx.scene.control.Label;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;
import javafx.util.StringConverter;

public class CustomComboBoxTableCell<S, T> extends TableCell<S, T> implements PrintableCell {
    
    /**
     * One combo box per cell is reused across updateItem calls, so its listeners, items and data
     * source stay in place when the cell is recycled for other rows.
     */
    private final CiceroComboBox<T> comboBox = new CiceroComboBox<>();
    
    public CustomComboBoxTableCell(EventHandler<ComboBoxTableCellChangedEvent<S, T>> onComboBoxChangeHandler,
                                  EventHandler<ComboBoxTableCellShowingEvent<S, T>> onShowingHandler,
                                  EventHandler<ComboBoxTableCellHidingEvent<S, T>> onHidingHandler,
                                  boolean addEmptyValue,
                                  String controlTooltip,
                                  Class<? extends DataProvider<List<T>>> dataSource) {
        // Delegates with a null values list, so the data-source branch applies.
        this(onComboBoxChangeHandler, onShowingHandler, onHidingHandler, addEmptyValue, controlTooltip, null, dataSource);
    }    

    public CustomComboBoxTableCell(EventHandler<ComboBoxTableCellChangedEvent<S, T>> onComboBoxChangeHandler,
                                  EventHandler<ComboBoxTableCellShowingEvent<S, T>> onShowingHandler,
                                  EventHandler<ComboBoxTableCellHidingEvent<S, T>> onHidingHandler,
                                  boolean addEmptyValue,
                                  String controlTooltip,
                                  ObservableList<T> values) {
        // Delegates with a null data source, so the given list becomes the combo box items.
        this(onComboBoxChangeHandler, onShowingHandler, onHidingHandler, addEmptyValue, controlTooltip, values, null);
    }

    public CustomComboBoxTableCell(EventHandler<ComboBoxTableCellChangedEvent<S, T>> onComboBoxChangeHandler,
                                    EventHandler<ComboBoxTableCellShowingEvent<S, T>> onShowingHandler,
                                    EventHandler<ComboBoxTableCellHidingEvent<S, T>> onHidingHandler,
                                    boolean addEmptyValue,
                                    String controlTooltip,
                                    ObservableList<T> values,
                                    Class<? extends DataProvider<List<T>>> dataSource) {

        comboBox.setOnShowingHandler(event -> onShowingDropdownList(onShowingHandler));
        comboBox.setOnHidingHandler(event -> onHidingDropdownList(onHidingHandler));
        comboBox.setDisableScrollToSelection(true);
        comboBox.setAddEmptyValue(addEmptyValue);
        comboBox.setControlTooltip(controlTooltip);
        // Keeps the combo box 6 pixels narrower than the cell whenever the cell width changes. A
        // 120-pixel column gives a minimum width of 114.
        widthProperty().addListener((observable, oldValue, newValue) -> comboBox.minWidthProperty().setValue(getWidth() - 6));

        setGraphic(comboBox);
        
        // A data source wins when both sources are given. With neither, the combo box items are
        // left as they are.
        if (dataSource != null) {
            comboBox.setDataSource(dataSource);
        } else if (values != null) {
            comboBox.setItems(values);
        }
        
        // Selection changes are forwarded with both the old and the new value. A change made while
        // the cell has no row, or while its row holds no item, is not reported.
        comboBox.selectedItemProperty().addListener((ChangeListener<T>) (observable, oldValue, newValue) -> {
            TableRow<S> tableRow = getGenericTableRow();

            if (onComboBoxChangeHandler != null && tableRow != null) {
                S tableRowItem = tableRow.getItem();
                if (tableRowItem == null) {
                    return;
                }
                onComboBoxChangeHandler.handle(new ComboBoxTableCellChangedEvent<>(tableRowItem, oldValue, newValue));
            }
        });
    }
    
    public void setConverter(StringConverter<T> converter) {
        this.comboBox.setConverter(converter);
    }

    /**
     * Builds the event from the row item and the current selection, calls the handler
     * synchronously, and then reads back getNewSelectableItems. A null result leaves the items
     * unchanged.
     */
    private void onShowingDropdownList(EventHandler<ComboBoxTableCellShowingEvent<S, T>> onShowingHandler) {
        TableRow<S> tableRow = getGenericTableRow();

        if(onShowingHandler != null && tableRow != null) {
            S tableRowItem = tableRow.getItem();
            if(tableRowItem == null) {
                return;
            }
            ComboBoxTableCellShowingEvent<S, T> comboBoxTableCellShowingEvent = new ComboBoxTableCellShowingEvent<>(tableRowItem,
                    comboBox.getSelectedItem());
            onShowingHandler.handle(comboBoxTableCellShowingEvent);

                  
            if (comboBoxTableCellShowingEvent.getNewSelectableItems()!= null) {
                comboBox.setItemsAndRestoreSelection(comboBoxTableCellShowingEvent.getNewSelectableItems());                
            }
        }
    }

    private void onHidingDropdownList(EventHandler<ComboBoxTableCellHidingEvent<S, T>> onHidingHandler) {
        TableRow<S> tableRow = getGenericTableRow();

        if(onHidingHandler != null && tableRow != null) {
            S tableRowItem = tableRow.getItem();
            if(tableRowItem == null) {
                return;
            }
            ComboBoxTableCellHidingEvent<S, T> comboBoxTableCellHidingEvent = new ComboBoxTableCellHidingEvent<>(tableRowItem,
                    comboBox.getSelectedItem());
            onHidingHandler.handle(comboBoxTableCellHidingEvent);
        }
    }

    /**
     * In a non-empty cell, a row item that implements UIEditable and reports itself not editable
     * gets a Label with the item's text, or empty text for a null item. Every other row gets the
     * combo box, including rows whose item is not UIEditable.
     */
    @Override
    public void updateItem(T item, boolean empty) {
        super.updateItem(item, empty);

        if (empty) {
            setGraphic(null);
        } else {
            TableRow<S> row = getGenericTableRow();
            if(row != null && row.getItem() != null &&
                    row.getItem() instanceof UIEditable && !((UIEditable)row.getItem()).isEditable()) {
                setGraphic(new Label(item == null ? "" : item.toString()));
            } else {
                setGraphic(comboBox);
            }

            // The selection is set only when it differs from the item. Because the combo box
            // persists across rows, this step also moves it to the new row's value when the cell
            // is reused, and it runs even while the label is shown.
            if (!Objects.equals(comboBox.getSelectedItem(), item)) {
                comboBox.setSelectedItem(item);
            }
        }

    }
    
    /**
     * Returns the item's text, or an empty string for a null item, whichever of the combo box or
     * the label is displayed.
     */
    @Override
    public String getPrintableCellValue() {
        T item = getItem();
        return item == null ? "" : item.toString();
    }
    
    private TableRow<S> getGenericTableRow() {
        return this.getTableRow();
    } 
}
