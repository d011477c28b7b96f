/*
 * Presenter that holds the observable theme list shown by the view and four busy tasks that call
 * the stock-management resource for the user's agency. initialize must run first. It stores the
 * view, takes the details controller from it, and registers execute and success handlers on every
 * task, and those handlers use both fields. The fetch task replaces the list with the server's
 * themes. Create, update and delete change the list locally, show a notification and ask
 * themeProvider to fetch again. The add action and the item-changed action open the details
 * controller with callbacks that run the create or update task.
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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.inject.Inject;

public class ThemeOverviewPresenter implements ThemeOverviewPresenterActions
{


    private View view;

    /**
     * The same list instance is handed to the view's table, so changing it here updates the table.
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

    /**
     * This field is not injected. initialize reads it from the view.
     */
    private ThemeDetailsController themeDetailsController;

    @Inject
    @Login
    private DataProvider<List<ThemeEntity>> themeProvider;


    @Override
    public void initialize(final View view)
    {
        this.view = view;
        themeDetailsController = view.getDetailsController();

        initializeFetchThemesTask();

        initializeDeleteThemesTask();

        initializeUpdateThemeTask();

        initializeCreateThemeTask();
    }


    private void initializeCreateThemeTask()
    {
        // The details controller supplies the entity to create, and the resource's return value is
        // what the success handler receives.
        createThemeTask.onExecuteWith(themeEntityToCreate -> stockManagementBllResource.createTheme(user.getAgencyId(),
                                                                                                    themeEntityToCreate));

        createThemeTask.onSucceeded(createdThemeEntity -> {
            themeDetailsController.clearHasChangedProperty();
            // The theme is added to the list before it is selected, because selectThemeEntity
            // looks up its index in the table items.
            themeEntitiesList.add(createdThemeEntity);
            view.selectThemeEntity(createdThemeEntity);
            messageService.showInformalNotification(Translations.translate("administration.theme.created"));
            themeProvider.fetchData();
        });
    }

    private void initializeUpdateThemeTask()
    {
        updateThemeTask.onExecuteWith(themeEntityToUpdate -> stockManagementBllResource.updateTheme(user.getAgencyId(),
                                                                                                    themeEntityToUpdate));
        updateThemeTask.onSucceeded(this::onUpdateThemeTaskSucceeded);
    }

    private void onUpdateThemeTaskSucceeded(final ThemeEntity updatedThemeEntity)
    {
        themeDetailsController.clearHasChangedProperty();
        // The element is swapped while keeping its position. indexOf and remove match by equals,
        // so a server copy that equals the old entry at index 2 is removed and then inserted again
        // at index 2.
        final int indexExisting = themeEntitiesList.indexOf(updatedThemeEntity);
        themeEntitiesList.remove(updatedThemeEntity);
        themeEntitiesList.add(indexExisting, updatedThemeEntity);

        // The view redraws its cells after the replacement so the table shows the updated values.
        refreshContentPlacementTable();
        view.selectThemeEntity(updatedThemeEntity);
        messageService.showInformalNotification(Translations.translate("administration.theme.updated"));
        themeProvider.fetchData();
    }

    private void initializeDeleteThemesTask()
    {
        // The resource call's result is not used. The task returns its own input so that the
        // success handler knows which entities to remove.
        deleteThemesTask.onExecuteWith(themesToDelete -> {
            stockManagementBllResource.deleteThemes(user.getAgencyId(), themesToDelete);
            return themesToDelete;
        });

        deleteThemesTask.onSucceeded(deletedThemes -> {
            themeDetailsController.closeSlidingPane();
            // removeAll matches by equals, so the returned copies remove the matching table rows.
            themeEntitiesList.removeAll(deletedThemes);
            messageService.showInformalNotification(Translations.translate("administration.theme.deleted"));
            themeProvider.fetchData();
        });
    }


    private void initializeFetchThemesTask()
    {
        // This task takes no input and is started with run() from onSelected.
        fetchThemesTask.onExecute(() -> stockManagementBllResource.fetchThemes(user.getAgencyId()));
        fetchThemesTask.onSucceeded(themes -> {
            themes.forEach(themeEntity -> {
                // Themes with null placements are left as they are. Other themes have their
                // placement list sorted in place by branch name, so branches named Zeta and Alpha
                // end up in the order Alpha, Zeta.
                if(themeEntity.getPlacements() != null)
                {
                    themeEntity.getPlacements()
                               .sort(Comparator.comparing(placementEntity -> placementEntity.getBranch().getName()));
                }
            });
            // setAll replaces the entire contents at once, so themes deleted on the server
            // disappear as well.
            themeEntitiesList.setAll(themes);
        });
    }

    @Override
    public void onAddButtonClicked()
    {
        // The new theme gets the user's agency and an empty, mutable placement list. It only joins
        // themeEntitiesList once the create task succeeds.
        final ThemeEntity newThemeEntity = new ThemeEntity();
        newThemeEntity.setAgencyId(user.getAgencyId());
        newThemeEntity.setPlacements(new ArrayList<>());
        themeDetailsController.createNewTheme(newThemeEntity, createThemeTask::runWith);
    }


    @Override
    public void onDeleteButtonClicked(final List<ThemeEntity> selectedThemes)
    {
        handleDeleteTheme(selectedThemes);
    }


    private void handleDeleteTheme(final List<ThemeEntity> themesToDelete)
    {
        // The delete task runs only if the user confirms. Declining does nothing.
        final boolean userConfirmed = messageService.ask(Translations.translate("administration.theme.delete.caption"),
                                                         Translations.translate("administration.theme.delete.message"));
        if(userConfirmed)
        {
            // The task receives a snapshot so it does not depend on later changes to the caller's
            // list, which the view passes as its live selection.
            deleteThemesTask.runWith(new ArrayList<>(themesToDelete));
        }
    }

    @Override
    public void onSelected()
    {
        fetchThemesTask.run();
    }

    @Override
    public ObservableList<ThemeEntity> themeEntities()
    {
        return themeEntitiesList;
    }


    @Override
    public void onTableItemForSlidingPaneChanged(final ThemeEntity itemChanged)
    {
        // A delete started from the details pane goes through the same confirmation path, wrapping
        // the single theme in a list.
        themeDetailsController.showThemeDetails(itemChanged,
                                                theme -> handleDeleteTheme(Arrays.asList(theme)),
                                                updateThemeTask::runWith);
    }

    private void refreshContentPlacementTable()
    {
        view.refreshTableContent();
    }

    public interface View
    {
        void resetSelection();

        void refreshTableContent();

        void selectThemeEntity(ThemeEntity themeEntity);

        ThemeDetailsController getDetailsController();
    }

}
