/*
 * Backs the float group overview screen with an observable list of float groups and a deletion
 * flow that previews before it deletes. initialize must run before any task is started, because it
 * binds each busy task to its stock management call and its success handler, always passing the
 * current user's agency id. Deleting first runs the preview task. Its result either shows an error
 * listing what blocks the deletion or asks for confirmation, and only a confirmed answer starts
 * the delete task. A successful delete closes the sliding pane, refreshes the float group provider
 * and refetches the list, while branches are kept in a separate list refilled whenever the branch
 * provider delivers data.
 */
package com.lorrovik.dl.client.administrationclient.floatgroups.overview;

import static com.lorrovik.dl.translation.client.Translations.translate;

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
import com.lorrovik.dl.user.User;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

public class FloatGroupsOverviewPresenter implements FloatGroupsOverviewPresenterActions {

    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION = "administration.floatgroup.delete.caption";
    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_MESSAGE = "administration.floatgroup.delete.message";
    private static final String TRANSLATION_KEY_DELETE_FLOAT_GROUP_FORBID_MESSAGE = "administration.floatgroup.delete.forbid.message";
    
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

    private final ObservableList<FloatGroupEntity> floatGroupsList = FXCollections.observableArrayList();

    private View view;

    private final List<BranchEntity> branchesList = new ArrayList<>();

    @PostConstruct
    public void postConstruct() {
        // Registered in postConstruct so the branch list follows the provider from creation, even
        // before initialize runs; clearing and refilling in place keeps the list returned by
        // getBranchesList current for callers holding it.
        dataProviderManager.registerHandler(BranchProvider.class, (List<BranchEntity> data) -> {
            branchesList.clear();
            branchesList.addAll(data);
        });
    }

    @Override
    public void initialize(View view) {
        this.view = view;

        // The agency id is read inside the lambda, so each run uses the value current at execution
        // time.
        fetchFloatGroupsTask.onExecute(() -> stockManagementBllResource.fetchFloatGroups(user.getAgencyId()));
        fetchFloatGroupsTask.onSucceeded(this::onFetchFloatGroupsTaskSuccess);

        previewDeleteFloatGroupTask.onExecuteWith((floatGroup) -> stockManagementBllResource.previewDeleteFloatGroup(user.getAgencyId(), floatGroup));
        previewDeleteFloatGroupTask.onSucceeded(this::onPreviewDeleteFloatGroupTaskSucceeded);

        // The delete call yields nothing, so the lambda returns null to satisfy the Void result
        // type.
        deleteFloatGroupTask.onExecuteWith((id) -> {  stockManagementBllResource.deleteFloatGroup(user.getAgencyId(), id); return null; });
        deleteFloatGroupTask.onSucceeded(this::onDeleteFloatGroupTaskSucceeded);

    }

    protected void onPreviewDeleteFloatGroupTaskSucceeded(FloatGroupDeletePreviewDTO result) {
        // The error message also gets the maximum number of affected materials that still allows
        // deletion, which the confirmation message does not include.
        if (!result.isDeletable()) {
             messageService.showErrorMessage(
                    translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION),
                    translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_FORBID_MESSAGE, result.getFloatGroupName(),
                            result.getMaxAffectedMaterialsToAllowFloatGroupDelete(), result.getNumberOfMaterialsWithDefaultFloatGroup(),
                            result.getNumberOfAffectedPurchases(), result.getNumberOfAffectedSubscriptions(), result.getNumberOfAffectedThemes(),
                            result.getNumberOfMaterialsWithAffectedTheme(), result.getNumberOfAffectedSortingRules()));
        } else {
            if (messageService.ask(translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_CAPTION),
                    translate(TRANSLATION_KEY_DELETE_FLOAT_GROUP_MESSAGE, result.getFloatGroupName(),
                            result.getNumberOfMaterialsWithDefaultFloatGroup(), result.getNumberOfAffectedPurchases(),
                            result.getNumberOfAffectedSubscriptions(), result.getNumberOfAffectedThemes(),
                            result.getNumberOfMaterialsWithAffectedTheme(), result.getNumberOfAffectedSortingRules()))) {
                // Only a positive answer starts the delete task; declining leaves the float group
                // and the list untouched.
                delete(result.getFloatGroupId());
            }
        }
    }

    protected void onDeleteFloatGroupTaskSucceeded(Void result) {
        view.closeSlidingPane();
        // Refreshing the shared provider lets other consumers of float group data reload, while
        // the call below refetches this screen's own list.
        dataProviderManager.refreshData(FloatGroupProvider.class);
        messageService.showInformalNotification(translate("administration.floatgroup.deleted"));

        onFetchFloatGroups();
    }

    private void onFetchFloatGroupsTaskSuccess(List<FloatGroupEntity> floatGroups) {
        // setAll replaces the contents in one change and keeps the same list instance the view is
        // bound to.
        floatGroupsList.setAll(floatGroups);
    }

    public void deletePreview(FloatGroupEntity floatGroup) {
        previewDeleteFloatGroupTask.runWith(floatGroup);
    }

    private void delete(long id) {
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
    public void onDelete(FloatGroupEntity floatGroup) {
        // Deletion always goes through the preview first, so the server can refuse or the user can
        // cancel before anything is removed.
        deletePreview(floatGroup);
    }

    /**
     * Callbacks the presenter needs from its view; this presenter calls only closeSlidingPane.
     */
    public interface View {

        void resetSelection();

        void closeSlidingPane();

    }

    @Override
    public List<BranchEntity> getBranchesList() {
        return branchesList;
    }

}
