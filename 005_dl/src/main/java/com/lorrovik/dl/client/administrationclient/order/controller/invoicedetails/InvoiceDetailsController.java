/*
 * JavaFX controller for the invoice details fly-in panel, loaded from InvoiceDetailsView.fxml and
 * acting as the passive view for InvoiceDetailsPresenter. After FXML injection, initialize
 * registers this controller with the presenter and binds the table to the presenter's observable
 * list. Later showInvoiceDetails calls therefore only fill properties and replace the list
 * contents. The header fields and the total label are exposed as text properties that the
 * presenter writes into.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

@LoadFxml("/fxml/order/invoicedetails/InvoiceDetailsView.fxml")
public class InvoiceDetailsController implements Initializable, InvoiceDetailsPresenter.View {
    
    @FXML
    private NoTabsFlyInTemplate root;
    
    @FXML
    private ContentTableDetailsTemplate<InvoiceDetailDTO> contentTableTemplate;

    @FXML
    private HeaderDetailsText invoiceNumberHeaderDetail;

    @FXML
    private HeaderDetailsText statusHeaderDetail;

    @FXML
    private HeaderDetailsText receivedDateHeaderDetail;

    @FXML
    private HeaderDetailsText lastChangedDateHeaderDetail;
    
    @FXML
    private Label totalPriceLabel;

    @Inject
    private InvoiceDetailsPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Must run before any showInvoiceDetails call, since the presenter writes into the view it
        // stores here. The presenter field is used here, so injection has to have set it before
        // FXML calls initialize.
        presenter.initialize(this);
            
        // The table shows the presenter's own list instance, so setAll in the presenter updates
        // the rows without rebinding.
        contentTableTemplate.getTableView().showItems(presenter.getInvoiceInfoList());
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }
    
    public void showInvoiceDetails(InvoiceInfo invoiceInfo, List<InvoiceDetailDTO> invoiceDetails) {
        presenter.showInvoiceDetails(invoiceInfo, invoiceDetails);
    }

    @Override
    public StringProperty invoiceNumberStringProperty() {
        return invoiceNumberHeaderDetail.textProperty();
    }

    @Override
    public StringProperty statusStringProperty() {
        return statusHeaderDetail.textProperty();
    }

    @Override
    public StringProperty receivedDateStringProperty() {
        return receivedDateHeaderDetail.textProperty();
    }

    @Override
    public StringProperty lastChangedDateStringProperty() {
        return lastChangedDateHeaderDetail.textProperty();
    }
    
    @Override
    public StringProperty totalPriceStringProperty() {
        return totalPriceLabel.textProperty();
    }

    @FXML
    private void onCloseClicked() {
        presenter.onCloseClicked();
    }
    
}
