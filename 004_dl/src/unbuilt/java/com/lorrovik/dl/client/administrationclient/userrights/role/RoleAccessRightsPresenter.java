/*
 * Keeps a Mapper over the role being edited. The mapper links the view's set of checked access
 * rights to the role, and its changed state plus the validator decide whether save and cancel are
 * enabled. The view asks this presenter which rights the role holds when it refreshes the tree.
 * Save and delete hand the mapped role to consumers supplied through setActions.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.authorization.AccessRightEntity;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.collections.ObservableSet;

import javax.inject.Inject;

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
     * Old listeners are detached first, so the previous role's mapper stops reacting to the shared
     * set. Each call replaces the button bindings: cancel is enabled once anything has changed,
     * and save only when the role has changed and is valid. For example, a changed but invalid
     * role leaves save disabled. updateTree runs after the new mapper exists because
     * hasAccessRight reads from it.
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
     * Needs setCurrentRole to have run; before that, mapper is null.
     */
    public boolean hasAccessRight(AccessRightEntity accessRightEntity) {
        return mapper.getEntity().getAccessRights().contains(accessRightEntity);
    }

    /**
     * After the role is handed off the changed state is cleared, and the bindings from
     * setCurrentRole then disable both buttons.
     */
    public void onSave() {
        saveAction.accept(mapper.getEntity());
        mapper.clearHasChangedProperty();
    }

    /**
     * Deletes only after the user confirms. Declining leaves the mapper's changed state untouched.
     */
    public void onDelete() {
        boolean sureToDelete =
                messageService.ask(Translations.translate("general.question.caption.delete"), Translations.translate("administration.userRights.deleteRole.ask"));
        if (sureToDelete) {
            deleteAction.accept(mapper.getEntity());
            mapper.clearHasChangedProperty();
        }
    }

    public void onCancel() {
        slidingPane.tryHide();
    }

    public interface View {
        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        void setCurrentRole(RoleInfoDTO currentRole);

        ValidationBinder<RoleInfoDTO> getValidator();

        ObservableSet<AccessRightEntity> accessRights();

        void updateTree();
    }
}
