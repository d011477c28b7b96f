/*
 * Holds the edit state for one role at a time in a Mapper built from the RoleInfoDTO. Save and
 * delete pass the mapped entity to callbacks supplied by the owner. Required call order:
 * initialize, then setActions, then setCurrentRole, before onSave or onDelete can run.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableSet;

import javax.inject.Inject;

@SuppressWarnings("all")
public class RolePermissionPresenter {

    @Inject
    private MessageService messageService;

    private RolePermissionPresenter.View view;
    private Mapper<RoleInfoDTO> mapper;
    private Consumer<RoleInfoDTO> deleteAction;
    private Consumer<RoleInfoDTO> saveAction;


    /**
     * These callbacks are called without null checks, so they must be set before Save or a
     * confirmed Delete.
     */
    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction)
    {
        this.saveAction = saveAction;
        this.deleteAction = deleteAction;
    }

    public void initialize(RolePermissionPresenter.View view) {
        this.view = view;
    }

    public void onSave() {
        saveAction.accept(mapper.getEntity());
        // Clearing the changed flag afterwards disables Save and Cancel again through the bindings
        // made in setCurrentRole.
        mapper.clearHasChangedProperty();
    }

    public void updateCheckedPermissions(FBSPermission permission)
    {
        // For example, a permission already in the set is removed, and one not in it is added.
        if (view.checkedPermissions().contains(permission)) {
            view.checkedPermissions().remove(permission);
        } else {
            view.checkedPermissions().add(permission);
        }
    }

    public void setCurrentRole(RoleInfoDTO currentRole) {
        // The previous mapper's listeners are detached because the view properties are shared, so
        // edits would otherwise still be routed to the old role.
        if(mapper != null)
            mapper.detachAllChangeListeners();
        mapper = new Mapper<>(currentRole);
        // The name text property is registered with this role's setter and getter, and the
        // permission set likewise on the next line.
        mapper.change(view.roleNameProperty(), currentRole::setName, currentRole::getName );
        mapper.change(view.checkedPermissions(), currentRole::setPermissions, currentRole::getPermissions);
        mapper.setValidator(view.getValidator());
        
        ReadOnlyBooleanProperty validProperty = view.getValidator().isValidProperty();
        ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
       
        // Cancel is enabled only while the mapper reports unsaved changes.
        view.cancelButtonDisableProperty().bind(hasChangedProperty.not());
        // Save needs both a change and a valid state. For example, a changed name that fails
        // validation gives true AND false, which is false, negated to true, so Save stays
        // disabled.
        view.saveButtonDisableProperty().bind(hasChangedProperty.and(validProperty).not());
        // A new mapper replaced the old one, so the sliding pane is updated to track it.
        view.updateMapperOnSlidingPane();
    }

    public void onDelete() {
        // The delete callback and flag reset run only if the user confirms the translated
        // question.
        if(messageService.ask(Translations.translate("general.question.caption.delete"), Translations.translate("administration.userRights.deleteRole.ask")))
        {
            deleteAction.accept(mapper.getEntity());
            mapper.clearHasChangedProperty();
        }
    }

    public void onCancel() {
        view.hidePane();
    }

    public Mapper<RoleInfoDTO> getMapper() {
        return mapper;
    }

    public interface View {

        void hidePane();

        ObservableSet<FBSPermission> checkedPermissions();

        StringProperty roleNameProperty();

        ValidationBinder<RoleInfoDTO> getValidator();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction);

        void setCurrentRole(RoleInfoDTO role);

        BooleanProperty deleteVisibleProperty();

        void updateMapperOnSlidingPane();
    }
}
