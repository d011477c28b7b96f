/*
 * Backs a ship notice search: searchShipNotices packs the date range, status and order number into
 * search parameters and runs fetchShipNoticesTask, which queries the user's agency. On success the
 * shared list bound to the view in initialize is refilled, and the view either shows the result
 * table or hides it and shows a "no results" message.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.shipnotice.api.ShipNoticeDTO;
import com.lorrovik.dl.shipnotice.api.ShipNoticeResource;
import com.lorrovik.dl.shipnotice.api.ShipNoticeSearchParameters;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;
import com.lorrovik.dl.user.User;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class ShipNoticePresenter implements Presenter<ShipNoticePresenter.View> {

    @Inject
    private User user;

    @Inject
    private ShipNoticeResource shipNoticeResource;

    @Inject
    private BusyTask<List<ShipNoticeDTO>, ShipNoticeSearchParameters> fetchShipNoticesTask;

    /**
     * Bound to the view in initialize; results are applied with setAll so that binding stays
     * valid.
     */
    private ObservableList<ShipNoticeDTO> shipNoticeList = FXCollections.observableList(new ArrayList<>());

    private View view;

    @Override
    public void initialize(View view) {
        view.showShipNotices(shipNoticeList);
        this.view = view;
        initializeTasks();
    }

    private void initializeTasks() {
        fetchShipNoticesTask.onExecuteWith(searchParameters -> fetchShipNoticesTaskExecute(searchParameters));
        fetchShipNoticesTask.onSucceeded(this::fetchShipNoticesTaskSucceded);
    }

    /**
     * The date-times are passed through unchanged, unlike the order and invoice searches, which
     * extend the end date to the next midnight.
     */
    public void searchShipNotices(LocalDateTime dateFrom, LocalDateTime dateTo, ShipNoticeStatus status, String orderNumber) {
        ShipNoticeSearchParameters searchParameters = new ShipNoticeSearchParameters(dateFrom, dateTo, status, orderNumber);
        fetchShipNoticesTask.runWith(searchParameters);
    }

    private List<ShipNoticeDTO> fetchShipNoticesTaskExecute(ShipNoticeSearchParameters searchParameters) {
        return shipNoticeResource.fetchShipNotices(user.getAgencyId(), searchParameters);
    }

    /**
     * An empty result still clears the old rows; the table is then hidden and the "no results"
     * message is shown in its place.
     */
    private void fetchShipNoticesTaskSucceded(Collection<ShipNoticeDTO> shipNotices) {
        shipNoticeList.setAll(shipNotices);
        if (shipNoticeList.isEmpty()) {
            view.hideResultTable();
            view.showNoResultsMessage();
        } else {
            view.showResultTable();
        }
    }

    public interface View {
        void showShipNotices(ObservableList<ShipNoticeDTO> shipNotices);
        void showResultTable();
        void hideResultTable();
        void showNoResultsMessage();
    }
}
