/*
 * JavaFX view for the branch list, backing the presenter's View interface. On initialize it binds
 * the presenter to itself and asks the presenter to reload branches each time the view becomes
 * visible; the presenter then pushes rows back through setTableContent. Selecting a row forwards
 * the item to the presenter, which answers with editBranchModel, and both editing and creating
 * open the details fly-in with this controller passed along. The details controller later calls
 * back into refresh and getBranchModelList, so this controller must stay the one it was given.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.view;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationPresenter;
import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationPresenterActions;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.ui.controls.buttons.AddIconButton;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;

public class BranchConfigurationController implements Initializable, BranchConfigurationPresenter.View {

    @FXML
    private ContentTableDetailsTemplate<BranchEntity> root;

    @Inject
    private BranchConfigurationDetailsController branchConfigurationDetailsController;

    @FXML
    private CheckBox viewDeletedCheckBox;

    @FXML
    private AddIconButton createBranchButton;

    @Inject
    private BranchConfigurationPresenterActions presenter;

    @Override
    public void initialize(URL url, ResourceBundle resourceBundle) {
        // The presenter has to hold this view before the visibility hook can trigger a load that
        // calls setTableContent.
        presenter.initialize(this);
        // Registered as a callback rather than loaded once, so data is fetched again whenever the
        // view is shown.
        ApplicationLifeCycleManager.setOnViewVisible(root, () -> presenter.loadDataFromServer());
    }

    public void refresh() {
        presenter.loadDataFromServer();
    }

    private CheckBoxTableView<BranchEntity> getTable() {
        return root.getTableView();
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<BranchEntity> branchEntityTableItemForSlidingPaneChangedEvent) {
        // Only the changed item is passed on; the presenter decides what to load and whether to
        // call editBranchModel.
        presenter.branchSelected(branchEntityTableItemForSlidingPaneChangedEvent.getItemChanged());
    }

    @Override
    public void setTableContent(ObservableList<BranchEntity> branches) {
        getTable().showItems(branches);
    }

    List<BranchEntity> getBranchModelList() {
        // Returns a sorted view of the table items using their natural ordering, which the details
        // controller hands to the reservation rules tab.
        return getTable().getItems().sorted();
    }

    @Override
    public void editBranchModel(BranchModel branchModel) {
        // Passing this controller lets the details view call refresh and getBranchModelList later.
        branchConfigurationDetailsController.edit(branchModel, this);
    }

    public void flipViewDeletedCheckbox(ActionEvent actionEvent) {
        // The event itself is not needed; the presenter reads the new state through
        // isViewDeletedCheckboxSelected.
        presenter.onViewInactiveBranchesChanged();
    }

    public void onCreateBranch() {
        branchConfigurationDetailsController.createBranch(this);
    }

    @Override
    public boolean isViewDeletedCheckboxSelected() {
        return viewDeletedCheckBox.isSelected();
    }

    @Override
    public void setCreateBranchVisibility(boolean visible) {
        createBranchButton.setVisible(visible);
        // Clearing managed as well as visible stops the hidden button from keeping its space in
        // the layout.
        createBranchButton.setManaged(visible);
    }
}
