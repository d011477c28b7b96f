/*
 * Holds the list of homebound delivery routes shown by the view and runs four busy tasks (fetch,
 * create, update, delete) against the server resource, each call scoped to the current user's
 * agency id. initialize must run before anything else: it stores the view, takes the details
 * controller from it and registers every task's execute and success handlers. Create and update
 * are started by the details controller through runWith callbacks handed to it. Their success
 * handlers patch the list in place, reselect the first returned route and ask the login data
 * provider to fetch again. Delete always goes through a confirmation dialog.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import static com.lorrovik.dl.translation.client.Translations.translate;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.HomeboundDeliveryRouteDetailsController;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.user.User;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class HomeboundDeliveryRouteOverviewPresenter implements HomeboundDeliveryRouteOverviewPresenterActions {

    private View view;

    /**
     * One final list instance is shared with the table, so every change happens in place and is
     * never made by swapping the list.
     */
    private final ObservableList<HomeboundDeliveryRouteEntity> routesList = FXCollections.observableArrayList();

    @Inject private IBusyTask<List<HomeboundDeliveryRouteEntity>> fetchRoutesTask;
    @Inject private BusyTask<HomeboundDeliveryRouteEntity, HomeboundDeliveryRouteEntity> deleteRouteTask;
    @Inject private BusyTask<List<HomeboundDeliveryRouteEntity>, HomeboundDeliveryRouteEntity> updateRouteTask;
    @Inject private BusyTask<List<HomeboundDeliveryRouteEntity>, HomeboundDeliveryRouteEntity> createRouteTask;
    @Inject private HomeboundDeliveryResource homeboundDeliveryResource;
    @Inject private User user;
    @Inject private MessageService messageService;

    /**
     * Null until initialize copies it from the view.
     */
    private HomeboundDeliveryRouteDetailsController homeboundDeliveryRoutesDetailsController;

    @Inject @Login private DataProvider<List<HomeboundDeliveryRouteInfoDTO>> homeboundDeliveryRouteProvider;

    @Override
    public void initialize(final View view) {
        this.view = view;
        this.homeboundDeliveryRoutesDetailsController = view.getDetailsController();
        initializeFetchRoutesTask();
        initializeDeleteRouteTask();
        initializeUpdateRouteTask();
        initializeCreateRouteTask();
    }

    private void initializeCreateRouteTask() {
        // The server answers a create with a list of routes, and the success handler uses its
        // first element as the new route.
        createRouteTask.onExecuteWith(routeEntityToCreate -> homeboundDeliveryResource.createHomeboundDeliveryRoute(user.getAgencyId(), routeEntityToCreate));
        createRouteTask.onSucceeded(this::onCreateRouteTaskSucceeded);
    }

    private void onCreateRouteTaskSucceeded(final List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        // Appends the created route at the end. The replacement loop then finds it there and puts
        // it back at the same place: with 3 routes, the new one goes to index 3, is removed, and
        // is re-added at 3.
        routesList.add(updatedRoutes.get(0));

        refreshTableAfterUpdate(updatedRoutes);

        messageService.showInformalNotification(translate("administration.routes.homebound.created"));

    }

    private void initializeUpdateRouteTask() {
        updateRouteTask.onExecuteWith(routeEntityToUpdate -> homeboundDeliveryResource.updateHomeboundDeliveryRoute(user.getAgencyId(), routeEntityToUpdate));
        updateRouteTask.onSucceeded(this::onUpdateRouteTaskSucceeded);
    }

    private void onUpdateRouteTaskSucceeded(final List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        refreshTableAfterUpdate(updatedRoutes);
        // Entries were replaced by equal objects, so the table is refreshed explicitly to redraw
        // changed cells.
        view.refreshTableContent();
        messageService.showInformalNotification(translate("administration.routes.homebound.updated"));
    }

    private void refreshTableAfterUpdate(final List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        homeboundDeliveryRoutesDetailsController.clearHasChangedProperty();
        // replace each returned route at the position of its existing entry
        updatedRoutes.forEach(route -> {
            // Each returned route must equal an entry already in the list. Example: [A,B,C] with
            // B' equal to B gives index 1, removal gives [A,C], and insertion gives [A,B',C].
            final int indexExisting = routesList.indexOf(route);
            routesList.remove(route);
            routesList.add(indexExisting, route);
        });

        // At least one returned route is expected here, because get(0) is called on the list.
        view.selectRouteEntity(updatedRoutes.get(0));
        homeboundDeliveryRouteProvider.fetchData();
    }

    private void initializeFetchRoutesTask() {
        fetchRoutesTask.onExecute(() -> homeboundDeliveryResource.fetchHomeboundDeliveryRoutes(user.getAgencyId()));
        // setAll replaces the contents while keeping the instance the table is bound to.
        fetchRoutesTask.onSucceeded(routesList::setAll);
    }

    private void initializeDeleteRouteTask() {
        deleteRouteTask.onExecuteWith(routeToDelete -> {
            // Deletion is keyed by the route's versioned id; the entity itself is returned so the
            // success handler can remove it from the list.
            homeboundDeliveryResource.deleteHomeboundDeliveryRoute(user.getAgencyId(), routeToDelete.getVersionedIdDTO());
            return routeToDelete;
        });
        deleteRouteTask.onSucceeded(deletedRoute -> {
            // Closes the details pane before removing the row it was showing.
            homeboundDeliveryRoutesDetailsController.closeSlidingPane();
            routesList.remove(deletedRoute);
            messageService.showInformalNotification(translate("administration.routes.homebound.deleted"));
            homeboundDeliveryRouteProvider.fetchData();
        });
    }

    @Override
    public void loadRoutesFromServer() {
        fetchRoutesTask.run();
    }

    @Override
    public ObservableList<HomeboundDeliveryRouteEntity> getRoutesList() {
        return routesList;
    }

    @Override
    public void onDeleteButtonClicked(final HomeboundDeliveryRouteEntity routeToDelete) {
        handleDeleteRoute(routeToDelete);
    }

    @Override
    public void onAddButtonClicked() {
        HomeboundDeliveryRouteEntity newRouteEntity = new HomeboundDeliveryRouteEntity();
        newRouteEntity.setAgencyId(user.getAgencyId());

        // No request is sent here: the details controller gets a new entity with the agency preset
        // and calls createRouteTask.runWith when the user saves.
        homeboundDeliveryRoutesDetailsController.createNewRoute(newRouteEntity, createRouteTask::runWith);

    }

    @Override
    public void onTableItemForSlidingPaneChanged(final HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity) {
        // The delete callback is routed through handleDeleteRoute, so deleting from the details
        // pane asks for confirmation the same way the delete button does.
        homeboundDeliveryRoutesDetailsController.showRouteDetails(homeboundDeliveryRouteEntity,
                this::handleDeleteRoute,
                updateRouteTask::runWith);
    }

    private void handleDeleteRoute(final HomeboundDeliveryRouteEntity routeToDelete) {
        // The delete task runs only if the user confirms; declining leaves the list and server
        // untouched.
        if (messageService.ask(translate("administration.routes.homebound.delete.caption"), translate("administration.routes.homebound.delete.message"))) {
            deleteRouteTask.runWith(routeToDelete);
        }
    }

    /**
     * Callbacks the presenter needs from its view, implemented by the overview controller.
     */
    public interface View {
        void resetSelection();

        void refreshTableContent();

        void selectRouteEntity(HomeboundDeliveryRouteEntity route);

        HomeboundDeliveryRouteDetailsController getDetailsController();
    }
}
