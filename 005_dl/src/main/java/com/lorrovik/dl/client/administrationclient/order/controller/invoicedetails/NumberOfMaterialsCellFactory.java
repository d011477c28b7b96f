/*
 * Builds table cells that show four material counts of an invoice line as one slash-separated
 * text, with a translated tooltip repeating the same counts. updateItem either clears text,
 * graphic and tooltip or fills them from the row's InvoiceDetailDTO. Printing reuses the displayed
 * text.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.PrintableCell;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.translation.client.Translations;

import javafx.scene.control.TableCell;
import javafx.scene.control.TableColumn;
import javafx.util.Callback;

public class NumberOfMaterialsCellFactory<T extends InvoiceDetailDTO, S extends InvoiceDetailDTO>
        implements Callback<TableColumn<S, T>, NumberOfMaterialsCellFactory.NumberOfMaterialsTableCell> {

    @Override
    public NumberOfMaterialsTableCell call(TableColumn<S, T> param) {
        return new NumberOfMaterialsTableCell();
    }

    static class NumberOfMaterialsTableCell<S extends InvoiceDetailDTO, T extends InvoiceDetailDTO>
            extends TableCell<S, T> implements PrintableCell {

        @Override
        protected void updateItem(T item, boolean empty) {
            super.updateItem(item, empty);

            // Cells are reused across rows, so an empty row must clear everything the previous row
            // set, including the tooltip.
            if (empty || item == null) {
                clearContent();
            } else {
                setContent(item);
            }
        }

        private void clearContent() {
            setGraphic(null);
            setText(null);
            setTooltip(null);
        }

        private void setContent(InvoiceDetailDTO item) {
            setText(getDisplayValue(item));
            setTooltip(new CustomTooltip( Translations.translate("materialacquisition.invoicedetails.tooltip.numberOfMaterials",
                                                    item.getNumberOfInvoicedMaterials(),
                                                    item.getNumberOfOrderedMaterials(),
                                                    item.getNumberOfReceivedMaterialsPaid(),
                                                    item.getNumberOfReceivedMaterials())));
        }

        private String getDisplayValue(InvoiceDetailDTO item) {
            // The order is invoiced, ordered, received paid, received. For 5 invoiced, 6 ordered,
            // 4 received paid and 5 received, the text is 5/6/4/5.
            return String.format("%d/%d/%d/%d",
                                 item.getNumberOfInvoicedMaterials(),
                                 item.getNumberOfOrderedMaterials(),
                                 item.getNumberOfReceivedMaterialsPaid(),
                                 item.getNumberOfReceivedMaterials());
        }

        @Override
        public String getPrintableCellValue() {
            // Returns exactly the text shown in the cell, so printed tables match the screen.
            return getDisplayValue(getItem());
        }
    }
    
}
