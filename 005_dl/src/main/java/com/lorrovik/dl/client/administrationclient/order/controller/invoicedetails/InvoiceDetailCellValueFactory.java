/*
 * Wraps each row's whole InvoiceDetailDTO in a new property, so the column's cell factory receives
 * the full invoice line rather than a single field. The wrapper is rebuilt per call and does not
 * track later changes inside the DTO.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;

import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.value.ObservableValue;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class InvoiceDetailCellValueFactory
        implements Callback<TableColumn.CellDataFeatures<InvoiceDetailDTO, InvoiceDetailDTO>, ObservableValue<InvoiceDetailDTO>> {

    @Override
    public ObservableValue<InvoiceDetailDTO> call(
            TableColumn.CellDataFeatures<InvoiceDetailDTO, InvoiceDetailDTO> param) {
        return new SimpleObjectProperty<>(param.getValue());
    }
}
