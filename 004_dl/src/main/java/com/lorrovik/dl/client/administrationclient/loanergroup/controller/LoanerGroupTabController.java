/*
 * Coordinates the loaner group administration tab. It holds a tree of groups, a details form and a
 * branch rules tab, and LoanerGroupTabPresenter keeps the view mode. Tree selections and the
 * tree's add and delete events reach the details and rules controllers only after the user agrees
 * to drop unsaved details, as tracked by LoanerGroupDetailsChangedSingleton. The details
 * controller reports create, update, delete and discard through presenter method references. The
 * presenter returns to view mode and then calls back into this class, which updates the tree and
 * reloads both panels. While a new group is being added the rules tab is removed, and it comes
 * back on the next selection, save or discard.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.client.administrationclient.loanergroup.event.LoanerGroupItemEvent;
import com.lorrovik.dl.client.administrationclient.loanergroup.singleton.LoanerGroupDetailsChangedSingleton;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.NavigationDisabledTabPane;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.utils.FxUtils;

import java.net.URL;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Tooltip;
import javafx.scene.control.TreeItem;

import jakarta.inject.Inject;

/**
 * Controller for the loanerGroupTab
 *
 */
public class LoanerGroupTabController implements Initializable, LoanerGroupTabPresenter.View {

    @FXML
    private RadioButtonPageContent root;

    @FXML
    private NavigationDisabledTabPane tabPane;

    @FXML
    private CustomTab branchRulesTab;

    @FXML
    private LoanerGroupTreeController loanerGroupTreeController;

    @FXML
    private LoanerGroupDetailsController loanerGroupDetailsController;

    @FXML
    private LoanerGroupBranchRulesController loanerGroupBranchRulesController;

    @Inject
    private LoanerGroupTabPresenter loanerGroupTabPresenter;


    @Inject
    private MessageService messageService;

    @Inject
    LoanerGroupDetailsChangedSingleton loanerGroupDetailsChangedSingleton;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        // The presenter must hold this view before any callback wired below can run, because each
        // presenter callback ends by calling back into the view.
        loanerGroupTabPresenter.initialize(this);

        loanerGroupTreeController.initialize(location, resources);
        // Each action first puts the presenter back into view mode and then reaches the matching
        // method of this class; for example, a successful save lands in updateSucceeded.
        loanerGroupDetailsController.setTabActions(
                loanerGroupTabPresenter::onCreateSucceeded,
                loanerGroupTabPresenter::onUpdateSucceeded,
                loanerGroupTabPresenter::onDeleteSucceeded,
                loanerGroupTabPresenter::discardChanges);

