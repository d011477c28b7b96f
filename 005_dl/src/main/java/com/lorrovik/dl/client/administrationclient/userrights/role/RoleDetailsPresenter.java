/*
 * Drives the role detail fly-in. create and edit set the header, the view state and whether the
 * access-rights tab is enabled, then show the pane. Loading, saving and deleting each run through
 * a busy task, whose execute, success and failure callbacks are wired in initialize, so initialize
 * must run first. Selecting a row loads the role by id and opens it for editing on success. A
 * successful save re-edits the returned role and updates its row, while a successful delete
 * removes the row and hides the pane. Both refetch the employee provider.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.userrights.ErrorTranslator;
import com.lorrovik.dl.client.administrationclient.userrights.role.tasks.DeleteRoleTask;
import com.lorrovik.dl.client.administrationclient.userrights.role.tasks.SaveRoleTask;
import com.lorrovik.dl.client.administrationclient.userrights.user.UserDetailsViewState;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.security.api.EmployeeNameInfo;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.util.Pair;

public class RoleDetailsPresenter implements Presenter<RoleDetailsPresenter.View> {
    @Inject
    private RoleInfoResource roleInfoResource;
    @Inject
    private User user;
    @Inject
    private RoleRightsPresenter roleRightsPresenter;
    @Inject
    private SaveRoleTask saveRoleTask;
    /**
     * Holds CREATE or EDIT. The delete button is bound to be visible only in EDIT.
     */
    private ObjectProperty<UserDetailsViewState> state = new SimpleObjectProperty<>();
    @Inject
    private DeleteRoleTask deleteRoleTask;
    @Inject
    private BusyTask<RoleInfoDTO, Long> loadRoleTask;
    @Inject
    private MessageService messageService;
    private View view;
    @Inject
    @Login
    private DataProvider<List<EmployeeNameInfo>> homeboundDeliveryResponsibleEmployeesProvider;
    private RoleInfoDTO currentRole;

    /**
     * The view gets the role before currentRole is assigned. The header uses the role's name, and
     * the access-rights tab is enabled because the role already exists.
     */
    public void edit(RoleInfoDTO roleInfo) {
        view.setCurrentRole(roleInfo);
        currentRole = roleInfo;
        state.set(UserDetailsViewState.EDIT);
        view.setHeaderText(Translations.translate("administration.userRights.editRole", currentRole.getName()));
        view.accessRightsDisableProperty().set(false);
        view.showPane();
    }

    /**
     * A new role starts with every known access right, and its access-rights tab stays disabled
     * until saveSucceded re-enables it.
     */
    public void create() {
        view.setHeaderText(Translations.translate("administration.userRights.createRole"));
        RoleInfoDTO newRoleInfo = new RoleInfoDTO();
        newRoleInfo.setAccessRights(view.getAllAccessRights());
        state.set(UserDetailsViewState.CREATE);
        view.setCurrentRole(newRoleInfo);
        view.accessRightsDisableProperty().set(true);
        view.showPane();
    }

    public void selectRow(RoleInfoDTO role) {
        // Only the numeric id is passed on; the task's execute step fetches the full role through
        // doLoad.
        loadRoleTask.runWith(role.getId().getId());
    }

    @Override
    public void initialize(View view) {
        this.view = view;

        saveRoleTask.onExecuteWith(role -> doSave(role));
        saveRoleTask.onSucceeded(this::saveSucceded);
        saveRoleTask.onFailed(e -> handleError(e, saveRoleTask));

        loadRoleTask.onExecuteWith(id -> doLoad(id));
        // A null result is ignored, so the pane stays closed.
        loadRoleTask.onSucceeded(loadedRole -> {
            if (loadedRole != null) {
                edit(loadedRole);
            }
        });
        loadRoleTask.onFailed(e -> handleError(e, loadRoleTask));

        deleteRoleTask.onExecuteWith(role -> doDelete(role));
        deleteRoleTask.onSucceeded(this::deleteSuccess);
        deleteRoleTask.onFailed(e -> handleError(e, deleteRoleTask));

        // Save and delete from either sub-view start the busy tasks instead of calling the
        // resource directly.
        view.setDetailActions(saveRoleTask::runWith, deleteRoleTask::runWith);

        view.deleteButtonVisibleProperty().bind(state.isEqualTo(UserDetailsViewState.EDIT));
    }

    private RoleInfoDTO doLoad(Long id) {
        // The lookup is scoped to the current user's agency id, as are save and delete.
        return roleInfoResource.findRole(user.getAgencyId(), id);
    }

    private RoleInfoDTO doDelete(RoleInfoDTO role) {
        roleInfoResource.deleteRole(user.getAgencyId(), role);
        // Returns the given role so that deleteSuccess knows which row to remove.
        return role;
    }

    private void deleteSuccess(RoleInfoDTO deletedRole) {
        homeboundDeliveryResponsibleEmployeesProvider.fetchData();
        roleRightsPresenter.removeRow(deletedRole);
        view.hidePane();
    }

    private RoleInfoDTO doSave(RoleInfoDTO role) {
        return roleInfoResource.saveRole(user.getAgencyId(), role);
    }

    /**
     * Edits the role returned by the server rather than the one sent, so the pane continues with
     * what was actually stored.
     */
    private void saveSucceded(RoleInfoDTO savedRle) {
        messageService.showInformalNotification(Translations.translate("administration.userRights.savedRole"));
        homeboundDeliveryResponsibleEmployeesProvider.fetchData();
        view.accessRightsDisableProperty().set(false);
        edit(savedRle);
        roleRightsPresenter.updateRow(savedRle);
    }

    /**
     * A validation exception always gets the generic validation message, even if the translator
     * has keys for it. Otherwise the translated caption and text are shown when keys exist, and
     * the failing task shows its unexpected-server-error message as the last resort.
     */
    private void handleError(Throwable exception, IBusyTask busyTask) {
        Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);
        if (exception instanceof RestFBSValidationException) {
            messageService.showErrorMessage(
                    Translations.translate("validationErrorCaption"),
                    Translations.translate("validationErrorMessage"));
        } else if (captionAndTextResourceKeys.isPresent()) {
            showFailedNotification(captionAndTextResourceKeys.get());
        } else {
            busyTask.showUnexpectedServerError(exception);
        }
    }

    private void showFailedNotification(Pair<String, String> captionTextPair) {
        messageService.showErrorMessage(Translations.translate(captionTextPair.getKey()), Translations.translate(captionTextPair.getValue()));
    }

    public interface View {

        void showPane();

        void hidePane();

        BooleanProperty accessRightsDisableProperty();

        RoleDetailsPresenter getPresenter();

        void setHeaderText(String headerText);

        void setDetailActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction);

        void setCurrentRole(RoleInfoDTO role);

        BooleanProperty deleteButtonVisibleProperty();

        Set<AccessRightEntity> getAllAccessRights();
    }
}
