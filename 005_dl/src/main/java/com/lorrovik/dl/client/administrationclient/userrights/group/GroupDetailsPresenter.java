/*
 * Drives the create and edit form for user groups. create and edit set the view state first, then
 * bindToView swaps in the group, reloads the roles and builds a Mapper that links the view's name,
 * description, roles and pickup branches to the group and drives the save and cancel buttons. Save
 * and delete run as injected busy tasks that call the group resource. On success the parent list
 * and the employee provider are refreshed; on failure ErrorTranslator's keys give a translated
 * message, or the task shows its generic server error. initialize must run first.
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

import jakarta.inject.Inject;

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
	 * The state decides whether the delete button is shown, which header key is used and whether
	 * the pane closes after a save.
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
	 * Starts with an empty group and a mapper over it, so edit can roll back before anything has
	 * been bound; bindToView replaces both.
	 */
	private GroupInfoDTO currentGroup = new GroupInfoDTO();
	private Mapper<GroupInfoDTO> mapper = new Mapper<>(currentGroup);

	@Override
	public void initialize(final View view) {
		this.view = view;
		// Cancel only hides the pane, and the next edit call rolls back whatever the mapper still
		// holds.
		view.setOnCancel(view::hidePane);
		view.setOnDelete(this::doDelete);
		initializeSaveGroupTask();
		initializeDeleteGroupTask();
		// The save task takes no argument, because saveEdit reads currentGroup, which the mapper
		// has been writing into.
		view.setOnSave(saveGroupTask::run);
		// The delete button follows the state, so it appears only while an existing group is being
		// edited.
		view.deleteButtonVisibleProperty().bind(state.isEqualTo(GroupDetailsViewState.EDIT));
	}

	private void initializeDeleteGroupTask() {
		deleteGroupTask.onExecuteWith(groupToDelete -> {
			groupResource.deleteGroup(currentUser.getAgencyId(), groupToDelete.getId());
			return groupToDelete;
		});
		// After a delete, the parent list is reloaded, the employee provider refetches and the
		// mapper's pending edits are dropped before the pane closes.
		deleteGroupTask.onSucceeded(deletedGroup -> {
			parentPresenter.loadData();
			homeboundDeliveryResponsibleEmployeesProvider.fetchData();
			mapper.cancel();
			view.hidePane();
		});
		// Each task passes itself, so an unexpected error is reported through the task that
		// failed.
		deleteGroupTask.onFailed(e -> handleError(e, deleteGroupTask));
	}

	private void initializeSaveGroupTask() {
		saveGroupTask.onExecute(this::saveEdit);
		saveGroupTask.onSucceeded(this::saveSucceded);
		saveGroupTask.onFailed(e -> handleError(e, saveGroupTask));
	}

	private void bindToView(final GroupInfoDTO groupInfo) {
		if (mapper != null) {
			// Detaching the old mapper's listeners stops view edits from still reaching the
			// previously bound group.
			mapper.detachAllChangeListeners();
		}
		currentGroup = groupInfo;
		// Roles must be loaded before the mapper is built, because getSelectedRoles resolves role
		// names against view.roleItems.
		loadAllRoles(currentUser.getAgencyId());
		// The header reads state, so callers set state before binding.
		view.headerProperty().setValue(buildHeaderText());
		mapper = new Mapper<>(currentGroup);
		// The method references capture the currentGroup assigned above, so the setters write into
		// the newly bound group.
		mapper.change(view.nameProperty(), currentGroup::setName, currentGroup::getName);
		mapper.change(view.descriptionProperty(), currentGroup::setDescription, currentGroup::getDescription);
		mapper.change(view.selectedRoleItems(), this::setSelectedRoles, this::getSelectedRoles);
		mapper.<BranchModel>change(view.groupPickupBranchesList(), this::setPickupBranches, this::getPickupBranches);
		mapper.setValidator(view.getValidator());
		final ReadOnlyBooleanProperty validProperty = view.getValidator().isValidProperty();
		final ReadOnlyBooleanProperty hasChangedProperty = mapper.hasChangedProperty();
		// Save is enabled only when something changed and the validator reports the form valid.
		final BooleanBinding validAndEdited = hasChangedProperty.and(validProperty);
		// The binding to the previous mapper's property is dropped before the button is bound to
		// the new one.
		view.cancelButtonDisableProperty().unbind();
		view.cancelButtonDisableProperty().bind(hasChangedProperty.not());
		view.saveButtonDisableProperty().unbind();
		view.saveButtonDisableProperty().bind(validAndEdited.not());
		view.setMapper(mapper);
	}

	/**
	 * Keeps the cached branches whose id is in the group's ids, wraps each in a BranchModel and
	 * sorts by name. With ids {B3, B1}, the result is B1 then B3, ordered by their names.
	 */
	List<BranchModel> getPickupBranches() {
		return branchProvider.getCachedData().stream().filter(branch -> currentGroup.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
				.map(BranchModel::new).sorted(Comparator.comparing(BranchModel::getName)).collect(Collectors.toList());
	}

	private void setPickupBranches(List<? extends BranchModel> pickupBranches) {
		// Only the branch ids are written back to the group.
		currentGroup.setLoanerDataAccessBranchIds(pickupBranches.stream().map(branch -> branch.getBranchEntity().getBranchId()).collect(Collectors.toList()));
	}

	private void setSelectedRoles(final Collection<RoleInfoDTO> role) {
		// Roles are stored on the group by name alone.
		currentGroup.setRoles(role.stream().map(RoleInfoDTO::getName).collect(Collectors.toList()));
	}

	private Set<RoleInfoDTO> getSelectedRoles() {
		return currentGroup.getRoles().stream().map(this::findRoleInTable).collect(Collectors.toSet());
	}

	private RoleInfoDTO findRoleInTable(String s) {
		// A linear scan that returns the first role whose name matches exactly; a name not present
		// in the list gives null.
		for (RoleInfoDTO role : view.roleItems()) {
			if (role.getName().equals(s)) {
				return role;
			}
		}
		return null;
	}

	private void doDelete() {
		// The delete task runs with the current group only after the user confirms.
		if (view.showConfirmDeleteDialog()) {
			deleteGroupTask.runWith(currentGroup);
		}
	}

	public void create() {
		// State is set first, so the header built while the form is cleared is the create header.
		state.set(GroupDetailsViewState.CREATE);
		clearFormForCreation();
		view.showPane();
	}

	/**
	 * A new group is preset with the user's agency and every cached branch id, so all branches
	 * start as pickup branches.
	 */
	private void clearFormForCreation() {
		GroupInfoDTO newGroup = new GroupInfoDTO();
		newGroup.setAgencyId(currentUser.getAgencyId());
		newGroup.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
		loadGroupToForm(newGroup);
	}

	private List<BranchId> allBranchIdsForAgency() {
		return branchProvider.getCachedData().stream().map(BranchEntity::getBranchId).collect(Collectors.toList());
	}

	public void edit(final GroupInfoDTO group) {
		if (mapper != null) {
			// Rolling back discards unsaved edits to the previous group; a null group stops after
			// this step and nothing is shown.
			mapper.rollback();
		}
		if (group != null) {
			// The state is set before loading, so the header built in bindToView is the edit
			// header.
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
		return groupResource.saveGroup(currentUser.getAgencyId(), currentGroup);
	}

	private void saveSucceded(GroupInfoDTO saved) {
		// The form is rebound to the group returned by the server, so it shows the saved values.
		homeboundDeliveryResponsibleEmployeesProvider.fetchData();
		bindToView(saved);
		parentPresenter.updateRow(saved);
		view.showUserSavedMessage();
		// After creating, the pane closes; after editing, it stays open on the saved group.
		if (state.isEqualTo(GroupDetailsViewState.CREATE).get()) {
			view.hidePane();
		}
	}

	private void loadAllRoles(AgencyId agency) {
		// Every bind fetches the agency's roles again and clears the selection, which the new
		// mapper then fills.
		final List<RoleInfoDTO> allRoles = roleInfoResource.getAllRoles(agency);
		view.roleItems().setAll(allRoles);
		view.selectedRoleItems().clear();
	}

	private void handleError(final Throwable exception, final IBusyTask busyTask) {
		// Known errors get a specific caption and message; anything else falls back to the task's
		// unexpected-error display.
		Optional<Pair<String, String>> captionAndTextResourceKeys = ErrorTranslator.getTranslationKeys(exception);

		if (captionAndTextResourceKeys.isPresent()) {
			showFailedNotification(captionAndTextResourceKeys.get());
		} else {
			busyTask.showUnexpectedServerError(exception);
		}
	}

	private void showFailedNotification(Pair<String, String> captionTextPair) {
		messageService.showErrorMessage(
				Translations.translate(captionTextPair.getKey()),
				Translations.translate(captionTextPair.getValue()));
	}

	private String buildHeaderText() {
		// The state chooses the key, and the group name fills it. EDIT with name "Staff" gives the
		// translated edit header with "Staff", while CREATE or an unset state gives the create
		// header.
		return Translations.translate(state.getValue() == GroupDetailsViewState.EDIT ? EDIT_HEADER : CREATE_HEADER, currentGroup.getName());
	}

	/**
	 * The form operations and properties the presenter needs from its view.
	 */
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

		void setMapper(final Mapper<GroupInfoDTO> mapper);

		void setOnSave(final Runnable onSave);

		void setOnDelete(final Runnable onDelete);

		void setOnCancel(final Runnable onCancel);

		void showUserSavedMessage();

		ValidationBinder<GroupInfoDTO> getValidator();

		ObservableList<BranchModel> groupPickupBranchesList();
	}
}
