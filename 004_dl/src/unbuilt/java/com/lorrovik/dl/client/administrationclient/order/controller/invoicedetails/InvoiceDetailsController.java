/*
 * View side of the invoice details fly-in, which has no tabs. It registers with
 * InvoiceDetailsPresenter, binds its table to the presenter's detail list, and hands out the
 * header and total text properties that the presenter fills. Callers use showInvoiceDetails, which
 * delegates to the presenter, and the close action also goes to the presenter.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.property.StringProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Label;

import javax.inject.Inject;

@LoadFxml("/fxml/order/invoicedetails/InvoiceDetailsView.fxml")
public class InvoiceDetailsController implements Initializable, InvoiceDetailsPresenter.View {

    @FXML private NoTabsFlyInTemplate root;
    @FXML private ContentTableDetailsTemplate<InvoiceDetailDTO> contentTableTemplate;

    @FXML private HeaderDetailsText invoiceNumberHeaderDetail;
    @FXML private HeaderDetailsText statusHeaderDetail;
    @FXML private HeaderDetailsText receivedDateHeaderDetail;
    @FXML private HeaderDetailsText lastChangedDateHeaderDetail;
    @FXML private Label totalPriceLabel;

    @Inject
    private InvoiceDetailsPresenter presenter;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // The view must be registered before any showInvoiceDetails call, because the presenter
        // writes to it through this reference.
        presenter.initialize(this);

        // The table is bound to the presenter's own list, so each later setAll there replaces the
        // rows shown.
        contentTableTemplate.getTableView().showItems(presenter.getInvoiceInfoList());
    }

    @Override
    public NoTabsFlyInTemplate getRoot() {
        return root;
    }

    /**
     * Entry point for callers. The controller passes the data straight on, and the presenter fills
     * the view and shows it.
     */
    public void showInvoiceDetails(InvoiceInfo invoiceInfo, List<InvoiceDetailDTO> invoiceDetails) {
        presenter.showInvoiceDetails(invoiceInfo, invoiceDetails);
    }

    @Override
    public StringProperty invoiceNumberStringProperty() {
        // Hands out the header control's own text property, so the presenter's setValue updates
        // the header directly.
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
