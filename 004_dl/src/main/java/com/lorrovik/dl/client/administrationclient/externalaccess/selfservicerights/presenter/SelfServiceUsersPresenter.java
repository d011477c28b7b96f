/*
 * Loads the self-service accounts of the current user's agency through one busy task and shows
 * them in the view. initialize stores the view and registers the server call and the success
 * handler, so it must run before fetchExternalUsers. On success the result is copied into a new
 * observable list for the view.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.selfservicerights.presenter;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.UserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class SelfServiceUsersPresenter implements Presenter<SelfServiceUsersPresenter.View> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<UserInfoDTOUser>> task;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;

        task.onExecute(this::onExecuteTask);
        task.onSucceeded(this::onTaskSucceeded);
    }

    public void fetchExternalUsers() {
        task.run();
    }

    protected List<UserInfoDTOUser> onExecuteTask() {
        // Reads through getSelfServiceEquipment, scoped to the user's agency id.
        return userInfoResource.getSelfServiceEquipment(user.getAgencyId());
    }

    protected void onTaskSucceeded(Collection<UserInfoDTOUser> userInfoDTOs) {
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    public interface View {
        void setData(ObservableList<UserInfoDTOUser> data);
    }
}
