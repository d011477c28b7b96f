/*
 * Backs an order search screen: searchOrders builds date and filter parameters and runs
 * fetchOrdersTask, which loads orders for the user's agency and puts them into the observable list
 * as OrderEntityWrapper rows. initialize wires the task and subscribes to OrderUpdatedTopic, so an
 * order changed elsewhere replaces the order held by the view's selected row in place. initialize
 * must run before a search or an update arrives.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter;

import com.lorrovik.dl.client.administrationclient.order.OrderEntityWrapper;
import com.lorrovik.dl.client.administrationclient.order.topic.OrderUpdatedTopic;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.materialacquisition.order.api.BLLOrderSearchParamtersDTO;
import com.lorrovik.dl.materialacquisition.order.api.OrderBLResource;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderStatus;
import com.lorrovik.dl.supplier.domain.SupplierInfo;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class OrderSearchPresenter implements Presenter<OrderSearchPresenter.View> {

    @Inject
    private User user;

    @Inject
    private OrderBLResource orderBLResource;

    @Inject
    private BusyTask<Collection<OrderEntity>, BLLOrderSearchParamtersDTO> fetchOrdersTask;

    @Inject
    private MessageService messageService;

    @Inject
    private OrderUpdatedTopic orderUpdatedTopic;

    /**
     * Exposed through getOrderList; search results and clearSearchResults change its contents,
     * never the list instance itself.
     */
    private ObservableList<OrderEntityWrapper> orderList = FXCollections.observableList(new ArrayList<>());

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
        // Each order published on the topic is routed to updateOrder.
        orderUpdatedTopic.register(order -> updateOrder(order));
    }

    public void searchOrders(LocalDate dateFrom, LocalDate dateTo,
                             OrderStatus orderStatus, SupplierInfo supplier,
                             String orderLineNumber, String faustNumber) {

        // The end date becomes midnight of the following day, so the whole last day is included; a
        // null supplier turns into a null supplier id.
        BLLOrderSearchParamtersDTO bllOrderSearchParamtersDTO = new BLLOrderSearchParamtersDTO(
                dateFrom.atStartOfDay(),
                dateTo.plusDays(1L).atStartOfDay(),
                supplier == null ? null : supplier.getId(),
                orderStatus,
                faustNumber,
                orderLineNumber,
                null);

        fetchOrdersTask.runWith(
                bllOrderSearchParamtersDTO);
    }

    public void clearSearchResults() {
        orderList.clear();
    }

    public ObservableList<OrderEntityWrapper> getOrderList() {
        return orderList;
    }

    /**
     * Writes the order into whichever row is currently selected in the view; it does not look up
     * the row by the order's identity.
     */
    void updateOrder(OrderEntity order) {
        view.getSelectedOrder().setOrder(order);
        view.refreshTable();
    }

    private void initializeTasks() {
        fetchOrdersTask.onExecuteWith(parameters -> fetchOrdersTaskExecute(parameters));
        fetchOrdersTask.onSucceeded(this::fetchOrdersTaskSucceded);
    }

    private Collection<OrderEntity> fetchOrdersTaskExecute(BLLOrderSearchParamtersDTO orderSearchParameters) {
        return orderBLResource.findOrders(user.getAgencyId(), orderSearchParameters);
    }

    private void fetchOrdersTaskSucceded(Collection<OrderEntity> orders) {
        // Each entity is wrapped so the table rows can have their order swapped later by
        // updateOrder.
        orderList.setAll(orders.stream().map(OrderEntityWrapper::new).collect(Collectors.toList()));
        // Checked after setAll, so an empty result first clears earlier rows and then shows the
        // error.
        if (orderList.isEmpty()) {
            messageService.showErrorMessage(Translations.translate("orderview.error.no.search.results.caption"),
                    Translations.translate("orderview.error.no.search.results.message"));
        }
    }

    public interface View {
        void refreshTable();

        OrderEntityWrapper getSelectedOrder();
    }
}
