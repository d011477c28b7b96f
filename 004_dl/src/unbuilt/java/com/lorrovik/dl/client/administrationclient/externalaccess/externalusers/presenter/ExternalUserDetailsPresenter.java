/*
 * Holds the state of the external user detail pane: the user being edited, the last fetched roles
 * and the name the user had when loaded. startCreate and startEdit (through fetchUserTask) set
 * userBeingEdited, then call the view in the order initializeMapper, setState, showSlidingPane.
 * While the pane is open, form edits reach userBeingEdited through the mapper and the role and
 * branch accessors here. onSave runs saveTask, which creates or modifies the user depending on
 * isNew. Roles, loading and saving run through busy tasks, while onDelete calls the resource
 * directly.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.externalusers.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.userrights.user.BranchModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.security.api.ExternalUserInfoDTOUser;
import com.lorrovik.dl.security.api.RoleInfoDTO;
import com.lorrovik.dl.security.api.RoleInfoResource;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.OrganisationException;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Optional;
import java.util.Set;
import java.util.stream.Collectors;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class ExternalUserDetailsPresenter implements Presenter<ExternalUserDetailsPresenter.View> {

	public static final String SAVED_MESSAGE = "administration.userDetail.dialog.usersavedmessage";
	public static final String DELETE_DIALOG_CAPTION = "administration.userDetail.dialog.delete.caption";
	public static final String DELETE_DIALOG_MESSAGE = "administration.userDetail.dialog.delete.question";

	private static final String DUPLICATE_USER_MESSAGE = "administration.userDetail.dialog.duplicate.message";
	private static final String DUPLICATE_USER_CAPTION = "administration.userDetail.dialog.duplicate.caption";
	private static final String DUPLICATE_USER_CAPTION_EDIT = "administration.userDetail.dialog.edit.duplicate.caption";

	@Inject
	private UserManagementResource userManagementResource;

	@Inject
	private RoleInfoResource roleInfoResource;

	@Inject
	private User user;

	@Inject
	private IBusyTask<List<RoleInfoDTO>> fetchRolesTask;

	@Inject
	protected IBusyTask<ExternalUserInfoDTOUser> saveTask;

	@Inject
	protected BusyTask<ExternalUserInfoDTOUser, String> fetchUserTask;

	@Inject
	private MessageService messageService;

	@Inject
	@Login
	private BranchProvider branchProvider;

	/**
	 * Cache of the last role fetch. Until it arrives, new users get no default role and
	 * getSelectedRoles returns an empty set.
	 */
	protected List<RoleInfoDTO> roles = new ArrayList<>();
	protected ExternalUserInfoDTOUser userBeingEdited = new ExternalUserInfoDTOUser();
	/**
	 * The user's name as loaded; saveData sends it as the old name next to a name that may have
	 * been edited.
	 */
	protected String nameOfUserBeingEdited;

	private View view;

	@Override
	public void initialize(View view) {
		this.view = view;
		// Callbacks are registered before any task runs; initialize ends by starting the first
		// role fetch.
		saveTask.onExecute(this::saveData);
		saveTask.onSucceeded(this::saveDataSucceeded);
		saveTask.onFailed(this::saveDataFailed);
		// Receives the name that startEdit passes to runWith.
		fetchUserTask.onExecuteWith(username -> fetchUser((String) username));
		fetchUserTask.onSucceeded(this::fetchUserSucceeded);
		fetchRolesTask.onExecute(this::onFetchRolesExecute);
		fetchRolesTask.onSucceeded(this::fetchRolesSucceeded);
		fetchRoles();
	}

	public void onSave() {
		saveTask.run();
	}

	public void onDelete() {
		// If the user declines, nothing is deleted and the pane stays open.
		if (!messageService.ask(Translations.translate(DELETE_DIALOG_CAPTION),
				Translations.translate(DELETE_DIALOG_MESSAGE))) {
			return;
		}

		// A user without an id is first loaded by agency and name to obtain its id for the delete
		// call.
		if (userBeingEdited.getId() == null) {
			ExternalUserInfoDTOUser fetchedUser = userManagementResource
					.loadExternaluser(userBeingEdited.getAgencyId(), userBeingEdited.getName());
			userManagementResource.deleteExternalUser(userBeingEdited.getAgencyId(), fetchedUser.getId(),
					userBeingEdited);
		}
		else {
			userManagementResource.deleteExternalUser(userBeingEdited.getAgencyId(), userBeingEdited.getId(),
					userBeingEdited);
		}

		view.hideSlidingPane();
	}

	public void startCreate() {
		ExternalUserInfoDTOUser newUser = new ExternalUserInfoDTOUser();
		// The new user belongs to the logged-in user's agency.
		newUser.setAgencyId(user.getAgencyId());
		// By default a new user has access to all branches of the agency
		newUser.setLoanerDataAccessBranchIds(allBranchIdsForAgency());
		// By default a new user has the External role
		Optional<RoleInfoDTO> roleOpt = roles.stream().filter(p -> p.getName().equals("External")).findFirst();
		// If roles are not loaded yet or none is named External, the new user starts with no
		// roles.
		if (roleOpt.isPresent()) {
			newUser.getRoles().add(roleOpt.get().getName());
		}
		// Set before initializeMapper because the mapper reads the role and branch values through
		// this presenter's getters, which use userBeingEdited.
		userBeingEdited = newUser;
		view.initializeMapper(newUser);
		view.setState(true);
		view.showSlidingPane();
	}

	/**
	 * Ids come from the branch provider's cache; an empty cache gives the new user no branches.
	 */
	private List<BranchId> allBranchIdsForAgency() {
		return branchProvider.getCachedData().stream()
				.map(BranchEntity::getBranchId)
				.collect(Collectors.toList());
	}

	public void startEdit(String name) {
		fetchUserTask.runWith(name);
	}

	protected ExternalUserInfoDTOUser fetchUser(String username) {
		return userManagementResource.loadExternaluser(user.getAgencyId(), username);
	}

	protected void fetchUserSucceeded(ExternalUserInfoDTOUser externalUserInfoDTO) {
		nameOfUserBeingEdited = externalUserInfoDTO.getName();
		// As in startCreate, assigned before initializeMapper so the getters read the loaded user.
		userBeingEdited = externalUserInfoDTO;
		view.initializeMapper(externalUserInfoDTO);
		view.setState(false);
		view.showSlidingPane();
	}

	protected ExternalUserInfoDTOUser saveData() {
		if (userBeingEdited.isNew()) {
			return userManagementResource.createExternalUser(user.getAgencyId(), userBeingEdited);
		}
		// Only existing users get the old name; a new user has no stored name yet.
		userBeingEdited.setOldName(nameOfUserBeingEdited);
		return userManagementResource.modifyExternalUser(user.getAgencyId(), userBeingEdited);
	}

	protected void saveDataSucceeded(ExternalUserInfoDTOUser externalUserInfoDTO) {
		view.hideSlidingPane();
		messageService.showInformalNotification(Translations.translate(SAVED_MESSAGE));
	}

	protected void saveDataFailed(Throwable throwable) {
		// Only an OrganisationException with ENTITY_EXISTS is reported as a duplicate name, with
		// the caption chosen by whether the user is new; every other failure gets the generic
		// server error.
		if (throwable instanceof OrganisationException) {
			var oex = (OrganisationException) throwable;
			if (oex.getErrorType() == ErrorType.ENTITY_EXISTS) {
				String caption = userBeingEdited.isNew()
						? Translations.translate(DUPLICATE_USER_CAPTION)
						: Translations.translate(DUPLICATE_USER_CAPTION_EDIT);
				messageService.showErrorMessage(caption, Translations.translate(DUPLICATE_USER_MESSAGE));
				return;
			}
		}
		saveTask.showUnexpectedServerError(throwable);
	}

	public void fetchRoles() {
		fetchRolesTask.run();
	}

	protected List<RoleInfoDTO> onFetchRolesExecute() {
		return roleInfoResource.getAllRoles(user.getAgencyId());
	}

	/**
	 * The cache is refilled in place, and the view receives its own observable copy of the same
	 * roles.
	 */
	protected void fetchRolesSucceeded(Collection<RoleInfoDTO> roleInfoDTOs) {
		roles.clear();
		roles.addAll(roleInfoDTOs);
		view.setRoles(FXCollections.observableArrayList(roleInfoDTOs));
	}

	/**
	 * Maps stored role names back to fetched roles, dropping names not among them. Example: user
	 * roles [External, Legacy], fetched roles External and Admin, result {External}.
	 */
	public Set<RoleInfoDTO> getSelectedRoles() {
		List<String> roleNames = userBeingEdited.getRoles();
		return roles.stream().filter(p -> roleNames.contains(p.getName())).collect(Collectors.toSet());
	}

	/**
	 * Only the names are kept on the user.
	 */
	public void setSelectedRoles(Collection<RoleInfoDTO> selectedRoles) {
		List<String> roleNames = selectedRoles.stream()
				.map(RoleInfoDTO::getName)
				.collect(Collectors.toList());
		userBeingEdited.setRoles(roleNames);
	}

	/**
	 * Only branches present in the provider cache are shown, sorted by name; ids absent from the
	 * cache are left out of the list.
	 */
	public List<BranchModel> getCurrentUserPickupBranches() {
		return branchProvider.getCachedData().stream()
				.filter(branch -> userBeingEdited.getLoanerDataAccessBranchIds().contains(branch.getBranchId()))
				.map(BranchModel::new)
				.sorted(Comparator.comparing(BranchModel::getName))
				.collect(Collectors.toList());
	}

	/**
	 * Reverse of getCurrentUserPickupBranches, storing each selected branch's id.
	 */
	public void setCurrentUserPickupBranches(List<? extends BranchModel> pickupBranches) {
		userBeingEdited.setLoanerDataAccessBranchIds(pickupBranches.stream()
				.map(branch -> branch.getBranchEntity().getBranchId())
				.collect(Collectors.toList()));
	}

	/**
	 * Callbacks the presenter needs from its UI, implemented by ExternalUserDetailsController.
	 */
	public interface View {
		void setState(boolean isNew);

		void setRoles(ObservableList<RoleInfoDTO> roles);

		void initializeMapper(ExternalUserInfoDTOUser userInfo);

		void showSlidingPane();

		void hideSlidingPane();
	}

}
