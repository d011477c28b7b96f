/*
 * Presenter for the detail pane of one route: it fills the view from a route and the agency's
 * branches, and creates, updates or deletes that route through three BusyTask instances.
 * initialize must run first, because it stores the view and wires each task's execute and success
 * handlers. setRouteAndBranchesOfAgency sets the route that saveRoute and deleteRoute act on. Each
 * success handler shows a notification and passes the changed route to LocalRoutesPresenter, which
 * patches its list and rebuilds its table.
 */
package com.lorrovik.dl.client.administrationclient.routes.local.presenter;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.route.RouteResource;
import com.lorrovik.dl.route.domain.RouteEntity;
import com.lorrovik.dl.route.domain.RouteViaPointEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;

import javax.inject.Inject;
import javax.inject.Singleton;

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
     * The route being edited; after a create or update it is replaced by the entity the server
     * returned, so a later save sends that entity rather than the one first submitted.
     */
    private RouteEntity routeEntity;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeDeleteTask();
        initializeUpdateTask();
        initializeCreateTask();
    }

    private void initializeDeleteTask() {
        // The task input is whatever runWith was given, which in this class is always the held
        // routeEntity, so the cast holds.
        deleteRouteTask.onExecuteWith(input -> onExecuteDeleteRoute((RouteEntity) input));
        deleteRouteTask.onSucceeded(this::onSucceededDeleteRoute);
    }

    /**
     * Returns its own argument so the success handler receives the deleted route and can remove it
     * from the routes list by id.
     */
    private RouteEntity onExecuteDeleteRoute(RouteEntity routeEntity) {
        routeResource.deleteRoute(user.getAgencyId(), routeEntity);
        return routeEntity;
    }

    /**
     * removeRouteAndRefresh throws IllegalStateException if no route with this id is in its list,
     * and in that case the pane is not hidden.
     */
    private void onSucceededDeleteRoute(RouteEntity routeEntity) {
        view.showNotification("administration.routes.details.message.routeWasDeleted");
        localRoutesPresenter.removeRouteAndRefresh(routeEntity);
        view.hideSlidingPane();
    }

    private void initializeUpdateTask() {
        updateRouteTask.onExecuteWith(input -> onExecuteUpdateRoute((RouteEntity) input));
        updateRouteTask.onSucceeded(this::onSucceededUpdateRoute);
    }

    private RouteEntity onExecuteUpdateRoute(RouteEntity routeEntity) {
        return routeResource.updateRoute(user.getAgencyId(), routeEntity);
    }

    private void onSucceededUpdateRoute(RouteEntity routeEntity) {
        view.showNotification("administration.routes.details.message.routeWasUpdated");
        this.routeEntity = routeEntity;
        localRoutesPresenter.updateRouteAndRefresh(routeEntity);
    }

    private void initializeCreateTask() {
        createRouteTask.onExecuteWith(input -> onExecuteCreateRoute((RouteEntity) input));
        createRouteTask.onSucceeded(this::onSucceededCreateRoute);
    }

    private RouteEntity onExecuteCreateRoute(RouteEntity routeEntity) {
        return routeResource.createRoute(user.getAgencyId(), routeEntity);
    }

    private void onSucceededCreateRoute(RouteEntity routeEntity) {
        view.showNotification("administration.routes.details.message.routeWasCreated");
        this.routeEntity = routeEntity;
        localRoutesPresenter.addRouteAndRefresh(routeEntity);
    }

    @Override
    public void setRouteAndBranchesOfAgency(RouteEntity routeEntity, List<BranchEntity> branchesOfAgency) {
        this.routeEntity = routeEntity;
        view.disableDeleteButton(routeEntity.isNew());

        sortBranchesByName(branchesOfAgency);
        view.setBranchesOfAgency(branchesOfAgency);

        // The from-branch is selected only when its id matches one of the agency's branches;
        // otherwise the view's selection is left untouched.
        Optional<BranchEntity> fromBranch = getBranchEntityByBranchId(branchesOfAgency, routeEntity.getFromBranch());
        fromBranch.ifPresent(view::setSelectedFromBranch);

        // Available branches are all branches minus those already used as via points: for branches
        // A, B and C with one via point on B, the view gets A and C. removeAll matches by
        // BranchEntity.equals.
        List<BranchEntity> availableBranches = new ArrayList<>(branchesOfAgency);
        List<BranchEntity> selectedBranches = getBranchEntitiesForRouteViaPoints(branchesOfAgency, routeEntity.getRouteViaPoints());
        availableBranches.removeAll(selectedBranches);
        view.setAvailableBranches(availableBranches);
    }

    private static void sortBranchesByName(List<BranchEntity> branches) {
        branches.sort(Comparator.comparing(BranchEntity::getName));
    }

    /**
     * Returns the first branch whose id equals the given one, or empty when none does.
     */
    private static Optional<BranchEntity> getBranchEntityByBranchId(Collection<BranchEntity> branchEnities, BranchId branchId) {
        return branchEnities
                .stream()
                .filter(branchEntity -> branchEntity.getBranchId().equals(branchId))
                .findFirst();
    }

    /**
     * Keeps via-point order by sequence number; a via point whose branch is not in the list is
     * skipped, and two via points on one branch add that branch twice.
     */
    private static List<BranchEntity> getBranchEntitiesForRouteViaPoints(Collection<BranchEntity> branchesOfAgency, Collection<RouteViaPointEntity> routeViaPoints) {
        List<BranchId> routeViaPointBranches = getBranchIdsOfRouteViaPointsSortedBySeqNo(routeViaPoints);
        List<BranchEntity> target = new LinkedList<>();
        routeViaPointBranches.forEach(branchId -> getBranchEntityByBranchId(branchesOfAgency, branchId).ifPresent(target::add));
        return target;
    }

    /**
     * Sorting calls compareTo on each sequence number, so every via point needs a non-null one.
     */
    private static LinkedList<BranchId> getBranchIdsOfRouteViaPointsSortedBySeqNo(Collection<RouteViaPointEntity> routeViaPoints) {
        return routeViaPoints
                .stream()
                .sorted((r1, r2) -> r1.getSequenceNo().compareTo(r2.getSequenceNo()))
                .map(RouteViaPointEntity::getBranchISIL)
                .collect(Collectors.toCollection(LinkedList::new));
    }

    @Override
    public void saveRoute() {
        // A new route goes to the create task and an existing one to the update task; both send
        // the held routeEntity.
        if (routeEntity.isNew())
            createRouteTask.runWith(routeEntity);
        else
            updateRouteTask.runWith(routeEntity);
    }

    @Override
    public void deleteRoute() {
        // Nothing is deleted unless the user answers yes to the confirmation dialog.
        if (userConfirmDeletion())
            deleteRouteTask.runWith(routeEntity);
    }

    private boolean userConfirmDeletion() {
        return view.askUser("general.question.caption.delete", "administration.routes.details.message.confirmDelete");
    }

    /**
     * Every string the presenter passes to the view is a message key, not translated text.
     */
    public interface View {

        void setBranchesOfAgency(List<BranchEntity> branches);

        void setSelectedFromBranch(BranchEntity branch);

        void setAvailableBranches(List<BranchEntity> branches);

        void disableDeleteButton(boolean disabled);

        void hideSlidingPane();

        void showNotification(String messageKey);

        boolean askUser(String captionKey, String messageKey);
    }
}
