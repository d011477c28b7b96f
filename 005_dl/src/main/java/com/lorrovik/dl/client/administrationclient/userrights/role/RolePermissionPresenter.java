/*
 * Holds the editing logic for a single role, behind a View the controller implements.
 * setCurrentRole builds a Mapper that links the view's name text and checked-permission set to the
 * RoleInfoDTO, attaches the view's validator, and binds the Save and Cancel disable flags to the
 * mapper's change flag and the validity. Save and delete hand the mapper's entity to the consumers
 * given through setActions, then clear the change flag. Calls need the order initialize, then
 * setCurrentRole and setActions, before any onSave or onDelete.
 */
package com.lorrovik.dl.client.administrationclient.userrights.role;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.permission.FBSPermission;
import com.lorrovik.dl.permission.KeycloakRepresentedPermission;
import com.lorrovik.dl.permission.SlidePermission;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.translation.client.Translations;

import jakarta.inject.Inject;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.StringProperty;
import javafx.beans.value.ObservableValue;
import javafx.collections.ObservableSet;

public class RolePermissionPresenter{

    @Inject
    private MessageService messageService;

    private RolePermissionPresenter.View view;

    public interface View{

        void hidePane();

        ObservableSet<KeycloakRepresentedPermission> checkedPermissions();

        StringProperty roleNameProperty();

        ValidationBinder<RoleInfoDTO> getValidator();

        BooleanProperty saveButtonDisableProperty();

        BooleanProperty cancelButtonDisableProperty();

        void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction);

        void setCurrentRole(RoleInfoDTO role);

        BooleanProperty deleteVisibleProperty();

        void updateMapperOnSlidingPane();
    }

    /**
     * Replaced on every setCurrentRole call and null until the first one; getMapper exposes it to
     * the sliding pane.
     */
    private Mapper<RoleInfoDTO> mapper;
    private Consumer<RoleInfoDTO> deleteAction;
    private Consumer<RoleInfoDTO> saveAction;

    public void setActions(Consumer<RoleInfoDTO> saveAction, Consumer<RoleInfoDTO> deleteAction) {
        this.saveAction = saveAction;
        this.deleteAction = deleteAction;
    }

    public void initialize(RolePermissionPresenter.View view) {
        this.view = view;
    }

    /**
     * Clearing the change flag after saving turns hasChanged false, which disables Save and Cancel
     * again through the bindings set in setCurrentRole.
     */
    public void onSave() {
        saveAction.accept(mapper.getEntity());
        mapper.clearHasChangedProperty();
    }

    /**
     * Toggles membership: an item already checked is removed and any other item is added, so
     * activating a checked row unchecks it.
     */
    public void updateCheckedPermissions(KeycloakRepresentedPermission changedPermissionItem) {
        if (view.checkedPermissions().contains(changedPermissionItem)) {
            view.checkedPermissions().remove(changedPermissionItem);
        } else {
            view.checkedPermissions().add(changedPermissionItem);
        }

    }

    public void setCurrentRole(RoleInfoDTO currentRole) {
        // Detaching the old mapper's listeners stops edits in the shared view controls from still
        // writing into the previously edited role.
        if(mapper != null) {
            mapper.detachAllChangeListeners();
        }
        mapper = new Mapper<>(currentRole);
        mapper.change((Property) view.roleNameProperty(), currentRole::setName, currentRole::getName);
        // Permissions are mapped as one combined set; the setter splits it back into the DTO's two
        // typed sets, and the getter merges them.
        mapper.change(view.checkedPermissions(), checked -> setCheckedPermissions(currentRole, checked), () -> getCheckedPermissions(currentRole));
        mapper.setValidator(view.getValidator());

        ReadOnlyBooleanProperty validProperty = view.getValidator().isValidProperty();
        ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
        // Cancel is enabled only after a change. Save needs both a change and a valid name: a
        // valid role with no edits gives hasChanged false, so the "and" is false, its "not" is
        // true, and Save stays disabled.
        view.cancelButtonDisableProperty().bind((ObservableValue) hasChangedProperty.not());
        view.saveButtonDisableProperty().bind((ObservableValue) hasChangedProperty.and(validProperty).not());

        // Pushes the new mapper to the sliding pane so the pane works with the role just set.
        view.updateMapperOnSlidingPane();
    }

    /**
     * Splits the checked set by runtime type into FBS and slide permissions and drops items of any
     * other type; an empty set gives two empty sets.
     */
    private static void setCheckedPermissions(RoleInfoDTO role, Set<KeycloakRepresentedPermission> checked) {
        role.setPermissions(checked.stream()
                .filter(FBSPermission.class::isInstance)
                .map(FBSPermission.class::cast)
                .collect(Collectors.toSet()));
        role.setSlidePermissions(checked.stream()
                .filter(SlidePermission.class::isInstance)
                .map(SlidePermission.class::cast)
                .collect(Collectors.toSet()));
    }


    /**
     * getPermissions is copied without a null check, while slide permissions are added only when
     * present.
     */
    private static Set<KeycloakRepresentedPermission> getCheckedPermissions(RoleInfoDTO role) {
        Set<KeycloakRepresentedPermission> checked = new HashSet<>(role.getPermissions());

        if(role.getSlidePermissions() != null) {
            checked.addAll(role.getSlidePermissions());
        }
        return checked;
    }

    public void onDelete() {
        // Deletion runs only if the user confirms; declining leaves the role and its change flag
        // untouched.
        if (messageService.ask(Translations.translate("general.question.caption.delete"), Translations.translate("administration.userRights.deleteRole.ask"))) {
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
}
