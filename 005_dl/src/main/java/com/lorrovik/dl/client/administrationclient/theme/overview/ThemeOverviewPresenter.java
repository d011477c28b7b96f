/*
 * Keeps the theme list for the overview table and runs fetch, create, update and delete against
 * the stock management resource as busy tasks, each scoped to the user's agency. initialize must
 * be called first: it stores the view, takes the details controller from it and attaches execute
 * and success handlers to all four tasks. Each success handler edits themeEntitiesList, which the
 * view's table displays. After a create, update or delete it then notifies the user and asks
 * themeProvider to fetch again. The details pane receives task runners as callbacks, so saving or
 * deleting there starts the matching task here.
 */
package com.lorrovik.dl.client.administrationclient.theme.overview;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.theme.details.ThemeDetailsController;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class ThemeOverviewPresenter implements ThemeOverviewPresenterActions {

    private View view;

    /**
     * The one list shared with the view's table: replaced as a whole on fetch and edited in place
     * on create, update and delete.
     */
    private final ObservableList<ThemeEntity> themeEntitiesList = FXCollections.observableArrayList();

    @Inject
    private IBusyTask<List<ThemeEntity>> fetchThemesTask;
    @Inject
    private BusyTask<List<ThemeEntity>, List<ThemeEntity>> deleteThemesTask;
    @Inject
    private BusyTask<ThemeEntity, ThemeEntity> updateThemeTask;
    @Inject
    private BusyTask<ThemeEntity, ThemeEntity> createThemeTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    private ThemeDetailsController themeDetailsController;

    // Provider
    @Inject
    @Login
    private DataProvider<List<ThemeEntity>> themeProvider;

    @Override
    public void initialize(View view) {
        this.view = view;
        // The success handlers below use this controller, so no task may succeed before initialize
        // has run.
        themeDetailsController = view.getDetailsController();

        initializeFetchThemesTask();
        initializeDeleteThemesTask();
        initializeUpdateThemeTask();
        initializeCreateThemeTask();
    }

    private void initializeCreateThemeTask() {
        createThemeTask.onExecuteWith(themeEntityToCreate -> stockManagementBllResource.createTheme(user.getAgencyId(), themeEntityToCreate));
        createThemeTask.onSucceeded(createdThemeEntity -> {
            themeDetailsController.clearHasChangedProperty();
            // Appends the entity returned by the resource, then selects it so its row is
            // highlighted.
            themeEntitiesList.add(createdThemeEntity);
            view.selectThemeEntity(createdThemeEntity);
            messageService.showInformalNotification(Translations.translate("administration.theme.created"));
            themeProvider.fetchData();
        });

    }

    private void initializeUpdateThemeTask() {
        updateThemeTask.onExecuteWith(themeEntityToUpdate -> stockManagementBllResource.updateTheme(user.getAgencyId(), themeEntityToUpdate));
        updateThemeTask.onSucceeded(this::onUpdateThemeTaskSucceeded);
    }

    private void onUpdateThemeTaskSucceeded(ThemeEntity updatedThemeEntity) {
        themeDetailsController.clearHasChangedProperty();
        // Replaces the old entry at its old position using equals. For example, a theme at index 3
        // is removed and the returned one is inserted at 3, so the row keeps its place. The entity
        // must already be in the list.
        int indexExisting = themeEntitiesList.indexOf(updatedThemeEntity);
        themeEntitiesList.remove(updatedThemeEntity);
        themeEntitiesList.add(indexExisting, updatedThemeEntity);
        // refresh the table so the placements column shows the updated values
        refreshContentPlacementTable();
        view.selectThemeEntity(updatedThemeEntity);
        messageService.showInformalNotification(Translations.translate("administration.theme.updated"));
        themeProvider.fetchData();
    }

    private void initializeDeleteThemesTask() {
        deleteThemesTask.onExecuteWith(themes -> {
            // The resource's result is not used; the input list is passed on as the task result so
            // the success handler knows which entries to remove.
            stockManagementBllResource.deleteThemes(user.getAgencyId(), themes);
            return themes;
        });
        deleteThemesTask.onSucceeded(deletedThemes -> {
            // Closes the pane because it may be showing a theme that was just deleted.
            themeDetailsController.closeSlidingPane();
            themeEntitiesList.removeAll(deletedThemes);
            messageService.showInformalNotification(Translations.translate("administration.theme.deleted"));
            themeProvider.fetchData();
        });
    }

    private void initializeFetchThemesTask() {
        fetchThemesTask.onExecute(() -> stockManagementBllResource.fetchThemes(user.getAgencyId()));
        fetchThemesTask.onSucceeded(themes -> {
            themes.forEach(themeEntity -> {
                // Themes without placements are skipped. Otherwise placements are sorted by branch
                // name in String order, so the placements column lists branches alphabetically.
                if (themeEntity.getPlacements() != null)
                {
                    themeEntity.getPlacements().sort(Comparator.comparing(((placementEntity) -> placementEntity.getBranch().getName())));
                }
            });
            // setAll keeps the same list instance that the table is bound to.
            themeEntitiesList.setAll(themes);
        });
    }

    @Override
    public void onAddButtonClicked() {
        // The new theme gets the user's agency and an empty placements list. It is only created on
        // the resource when the details controller calls the runWith callback.
        ThemeEntity newThemeEntity = new ThemeEntity();
        newThemeEntity.setAgencyId(user.getAgencyId());
        newThemeEntity.setPlacements(new ArrayList<>());
        themeDetailsController.createNewTheme(newThemeEntity, createThemeTask::runWith);
    }

    @Override
    public void onDeleteButtonClicked(List<ThemeEntity> selectedThemes) {
        handleDeleteTheme(selectedThemes);
    }

    private void handleDeleteTheme(List<ThemeEntity> themesToDelete) {
        // If the user declines the confirmation, nothing is deleted.
        if (messageService.ask(Translations.translate("administration.theme.delete.caption"), Translations.translate("administration.theme.delete.message"))) {
            // Copies the list so later selection changes cannot alter the list being deleted.
            deleteThemesTask.runWith(new ArrayList<>(themesToDelete));
        }
    }

    @Override
    public void onSelected() {
        fetchThemesTask.run();
    }

    @Override
    public ObservableList<ThemeEntity> themeEntities() {
        return themeEntitiesList;
    }

    @Override public void onTableItemForSlidingPaneChanged(ThemeEntity itemChanged) {
        // The pane's delete callback wraps the theme in a one-element list and goes through the
        // same confirmation; its save callback runs the update task.
        themeDetailsController.showThemeDetails(itemChanged, theme -> handleDeleteTheme(Arrays.asList(theme)), updateThemeTask::runWith);
    }

    private void refreshContentPlacementTable() {
        view.refreshTableContent();
    }

    public interface View {
        void resetSelection();

        void refreshTableContent();

        void selectThemeEntity(ThemeEntity themeEntity);

        ThemeDetailsController getDetailsController();
    }

}
