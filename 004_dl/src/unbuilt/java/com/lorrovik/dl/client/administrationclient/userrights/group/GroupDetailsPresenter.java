/*
 * Drives the group details form. It loads a group, or a blank new one, into the view, tracks edits
 * through a Mapper, and saves or deletes through background tasks. create and edit first set the
 * CREATE or EDIT state. bindToView then replaces currentGroup, reloads the agency's roles, builds
 * the header and creates a new Mapper that links each form control to a getter and setter on the
 * group. Save and cancel enablement is bound to that mapper and the view's validator. After a
 * save, the form is rebound to the returned group and the parent row is updated; after a delete,
 * the parent list is reloaded.
 */
package com.lorrovik.dl.client.administrationclient.userrights.group;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.userrights.ErrorTranslator;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.security.api.EmployeeNameInfo;
import com.lorrovik.dl.security.api.GroupInfoDTO;
import com.lorrovik.dl.security.api.GroupResource;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.util.Pair;

import javax.inject.Inject;

public class GroupDetailsPresenter implements Presenter<GroupDetailsPresenter.View> {
    public static final String EDIT_HEADER = "administration.groupDetail.edit";
    public static final String CREATE_HEADER = "administration.groupDetail.create";

    @Inject
    private RoleInfoResource roleInfoResource;

    @Inject
    private GroupResource groupResource;

    @Inject
    private User currentUser;

    @Inject
    private GroupRightsPresenter parentPresenter;

    /**
     * Null until the first create or edit. The header text, the delete button's visibility and the
     * closing of the pane after a save all depend on it.
     */
    ObjectProperty<GroupDetailsViewState> state = new SimpleObjectProperty<>();
    private View view;

    @Inject
    private SaveGroupTask saveGroupTask;

    @Inject
    private DeleteGroupTask deleteGroupTask;

    @Inject
    private MessageService messageService;

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Inject
    @Login
    private DataProvider<List<EmployeeNameInfo>> homeboundDeliveryResponsibleEmployeesProvider;


    /**
     * Placeholder working copy and mapper; bindToView replaces both for every group loaded into
     * the form.
     */
    private GroupInfoDTO currentGroup = new GroupInfoDTO();
    private Mapper<GroupInfoDTO> mapper = new Mapper<>(currentGroup);

    @Override
    public void initialize(View view) {
        this.view = view;

        view.setOnCancel(view::hidePane);
        view.setOnDelete(this::doDelete);
        initializeSaveGroupTask();
        initializeDeleteGroupTask();
        view.setOnSave(saveGroupTask::run);

        // The delete button is shown only while an existing group is being edited.
        view.deleteButtonVisibleProperty().bind(state.isEqualTo(GroupDetailsViewState.EDIT));
    }

    private void initializeDeleteGroupTask() {
        // The group passed to runWith in doDelete arrives here as the untyped argument; returning
        // it hands the same object to onSucceeded.
        deleteGroupTask.onExecuteWith(given -> {
            GroupInfoDTO groupToDelete = (GroupInfoDTO) given;
            groupResource.deleteGroup(currentUser.getAgencyId(), groupToDelete.getId());
            return groupToDelete;
        });

        // After the server deletes the group, the parent list is reloaded, the employee data is
        // fetched again, and the mapper's pending edits are cancelled before the pane is hidden.
        deleteGroupTask.onSucceeded(deletedGroup -> {
            parentPresenter.loadData();
            homeboundDeliveryResponsibleEmployeesProvider.fetchData();
            mapper.cancel();
            view.hidePane();
        });

        deleteGroupTask.onFailed(e -> handleError(e, deleteGroupTask));
    }

    private void initializeSaveGroupTask() {
        saveGroupTask.onExecute(this::saveEdit);
        saveGroupTask.onSucceeded(this::saveSucceded);
        saveGroupTask.onFailed(e -> handleError(e, saveGroupTask));
    }

