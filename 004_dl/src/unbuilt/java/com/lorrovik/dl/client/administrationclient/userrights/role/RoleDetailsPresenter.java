/*
 * Drives the role detail fly-in. Edit loads an existing role and create starts a new one holding
 * every known access right; both push the role into the view and show the pane. Save and delete
 * run as busy tasks whose work calls the role resource with the user's agency id, and the view's
 * tab controllers start them through the consumers passed in initialize. On success the employee
 * provider is refetched and the role list presenter is updated, while failures go to handleError.
 * A state property (edit or create) decides whether the delete button is shown.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.userrights.ErrorTranslator;
import com.lorrovik.dl.client.administrationclient.userrights.role.tasks.DeleteRoleTask;
import com.lorrovik.dl.client.administrationclient.userrights.role.tasks.SaveRoleTask;
import com.lorrovik.dl.client.administrationclient.userrights.user.UserDetailsViewState;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.rest.RestFBSValidationException;
import com.lorrovik.dl.security.api.EmployeeNameInfo;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.util.Pair;

import javax.inject.Inject;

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
     * Starts as null, so the delete button bound in initialize stays hidden until an existing role
     * is edited.
     */
    private ObjectProperty<UserDetailsViewState> state = new SimpleObjectProperty<>();
    @Inject
    private DeleteRoleTask deleteRoleTask;
    @Inject
    private MessageService messageService;
    private View view;
    @Inject
    @Login
    private DataProvider<List<EmployeeNameInfo>> homeboundDeliveryResponsibleEmployeesProvider;

    private RoleInfoDTO currentRole;

    /**
     * The role reaches the view before currentRole is stored. The header shows the role's name,
     * and the access-rights tab is enabled.
     */
    public void edit(RoleInfoDTO role) {
        view.setCurrentRole(role);
        this.currentRole = role;
        state.set(UserDetailsViewState.EDIT);
        view.setHeaderText(Translations.translate("administration.userRights.editRole", currentRole.getName()));
        view.accessRightsDisableProperty().set(false);
        view.showPane();
    }

    /**
     * The new role gets all access rights before the view receives it, so the tree update checks
     * every item. The access-rights tab stays disabled until the first save, when saveSucceded
     * enables it and switches to edit mode. currentRole is not set here.
     */
    public void create() {
        view.setHeaderText(Translations.translate("administration.userRights.createRole"));
        RoleInfoDTO newRole = new RoleInfoDTO();
        newRole.setAccessRights(view.getAllAccessRights());
        state.set(UserDetailsViewState.CREATE);
        view.setCurrentRole(newRole);
        view.accessRightsDisableProperty().set(true);
        view.showPane();
    }

    public void selectRow(RoleInfoDTO selectedRole) {
        edit(selectedRole);
    }

    @Override
    public void initialize(View view) {
        this.view = view;

        // Each task gets its work function, success handler and error handler. Clicking save in a
        // tab runs saveRoleTask.runWith with the mapped role, which calls doSave and then
        // saveSucceded on success.
        saveRoleTask.onExecuteWith(this::doSave);
        saveRoleTask.onSucceeded(this::saveSucceded);
        saveRoleTask.onFailed(e -> handleError(e, saveRoleTask));

        deleteRoleTask.onExecuteWith(this::doDelete);
        deleteRoleTask.onSucceeded(this::deleteSuccess);
        deleteRoleTask.onFailed(e -> handleError(e, deleteRoleTask));

        // These consumers become the save and delete actions of both tab controllers.
        view.setDetailActions(saveRoleTask::runWith, deleteRoleTask::runWith);

        view.deleteButtonVisibleProperty().bind(this.state.isEqualTo(UserDetailsViewState.EDIT));
    }

    /**
     * Returns its argument so that deleteSuccess receives the deleted role.
     */
    private RoleInfoDTO doDelete(RoleInfoDTO role) {
        roleInfoResource.deleteRole(user.getAgencyId(), role);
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
     * The role returned by the server is passed to edit. This replaces the mapper and moves the
     * state from create to edit, which makes the delete button visible.
     */
    private void saveSucceded(RoleInfoDTO saved) {
        messageService.showInformalNotification(Translations.translate("administration.userRights.savedRole"));
        homeboundDeliveryResponsibleEmployeesProvider.fetchData();
        view.accessRightsDisableProperty().set(false);
        edit(saved);
        roleRightsPresenter.updateRow(saved);
    }

    /**
     * Validation exceptions are checked first and always get the generic validation message, even
     * if the translator has keys for them. Other errors use the translated keys when found, and
     * otherwise the task's unexpected-error display.
     */
    private void handleError(Throwable exception, IBusyTask busyTask) {
        Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);

        if (exception instanceof RestFBSValidationException) {
            messageService.showErrorMessage(Translations.translate("validationErrorCaption"), Translations.translate("validationErrorMessage"));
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
