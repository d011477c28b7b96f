/*
 * Loads every integration user of the current agency through a busy task and passes them to the
 * view as an observable list. While IMS is disabled, users in the IMS category are dropped first.
 * fetchIntegrationUsers is the entry point; initialize must have run first to register the execute
 * and succeeded callbacks.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.presenter;

import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.IntegrationUserCategory;

import java.util.Collection;
import java.util.List;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class IntegrationUsersPresenter implements Presenter<IntegrationUsersPresenter.View> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    IMSVisibilityManager imsVisibilityManager;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<IntegrationUserInfoDTO>> fetchIntegrationUsersTask;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;

        fetchIntegrationUsersTask.onExecute(this::onFetchIntegrationUserstaskExecute);
        fetchIntegrationUsersTask.onSucceeded(this::onFetchIntegrationUsersTaskSucceeded);
    }

    public void fetchIntegrationUsers() {
        fetchIntegrationUsersTask.run();
    }

    private List<IntegrationUserInfoDTO> onFetchIntegrationUserstaskExecute() {
        return userInfoResource.getAllIntegrationUsers(user.getAgencyId());
    }

    private void onFetchIntegrationUsersTaskSucceeded(Collection<IntegrationUserInfoDTO> userInfoDTOs) {
        if (!imsVisibilityManager.isIMSEnabled()) {
            // Matches are first collected into a separate list and then removed from the server's
            // collection, so the collection is not changed while it is being streamed. For
            // example, with three users of which one is IMS and IMS disabled, the view receives
            // two.
            userInfoDTOs.removeAll(getIMSUsers(userInfoDTOs)); //Hide IMS users while IMS is disabled
        }
        // Wraps the remaining users in a new observable list on every fetch.
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    private Collection<IntegrationUserInfoDTO> getIMSUsers(Collection<IntegrationUserInfoDTO> userInfoDTOs) {
        // Plain enum identity check, so users with a null category are kept.
        return userInfoDTOs.stream().filter(dto -> dto.getIntegrationUserCategory() == IntegrationUserCategory.IMS).collect(Collectors.toList());
    }

    public interface View {
        void setData(ObservableList<IntegrationUserInfoDTO> users);
    }
}
