/*
 * Loads every external user of the logged-in user's agency through a busy task and gives the
 * result to the view as an observable list. initialize must run before fetchExternalUsers, because
 * it registers the task's work and success callbacks; without them, running the task would neither
 * fetch nor deliver anything.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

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
        // The server call runs in the task's execute step, and its result is passed to the success
        // callback.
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
        // The view receives a new observable list on every fetch, replacing what the table showed
        // before.
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    public interface View {
        void setData(ObservableList<ExternalUserInfoDTOUser> users);
    }

}
