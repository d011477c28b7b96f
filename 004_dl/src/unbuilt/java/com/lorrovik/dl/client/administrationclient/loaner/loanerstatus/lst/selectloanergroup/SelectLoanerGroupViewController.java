/*
 * Lets the user pick loaner groups into an FXML list view; a button handler opens a hierarchy
 * selection popup and, on OK, replaces the list with the popup's selection.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.selectloanergroup;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;

import javafx.fxml.FXML;
import javafx.scene.control.ListView;

import javax.inject.Inject;

public class SelectLoanerGroupViewController {

	@FXML
	private ListView<LoanerGroupEntity> listView;

	@Inject
	private LoanergroupDefaultAddFromHierarchyPopUp popup;

	@FXML
	private void buttonClicked() {
		// The current list items are handed to the popup. Only an OK result replaces the list with
		// the popup's selected items, so any other result leaves the list as it was.
		if (popup.showAddFromHierarchyPopup(getListView().getItems()) == HierarchyPopUpResult.OK) {
			getListView().getItems().setAll(popup.getSelectedItems());
		}
	}

	public ListView<LoanerGroupEntity> getListView() {
		return listView;
	}

}