        loanerGroupBranchRulesController.setDiscardChangesAction(loanerGroupTabPresenter::discardChanges);
        registerBindings();
        registerEventHandlers();
    }

    private void registerBindings() {
        // In edit mode viewMode is false, so the tree is disabled and no other group can be picked
        // until the edit is saved or discarded.
        loanerGroupTreeController.getTreeView().disableProperty().bind(loanerGroupTabPresenter.viewModeProperty().not());

        Bindings.when(loanerGroupTabPresenter.subgroupOfProperty().isNotEmpty())
                .then(loanerGroupTabPresenter.subgroupOfProperty())
                .otherwise(Translations.translate("administration.loanerGroup.subgroupOfNoOne"));

        final Tooltip pathTooltip = new CustomTooltip();
        pathTooltip.textProperty().bind(loanerGroupTabPresenter.pathProperty());
    }

    private void registerEventHandlers() {

        loanerGroupTreeController.getTreeView().getSelectionModel().selectedItemProperty().addListener((ov, oldVal, newVal) -> {
            if (newVal != null) {
                // True when the group already open in the details form is clicked again; that case
                // needs neither a confirmation nor a reload.
                boolean itemsReselected = null != loanerGroupDetailsController.getItemBeingChanged() &&
                        newVal.getValue().equals(loanerGroupDetailsController.getItemBeingChanged().getValue());
                // The confirmation dialog appears only when the details hold unsaved changes.
                // Example: with group A edited and B clicked, declining keeps A. The deferred
                // revert then fires this listener again with A as newVal, and if A is the item
                // being changed, no second dialog appears.
                boolean canSwitchItem = itemsReselected ||
                        !loanerGroupDetailsChangedSingleton.detailsHasChanges() || loanerGroupDetailsController.askToProceedWithoutSavingData();
                if (canSwitchItem) {
                    if (!itemsReselected) {
                        onTreeItemSelected(newVal);
                    }
                } else {
                    // Revert to the previous selection once the current selection change has completed
                    FxUtils.runLater(() -> loanerGroupTreeController.getTreeView().getSelectionModel().select(oldVal));
                }
            }

        });

        loanerGroupTreeController.getTreeView()
                .addEventHandler(
                        LoanerGroupItemEvent.ADD_LOANER_GROUP_EVENT_TYPE,
                        event -> onAddLoanerGroupEvent(event)
                );

        loanerGroupTreeController.getTreeView()
                .addEventHandler(
                        LoanerGroupItemEvent.DELETE_LOANER_GROUP_EVENT_TYPE,
                        event -> onDeleteLoanerGroupEvent(event)
                );
    }

    private void onAddLoanerGroupEvent(LoanerGroupItemEvent event) {
        if (!loanerGroupDetailsChangedSingleton.detailsHasChanges() || loanerGroupDetailsController.askToProceedWithoutSavingData()) {
            // Set only after the user has agreed to drop any unsaved changes, and before the
            // details controller prepares the new group.
            loanerGroupDetailsChangedSingleton.setIgnoreChanges(true);
            loanerGroupTabPresenter.setViewMode(false);
            loanerGroupDetailsController.onAddLoanerGroupEvent(event);
            // The first tab is selected before the second is removed, so the tab being removed is
            // never the selected one. remove(1) needs the rules tab present; otherwise it throws
            // IndexOutOfBoundsException.
            tabPane.getSelectionModel().select(0);
            tabPane.getTabs().remove(1);
        }
    }

    private void onDeleteLoanerGroupEvent(LoanerGroupItemEvent event) {
        // Deleting also asks first when the details hold unsaved changes; the delete itself is
        // left to the details controller.
        if (!loanerGroupDetailsChangedSingleton.detailsHasChanges() || loanerGroupDetailsController.askToProceedWithoutSavingData()) {
            loanerGroupDetailsController.onDeleteLoanerGroupEvent(event);
        }
    }

    /**
     * Callback when another tree item is selected
     *
     * @param item The new loaner group
     */
    private void onTreeItemSelected(TreeItem<LoanerGroupEntity> item) {
        // The rules tab may have been removed by an add. Both panels are then loaded for the newly
        // selected group.
        addRulesTabIfMissing();
        loanerGroupTabPresenter.setViewMode(true);
        loanerGroupDetailsController.onTreeItemSelected(item);
        loanerGroupBranchRulesController.onTreeItemSelected(item);
    }

    private void showErrorMessage(final String l10nKey) {
        messageService.showErrorMessage(Translations.translate("dialog.error.title"), Translations.translate(l10nKey));
    }

    @Override
    public void createSucceeded(LoanerGroupEntity persisted) {
        addRulesTabIfMissing();
        // The new group becomes a child of the item still selected in the tree, which is the one
        // selected when the add began, since the tree stays disabled while editing.
        loanerGroupTreeController.addToSelectedTreeItem(persisted);
        onTreeItemSelected(loanerGroupTreeController.getSelectedTreeItem());
    }

    @Override
    public void updateSucceeded(LoanerGroupEntity persisted) {
        // updateSelectedTreeItem keeps the same TreeItem and swaps in the persisted entity, so
        // both panels reload the saved values.
        onTreeItemSelected(loanerGroupTreeController.updateSelectedTreeItem(persisted));
        messageService.showInformalNotification(Translations.translate("administration.loanerGroup.notification.message.updateLoanerGroupSucceeded"));
    }

    @Override
    public void deleteSucceeded() {
        // The tree removes the item and selects its parent, which fires the selection listener
        // registered above.
        loanerGroupTreeController.deleteSelectedTreeItem();
    }

    @Override
    public void discardChanges() {
        addRulesTabIfMissing();
        loanerGroupDetailsController.onDiscardChanges();
    }

    private void addRulesTabIfMissing() {
        // After an add, the pane holds only the details tab, so fewer than two tabs means the
        // rules tab is missing. The check keeps the tab from being added twice.
        if (tabPane.getTabs().size() < 2) {
            tabPane.getTabs().add(branchRulesTab);
        }
    }
}
