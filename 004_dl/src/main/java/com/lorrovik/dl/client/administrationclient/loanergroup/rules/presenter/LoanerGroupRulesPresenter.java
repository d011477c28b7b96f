package com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerGroupRuleResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupRulesDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.user.User;

import java.util.List;
import java.util.Optional;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

/**
 * Presenter starting all the tasks.
 */
@Singleton
public class LoanerGroupRulesPresenter implements LoanerGroupRulesPresenterActions {
	@Inject
	private LoanerGroupRuleResource loanerGroupRuleResource;
	
	@Inject
	private BusyTask<LoanerGroupRulesDTO, AgencyId> fetchLoanerGroupRulesTask;
	
	@Inject
	private User user;
	
	/**
	 * The view to perform the actual updating of the UI.
	 */
	private View view;
	/**
	 * The LoanerGroupRulesDTO containing the LoanerGroupRuleEntites to process.
	 */
	private LoanerGroupRulesDTO loanerGroupRulesDTO;

	/**
	 * The view showing the loaner group rules.
	 */
	public interface View {
		/**
		 * Sets the contents into the table.
		 * @param loanerGroupRuleEntities list of loanerGroupRuleEntities.
		 * @param selectEntity entity to select after changing contents (if present).
		 */

		void setTableContents(List<LoanerGroupRuleEntity> loanerGroupRuleEntities, Optional<LoanerGroupRuleEntity> selectEntity);
	}

	/**
	 * initalizes the presenter based on the passed view.
	 * @param view the view to perform the actual showing of the data.
	 */
	@Override
	public void initialize(View view) {
		// The view must be set before the tasks are wired, since the success callback writes to
		// it.
		this.view = view;
		initalizeTasks();
	}

	/**
	 * Initalizes the tasks.
	 */
	private void initalizeTasks() {
		// The fetch runs the resource call off the UI thread; the success callback then stores the
		// result and fills the table.
		fetchLoanerGroupRulesTask.onExecute(this::onExecuteFetchLoanerGroupRulesTask);
		fetchLoanerGroupRulesTask.onSucceeded(this::onSucceededFetchLoanerGroupRulesTask);
	}

	/**
	 * @return the LoanerGroupRulesDTO containing the loaner group rules to process.
	 */
	private LoanerGroupRulesDTO onExecuteFetchLoanerGroupRulesTask() {
		// Rules are always fetched for the agency of the injected user, never for a passed-in
		// agency.
		return loanerGroupRuleResource.getLoanerGroupRulesByAgency(user.getAgencyId());
	}

	/**
	 * Set all the loaner groups.
	 * @param loanerGroupRulesDTO containing the loaner group rules to process.
	 */
	private void onSucceededFetchLoanerGroupRulesTask(LoanerGroupRulesDTO loanerGroupRulesDTO) {
		// Replaces the cached DTO; later add, update and remove calls edit this instance's list in
		// place.
		this.loanerGroupRulesDTO = loanerGroupRulesDTO;
		refreshTableContents();
	}

	/**
	 * Will refresh the table contents.
	 */
	private void refreshTableContents() {
		// A null selection becomes an empty Optional, so the view keeps no particular row
		// selected.
		refreshTableContentsWithSelection(null);
	}

	/**
	 * Will refresh the table contents selecting {@code selectEntity}
	 *
	 * @param selectEntity entity to select
	 */
	private void refreshTableContentsWithSelection(final LoanerGroupRuleEntity selectEntity) {
		view.setTableContents(loanerGroupRulesDTO.getLoanerGroupRuleEntities(), Optional.ofNullable(selectEntity));
	}

	/**
	 * Fetcher for loaner group rules
	 *
	 * @return {@code LoanerGroupRulesDTO} containing the state on the server or {@code null} 
	 * if the data has not been loaded
	 */
	@Override
	public LoanerGroupRulesDTO getLoanerGroupRulesDTO() {
		// Returns null until the first fetch has succeeded, so callers opening the details view
		// before loading get null.
		return loanerGroupRulesDTO;
	}

	/**
	 * Will load data from the server.
	 */
	@Override
	public void loadDataFromServer() {
		fetchLoanerGroupRulesTask.run();
	}

	/**
	 * Will remove the passed entity in the list and refresh the UI.
	 *
	 * @param entity entity to remove
	 */
	public void removeEntityAndRefresh(final LoanerGroupRuleEntity entity) {
		// Matching is by id, not identity, so an edited copy of a row still finds its place; an
		// unknown id throws IllegalStateException.
		final int index = getIndexOfEntity(loanerGroupRulesDTO.getLoanerGroupRuleEntities(), entity);
		loanerGroupRulesDTO.getLoanerGroupRuleEntities().remove(index);
		// The removed entity is passed as the selection; it is no longer in the list, so the view
		// gets a selection it cannot show.
		refreshTableContentsWithSelection(entity);
	}

	/**
	 * Will find the index of the passed entity 
	 *
	 * @param entities list of entities to search for passed entity
	 * @param entity {@code LoanerGroupRuleEntity} to search for
	 * @throws IllegalStateException if no {@code LoanerGroupRuleEntity} with the passed id exists
	 * @return the index of the passed entity
	 */
	private static int getIndexOfEntity(final List<LoanerGroupRuleEntity> entities, final LoanerGroupRuleEntity entity) {
		// Linear scan returning the first id match; with duplicate ids only the earliest is found.
		// A null id on a list element throws NullPointerException.
		final int n = entities.size();
		for (int i = 0; i < n; i++) {
			if (entities.get(i).getId().equals(entity.getId())) {
				return i;
			}
		}
		throw new IllegalStateException("Expected LoanerGroupRuleEntity with id: " + entity.getId());
	}

	/**
	 * Will add the passed entity in the list and refresh the UI.
	 *
	 * @param entity entity to add
	 */
	public void addEntityAndRefresh(final LoanerGroupRuleEntity entity) {
		// No duplicate check: adding an entity whose id is already present gives two rows, and
		// later lookups only reach the first.
		loanerGroupRulesDTO.getLoanerGroupRuleEntities().add(entity);
		refreshTableContentsWithSelection(entity);
	}

	/**
	 * Will update the passed entity in the list and refresh the UI.
	 *
	 * @param entity entity to update
	 */
	public void updateEntityAndRefresh(final LoanerGroupRuleEntity entity) {
		// Throws IllegalStateException if the entity's id is not in the list, leaving the list
		// unchanged.
		replaceEntity(loanerGroupRulesDTO.getLoanerGroupRuleEntities(), entity);
		refreshTableContentsWithSelection(entity);
	}

	/**
	 * Will replace the instance of {@code entity} in {@code entities}
	 *
	 * @param entities list of {@code LoanerGroupRuleEntity}s
	 * @param entity  entity to replace
	 * @throws IllegalStateException if the {@code entity} is not contained in {@code entities}
	 */
	private static void replaceEntity(final List<LoanerGroupRuleEntity> entities, final LoanerGroupRuleEntity entity) {
		final int i = getIndexOfEntity(entities, entity);
		// The list keeps its order; the new instance takes the old one's index.
		entities.set(i, entity);
	}
}
