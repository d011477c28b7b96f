/*
 * Configurable factory that produces a combo box cell for each table cell, using the settings
 * current at the moment each cell is created. Callers set the empty-value flag, tooltip, event
 * handlers, converter and a value source before the table creates cells; a later setter call
 * affects only cells made afterwards. The value source is either a DataProvider class, which takes
 * priority, or a list of selectable values.
 */
package com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;

import java.util.Collections;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.event.EventHandler;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;
import javafx.util.StringConverter;

public class ComboBoxTableCellFactory<S, T> implements Callback<TableColumn<S, T>, TableCell<S, T>> {
    /**
     * Defaults to true and is passed on to each new cell.
     */
    private boolean addEmptyValue = true;
    private String controlTooltip;
    private EventHandler<ComboBoxTableCellChangedEvent<S, T>> onComboBoxChangedHandler;
    private EventHandler<ComboBoxTableCellShowingEvent<S, T>> onComboBoxShowingHandler;
    private EventHandler<ComboBoxTableCellHidingEvent<S, T>> onComboBoxHidingHandler;
    /**
     * When non-null, each new cell receives this class and the selectable values list is ignored.
     */
    private Class<? extends DataProvider<List<T>>> dataSource;
    
    /**
     * Starts empty, so a factory given neither values nor a data source yields combo boxes with no
     * entries.
     */
    private List<T> selectableValues = Collections.emptyList();
    
    private StringConverter<T> converter; 
    
    public boolean isAddEmptyValue() {
        return addEmptyValue;
    }

    public void setAddEmptyValue(boolean addEmptyValue) {
        this.addEmptyValue = addEmptyValue;
    }

    public String getControlTooltip() {
        return controlTooltip;
    }

    public void setControlTooltip(String controlTooltip) {
        this.controlTooltip = controlTooltip;
    }
    
    /**
     * Values offered by the combo box when no data source is set.
     *
     * @param values
     */
    public void setSelectableValues(List<T> values) {
        // The list is stored by reference. Each new cell gets its own observable copy, so later
        // changes to this list do not reach cells already created.
        this.selectableValues =  values;
    }
    
    public Class<? extends DataProvider<List<T>>> getDataSource() {
        return dataSource;
    }

    public void setDataSource(Class<? extends DataProvider<List<T>>> dataSource) {
        this.dataSource = dataSource;
    }    

    public void setConverter(StringConverter<T> converter) {
        this.converter = converter;
    }

    /**
     * Called by the TableView when creating a new cell. For each cell, this
     * method must return a newly instantiated TableCell instance. JavaDoc is
     * directly copied from {@link Callback}.
     *
     * @param param The single parameter required by the
     * <code>Callback</code> interface.
     * @return The cell to be inserted in to the TableView.
     */
    @Override
    public CustomComboBoxTableCell<S, T> call(TableColumn<S, T> param) {
        CustomComboBoxTableCell<S, T> cell;
        
        // Chooses the cell constructor by value source. With a data source, the cell's combo box
        // is given that class. Otherwise each cell gets a fresh observable copy of
        // selectableValues, so no two cells share one item list.
        if (dataSource != null) {
            cell = new CustomComboBoxTableCell<>(onComboBoxChangedHandler, onComboBoxShowingHandler, 
                    onComboBoxHidingHandler, addEmptyValue, controlTooltip, dataSource);
        } else {        
            cell = new CustomComboBoxTableCell<>(onComboBoxChangedHandler, onComboBoxShowingHandler, 
                    onComboBoxHidingHandler, addEmptyValue, controlTooltip, FXCollections.observableArrayList(selectableValues));
        }
        // The converter is applied only when one is set; otherwise the combo box keeps its own.
        if (converter !=null ) {
            cell.setConverter(converter);
        }
        return cell;
    }
    
    public EventHandler<ComboBoxTableCellChangedEvent<S, T>> getOnComboBoxChangedHandler() {
        return onComboBoxChangedHandler;
    }    

    public void setOnComboBoxChangedHandler(EventHandler<ComboBoxTableCellChangedEvent<S, T>> onComboBoxChangedHandler) {
        this.onComboBoxChangedHandler = onComboBoxChangedHandler;
    }

    public void setOnComboBoxShowingHandler(EventHandler<ComboBoxTableCellShowingEvent<S, T>> onComboBoxShowingHandler) {
        this.onComboBoxShowingHandler = onComboBoxShowingHandler;
    }

    public void setOnComboBoxHidingHandler(EventHandler<ComboBoxTableCellHidingEvent<S, T>> onComboBoxHidingHandler) {
        this.onComboBoxHidingHandler = onComboBoxHidingHandler;
    }
    
    public EventHandler<ComboBoxTableCellHidingEvent<S, T>> getOnComboBoxHidingHandler() {
        return onComboBoxHidingHandler;
    }
}
