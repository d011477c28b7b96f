/*
 * Fills an invoice details view and shows or hides it in the injected sliding pane. initialize
 * must be called with the view before showInvoiceDetails. That method writes the header texts,
 * replaces the table's detail list, sets the total and then shows the view. onCloseClicked asks
 * the pane to hide it.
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

import java.util.List;

import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class InvoiceDetailsPresenter {

    /**
     * Created once and handed out by getInvoiceInfoList, so a table bound to it once keeps seeing
     * every invoice shown later.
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
        // The status text key is "materialacquisition.invoice." followed by the status's toString
        // value.
        view.statusStringProperty().setValue(Translations.translate("materialacquisition.invoice." + invoiceInfo.getStatus().toString()));
        // The received and edited times are shown with both date and time, unlike the date-only
        // creation label in the order header.
        view.receivedDateStringProperty().setValue(DateUtils.dateTimeToDateTimeString(invoiceInfo.getReceiveTime()));
        view.lastChangedDateStringProperty().setValue(DateUtils.dateTimeToDateTimeString(invoiceInfo.getEditedTime()));

        // setAll replaces the contents rather than appending, so rows from a previously shown
        // invoice are dropped.
        invoiceInfoList.setAll(invoiceDetails);

        view.totalPriceStringProperty().setValue(moneyConverter.toString(invoiceInfo.getTotalAmount()));

        // Showing comes last, after every text and the list are filled, so the pane never opens
        // with stale values.
        slidingPane.show(view);
    }

    public void onCloseClicked() {
        // Closing changes no presenter state, so the old values stay until the next
        // showInvoiceDetails overwrites them.
        slidingPane.tryHide();
    }

    /**
     * The view is what slidingPane.show receives; FbsComponent ties it to a NoTabsFlyInTemplate
     * root, and the five text properties are what the presenter writes.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate> {
        StringProperty invoiceNumberStringProperty();
        StringProperty statusStringProperty();
        StringProperty receivedDateStringProperty();
        StringProperty lastChangedDateStringProperty();
        StringProperty totalPriceStringProperty();
    }
}
