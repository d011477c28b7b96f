package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.TreeItem;

import jakarta.inject.Inject;

/**
 * The controller for managing the branch rules of a loaner group.
 */
public class LoanerGroupBranchRulesController implements Initializable, LoanerGroupBranchRulesPresenter.View {

    @FXML
    private ContentColumnTemplate root;

    @FXML
    private ContentTableDetailsTemplate rulesTable;

    /**
     * The save-and-cascade control is declared as a CancelButton type although it triggers a save
     * with cascade.
     */
    @FXML
    private CancelButton saveCascadeButton;

    @FXML
    private SaveButton saveButton;

    @FXML
    private CancelButton cancelButton;

    @Inject
    private MessageService messageService;

    @Inject
    private LoanerGroupBranchRulesPresenter presenter;

    private final ObservableList<LoanerGroupBranchRuleDTO> loanerGroupBranchRules =
            FXCollections.observableArrayList();

    private Runnable discardChangesAction;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        presenter.initialize(this);
    }

    /**
     * Sets the action to be executed when the user discards changes of a rule.
     *
     * @param discardChangesAction The discard changes action
     */
    public void setDiscardChangesAction(final Runnable discardChangesAction) {
        this.discardChangesAction = discardChangesAction;
    }

    /**
     * Called when a tree item is selected.
     *
     * @param item The selected item
     */
    public void onTreeItemSelected(final TreeItem<LoanerGroupEntity> item) {
        // Reselecting the group already shown does nothing, so unsaved edits are not discarded by
        // clicking the same tree item again.
        if (presenter.getGroup() == null || !presenter.getGroup().getId().equals(item.getValue().getId())) {
            // Hide the buttons and make the table read-only if the item is the root item of the tree.
            boolean hasParent = item.getParent() != null;
            // The tree root has no parent, so its rules are shown read-only with all action
            // buttons hidden.
            rulesTable.getTableView().setEditable(hasParent);
            saveCascadeButton.visibleProperty().setValue(hasParent);
            cancelButton.visibleProperty().setValue(hasParent);
            saveButton.visibleProperty().setValue(hasParent);

            // Setting the group starts a fetch of its rules; the table is refreshed when that
            // fetch succeeds.
            presenter.setGroup(item.getValue());
        }
    }

    @Override
    public void setLoanerGroupBranchRules(final List<LoanerGroupBranchRuleDTO> loanerGroupBranchRules) {
        // The controller keeps one observable list and copies the rules into it, so the table
        // keeps the same items instance across updates.
        this.loanerGroupBranchRules.setAll(loanerGroupBranchRules);
        rulesTable.getTableView().setItems(this.loanerGroupBranchRules);
    }

    /**
     * Called when user clicks the 'Save and cascade' button of this user control.
     */
    public void onSaveAndCascade() {
        presenter.updateGroup(true);
    }

    /**
     * Called when user clicks the 'Save'  button of this user control.
     */
    public void onSave() {
        presenter.updateGroup(false);
    }

    /**
     * Called when user clicks the 'Cancel' button of this user control.
     */
    public void onCancelButton() {
        presenter.resetChanges();
        // Throws if no discard action was set before the user cancels.
        discardChangesAction.run();
    }
}
