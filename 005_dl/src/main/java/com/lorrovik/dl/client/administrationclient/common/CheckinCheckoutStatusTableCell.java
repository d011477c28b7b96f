/*
 * Table cell that renders a CheckinCheckOutStatus as an icon with a tooltip. updateItem decides
 * whether anything is shown at all. setContent then merges the workflow-result messages and icon
 * from WorkflowHelper with an extra message when the RFID set was incomplete.
 */
package com.lorrovik.dl.client.administrationclient.common;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.function.BiFunction;

import javafx.scene.Node;
import javafx.scene.control.TableCell;

class CheckinCheckoutStatusTableCell<S> extends TableCell<S, CheckinCheckOutStatus> implements PrintableCell {

    private final String incompleteRFIDSetText;
    private final BiFunction<S, WorkflowResult<?>, Collection<?>> arguments;
    private boolean resultFilter;

    CheckinCheckoutStatusTableCell(String incompleteRFIDSetText, BiFunction<S, WorkflowResult<?>, Collection<?>> arguments, boolean resultFilter) {
        this.incompleteRFIDSetText = incompleteRFIDSetText;
        this.arguments = arguments;
        this.resultFilter = resultFilter;
    }

    @Override
    public void updateItem(CheckinCheckOutStatus status, boolean empty) {
        super.updateItem(status, empty);

        // The cell stays blank when it is empty, or when there are no results and the RFID set is
        // complete, since then nothing needs reporting. Tooltip and graphic are cleared because
        // JavaFX reuses cells for other rows.
        if (empty || ((status.getResults() == null || status.getResults().isEmpty()) && status.isRfidSetComplete())) {
            clearContent();
        } else {
            setContent(status);
        }
    }

    private void clearContent() {
        setTooltip(null);
        setGraphic(null);
    }

    private void setContent(CheckinCheckOutStatus status) {
        List<String> tooltipMessages = new ArrayList<>();
        Node icon = null;

        Collection<WorkflowResult<?>> results = status.getResults();

        if (results != null && !results.isEmpty()) {
            // The row's item is looked up by index so that the arguments provider can build
            // message replacements from it.
            S item = getTableColumn().getTableView().getItems().get(getIndex());

            tooltipMessages.addAll(WorkflowHelper.getTooltipMessages(item, results, arguments));
            icon = WorkflowHelper.getImage(results, resultFilter);
        }
        if (!status.isRfidSetComplete()) {
            tooltipMessages.add(incompleteRFIDSetText);
            // A result icon takes precedence; the unsuccessful icon is used only when no result
            // icon was produced.
            icon = (icon != null ? icon : WorkflowHelper.createNodeForUnsuccessful());
        }

        setTooltip(WorkflowHelper.getTooltip(tooltipMessages));
        setGraphic(icon);
    }

    public String getPrintableCellValue() {
        return "";
    }
}
