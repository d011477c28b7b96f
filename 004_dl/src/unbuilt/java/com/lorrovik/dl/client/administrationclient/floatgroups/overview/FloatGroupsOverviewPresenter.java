/*
 * Keeps an observable list of the float groups for the current user's agency and runs a two-step
 * delete. Fetch, delete preview and delete each run as busy tasks whose callbacks are wired in
 * initialize, so initialize must be called before any of them run. A delete first asks the backend
 * for a preview of what would be affected. A group that cannot be deleted gets an error listing
 * the affected counts. Otherwise the user is asked to confirm, and only a yes starts the delete.
 * After a delete, the sliding pane closes, float group provider data is refreshed, a notification
 * appears and the list is fetched again.
 */
package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.FloatGroupProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.FloatGroupDeletePreviewDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

/**
 * The presenter for displaying the overview of available float groups.
 */
public class FloatGroupsOverviewPresenter implements FloatGroupsOverviewPresenterActions {

    /**
     * Caption shared by the forbid error dialog and the delete confirmation question.
     */
    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION =
            "administration.floatgroup.delete.caption";

    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_MESSAGE =
            "administration.floatgroup.delete.message";

    /**
     * This message gets one more argument than the confirmation message: the maximum number of
     * affected materials that still allows deletion, placed second after the group name.
     */
    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_FORBID_MESSAGE =
            "administration.floatgroup.delete.forbid.message";

    @Inject
    private IBusyTask<List<FloatGroupEntity>> fetchFloatGroupsTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private BusyTask<Void, Long> deleteFloatGroupTask;

    @Inject
    private BusyTask<FloatGroupDeletePreviewDTO, FloatGroupEntity> previewDeleteFloatGroupTask;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    @Inject
    private DataProviderManager dataProviderManager;

    /**
     * Filled in place with setAll, so a table bound to the instance returned by getFloatGroupsList
     * updates without being bound again.
     */
    private final ObservableList<FloatGroupEntity> floatGroupsList = FXCollections.observableArrayList();

    private View view;
    /**
     * getBranchesList returns this same instance, so callers see later updates made by the
     * BranchProvider handler.
     */
    private final List<BranchEntity> branchesList = new ArrayList<>();

    /**
     * Executes post construct of the presenter.
     */
    @PostConstruct
    public void postConstruct() {
        // Add handler for branches list
        dataProviderManager.registerHandler(BranchProvider.class, branches -> {
            // Clearing before adding makes each delivery from the provider replace the previous
            // branches rather than append to them.
            branchesList.clear();
            branchesList.addAll(branches);
        });
    }

    @Override
    public void initialize(View view) {
        this.view = view;

        // The agency id is read when the task executes, not when it is wired, so each run uses the
        // user's current agency.
        fetchFloatGroupsTask.onExecute(() -> stockManagementBllResource.fetchFloatGroups(user.getAgencyId()));
        fetchFloatGroupsTask.onSucceeded(this::onFetchFloatGroupsTaskSuccess);
        previewDeleteFloatGroupTask.onExecuteWith(f ->
                stockManagementBllResource.previewDeleteFloatGroup(user.getAgencyId(), f));
        previewDeleteFloatGroupTask.onSucceeded(this::onPreviewDeleteFloatGroupTaskSucceeded);
        // The backend delete returns nothing, so the lambda returns null to fit the Void result
        // that onDeleteFloatGroupTaskSucceeded receives.
        deleteFloatGroupTask.onExecuteWith(id -> {
            stockManagementBllResource.deleteFloatGroup(user.getAgencyId(), id);
            return null;
        });
        deleteFloatGroupTask.onSucceeded(this::onDeleteFloatGroupTaskSucceeded);
    }

