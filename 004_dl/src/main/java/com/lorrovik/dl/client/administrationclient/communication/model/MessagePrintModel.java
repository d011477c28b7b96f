/*
 * Wraps a snapshot of a table's headers and rows as the data for printing, and exposes it to JAXB
 * as a "messages" root with a "results" element. The no-argument constructor is there for JAXB and
 * leaves the model unset.
 */
package com.lorrovik.dl.client.administrationclient.communication.model;

import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.template.model.TemplateDataModelWithTableView;

import javafx.scene.control.TableView;

import jakarta.xml.bind.annotation.XmlElement;
import jakarta.xml.bind.annotation.XmlRootElement;

@XmlRootElement(name = "messages")
public class MessagePrintModel implements TemplateDataModelWithTableView {

    private TableViewModel tableViewModel;

    public MessagePrintModel(TableView tableView) {
        TableViewModel model = ModelBuilder.buildFromTableView(tableView);
        // The headers and rows built from the table are copied into a fresh TableViewModel held by
        // this object.
        tableViewModel = new TableViewModel(model.getHeaders(), model.getRows());
    }

    public MessagePrintModel(TableViewModel tableViewModel) {
        this.tableViewModel = tableViewModel;
    }

    public MessagePrintModel() {
    }

    @XmlElement(name = "results")
    @Override
    public TableViewModel getResults() {
        return tableViewModel;
    }

    public int getNumberOfColumns() {
        // The column count is taken as the number of headers.
        return tableViewModel.getHeaders().size();
    }
}