    private void bindToView(GroupInfoDTO groupInfo) {
        // Detaching the old mapper's listeners stops edits in the form controls from still being
        // written into the previous group.
        if (mapper != null) {
            mapper.detachAllChangeListeners();
        }
        currentGroup = groupInfo;
        // loadAllRoles also clears the checked roles, and the new mapper then fills them again
        // from the group's role names.
        loadAllRoles(currentUser.getAgencyId());

        // The header reads the current state, so callers change state before binding.
        view.headerProperty().setValue(buildHeaderText());

        // Created after the role table is filled, because getSelectedRoles finds the group's role
        // names among view.roleItems().
        mapper = new Mapper<>(currentGroup);
        mapper.change(view.nameProperty(), currentGroup::setName, currentGroup::getName);
        mapper.change(view.descriptionProperty(), currentGroup::setDescription, currentGroup::getDescription);
        mapper.change(view.selectedRoleItems(), this::setSelectedRoles, this::getSelectedRoles);
        mapper.change(view.groupPickupBranchesList(), this::setPickupBranches, this::getPickupBranches);

        mapper.setValidator(view.getValidator());
        ReadOnlyBooleanProperty validProperty = view.getValidator().isValidProperty();
        ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
        // Save needs the form to be both changed and valid, while cancel needs it only to be
        // changed. For example, an untouched valid form has hasChanged false, so validAndEdited is
        // false and save stays disabled.
        BooleanBinding validAndEdited = hasChangedProperty.and(validProperty);

        // Each call builds a new mapper, so the bindings to the previous mapper's properties are
        // released before new ones are made.
        view.cancelButtonDisableProperty().unbind();
        view.cancelButtonDisableProperty().bind(hasChangedProperty.not());

        view.saveButtonDisableProperty().unbind();
        view.saveButtonDisableProperty().bind(validAndEdited.not());

        view.setMapper(mapper);
    }

