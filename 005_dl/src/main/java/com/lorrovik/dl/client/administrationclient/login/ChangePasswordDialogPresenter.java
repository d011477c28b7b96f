/*
 * Holds the state for one change-password attempt and submits it through a busy task. initialize
 * stores the view and attaches the task's execute and success steps once; setupBeforeShow must
 * then run before each display, recording the agency, user and follow-up action and building a
 * fresh mapper bound to the view's password fields. On OK the task sends the mapped DTO to the
 * user management resource, and on success it closes the dialog, shows a notification and runs the
 * follow-up action.
 */
package com.lorrovik.dl.client.administrationclient.login;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.UserChangePasswordDTO;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import javafx.beans.property.Property;

public class ChangePasswordDialogPresenter implements Presenter<ChangePasswordDialogPresenter.View> {

    private AgencyId agencyId;
    private String username;
    /**
     * Runs only from the task's success handler, after the password update returns.
     */
    private Runnable allowLoginAfterPasswordChangeAction;
    private View view;
    private Mapper<UserChangePasswordDTO> mapper;
    @Inject
    private UserManagementResource userManagementResource;
    @Inject
    private IBusyTask<Void> updatePasswordTask;
    @Inject
    private MessageService messageService;

    @Override
    public void initialize(View view) {
        this.view = view;
        updatePasswordTask.onExecute(this::onExecuteUpdatePasswordTask);
        updatePasswordTask.onSucceeded(result -> {
            view.closeDialog();
            messageService.showInformalNotification(Translations.translate("profile.changedPassword.message"));
            // Runs after the dialog is closed and the notification shown.
            allowLoginAfterPasswordChangeAction.run();
        });
    }

    private Void onExecuteUpdatePasswordTask() {
        // Sends the entity held by the mapper created in the most recent setupBeforeShow.
        userManagementResource.updateUserPassword(agencyId, mapper.getEntity());
        return null;
    }

    void setupBeforeShow(AgencyId agencyId, String username, String currentPassword, Runnable allowLoginAfterPasswordChangeAction) {
        this.agencyId = agencyId;
        this.username = username;
        this.allowLoginAfterPasswordChangeAction = allowLoginAfterPasswordChangeAction;
        // Called after username is stored, because createMapper copies that field into the DTO.
        createMapper(currentPassword);
    }

    private void createMapper(String currentPassword) {
        UserChangePasswordDTO userChangePassword = new UserChangePasswordDTO();
        userChangePassword.setCurrentPassword(currentPassword);
        userChangePassword.setUsername(username);

        // A new DTO and mapper per display keeps values from an earlier attempt out; username and
        // current password are fixed, and only the two new-password fields are linked to view
        // properties.
        mapper = new Mapper<>(userChangePassword);
        mapper.change(view.getNewPasswordValue(), userChangePassword::setPassword, userChangePassword::getPassword);
        mapper.change(view.getNewPasswordRepeatValue(), userChangePassword::setPasswordCheck, userChangePassword::getPasswordCheck);
        mapper.setValidator(view.getValidator());
    }


    void onOkClicked() {
        updatePasswordTask.run();
    }

    /**
     * Implemented by the dialog controller; closeDialog is the only way the presenter ends the
     * dialog.
     */
    public interface View {
        ValidationBinder<UserChangePasswordDTO> getValidator();

        Property<String> getNewPasswordValue();

        Property<String> getNewPasswordRepeatValue();

        void closeDialog();
    }
}
