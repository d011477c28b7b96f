/*
 * Controller for the branch list screen, acting as the presenter's view. It shows the branches in
 * a checkbox table and reports the selected row to the presenter. It forwards the show-deleted
 * toggle and the create button, and hands editing and creating to the injected details controller
 * with itself as the list. The presenter is initialized with this view before any data load is
 * registered.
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

import java.net.URL;
import java.util.List;
import java.util.ResourceBundle;

import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.CheckBox;

import javax.inject.Inject;

public class BranchConfigurationController
	implements Initializable, BranchConfigurationPresenter.View {
	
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
	public void initialize(URL location, ResourceBundle resources) {
		presenter.initialize(this);
		
		// Registers a reload from the server for whenever the root view becomes visible, so
		// returning to this screen shows current data.
		ApplicationLifeCycleManager.setOnViewVisible(root, () -> presenter.loadDataFromServer());
	}
	
	/**
	 * Called by the details pane after a save so the list reflects the change.
	 */
	public void refresh() {
		presenter.loadDataFromServer();
	}
	
	private CheckBoxTableView<BranchEntity> getTable() {
		return root.getTableView();
	}
	
	@FXML
	private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<BranchEntity> event) {
		presenter.branchSelected(event.getItemChanged());
	}
	
	@Override
	public void setTableContent(ObservableList<BranchEntity> branchEntityList) {
		getTable().showItems(branchEntityList);
	}
	
	/**
	 * Returns a sorted wrapper over the table items in natural ordering; the details pane passes
	 * it to the reservation rules tab.
	 */
	List<BranchEntity> getBranchModelList() {
		return getTable().getItems().sorted();
	}
	
	@Override
	public void editBranchModel(BranchModel branchModel) {
		branchConfigurationDetailsController.edit(branchModel, this);
	}
	
	/**
	 * The event itself is unused; the presenter reads the new state back through
	 * isViewDeletedCheckboxSelected.
	 */
	public void flipViewDeletedCheckbox(ActionEvent actionEvent) {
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
		// Setting managed along with visible takes the hidden button out of layout, so it leaves
		// no empty gap.
		createBranchButton.setVisible(visible);
		createBranchButton.setManaged(visible);
	}
}