    /**
     * This method gets called after the 'PreviewDeleteFloatGroupTask' has finished and
     * checks for deletable 'FloatGroup'.
     *
     * @param floatGroupDeletePreviewDTO The DTO with all affected data
     */
    protected void onPreviewDeleteFloatGroupTaskSucceeded(final FloatGroupDeletePreviewDTO floatGroupDeletePreviewDTO) {

        // A group that is not deletable produces only this error with the preview counts. No
        // confirmation is asked and no delete follows.
        if (!floatGroupDeletePreviewDTO.isDeletable()) {
            messageService.showErrorMessage(Translations.translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION),
                    Translations.translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_FORBID_MESSAGE,
                            floatGroupDeletePreviewDTO.getFloatGroupName(),
                            floatGroupDeletePreviewDTO.getMaxAffectedMaterialsToAllowFloatGroupDelete(),
                            floatGroupDeletePreviewDTO.getNumberOfMaterialsWithDefaultFloatGroup(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedPurchases(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedSubscriptions(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedThemes(),
                            floatGroupDeletePreviewDTO.getNumberOfMaterialsWithAffectedTheme(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedSortingRules()));
        } else {
            // The delete runs only when ask returns true, so declining leaves the group and the
            // list unchanged. The id comes from the preview DTO, not from the entity given to
            // deletePreview.
            if (messageService.ask(Translations.translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION),
                    Translations.translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_MESSAGE,
                            floatGroupDeletePreviewDTO.getFloatGroupName(),
                            floatGroupDeletePreviewDTO.getNumberOfMaterialsWithDefaultFloatGroup(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedPurchases(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedSubscriptions(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedThemes(),
                            floatGroupDeletePreviewDTO.getNumberOfMaterialsWithAffectedTheme(),
                            floatGroupDeletePreviewDTO.getNumberOfAffectedSortingRules()))) {
                delete(floatGroupDeletePreviewDTO.getFloatGroupId());
            }
        }
    }

    /**
     * This method gets called after the 'DeleteFloatGroupTask' has finished and
     * displays a message that the 'FloatGroup' has been deleted.
     *
     * @param aVoid No data necessary
     */
    protected void onDeleteFloatGroupTaskSucceeded(final Void aVoid) {
        view.closeSlidingPane();
        // Refreshing the float group provider lets other handlers registered for that data reload
        // as well, not only this overview.
        dataProviderManager.refreshData(FloatGroupProvider.class);
        messageService.showInformalNotification(Translations.translate("administration.floatgroup.deleted"));
        // Refetching replaces the list contents through onFetchFloatGroupsTaskSuccess, so the
        // deleted group disappears from the overview.
        onFetchFloatGroups();
    }

    /**
     * This method gets executed after the 'FetchFloatGroupsTask' has succeeded.
     *
     * @param floatGroups The list of fetched float groups
     */
    private void onFetchFloatGroupsTaskSuccess(final List<FloatGroupEntity> floatGroups) {
        floatGroupsList.setAll(floatGroups);
    }

    /**
     * This method starts the 'PreviewDeleteFloatGroupTask'.
     *
     * @param floatGroup The float group
     */
    public void deletePreview(final FloatGroupEntity floatGroup) {
        previewDeleteFloatGroupTask.runWith(floatGroup);
    }

    /**
     * This method starts the 'DeleteFloatGroupTask'.
     *
     * @param id The ID of the deletable 'FloatGroup'
     */
    private void delete(final long id) {
        // Private, and called only from the confirmed branch of the preview callback, so no
        // deletion can skip the preview and the question.
        deleteFloatGroupTask.runWith(id);
    }

    @Override
    public void onFetchFloatGroups() {
        fetchFloatGroupsTask.run();
    }

    @Override
    public ObservableList<FloatGroupEntity> getFloatGroupsList() {
        return floatGroupsList;
    }

    @Override
    public void onDelete(final FloatGroupEntity floatGroup) {
        deletePreview(floatGroup);
    }

    @Override
    public List<BranchEntity> getBranchesList() {
        return branchesList;
    }

    public interface View {
        void resetSelection();

        void closeSlidingPane();
    }
}
