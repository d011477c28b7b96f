/*
 * Fills the invoice details view from an InvoiceInfo and its detail lines, then slides the view
 * in. The detail rows are kept in one observable list that the controller's table shows.
 * initialize must be called with the view before showInvoiceDetails, otherwise view is null.
 * Closing goes through the sliding pane.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.invoicedetails;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.administrationclient.price.MoneyConverter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.utils.DateUtils;

import jakarta.inject.Inject;

import java.util.List;

import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class InvoiceDetailsPresenter {

    /**
     * Created once and only ever refilled with setAll, because the table is bound to this exact
     * instance.
     */
    private final ObservableList<InvoiceDetailDTO> invoiceInfoList = FXCollections.observableArrayList();

    private View view;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MoneyConverter moneyConverter;

    public void initialize(View view) {
        this.view = view;
    }

    public ObservableList<InvoiceDetailDTO> getInvoiceInfoList() {
        return invoiceInfoList;
    }

    public void showInvoiceDetails(InvoiceInfo invoiceInfo, List<InvoiceDetailDTO> invoiceDetails) {
        view.invoiceNumberStringProperty().setValue(invoiceInfo.getInvoiceNumber());
        // The status's toString becomes the suffix of the translation key, so each status value
        // needs a matching materialacquisition.invoice key.
        view.statusStringProperty().setValue(Translations.translate("materialacquisition.invoice." + invoiceInfo.getStatus().toString()));
        view.receivedDateStringProperty().setValue(DateUtils.dateTimeToDateTimeString(invoiceInfo.getReceiveTime()));
        view.lastChangedDateStringProperty().setValue(DateUtils.dateTimeToDateTimeString(invoiceInfo.getEditedTime()));
        invoiceInfoList.setAll(invoiceDetails);
        view.totalPriceStringProperty().setValue(moneyConverter.toString(invoiceInfo.getTotalAmount()));

        // Called after every property and the row list are filled, so the panel is shown with its
        // content already set.
        slidingPane.show(view);
    }

    public void onCloseClicked() {
        slidingPane.tryHide();
    }

    public interface View extends FbsComponent<NoTabsFlyInTemplate> {

        StringProperty invoiceNumberStringProperty();

        StringProperty statusStringProperty();

        StringProperty receivedDateStringProperty();

        StringProperty lastChangedDateStringProperty();

        StringProperty totalPriceStringProperty();
    }
}
