package com.lorrovik.dl.administrationclient.columns;

import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableRow;

/**
 * Table cell showing a workflow result image with all translated messages as tooltip; the tooltip
 * text also serves as printed value.
 */
class WorkflowResultTableCell<S> extends TableCell<S, Collection<WorkflowResult<?>>> implements PrintableCell {

	private final BiFunction<S, WorkflowResult<?>, Collection<?>> arguments;

	private boolean filterStates;
	
	/**
	 * @param arguments provides the arguments for a message in form of {@code BiFunction<S,U,R>}, first
	 * 			parameter needs to be {@code <S>}, the item of the table row, second parameter need's
	 * 			to be of {@code WorkflowResult<?>} and the returned value needs to be {@code Collection<?>}.
	 * @param resultFilter switches a filter function, which filter all unused results of
	 * 			{@code Collection <WorkflowResult<?>>}. 
	 */
	WorkflowResultTableCell(BiFunction<S, WorkflowResult<?>, Collection<?>> arguments, boolean resultFilter) {
		this.arguments = arguments;
		this.filterStates = resultFilter;
	}

	@Override
	public void updateItem(Collection<WorkflowResult<?>> results, boolean empty) {
		super.updateItem(results, empty);

		// Cells are reused, so an empty or absent value must clear the previous tooltip and
		// graphic.
		if (empty || results == null || results.isEmpty()) {
			clearContent();
			return;
		}

		setContent(results);
	}

	private void clearContent() {
		setTooltip(null);
		setGraphic(null);
	}

	private void setContent(Collection<WorkflowResult<?>> results) {
		if (results.isEmpty()) {
			return;
		}

		TableRow<?> row = getTableRow();
		@SuppressWarnings("unchecked")
		S item = row == null ? null : (S) row.getItem();
		List<String> tooltipMessage = WorkflowHelper.getTooltipMessages(item, results, arguments);
		setTooltip(WorkflowHelper.getTooltip(tooltipMessage));
		setGraphic(WorkflowHelper.getImage(results, filterStates));
	}

	@Override
	public String getPrintableCellValue() {
		// Printing uses the tooltip text, so a cell with only an image prints as an empty string.
		return getTooltip() != null ? getTooltip().getText() : "";
	}	
	
}
