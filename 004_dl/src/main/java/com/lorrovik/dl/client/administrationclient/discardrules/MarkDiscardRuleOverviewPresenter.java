/*
 * Holds the list of mark-discard rules shown in the overview table and four busy tasks that call
 * the stock management resource with the user's agency id. On success each task updates the shared
 * list, the selection and the details pane, then shows a notification. initialize must run before
 * any other method because it stores the view and wires every task. The details pane gets task
 * runners as its save callbacks, and deletions from both the table and the pane go through the
 * same confirmation.
 */
package com.lorrovik.dl.client.administrationclient.discardrules;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.PlacementProvider;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.MarkDiscardRuleEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

@SuppressWarnings("squid:S1188")
public class MarkDiscardRuleOverviewPresenter {

    @Inject
    @Login
    private PlacementProvider placementProvider;

    private View view;

    /**
     * One list instance is shared with the table for the presenter's lifetime; its contents
     * change, the reference never does.
     */
    private final ObservableList<MarkDiscardRuleEntity> markDiscardRuleList = FXCollections.observableArrayList();

    @Inject
    private IBusyTask<List<MarkDiscardRuleEntity>> fetchMarkDiscardRulesTask;

    @Inject
    private BusyTask<Void, List<MarkDiscardRuleEntity>> deleteMarkDiscardRulesTask;

    /**
     * Snapshot of the rules sent for deletion, read by the delete task's success handler.
     */
    private List<MarkDiscardRuleEntity> markDiscardRulesPendingDeletion = new ArrayList<>();

    @Inject
    private BusyTask<MarkDiscardRuleEntity, MarkDiscardRuleEntity> updateMarkDiscardRuleTask;

    @Inject
    private BusyTask<MarkDiscardRuleEntity, MarkDiscardRuleEntity> createMarkDiscardRuleTask;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    public void initialize(View view) {
        this.view = view;

        initializeFetchMarkDiscardRulesTask();
        initializeDeleteMarkDiscardRulesTask();
        initializeUpdateMarkDiscardRuleTask();
        initializeCreateMarkDiscardRuleTask();
    }

    private void initializeCreateMarkDiscardRuleTask() {
        // The rule is sent with the user's agency id; the returned rule is appended to the list
        // and selected.
        createMarkDiscardRuleTask.onExecuteWith(
            markDiscardRuleToCreate -> stockManagementBllResource.createMarkDiscardRule(user.getAgencyId(),
            markDiscardRuleToCreate));
        createMarkDiscardRuleTask.onSucceeded(createdMarkDiscardRule -> {
            view.clearHasChangedProperty();
            markDiscardRuleList.add(createdMarkDiscardRule);
            view.selectMarkDiscardRule(createdMarkDiscardRule);
            messageService.showInformalNotification(Translations.translate("administration.markdiscardrule.created"));
        });
    }

    private void initializeUpdateMarkDiscardRuleTask() {
        updateMarkDiscardRuleTask.onExecuteWith(markDiscardRuleToUpdate ->
            stockManagementBllResource.updateMarkDiscardRule(user.getAgencyId(), markDiscardRuleToUpdate));
        updateMarkDiscardRuleTask.onSucceeded(this::onUpdateMarkDiscardRuleTaskSucceeded);
    }

    private void onUpdateMarkDiscardRuleTaskSucceeded(MarkDiscardRuleEntity updatedMarkDiscardRule) {
        // Changes are cleared first so the saved state counts as unchanged.
        view.clearHasChangedProperty();
        // The returned rule is put at the position of the entry it equals, keeping its row. For
        // example, a rule at index 3 is removed, then the returned instance is inserted at index 3
        // again.
        int indexExisting = markDiscardRuleList.indexOf(updatedMarkDiscardRule);
        markDiscardRuleList.remove(updatedMarkDiscardRule);
        markDiscardRuleList.add(indexExisting, updatedMarkDiscardRule);
        view.selectMarkDiscardRule(updatedMarkDiscardRule);
        // Refresh so visible cells redraw from the new instance.
        view.refreshTableContent();
        messageService.showInformalNotification(Translations.translate("administration.markdiscardrule.updated"));
    }

