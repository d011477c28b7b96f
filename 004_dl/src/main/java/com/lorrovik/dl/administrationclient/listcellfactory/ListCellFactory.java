package com.lorrovik.dl.administrationclient.listcellfactory;

import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellTooltipHelper;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

/**
 * This factory creates {@link ListCell}s for data table columns with simple texts. Use this factory class to create the cell.
 * Usage example: cellValueFactory(xzy -&gt; xzy.someListValue()).cellFactory(new ListCellFactory(*nameOfTheListProperty*))
 */
public class ListCellFactory<T, S> implements Callback<TableColumn<S, T>, ListCell<S, T>> {

    /**
     * Used when only the property is given, for example [a, b] shows as "a, b".
     */
    private static final String DEFAULT_DELIMETER = ", ";
    private String delimeter = DEFAULT_DELIMETER; // list separator in table cell
    /**
     * The property passed on to the created cells.
     */
    private String property;

    /**
     * Never usable: constructing through it always throws.
     */
    private ListCellFactory() {
        this(null);
        throw new IllegalStateException("should use another constructor");
    }

    /**
     * Constructor for using this factory in FXML definitions.
     *
     * @param property The property passed on to the created cells.
     */
    public ListCellFactory(@NamedArg("property") final String property) {
        this.property = property;
    }

    /**
     * FXML constructor that also overrides the default separator; a null delimeter makes cell
     * joining fail.
     */
    public ListCellFactory(@NamedArg("property") String property, @NamedArg("delimeter") String delimeter) {
        this(property);
        this.delimeter = delimeter;
    }

    /**
     * Creates a new {@link ListCell} with the property from this factory.
     */
    @Override
    public ListCell<S, T> call(final TableColumn<S, T> param) {
        // Every cell gets the property and separator in effect at this call.
        final ListCell listCell = new ListCell<S, T>(property, delimeter);
        // Attaches a tooltip to the cell, created with CustomTooltip.
        TableCellTooltipHelper.showIfOverflow(listCell, CustomTooltip::new);
        return listCell;
    }
}
