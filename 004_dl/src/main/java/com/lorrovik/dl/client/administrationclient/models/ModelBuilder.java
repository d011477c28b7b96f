/*
 * Turns the visible, printable columns of a JavaFX TableView into a TableViewModel of header texts
 * and string rows. Both entry points gather the headers once. They then build one row per item by
 * finding the item's index in the table and rendering each qualifying column's value through that
 * column's cell factory. Headers and row values apply the same filter (visible and not a
 * NotPrintableTableColumn) in column order, so each row lines up with the headers.
 */
package com.lorrovik.dl.client.administrationclient.models;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.template.model.NotPrintableTableColumn;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TableViewRowModel;

import java.util.ArrayList;
import java.util.List;

import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableList;
import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

/**
 * Utility class to build data models (Models
 * package{@link com.lorrovik.dl.template.model}) from the visible content of an
 * existing group of <em>JavaFx TableViews.</em>
 * 
 */
public class ModelBuilder {

	public static TableViewModel buildFromTableView(TableView<?> tableView) {
		List<String> headers = buildTableHeaderData(tableView);
		List<TableViewRowModel> rows = buildTableHeaderRows(tableView, tableView.getItems());
		return new TableViewModel(headers, rows);
	}

	/**
	 * The given items, for example a selection, decide which rows appear and in what order. Values
	 * are still looked up by each item's position in tableView.getItems().
	 */
	public static TableViewModel buildFromTableViewAndItems(TableView<?> tableView, List<?> items) {
		List<String> headers = buildTableHeaderData(tableView);
		List<TableViewRowModel> rows = buildTableHeaderRows(tableView, items);
		return new TableViewModel(headers, rows);
	}

	private static List<TableViewRowModel> buildTableHeaderRows(TableView<?> tableView, List<?> items) {
		List<TableViewRowModel> rows = new ArrayList<TableViewRowModel>();
		for (Object item : items) {
			// indexOf matches by equals and returns the first match, so equal items produce
			// identical row values.
			int rowIndex = tableView.getItems().indexOf(item);
			rows.add(new TableViewRowModel(buildTableViewRowModelValues(rowIndex, tableView)));
		}
		return rows;
	}

	@SuppressWarnings("unchecked")
	private static List<String> buildTableViewRowModelValues(int rowIndex, TableView<?> tableView) {
		List<String> values = new ArrayList<>();
		ObservableList<? extends TableColumn<?, ?>> tableColumns = tableView.getColumns();
		// Only the table's top-level columns are walked; nested child columns are not visited.
		for (int columnIndex = 0; columnIndex < tableColumns.size(); columnIndex++) {
			// Render the value through a fresh cell of the column's cell factory
			TableColumn tableColumn = tableColumns.get(columnIndex);
			if (tableColumn.isVisible() && !(tableColumn instanceof NotPrintableTableColumn)) {
				ObservableValue property = tableColumn.getCellObservableValue(rowIndex);
				@SuppressWarnings("rawtypes")
				TableCell cell = (TableCell) tableColumn.getCellFactory().call(tableColumn);
				// as the table's own cells: a column may give no observable for a row (a null in its property path)
				cell.itemProperty().set(property != null ? property.getValue() : null);
				values.add(getValueFromCell(cell));
			}
		}
		return values;
	}

	/**
	 * A PrintableCell supplies its own print text. Other cells fall back to the item's toString,
	 * and a null item becomes an empty string, so every qualifying column contributes exactly one
	 * entry.
	 */
	private static String getValueFromCell(@SuppressWarnings("rawtypes") TableCell cell) {
		String value;
		if (cell instanceof PrintableCell) {
			value = ((PrintableCell)cell).getPrintableCellValue();
		} else {
			value = cell.getItem() != null ? cell.getItem().toString() : "";
		}
		return value;
	}

	/**
	 * Uses the same visibility and NotPrintableTableColumn test as the row values, so header and
	 * value counts stay equal.
	 */
	private static List<String> buildTableHeaderData(TableView<?> tableView) {
		List<String> headersList = new ArrayList<String>();
		tableView.getColumns().forEach(column -> {
			if (column.isVisible() && !(column instanceof NotPrintableTableColumn)) {
				headersList.add(column.getText());
			}
		});
		return headersList;
	}
}
