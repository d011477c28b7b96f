/*
 * Singleton presenter that loads all roles of the current user's agency and relays row updates to
 * its view. initialize stores the view and sets up the busy task's work and success handler.
 * loadData only runs that task, so it must come after initialize.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;

@Singleton
public class RoleRightsPresenter implements Presenter<RoleRightsPresenter.View> {
    private View view;

    @Inject
    private RoleInfoResource roleInfoResource;

    @Inject
    private User user;

    @Inject
    private IBusyTask<List<RoleInfoDTO>> fetchRolesTask;

    @Override
    public void initialize(View view) {
        this.view = view;

        // The agency id is read each time the task executes, not once at initialization.
        fetchRolesTask.onExecute(() -> roleInfoResource.getAllRoles(user.getAgencyId()));
        fetchRolesTask.onSucceeded(this::getRolesSucceeded);
    }

    public interface View {
        void setData(List<RoleInfoDTO> data);

        void updateRow(RoleInfoDTO savedRole);

        void removeRow(RoleInfoDTO deletedRole);
    }

    public void loadData() {
        fetchRolesTask.run();
    }

    /**
     * On success, the fetched roles are copied into an observable list and handed to the view.
     */
    protected void getRolesSucceeded(Collection<RoleInfoDTO> userInfoDTOs) {
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    public void updateRow(RoleInfoDTO savedRole) {
        view.updateRow(savedRole);
    }

    public void removeRow(RoleInfoDTO deletedRole) {
        view.removeRow(deletedRole);
    }
}