    /**
     * Only branches present in the provider's cached data are returned, so a stored id with no
     * cached branch does not appear in the list. The result is sorted by branch name.
     */
    List<BranchModel> getPickupBranches() {
        return branchProvider.getCachedData().stream()
                .filter(branch -> currentGroup.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
                .map(BranchModel::new)
                .sorted(Comparator.comparing(BranchModel::getName))
                .collect(Collectors.toList());
    }

    /**
     * Only the branch ids are written back to the group; names and the rest of the branch data
     * stay in the view's models.
     */
    private void setPickupBranches(List<? extends BranchModel> pickupBranches) {
        currentGroup.setLoanerDataAccessBranchIds(pickupBranches.stream()
                .map(BranchModel::getBranchEntity)
                .map(BranchEntity::getBranchId)
                .collect(Collectors.toList()));
    }

    /**
     * The group keeps roles by name only, so role objects are mapped to their names on the way in
     * and looked up by name on the way out.
     */
    private void setSelectedRoles(Collection<RoleInfoDTO> role) {
        currentGroup.setRoles(role.stream().map(RoleInfoDTO::getName).collect(Collectors.toList()));
    }

    private Set<RoleInfoDTO> getSelectedRoles() {
        return currentGroup.getRoles().stream()
                .map(this::findRoleInTable)
                .collect(Collectors.toSet());
    }

    /**
     * Linear search by exact name over the roles currently in the table; null when no role has
     * that name.
     */
    private RoleInfoDTO findRoleInTable(String s) {
        for (RoleInfoDTO role : view.roleItems()) {
            if (role.getName().equals(s)) {
                return role;
            }
        }
        return null;
    }

    private void doDelete() {
        // The delete task runs only if the user confirms the dialog; otherwise nothing changes.
        if (view.showConfirmDeleteDialog()) {
            deleteGroupTask.runWith(currentGroup);
        }
    }

    public void create() {
        state.set(GroupDetailsViewState.CREATE);
        clearFormForCreation();
        view.showPane();
    }

    /**
     * A new group belongs to the user's agency and starts with every cached branch id, so all
     * branches appear selected in the form.
     */
    private void clearFormForCreation() {
        GroupInfoDTO newGroup = new GroupInfoDTO();
        newGroup.setAgencyId(currentUser.getAgencyId());
        newGroup.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
        loadGroupToForm(newGroup);
    }

    private List<BranchId> allBranchIdsForAgency() {
        return branchProvider.getCachedData()
                .stream()
                .map(BranchEntity::getBranchId)
                .collect(Collectors.toList());
    }

    public void edit(GroupInfoDTO group) {
         // Unsaved edits of the group currently in the form are rolled back before switching. A
         // null group only triggers this rollback; state, form and pane are left unchanged.
         if (mapper != null) {
            mapper.rollback();
        }

        if (group != null) {
            state.set(GroupDetailsViewState.EDIT);
            loadGroupToForm(group);
            view.showPane();
        }
    }

    public GroupInfoDTO getCurrentGroup() {
        return currentGroup;
    }
    
    private void loadGroupToForm(GroupInfoDTO groupInfo) {
        bindToView(groupInfo);
    }

    private GroupInfoDTO saveEdit() {
        // Runs as the save task's work and sends the working copy, which the mapper has been
        // updating from the form.
        return groupResource.saveGroup(currentUser.getAgencyId(), currentGroup);
    }

    /**
     * The employee data is refreshed and the form is rebound to the server's returned group before
     * the parent row is updated. The pane closes only for a newly created group, while an edited
     * group stays open.
     */
    private void saveSucceded(GroupInfoDTO saved) {
        homeboundDeliveryResponsibleEmployeesProvider.fetchData();
        bindToView(saved);
        parentPresenter.updateRow(saved);
        view.showUserSavedMessage();
        if (state.isEqualTo(GroupDetailsViewState.CREATE).get()) {
            view.hidePane();
        }
    }

    private void loadAllRoles(AgencyId agency) {
        List<RoleInfoDTO> allRoles = roleInfoResource.getAllRoles(agency);
        view.roleItems().setAll(allRoles);
        view.selectedRoleItems().clear();
    }

    private void handleError(Throwable exception, IBusyTask busyTask) {
        // Errors that ErrorTranslator maps to a caption and text key pair become a translated
        // error message; any other error goes to the task's unexpected-server-error display.
        Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);
        if (captionAndTextResourceKeys.isPresent()) {
            showFailedNotification(captionAndTextResourceKeys.get());
        } else {
            busyTask.showUnexpectedServerError(exception);
        }
    }

    private void showFailedNotification(Pair<String, String> captionTextPair) {
        messageService.showErrorMessage(Translations.translate(captionTextPair.getKey()),
                Translations.translate(captionTextPair.getValue()));
    }

    private String buildHeaderText() {
        // The key is chosen by state: EDIT gives the edit header and anything else, including a
        // null state, gives the create header. The group's name is passed to the translation as
        // its argument.
        return Translations.translate(state.getValue() == GroupDetailsViewState.EDIT ? EDIT_HEADER : CREATE_HEADER,
                currentGroup.getName());
    }

    public interface View {
        void showPane();

        BooleanProperty deleteButtonVisibleProperty();
        BooleanProperty saveButtonDisableProperty();
        BooleanProperty cancelButtonDisableProperty();
        StringProperty headerProperty();
        void hidePane();
        StringProperty nameProperty();
        StringProperty descriptionProperty();

        ObservableList<RoleInfoDTO> roleItems();
        ObservableSet<RoleInfoDTO> selectedRoleItems();

        GroupDetailsPresenter getPresenter();

        boolean showConfirmDeleteDialog();

        void setMapper(Mapper<GroupInfoDTO> mapper);

        void setOnSave(Runnable onSave);
        void setOnDelete(Runnable onDelete);
        void setOnCancel(Runnable onCancel);

        void showUserSavedMessage();

        ValidationBinder<GroupInfoDTO> getValidator();

        ObservableList<BranchModel> groupPickupBranchesList();
    }
}
