/*
 * Loads every group of the logged-in user's agency in a busy task and pushes the result into the
 * group table view. initialize has to run before loadData, because it stores the view and sets the
 * task's work and success handler. The success handler copies the groups into an observable list
 * for View.setData. updateRow lets the details presenter push one saved group into the table
 * without a full reload.
 */
package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

@Singleton
public class GroupRightsPresenter implements Presenter<GroupRightsPresenter.View> {

    private View view;

    @Inject
    private GroupResource groupResource;
    @Inject
    private User user;
    @Inject
    private IBusyTask<List<GroupInfoDTO>> task;

    public void loadData() {
        task.run();
    }

    @Override
    public void initialize(View view) {
        this.view = view;
        task.onExecute(() -> {
            return groupResource.getAllGroups(user.getAgencyId());
        });
        task.onSucceeded(this::getGroupsSucceeded);
    }

     public void updateRow(GroupInfoDTO saved) {
        view.updateRow(saved);
    }

    protected void getGroupsSucceeded(Collection<GroupInfoDTO> groupInfoDTOs) {
        view.setData(FXCollections.observableArrayList(groupInfoDTOs));
    }

    public interface View {

        void setData(List<GroupInfoDTO> userGroupDTOs);
        void updateRow(GroupInfoDTO saved);
    }
}
