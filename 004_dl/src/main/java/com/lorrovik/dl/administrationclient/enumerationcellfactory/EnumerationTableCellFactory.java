/*
 * Column cell factory, usable from FXML through the named propertyPath argument, that creates one
 * EnumerationTableCell per call. Each cell gets the current property path and an overflow-only
 * tooltip from TableCellTooltipHelper.
 */
package com.lorrovik.dl.administrationclient.enumerationcellfactory;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class EnumerationTableCellFactory<S, EnumType extends Enum<EnumType>>
        implements Callback<TableColumn<S, EnumType>, EnumerationTableCell<S, EnumType>> {

    private String propertyPath;

    public EnumerationTableCellFactory() {
        this(null);
    }

    public EnumerationTableCellFactory(@NamedArg(value = "propertyPath") String propertyPath) {
        this.propertyPath = propertyPath;
    }

    @Override
    public EnumerationTableCell<S, EnumType> call(TableColumn<S, EnumType> tableColumn) {
        // The path is copied into the cell when it is created, so setPropertyPath affects only
        // cells made afterwards.
        EnumerationTableCell<S, EnumType> evenTableCell = new EnumerationTableCell<>(propertyPath);
        TableCellTooltipHelper.showIfOverflow(evenTableCell);
        return evenTableCell;
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    public void setPropertyPath(String propertyPath) {
        this.propertyPath = propertyPath;
    }

}
