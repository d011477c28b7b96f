/*
 * Holds the route list behind the overview table and runs fetch, create, update and delete through
 * injected busy tasks, which call HomeboundDeliveryResource with the user's agency id. initialize
 * must run first: it stores the view, takes the details controller from it and registers each
 * task's work and success handler. The success handlers change routesList in place, and the table
 * shows that list. They then reselect or refresh in the view, show a notification and ask the
 * login-qualified route info provider to fetch again. Create and update are started by the details
 * controller through callbacks handed to it, and every delete passes through a confirmation
 * question first.
 */
package com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.overview;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.routes.homebounddelivery.details.HomeboundDeliveryRouteDetailsController;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.homebounddelivery.HomeboundDeliveryResource;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteEntity;
import com.lorrovik.dl.loanerregistry.domain.homebounddelivery.HomeboundDeliveryRouteInfoDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class HomeboundDeliveryRouteOverviewPresenter implements HomeboundDeliveryRouteOverviewPresenterActions {
    private View view;

    /**
     * This single list instance is handed to the table, so it is only ever changed in place, never
     * replaced.
     */
    private final ObservableList<HomeboundDeliveryRouteEntity> routesList = FXCollections.observableArrayList();

    @Inject
    private IBusyTask<List<HomeboundDeliveryRouteEntity>> fetchRoutesTask;
    @Inject
    private BusyTask<HomeboundDeliveryRouteEntity, HomeboundDeliveryRouteEntity> deleteRouteTask;
    @Inject
    private BusyTask<List<HomeboundDeliveryRouteEntity>, HomeboundDeliveryRouteEntity> updateRouteTask;
    @Inject
    private BusyTask<List<HomeboundDeliveryRouteEntity>, HomeboundDeliveryRouteEntity> createRouteTask;
    @Inject
    private HomeboundDeliveryResource homeboundDeliveryResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    /**
     * Taken from the view in initialize rather than injected, so it is null until initialize runs.
     */
    private HomeboundDeliveryRouteDetailsController homeboundDeliveryRoutesDetailsController;

    @Inject
    @Login
    private DataProvider<List<HomeboundDeliveryRouteInfoDTO>> homeboundDeliveryRouteProvider;

    @Override
    public void initialize(View view) {
        this.view = view;
        this.homeboundDeliveryRoutesDetailsController = view.getDetailsController();
        initializeFetchRoutesTask();
        initializeDeleteRouteTask();
        initializeUpdateRouteTask();
        initializeCreateRouteTask();
    }

    private void initializeCreateRouteTask() {
        createRouteTask.onExecuteWith(this::createHomeboundDeliveryRoute);
        createRouteTask.onSucceeded(this::onCreateRouteTaskSucceeded);
    }

    private void onCreateRouteTaskSucceeded(List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        // The new route is appended first so that refreshTableAfterUpdate finds it in the list.
        // This needs a non-empty result whose first element is the created route.
        routesList.add(updatedRoutes.get(0));
        refreshTableAfterUpdate(updatedRoutes);
        messageService.showInformalNotification(Translations.translate("administration.routes.homebound.created"));
    }

    private List<HomeboundDeliveryRouteEntity> createHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity routeEntityToCreate) throws Exception {
        return homeboundDeliveryResource.createHomeboundDeliveryRoute(user.getAgencyId(), routeEntityToCreate);
    }

    private void initializeUpdateRouteTask() {
        updateRouteTask.onExecuteWith(this::updateHomeboundDeliveryRoute);
        updateRouteTask.onSucceeded(this::onUpdateRouteTaskSucceeded);
    }

    private void onUpdateRouteTaskSucceeded(List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        // After the in-place replacement, the table is refreshed so cells show the new values of
        // the saved route.
        refreshTableAfterUpdate(updatedRoutes);
        view.refreshTableContent();
        messageService.showInformalNotification(Translations.translate("administration.routes.homebound.updated"));
    }

    private void refreshTableAfterUpdate(List<HomeboundDeliveryRouteEntity> updatedRoutes) {
        // The details' changed flag is cleared because the saved route now matches what the server
        // returned.
        homeboundDeliveryRoutesDetailsController.clearHasChangedProperty();
        // Replace each route at its current position in the list
        updatedRoutes.forEach(route -> {
            // Each returned route must already be in the list, because indexOf gives -1 otherwise
            // and add(-1, ...) throws IndexOutOfBoundsException. For example, with [A, B, C] and
            // an updated B' equal to B, indexOf gives 1, remove drops B and add(1, B') yields [A,
            // B', C].
            int indexExisting = routesList.indexOf(route);
            routesList.remove(route);
            routesList.add(indexExisting, route);
        });
        // Selects the first returned route, which requires the result to be non-empty.
        view.selectRouteEntity(updatedRoutes.get(0));

        // Asks the route info provider to fetch again so its data reflects the change.
        homeboundDeliveryRouteProvider.fetchData();
    }

    private List<HomeboundDeliveryRouteEntity> updateHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity routeEntityToUpdate) throws Exception {
        return homeboundDeliveryResource.updateHomeboundDeliveryRoute(user.getAgencyId(), routeEntityToUpdate);
    }

    private void initializeFetchRoutesTask() {
        // Fetching takes no argument; setAll on success swaps the contents in one change while
        // keeping the list instance the table shows.
        fetchRoutesTask.onExecute(() -> homeboundDeliveryResource.fetchHomeboundDeliveryRoutes(user.getAgencyId()));
        fetchRoutesTask.onSucceeded(routesList::setAll);
    }

    private void initializeDeleteRouteTask() {
        deleteRouteTask.onExecuteWith(this::deleteHomeboundDeliveryRoute);
        // The details pane is closed, the route is removed by equals, a notification is shown, and
        // the route info provider is asked to fetch again.
        deleteRouteTask.onSucceeded(deletedRoute -> {
            homeboundDeliveryRoutesDetailsController.closeSlidingPane();
            routesList.remove(deletedRoute);
            messageService.showInformalNotification(Translations.translate("administration.routes.homebound.deleted"));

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
    public void onDeleteButtonClicked(HomeboundDeliveryRouteEntity routeToDelete) {
        handleDeleteRoute(routeToDelete);
    }

    @Override
    public void onAddButtonClicked() {
        // The new route carries the user's agency id, and createRouteTask::runWith is the callback
        // the details controller uses to start creation.
        HomeboundDeliveryRouteEntity newRouteEntity = new HomeboundDeliveryRouteEntity();
        newRouteEntity.setAgencyId(user.getAgencyId());

        homeboundDeliveryRoutesDetailsController
                .createNewRoute(newRouteEntity, createRouteTask::runWith);
    }

    @Override
    public void onTableItemForSlidingPaneChanged(HomeboundDeliveryRouteEntity homeboundDeliveryRouteEntity) {
        // The details controller gets the same confirming delete path as the button and the update
        // task as its save callback.
        homeboundDeliveryRoutesDetailsController.showRouteDetails(homeboundDeliveryRouteEntity,
                this::handleDeleteRoute,
                updateRouteTask::runWith);
    }

    private void handleDeleteRoute(HomeboundDeliveryRouteEntity routeToDelete) {
        // The delete task starts only when the question is answered yes; otherwise nothing
        // changes.
        if (messageService.ask(Translations.translate("administration.routes.homebound.delete.caption"),
                Translations.translate("administration.routes.homebound.delete.message"))) {
            deleteRouteTask.runWith(routeToDelete);
        }
    }

    private HomeboundDeliveryRouteEntity deleteHomeboundDeliveryRoute(HomeboundDeliveryRouteEntity routeToDelete) throws Exception {
        // The same entity is returned so the success handler can remove it from routesList.
        homeboundDeliveryResource.deleteHomeboundDeliveryRoute(user.getAgencyId(), routeToDelete.getVersionedIdDTO());
        return routeToDelete;
    }

    /**
     * Callbacks the presenter needs from the page: clearing or setting the selection, redrawing
     * the table, and the details controller.
     */
    public interface View {

        void resetSelection();

        void refreshTableContent();

        void selectRouteEntity(HomeboundDeliveryRouteEntity route);

        HomeboundDeliveryRouteDetailsController getDetailsController();
    }
}
