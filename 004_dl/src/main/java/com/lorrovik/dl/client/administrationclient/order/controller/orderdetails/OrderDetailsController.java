/*
 * Drives the order details fly-in. show(orderId) asks the presenter to fetch the order, and the
 * presenter calls back onOrderFetched, which fills the header labels and passes the order to the
 * two nested tab controllers. The controller also listens on OrderUpdatedTopic, so the header
 * labels are refreshed whenever an updated order is published, without sending it to the tabs
 * again.
 */
package com.lorrovik.dl.client.administrationclient.order.controller.orderdetails;

import com.lorrovik.dl.client.administrationclient.order.presenter.orderdetails.OrderDetailsPresenter;
import com.lorrovik.dl.client.administrationclient.order.topic.OrderUpdatedTopic;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.header.HeaderDetailsText;
import com.lorrovik.dl.ui.controls.templates.master.MasterFlyInTemplate;
import com.lorrovik.dl.utils.DateUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

@LoadFxml("/fxml/order/orderdetails/OrderDetailsView.fxml")
public class OrderDetailsController implements Initializable, OrderDetailsPresenter.View {

    @FXML
    private MasterFlyInTemplate root;
    @FXML
    private HeaderDetailsText orderNumberLabel;
    @FXML
    private HeaderDetailsText dateCreatedLabel;
    @FXML
    private HeaderDetailsText supplierLabel;
    @FXML
    private HeaderDetailsText customerNumberLabel;
    @FXML
    private HeaderDetailsText orderStatusLabel;
    /**
     * FXMLLoader injects nested controllers into fields named after the include's fx:id plus
     * "Controller", so renaming this field or the fx:id breaks the injection.
     */
    @FXML
    private OrderLinesController orderLinesController;
    @FXML
    private OrderController orderController;

    @Inject
    private OrderDetailsPresenter presenter;

    @Inject
    private OrderUpdatedTopic orderUpdatedTopic;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        presenter.initialize(this);

        // Updates from the topic redraw only the header labels; the tabs keep their own state and
        // mapper.
        orderUpdatedTopic.register(value -> setupLabels(value));

    }

    public void show(Long orderId) {
        presenter.fetchOrder(orderId);
    }

    @Override
    public void onOrderFetched(OrderEntity order) {
        // The labels are filled first, then each tab receives the same order instance.
        this.setupLabels(order);
        this.propagateOrderToTabs(order);
    }

    @Override
    public MasterFlyInTemplate getRoot() {
        return root;
    }

    private void propagateOrderToTabs(OrderEntity order) {
        // The order lines tab gets the order before the order tab; each runs its own presenter
        // fetch.
        orderLinesController.updateContent(order);
        orderController.updateContent(order);
    }

    private void setupLabels(OrderEntity order) {
        orderNumberLabel.setText(order.getOrderNumber());
        dateCreatedLabel.setText(DateUtils.dateTimeToDateString(order.getAuditTrail().getCreatedTime()));
        // The status translation key is the enum's class name, a dot and the constant name, the
        // same key form the order log table builds from newValue.
        orderStatusLabel.setText(Translations.translate(order.getStatus().getClass().getName() + "." + order.getStatus().name()));
        // An order without a supplier agreement shows an empty supplier and customer number, which
        // also clears values left from a previously shown order.
        if (order.getSupplierAgreement() != null) {
            supplierLabel.setText(order.getSupplierAgreement().getSupplier().getName());
            customerNumberLabel.setText(order.getSupplierAgreement().getCustomerNumber());
        } else {
            supplierLabel.setText("");
            customerNumberLabel.setText("");
        }
    }


}
