/*
 * Runs a modal dialog in which branches are moved between an available list and a selected list.
 * initialize hands this view to the presenter and builds the application-modal stage once.
 * showDialog then sets the header, stores the callback, lets the presenter fill both lists from
 * the user's branch ids and blocks until the stage closes. Confirming passes the selected branches
 * to the callback, while cancelling closes without calling it, so initialize must run before
 * showDialog.
 */
package com.lorrovik.dl.client.administrationclient.userpickupbranchespopup;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.javafx.utils.DialogBuilder;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.SelectionList;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.layout.VBox;
import javafx.stage.Modality;
import javafx.stage.Stage;

/**
 * UI for adding a branch to the pickup branches for a user
 */
@LoadFxml(value = "/fxml/userpickupbranchespopup/UserPickupBranchesPopupView.fxml")
public class UserPickupBranchesPopupController implements Initializable, UserPickupBranchesPopupPresenter.View, FbsComponent<VBox> {

	@FXML
	private LabelControlLabel popupHeaderLabel;

	@FXML
	private VBox root;

	@FXML
	private SelectionList<BranchEntity> branchesSelectionList;

	@Inject
	private UserPickupBranchesPopupPresenter presenter;

	private Stage stage;
	private Consumer<List<BranchEntity>> onAddBranches;

	@Override
	public void initialize(final URL location, final ResourceBundle resources) {
		presenter.initialize(this);

		popupHeaderLabel.getControl().getStyleClass().add("label-headline");

		final DialogBuilder dialogBuilder = new DialogBuilder();
		// The stage is built once here and reused by every showDialog call, and both button
		// handlers close it.
		this.stage = dialogBuilder.component(root).modality(Modality.APPLICATION_MODAL).build();
		this.stage.setTitle(Translations.translate("administration.users.label.loanerDataAccessBranches"));
	}

	@Override
	public VBox getRoot() {
		return root;
	}

	@FXML
	private void onCancel() {
		stage.close();
	}

	@FXML
	private void onAddBranches() {
		// The selected items are copied into a new list, so the callback keeps its snapshot even
		// when the presenter refills the dialog's list on the next showDialog.
		onAddBranches.accept(new ArrayList<>(this.branchesSelectionList.getSelectedListView().getItems()));
		stage.close();
	}

	/**
	 * Show this dialog with a given name, the branch ids of the user and a callback
	 *
	 * @param name
	 * 		Name shown in the dialog header
	 * @param branchIdsOnUser
	 * 		Branch ids already assigned to the user
	 * @param onAddBranches
	 * 		Callback with the list of selected branches
	 */
	public void showDialog(String name, Collection<BranchId> branchIdsOnUser, Consumer<List<BranchEntity>> onAddBranches) {
		popupHeaderLabel.setText(Translations.translate("administration.users.pickupbranches.popup.information", name));
		// Stored before showAndWait, because the add button fires while the dialog is blocking
		// inside that call.
		this.onAddBranches = onAddBranches;

		presenter.setupBranches(branchIdsOnUser);

		// Blocks until onCancel or onAddBranches closes the stage.
		stage.showAndWait();
	}

	@Override
	public ObservableList<BranchEntity> getSelectionListAvailableItems() {
		// The presenter replaces the contents of these live lists directly, with setAll, in
		// setupBranches.
		return branchesSelectionList.getAvailableListView().getItems();
	}

	@Override
	public ObservableList<BranchEntity> getSelectionListSelectedItems() {
		return branchesSelectionList.getSelectedListView().getItems();
	}

}
