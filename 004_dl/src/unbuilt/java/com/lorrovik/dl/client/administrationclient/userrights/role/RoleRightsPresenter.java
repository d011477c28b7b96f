/*
 * A singleton presenter that loads all roles for the current user's agency through a busy task and
 * hands the result to its view as an observable list. initialize configures the task, so it must
 * precede loadData. updateRow and removeRow forward saved or deleted roles to the view.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;

import javax.inject.Inject;
import javax.inject.Singleton;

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
    @SuppressWarnings("unchecked")
    public void initialize(View view) {
        this.view = view;
        // The agency id is read inside the lambda, so each run uses the user's agency id at
        // execution time.
        fetchRolesTask.onExecute(() -> roleInfoResource.getAllRoles(user.getAgencyId()));
        fetchRolesTask.onSucceeded(this::getRolesSucceeded);
    }

    public void loadData() {
        fetchRolesTask.run();
    }

    protected void getRolesSucceeded(Collection<RoleInfoDTO> userInfoDTOs) {
        // The fetched collection is copied into a new observable list before being given to the
        // view.
        view.setData(FXCollections.observableArrayList(userInfoDTOs));
    }

    public void updateRow(RoleInfoDTO savedRole) {
        view.updateRow(savedRole);
    }

    public void removeRow(RoleInfoDTO deletedRole) {
       view.removeRow(deletedRole);
    }

    public interface View {
        void setData(List<RoleInfoDTO> roles);

        void updateRow(RoleInfoDTO role);

        void removeRow(RoleInfoDTO role);
    }
}
