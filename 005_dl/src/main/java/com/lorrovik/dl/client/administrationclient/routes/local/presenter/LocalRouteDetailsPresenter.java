/*
 * Drives the editing pane for a single route. It receives the route and the agency's branches,
 * fills the view's branch pickers, and saves or deletes the route through the route resource.
 * Create, update and delete each run as a busy task. Each task's success handler notifies the user
 * and pushes the change into the routes table presenter, so the table matches without a reload.
 * initialize must run before any other call, because it stores the view and wires the task
 * callbacks.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.route.domain.RouteViaPointEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

@Singleton
public class LocalRouteDetailsPresenter implements LocalRouteDetailsPresenterActions {
	@Inject
	private User user;
	@Inject
	private RouteResource routeResource;
	@Inject
	private BusyTask<RouteEntity, RouteEntity> deleteRouteTask;
	@Inject
	private BusyTask<RouteEntity, RouteEntity> updateRouteTask;
	@Inject
	private BusyTask<RouteEntity, RouteEntity> createRouteTask;
	@Inject
	private LocalRoutesPresenter localRoutesPresenter;
	private View view;
	/**
	 * Route currently in the pane; set by setRouteAndBranchesOfAgency and swapped for the server's
	 * returned entity after a successful create or update.
	 */
	private RouteEntity routeEntity;
	
	public interface View {
		void setBranchesOfAgency(List<BranchEntity> branches);
		void setSelectedFromBranch(BranchEntity branch);
		void setAvailableBranches(List<BranchEntity> branches);
		void disableDeleteButton(boolean disabled);
		void hideSlidingPane();
		void showNotification(String messageKey);
		boolean askUser(String captionKey, String messageKey);
		void edit(RouteEntity routeEntity, List<BranchEntity> branchesOfAgency);
	}
	
	@Override
	public void initialize(View view) {
		this.view = view;
		initializeDeleteTask();
		initializeUpdateTask();
		initializeCreateTask();
	}

	private void initializeDeleteTask() {
		// The task hands its runWith argument to the delete call, and the same entity is passed on
		// so the success handler knows which table row to drop.
		deleteRouteTask.onExecuteWith((object) -> onExecuteDeleteRoute(object));
		deleteRouteTask.onSucceeded(this::onSucceededDeleteRoute);
	}
	
	private RouteEntity onExecuteDeleteRoute(RouteEntity routeEntity) {
		routeResource.deleteRoute(user.getAgencyId(), routeEntity);
		return routeEntity;
	}
	
	/**
	 * The table row is removed by id, and that lookup throws if no route with that id is cached;
	 * the pane closes only after that.
	 */
	private void onSucceededDeleteRoute(RouteEntity routeEntity) {
		view.showNotification("administration.routes.details.message.routeWasDeleted");
		localRoutesPresenter.removeRouteAndRefresh(routeEntity);
		view.hideSlidingPane();
	}	
	
	private void initializeUpdateTask() {
		updateRouteTask.onExecuteWith((object) -> onExecuteUpdateRoute(object));
		updateRouteTask.onSucceeded(this::onSucceededUpdateRoute);
	}
	
	private RouteEntity onExecuteUpdateRoute(RouteEntity routeEntity) {
		return routeResource.updateRoute(user.getAgencyId(), routeEntity);
	}

	/**
	 * Keeps the server's copy so later saves send it, replaces the table row with the same id, and
	 * redraws the pane with the updated route.
	 */
	private void onSucceededUpdateRoute(RouteEntity routeEntity) {
		view.showNotification("administration.routes.details.message.routeWasUpdated");
		this.routeEntity = routeEntity;
		localRoutesPresenter.updateRouteAndRefresh(routeEntity);
		view.edit(routeEntity, localRoutesPresenter.getBranchesOfAgency());
	}
	
	private void initializeCreateTask() {
		createRouteTask.onExecuteWith((object) -> onExecuteCreateRoute(object));
		createRouteTask.onSucceeded(this::onSucceededCreateRoute);
	}
	
	private RouteEntity onExecuteCreateRoute(RouteEntity routeEntity) {
		return routeResource.createRoute(user.getAgencyId(), routeEntity);
	}

	/**
	 * Storing the returned entity means the next saveRoute works on the server's copy rather than
	 * on the one that was sent.
	 */
	private void onSucceededCreateRoute(RouteEntity routeEntity) {
		view.showNotification("administration.routes.details.message.routeWasCreated");
		this.routeEntity = routeEntity;
		localRoutesPresenter.addRouteAndRefresh(routeEntity);
		view.edit(routeEntity, localRoutesPresenter.getBranchesOfAgency());
	}
	
	@Override
	public void setRouteAndBranchesOfAgency(RouteEntity routeEntity, List<BranchEntity> branchesOfAgency) {
		this.routeEntity = routeEntity;
		// A route that is still new has nothing stored to delete, so the delete button is disabled
		// for it.
		view.disableDeleteButton(routeEntity.isNew());
		// Sorts the caller's list in place, so the list passed in is reordered as well.
		sortBranchesByName(branchesOfAgency);
		view.setBranchesOfAgency(branchesOfAgency);
		// The from-branch is selected only when its id matches one of the given branches;
		// otherwise the view's selection is not touched.
		Optional<BranchEntity> fromBranch = getBranchEntityByBranchId(branchesOfAgency, routeEntity.getFromBranch());
		fromBranch.ifPresent(view::setSelectedFromBranch);
		// Available branches are all branches in name order minus those already used as via
		// points; removeAll matches by BranchEntity equality, and the from-branch stays available.
		List<BranchEntity> availableBranches = new ArrayList<>(branchesOfAgency);
		List<BranchEntity> selectedBranches = getBranchEntitiesForRouteViaPoints(branchesOfAgency, routeEntity.getRouteViaPoints());
		availableBranches.removeAll(selectedBranches);
		view.setAvailableBranches(availableBranches);
	}
	
	private static void sortBranchesByName(List<BranchEntity> branches) {
		branches.sort(Comparator.comparing(BranchEntity::getName));
	}
	
    private static Optional<BranchEntity> getBranchEntityByBranchId(Collection<BranchEntity> branchEnities, BranchId branchId) {
        return branchEnities
                .stream()
                .filter(branchEntity -> branchEntity.getBranchId().equals(branchId))
                .findFirst();
    }	
	
	/**
	 * Maps via points, in sequence order, to branch entities. Via points whose branch id has no
	 * match are skipped, so the result can be shorter than the input.
	 */
	private static List<BranchEntity> getBranchEntitiesForRouteViaPoints(Collection<BranchEntity> branchesOfAgency, Collection<RouteViaPointEntity> routeViaPoints) {
		List<BranchId> routeViaPointBranches = getBranchIdsOfRouteViaPointsSortedBySeqNo(routeViaPoints);
		List<BranchEntity> target = new LinkedList<>();
		routeViaPointBranches.forEach(branchId -> getBranchEntityByBranchId(branchesOfAgency, branchId).ifPresent(target::add));
		return target;
	}

	private static LinkedList<BranchId> getBranchIdsOfRouteViaPointsSortedBySeqNo(Collection<RouteViaPointEntity> routeViaPoints) {
		return routeViaPoints
				.stream()
				.sorted((r1, r2) -> r1.getSequenceNo().compareTo(r2.getSequenceNo()))
				.map(RouteViaPointEntity::getBranchISIL)
				.collect(Collectors.toCollection(LinkedList::new));
	}

	@Override
	public void saveRoute() {
		// isNew decides between create and update; the outcome arrives in the matching success
		// handler, not here.
		if (routeEntity.isNew()) {
			createRouteTask.runWith(routeEntity);
		} else {
			updateRouteTask.runWith(routeEntity);
		}
	}
	
	@Override
	public void deleteRoute() {
		// Deletion runs only if the user confirms the dialog; a refusal does nothing.
		if (userConfirmDeletion()) {
			deleteRouteTask.runWith(routeEntity);
		}
	}
	
	private boolean userConfirmDeletion() {
		return view.askUser("general.question.caption.delete", "administration.routes.details.message.confirmDelete");
	}
}
