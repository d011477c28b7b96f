/*
 * Shows the agency's loaner group rules in a single-selection table and opens the details fly-in.
 * On initialize it installs an empty item list and registers itself with the presenter. It also
 * arranges a server reload each time the table becomes visible. The presenter pushes results back
 * through setTableContents, and row changes or a create action pass the presenter's current DTO to
 * LoanerGroupRuleDetailsController.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.rules.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter.LoanerGroupRulesPresenter;
import com.lorrovik.dl.client.administrationclient.loanergroup.rules.presenter.LoanerGroupRulesPresenterActions;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupRuleEntity;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import java.net.URL;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;

import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SelectionMode;

import jakarta.inject.Inject;

/**
 * Controller class for editing loaner group rules
 */
public class LoanerGroupRulesController implements Initializable, LoanerGroupRulesPresenter.View {

    /**
     * The presenter.
     */
    @Inject
    private LoanerGroupRulesPresenterActions presenter;

    /**
     * The details controller.
     */
    @Inject
    private LoanerGroupRuleDetailsController detailsController;

    /**
     * The loanergroup rules table
     */
    @FXML
    private ContentTableDetailsTemplate<LoanerGroupRuleEntity> loanerGroupRulesTable;

    @Override
    public void initialize(final URL location, final ResourceBundle resources) {
        initializeTable();
        presenter.initialize(this);
        registerLifeCycleListenerForLoadingDataOnActive();
        getTable().selectionModelProperty().get().setSelectionMode(SelectionMode.SINGLE);
    }

    /**
     * Will initialize the loaner group rules table
     */
    private void initializeTable() {
        // A fresh observable list is installed first, so later setAll calls always have a list to
        // replace.
        getTable().setItems(FXCollections.observableArrayList());
        getTable().setToggleAllVisible(false);
    }

    /**
     * Will register the specific lifecycle listener for loading data when the view is visible.
     */
    private void registerLifeCycleListenerForLoadingDataOnActive() {
        // The reload is not one-off: every time the table becomes visible the presenter's fetch
        // task runs again, and its success handler refreshes the table.
        ApplicationLifeCycleManager.setOnViewVisible(loanerGroupRulesTable, presenter::loadDataFromServer);
    }

    /**
     * @return the internal table view
     */
    private CheckBoxTableView<LoanerGroupRuleEntity> getTable() {
        return loanerGroupRulesTable.getTableView();
    }

    /**
     * On edit loanergroup rule event.
     *
     * @param event the edit event
     */
    @FXML
    private void onTableItemForSlidingPaneChanged(final TableItemForSlidingPaneChangedEvent<LoanerGroupRuleEntity> event) {
        // getLoanerGroupRulesDTO stays null until the first fetch succeeds, so before that the
        // details form receives null.
        detailsController.edit(event.getItemChanged(), presenter.getLoanerGroupRulesDTO());
    }

    /**
     * On create loanergroup rule event.
     */
    @FXML
    private void onCreateRule() {
        detailsController.create(presenter.getLoanerGroupRulesDTO());
    }

    @Override
    public void setTableContents(final List<LoanerGroupRuleEntity> loanerGroupRuleEntities, final Optional<LoanerGroupRuleEntity> selectEntity) {
        // The items are replaced first so that the entity to select is already in the list. An
        // empty Optional leaves selection to however the table handles the new items.
        getTable().getItems().setAll(loanerGroupRuleEntities);
        selectEntity.ifPresent(e -> getTable().getSelectionModel().select(e));
    }
}
