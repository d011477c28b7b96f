package com.lorrovik.dl.administrationclient.columns;

import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Collection;
import java.util.function.BiFunction;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

/**
 * Column showing icon(s) for its workflow result(s). Showing hint messages for all active workflow results on hover.
 * 
 * 
 */
public class WorkflowResultTableColumn<S> extends TableColumn<S, Collection<WorkflowResult<?>>> {

	/**
	 * Fixed width in pixels; the column is neither resizable nor sortable.
	 */
	private static final int WIDTH = 50;

	// TODO filter states doesn't have to be available as default (consider using user & configuration facades)
	
	protected BiFunction<S,WorkflowResult<?>,Collection<?>> arguments = (item, result) -> null;

	private boolean resultFilter;

	public WorkflowResultTableColumn(@NamedArg("propertyPath") String propertyPath) {
		setResizable(false);
		setMinWidth(WIDTH);
		setMaxWidth(WIDTH);
		setSortable(false);

		setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));

		// The factory reads arguments and resultFilter each time a cell is made, so cells created
		// before a setter call keep the old function.
		setCellFactory(column -> new WorkflowResultTableCell<S>(arguments, resultFilter));
	}

	/**
	 * Sets the arguments for an {@code WorkflowResult<?>}
	 * 
	 * <p>Make sure that you call this method before setting anything else because {@code BiFunction<S,U,R>}
	 * is changing it's values and don't fill them up with external provided values.
	 * 
	 * @param arguments
	 */
	public void setMessageArgumentsProvider(BiFunction<S,WorkflowResult<?>,Collection<?>> arguments) {
		// Takes effect only for cells created afterwards, which is why it must be called before
		// the table builds its cells.
		this.arguments = arguments;
	}

}
