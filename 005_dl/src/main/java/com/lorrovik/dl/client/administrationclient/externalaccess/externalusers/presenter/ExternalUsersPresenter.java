/*
 * Loads all external users of the logged-in user's agency and hands them to a list view.
 * initialize stores the view and wires the busy task, and fetchExternalUsers then runs it. The
 * task runs the resource call and passes the result to the view as a new observable list.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ExternalUsersPresenter implements Presenter<ExternalUsersPresenter.View> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<ExternalUserInfoDTOUser>> task;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        // These callbacks must be registered before fetchExternalUsers runs the task.
        task.onExecute(this::getExternalUsers);
        task.onSucceeded(this::getExternalUsersSucceeded);
    }

    public void fetchExternalUsers() {
        task.run();
    }

    protected List<ExternalUserInfoDTOUser> getExternalUsers() {
        return userInfoResource.getAllExternalUsers(user.getAgencyId());
    }

    protected void getExternalUsersSucceeded(Collection<ExternalUserInfoDTOUser> userInfoDTOs) {
        // The view receives a new observable list on each fetch, which replaces its earlier data.
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    public interface View {

        void setData(ObservableList<ExternalUserInfoDTOUser> users);

    }

}
