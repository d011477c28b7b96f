/*
 * Holds the role being edited in a Mapper that links the view's set of checked access rights to
 * the role's accessRights. It derives the save and cancel button states from the mapper's changed
 * flag and the validator. initialize must receive the view, and setCurrentRole must run, before
 * hasAccessRight, onSave or onDelete, because those read the mapper. Save and delete only hand the
 * role to consumers supplied through setActions.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.ObservableSet;

/**
 * Presenter for the role access rights fly-in view.
 */
public class RoleAccessRightsPresenter {

    @Inject
    private MessageService messageService;
    @Inject
    private SlidingPane slidingPane;

    private Mapper<RoleInfoDTO> mapper;
    private Consumer<RoleInfoDTO> deleteAction;
    private Consumer<RoleInfoDTO> saveAction;
    private View view;

    public void initialize(View view) {
        this.view = view;
    }

    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        this.saveAction = saveAction;
        this.deleteAction = deleteAction;
    }

    /**
     * The old mapper's listeners are detached so that the previous role no longer reacts to
     * checkbox changes. Cancel is enabled only after a change. Save is enabled only when the role
     * is changed and also valid: changed true with valid false leaves save disabled. updateTree
     * then syncs the checkboxes from the new role before the mapper is handed to the sliding pane.
     */
    public void setCurrentRole(RoleInfoDTO currentRole) {
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(currentRole);
        mapper.change(view.accessRights(), currentRole::setAccessRights, currentRole::getAccessRights);
        mapper.setValidator(view.getValidator());
        ReadOnlyBooleanProperty validProperty = view.getValidator().isValidProperty();
        ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
        view.cancelButtonDisableProperty().bind(hasChangedProperty.not());
        view.saveButtonDisableProperty().bind(hasChangedProperty.and(validProperty).not());
        view.updateTree();
        updateMapperOnSlidingPane();
    }

    public void updateMapperOnSlidingPane() {
        slidingPane.setMapper(mapper);
    }

    /**
     * Reads from the mapper's role, not from the view's checked set. This lets updateTree restore
     * the role's stored rights.
     */
    public boolean hasAccessRight(AccessRightEntity accessRightEntity) {
        return mapper.getEntity().getAccessRights().contains(accessRightEntity);
    }

    /**
     * Clears the changed flag right after handing the role to the save consumer, which disables
     * both buttons through the bindings.
     */
    public void onSave() {
        saveAction.accept(mapper.getEntity());
        mapper.clearHasChangedProperty();
    }

    /**
     * Nothing is handed on unless the user confirms the translated question.
     */
    public void onDelete() {
        if (messageService.ask(Translations.translate("general.question.caption.delete"), Translations.translate("administration.userRights.deleteRole.ask"))) {
            deleteAction.accept(mapper.getEntity());
            mapper.clearHasChangedProperty();
        }
    }

    /**
     * Hiding is delegated to the pane, whose tryHide may decline.
     */
    public void onCancel() {
        slidingPane.tryHide();
    }

    public interface View {

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        void setCurrentRole(RoleInfoDTO roleInfoDTO);

        ValidationBinder<RoleInfoDTO> getValidator();

        ObservableSet<AccessRightEntity> accessRights();

        void updateTree();
    }
}
