/*
 * Creates one BooleanTableCell each time the table asks for a cell and hands it the property path
 * the factory holds at that moment.
 */
package com.lorrovik.dl.administrationclient.booleantablecell;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;

import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class BooleanTableCellFactory<S> implements Callback<TableColumn<S, Boolean>, BooleanTableCell<S>> {

    private String propertyPath;

    public BooleanTableCellFactory() {
    }

    public BooleanTableCellFactory(String propertyPath){
        this.propertyPath=propertyPath;
    }


    public BooleanTableCell<S> call(TableColumn<S, Boolean> column) {
        // The cell keeps its own copy of the path from construction, so setPropertyPath changes
        // only cells made after the call.
        BooleanTableCell<S> cell = new BooleanTableCell<>(propertyPath);
        // Each new cell goes through TableCellTooltipHelper.showIfOverflow before the table
        // receives it.
        TableCellTooltipHelper.showIfOverflow(cell);
        return cell;
    }

    public String getPropertyPath() {
        return propertyPath;
    }

    public void setPropertyPath(String propertyPath) {
        this.propertyPath = propertyPath;
    }
}
