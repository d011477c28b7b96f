/*
 * Fixed-width, non-sortable table column whose values come from a property path and whose cells
 * are CheckinCheckoutStatusTableCell instances.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Collection;
import java.util.function.BiFunction;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

public class CheckinCheckoutStatusTableColumn<S> extends TableColumn<S, CheckinCheckOutStatus> {

    private static final double WIDTH = 50;

    /**
     * The default provider returns null for every item and result.
     */
    private BiFunction<S, WorkflowResult<?>, Collection<?>> arguments = (item, result) -> null;

    public CheckinCheckoutStatusTableColumn(@NamedArg("propertyPath") String propertyPath,
                                            @NamedArg("incompleteRFIDSetText") String incompleteRFIDSetText,
                                            @NamedArg("resultFilter") boolean resultFilter) {
        setResizable(false);
        setMinWidth(WIDTH);
        setMaxWidth(WIDTH);
        setSortable(false);
        setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));
        // The lambda reads the arguments field each time a cell is built, so a provider set
        // through setMessageArgumentsProvider reaches only cells created after the call. Equal min
        // and max widths together with setResizable(false) pin the column at WIDTH.
        setCellFactory(column -> new CheckinCheckoutStatusTableCell<>(incompleteRFIDSetText, arguments, resultFilter));
    }

    /**
     * Sets the provider of the arguments used in the tooltip messages of the workflow results.
     *
     * @param arguments The bifunction responsible of providing the messages replacements
     */
    public void setMessageArgumentsProvider(BiFunction<S, WorkflowResult<?>, Collection<?>> arguments) {
        this.arguments = arguments;
    }
}
