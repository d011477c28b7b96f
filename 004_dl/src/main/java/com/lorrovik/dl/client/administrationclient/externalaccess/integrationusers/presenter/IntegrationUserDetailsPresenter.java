/*
 * Drives the fly-in pane for creating, editing and deleting an integration user of the signed-in
 * user's agency. startCreate builds a new DTO locally, while startEdit fetches one through a busy
 * task. Both paths then rebuild the mapper that links the view's properties to that DTO, and show
 * the sliding pane. Save and delete act on whatever entity the mapper holds at that moment, and
 * both close the pane on success. initialize must run before any start or action method, because
 * it stores the view and registers every task callback.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.integrationusers.presenter;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.security.api.IntegrationUserInfoDTO;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.master.NoTabsFlyInTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.IntegrationUserCategory;
import com.lorrovik.dl.userrealm.OrganisationException;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.StringProperty;

import jakarta.inject.Inject;

public class IntegrationUserDetailsPresenter implements Presenter<IntegrationUserDetailsPresenter.View> {

    public static final String SAVED_MESSAGE = "administration.userDetail.dialog.usersavedmessage";
    public static final String DELETE_DIALOG_CAPTION = "administration.userDetail.dialog.delete.caption";
    public static final String DELETE_DIALOG_MESSAGE = "administration.userDetail.dialog.delete.question";
    /**
     * Duplicate-user keys are used only by onSaveIntegrationUserTaskFailed, and the caption
     * differs between creating and editing.
     */
    private static final String DUPLICATE_USER_MESSAGE = "administration.userDetail.dialog.duplicate.message";
    private static final String DUPLICATE_USER_CAPTION = "administration.userDetail.dialog.duplicate.caption";
    private static final String DUPLICATE_USER_CAPTION_EDIT = "administration.userDetail.dialog.edit.duplicate.caption";

    @Inject
    private UserManagementResource userManagementResource;

    @Inject
    private User user;

    @Inject
    protected BusyTask<IntegrationUserInfoDTO, Long> fetchIntegrationUserTask;

    @Inject
    protected IBusyTask<IntegrationUserInfoDTO> saveIntegrationUserTask;

    @Inject
    protected IBusyTask<Void> deleteIntegrationUserTask;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private MessageService messageService;

    /**
     * Placeholder over an empty DTO, so mapper is non-null before the first startCreate or
     * startEdit; initializeMapper replaces it each time a user is opened.
     */
    private Mapper<IntegrationUserInfoDTO> mapper = new Mapper<>(new IntegrationUserInfoDTO());

    private View view;


    @Override
    public void initialize(View view) {
        this.view = view;

        // Only the fetch task takes an argument (the id, passed via runWith); save and delete read
        // their entity from the mapper instead.
        fetchIntegrationUserTask.onExecuteWith(id -> onFetchIntegrationUserTaskExecute(id));
        fetchIntegrationUserTask.onSucceeded(this::onFetchIntegrationUserTaskSucceeded);

        saveIntegrationUserTask.onExecute(this::onSaveIntegrationUserTaskExecute);
        saveIntegrationUserTask.onSucceeded(this::onSaveIntegrationUserTaskSucceeded);
        saveIntegrationUserTask.onFailed(this::onSaveIntegrationUserTaskFailed);

        deleteIntegrationUserTask.onExecute(this::onDeleteIntegrationUserTaskExecute);
        deleteIntegrationUserTask.onSucceeded(this::onDeleteIntegrationUserTaskSucceeded);
    }

    public void startCreate() {
        // Only the agency id is preset; name, password and category reach the DTO later from the
        // view through the mapper.
        var newUser = new IntegrationUserInfoDTO();
        newUser.setAgencyId(user.getAgencyId());
        initializeMapper(newUser);
        // true selects the create header and hides the delete button.
        view.setState(true);
        showFlyinAndSetMapper();
    }

    public void startEdit(Long id) {
        // Asynchronous: the view switches to edit mode and the pane opens only in
        // onFetchIntegrationUserTaskSucceeded, after the server returns the user.
        fetchIntegrationUserTask.runWith(id);
    }

    public void onSave() {
        saveIntegrationUserTask.run();
    }

    public void onCancel() {
        slidingPane.tryHide();
    }

    public void onDelete() {
        // Deletion runs only when the user confirms the translated question; declining leaves the
        // pane open and the entity unchanged.
        if (messageService.ask(Translations.translate(DELETE_DIALOG_CAPTION), Translations.translate(DELETE_DIALOG_MESSAGE))) {
            deleteIntegrationUserTask.run();
        }
    }

    private Void onDeleteIntegrationUserTaskExecute() {
        // Deletes the entity currently held by the mapper, that is, the user most recently opened.
        userManagementResource.deleteIntegrationUser(user.getAgencyId(), mapper.getEntity());
        return null;
    }

    private void onDeleteIntegrationUserTaskSucceeded(Void ignore) {
        hideFlyin();
    }

    private IntegrationUserInfoDTO onFetchIntegrationUserTaskExecute(Long id) {
        return userManagementResource.fetchIntegrationUser(user.getAgencyId(), id);
    }

    /* default */ void onFetchIntegrationUserTaskSucceeded(IntegrationUserInfoDTO integrationUserInfoDTO) {
        initializeMapper(integrationUserInfoDTO);
        // false selects the edit header and shows the delete button.
        view.setState(false);
        showFlyinAndSetMapper();
    }

    /* default */ IntegrationUserInfoDTO onSaveIntegrationUserTaskExecute() {
        // The entity's own isNew flag chooses between the create and modify calls; both are sent
        // with the current agency id.
        if (mapper.getEntity().isNew()) {
            return userManagementResource.createIntegrationUser(user.getAgencyId(), mapper.getEntity());
        } else {
            return userManagementResource.modifyIntegrationUser(user.getAgencyId(), mapper.getEntity());
        }
    }

    private void onSaveIntegrationUserTaskSucceeded(IntegrationUserInfoDTO integrationUserInfoDTO) {
        messageService.showInformalNotification(Translations.translate(SAVED_MESSAGE));
        hideFlyin();
    }

    private void onSaveIntegrationUserTaskFailed(Throwable throwable) {
        // Only an OrganisationException of type DUPLICATE_ENTITIES gets the dedicated dialog;
        // every other failure, including other error types, goes to the generic server-error
        // display. This handler does not hide the pane.
        if (throwable instanceof OrganisationException) {
            OrganisationException oex = (OrganisationException) throwable;
            if (oex.getErrorType() == ErrorType.DUPLICATE_ENTITIES) {
                String caption = Translations.translate(mapper.getEntity().isNew() ? DUPLICATE_USER_CAPTION : DUPLICATE_USER_CAPTION_EDIT);
                messageService.showErrorMessage(caption, Translations.translate(DUPLICATE_USER_MESSAGE));
                return;
            }
        }
        saveIntegrationUserTask.showUnexpectedServerError(throwable);
    }

    private void initializeMapper(IntegrationUserInfoDTO userInfo) {
        // Detaches the previous mapper's change listeners before the view properties are tied to
        // the new DTO.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(userInfo);
        mapper.change(view.usernameProperty(), userInfo::setName, userInfo::getName);
        mapper.change(view.passwordProperty(), userInfo::setPassword, userInfo::getPassword);
        mapper.change(view.passwordRepeatProperty(), userInfo::setPasswordCheck, userInfo::getPasswordCheck);
        mapper.change(view.userCategory(), userInfo::setIntegrationUserCategory, userInfo::getIntegrationUserCategory);
        mapper.setValidator(view.getValidator());
        // Save is disabled while nothing has changed or the validator reports invalid input; for
        // example, a freshly opened user with no edits cannot be saved. Calling bind again
        // replaces the previous binding, so rebinding on each open is allowed.
        view.saveButtonDisableProperty().bind(mapper.hasChangedProperty().not().or(view.getValidator().isValidProperty().not()));
    }

    private void showFlyinAndSetMapper() {
        // When the pane is already open, for example when switching from one table row to another,
        // only the mapper is swapped and the pane is not shown again.
        if (slidingPane.isVisible()) {
            slidingPane.setMapper(mapper);
        } else {
            slidingPane.show(view, mapper, null);
        }
    }

    private void hideFlyin() {
        // Listeners are detached and the changed flag is cleared before tryHide, whereas onCancel
        // calls tryHide with the mapper left as it is.
        mapper.detachAllChangeListeners();
        mapper.clearHasChangedProperty();
        slidingPane.tryHide();
    }

    /**
     * Implemented by the details controller; the presenter reads and binds these properties but
     * never creates the controls.
     */
    public interface View extends FbsComponent<NoTabsFlyInTemplate> {
        void setState(boolean isNew);

        StringProperty usernameProperty();

        StringProperty passwordProperty();

        ObjectProperty<IntegrationUserCategory> userCategory();

        StringProperty passwordRepeatProperty();

        ValidationBinder<IntegrationUserInfoDTO> getValidator();

        BooleanProperty saveButtonDisableProperty();
    }
}