    private void initializeDeleteMarkDiscardRulesTask() {
        deleteMarkDiscardRulesTask.onExecuteWith(markDiscardRulesToDelete -> {
            stockManagementBllResource.deleteMarkDiscardRules(user.getAgencyId(), markDiscardRulesToDelete);
            // The task's result type is Void, so there is nothing to return.
            return null;
        });
        deleteMarkDiscardRulesTask.onSucceeded(result -> {
            view.clearHasChangedProperty();
            // The pane is closed because the rule it showed may be one of those deleted.
            view.closeSlidingPane();
            // Removes the list that was sent for deletion, not whatever is selected in the table
            // when the task finishes.
            markDiscardRuleList.removeAll(markDiscardRulesPendingDeletion);
            messageService.showInformalNotification(Translations.translate("administration.markdiscardrule.deleted"));
        });
    }

    private void initializeFetchMarkDiscardRulesTask() {
        fetchMarkDiscardRulesTask.onExecute(() ->
            stockManagementBllResource.fetchMarkDiscardRules(user.getAgencyId()));
        // setAll swaps the contents in place, so the table keeps observing the same list.
        fetchMarkDiscardRulesTask.onSucceeded(markDiscardRules -> markDiscardRuleList.setAll(markDiscardRules));
    }

    public void loadMarkDiscardRules() {
        fetchMarkDiscardRulesTask.run();
    }

    public void onAddButtonClicked() {
        // The new rule carries the user's agency id; saving it runs the create task.
        final MarkDiscardRuleEntity newMarkDiscardRuleEntity = new MarkDiscardRuleEntity();
        newMarkDiscardRuleEntity.setAgencyId(user.getAgencyId());
        view.createNewMarkDiscardRule(newMarkDiscardRuleEntity,
            createMarkDiscardRuleTask::runWith);
    }

    public void onDeleteButtonClicked(List<MarkDiscardRuleEntity> markDiscardRuleToDelete) {
        handleDeleteMarkDiscardRules(markDiscardRuleToDelete);
    }

    private void handleDeleteMarkDiscardRules(List<MarkDiscardRuleEntity> markDiscardRuleToDelete) {
        if (messageService.ask(Translations.translate("administration.markdiscardrule.delete.caption"),
                Translations.translate("administration.markdiscardrule.delete.message"))) {
            // Copying keeps the pending list fixed even if the live table selection changes while
            // the task runs.
            markDiscardRulesPendingDeletion = new ArrayList<>(markDiscardRuleToDelete);
            deleteMarkDiscardRulesTask.runWith(markDiscardRulesPendingDeletion);
        }
    }

    public ObservableList<MarkDiscardRuleEntity> getMarkDiscardRuleList() {
        return markDiscardRuleList;
    }

    public void onTableItemForSlidingPaneChanged(MarkDiscardRuleEntity markDiscardRule) {
        // Deleting from the pane wraps the single rule in a list so it goes through the same
        // confirmation; saving runs the update task.
        view.showMarkDiscardRuleDetails(markDiscardRule,
            markDiscardRuleToDelete -> handleDeleteMarkDiscardRules(Arrays.asList(markDiscardRuleToDelete)),
            updateMarkDiscardRuleTask::runWith);
    }

    public interface View {
        void refreshTableContent();

        void selectMarkDiscardRule(MarkDiscardRuleEntity markDiscardRule);

        List<MarkDiscardRuleEntity> getSelectedItems();

        void clearHasChangedProperty();

        void closeSlidingPane();

        void createNewMarkDiscardRule(MarkDiscardRuleEntity newMarkDiscardRule,
            Consumer<MarkDiscardRuleEntity> saveAction);

        void showMarkDiscardRuleDetails(MarkDiscardRuleEntity markDiscardRule,
            Consumer<MarkDiscardRuleEntity> deleteAction, Consumer<MarkDiscardRuleEntity> saveAction);
    }
}
