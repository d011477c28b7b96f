/*
 * Lets the user replace the loaner groups shown in a list by picking them from a hierarchy popup,
 * and exposes that list to other code.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.selectloanergroup;

import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;

import jakarta.inject.Inject;

import javafx.fxml.FXML;
import javafx.scene.control.ListView;

public class SelectLoanerGroupViewController
{
	@FXML
	private ListView<LoanerGroupEntity> listView;

	@Inject
	private LoanergroupDefaultAddFromHierarchyPopUp popup;

	@FXML
	private void buttonClicked()
	{
		// The list's current items go to the popup; only an OK result replaces the whole list with
		// the popup's selection, and any other result leaves it unchanged.
		if(popup.showAddFromHierarchyPopup(listView.getItems()) == HierarchyPopUpResult.OK)
		{
			listView.getItems().setAll(popup.getSelectedItems());
		}
	}

	public ListView<LoanerGroupEntity> getListView()
	{
		return listView;
	}
}
