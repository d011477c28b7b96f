/*
 * Loads the messages of one ship notice and shows them in a sliding fly-in pane. initialize binds
 * the message list to the view and wires the fetch task. searchShipNoticeMessages runs the task
 * with a ship notice id, and on success the list is refilled and the pane opened with this view;
 * closeFlyin asks the pane to hide.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.shipnotice.api.ShipNoticeMessageResource;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeMessageEntity;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class ShipNoticeMessagePresenter implements Presenter<ShipNoticeMessagePresenter.View> {

    @Inject
    private User user;

    @Inject
    private ShipNoticeMessageResource shipNoticeResource;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private BusyTask<List<ShipNoticeMessageEntity>, Long> fetchShipNoticeMessagesTask;

    /**
     * Bound to the view once in initialize; later fetches replace its contents, not the instance.
     */
    private ObservableList<ShipNoticeMessageEntity> shipNoticeMessageList = FXCollections
            .observableList(new ArrayList<>());

    private View view;

    @Override
    public void initialize(View view) {
        // The list is handed to the view before the view field is stored; the binding relies only
        // on the shared list instance.
        view.showShipNoticeMessage(shipNoticeMessageList);
        this.view = view;
        initializeTasks();
    }

    private void initializeTasks() {
        fetchShipNoticeMessagesTask.onExecuteWith(shipNoticeId -> fetchShipNoticeMessagesTaskExecute(shipNoticeId));
        fetchShipNoticeMessagesTask.onSucceeded(this::fetchShipNoticeMessagesTaskSucceded);
    }

    public void searchShipNoticeMessages(Long shipNoticeId) {
        fetchShipNoticeMessagesTask.runWith(shipNoticeId);
    }

    public void closeFlyin() {
        slidingPane.tryHide();
    }

    /**
     * Queries messages for the given ship notice within the current user's agency.
     */
    private List<ShipNoticeMessageEntity> fetchShipNoticeMessagesTaskExecute(Long shipNoticeId) {
        return shipNoticeResource.fetchShipNoticeMessages(user.getAgencyId(), shipNoticeId);
    }

    /**
     * The pane is shown only after the list is filled, so it opens with the fetched messages
     * already in place.
     */
    private void fetchShipNoticeMessagesTaskSucceded(Collection<ShipNoticeMessageEntity> shipNoticeMessages) {
        shipNoticeMessageList.setAll(shipNoticeMessages);
        slidingPane.show(view);
    }

    public interface View extends FbsComponent<NoTabsFlyInTemplate> {
        void showShipNoticeMessage(ObservableList<ShipNoticeMessageEntity> shipNoticeMessages);
    }
}
