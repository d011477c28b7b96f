package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansTableElement;
import com.lorrovik.dl.client.javafx.control.PropertyPathValueFactory;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Collection;
import java.util.function.BiFunction;

import javafx.beans.NamedArg;
import javafx.scene.control.TableColumn;

public class CombinedStatusIconTableColumn extends TableColumn<LoansTableElement, LoansTableElement.CombinedStatus> {

    private static final int WIDTH = 50;

    private BiFunction<LoansTableElement, WorkflowResult<?>, Collection<?>> arguments = (item, result) -> null;

    /**
     * Only a minimum width is set, so this column can still be resized, unlike the
     * check-in/check-out column.
     */
    public CombinedStatusIconTableColumn(@NamedArg("propertyPath") String propertyPath) {

        setSortable(false);
        setMinWidth(WIDTH);
        setCellValueFactory(new PropertyPathValueFactory<>(propertyPath));
        // The arguments field is captured when each cell is created, so set the provider before
        // the table builds its cells.
        setCellFactory(column -> new CombinedStatusIconTableCell(arguments));
    }

    /**
     * Sets the provider of the arguments used in the tooltip messages of the workflow results.
     *
     * @param arguments The bifunction responsible of providing the messages replacements
     */
    public void setMessageArgumentsProvider(BiFunction<LoansTableElement, WorkflowResult<?>, Collection<?>> arguments) {
        this.arguments = arguments;
    }
}
