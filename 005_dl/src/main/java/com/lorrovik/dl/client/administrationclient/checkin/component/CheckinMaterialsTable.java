/*
 * Shows the materials checked in for one loaner as a JavaFX table whose columns come from an FXML
 * file loaded with the table itself as both root and controller. Each time the view becomes
 * visible, the sorting-message column is shown or hidden from the persisted client setting. A
 * height binding can make the table exactly as tall as its rows, and a transfer handler turns a
 * selected row into its material number.
 */
package com.lorrovik.dl.client.administrationclient.checkin.component;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.util.CDI;

import java.io.IOException;

import javafx.beans.binding.Bindings;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.scene.control.TableColumn;

public class CheckinMaterialsTable extends CustomTableView<MaterialLoanUI> {

	/**
	 * Pixel heights used only by setupHeightBindings to compute the table height from the row
	 * count.
	 */
	private static int HEADERHEIGHT = 40;
	private static int ROWHEIGHT = 32;
	
	private PersistentClientState persistentClientState = CDI.getBean(PersistentClientState.class);

	@FXML
	private TableColumn sortingMessageColumn;

	public CheckinMaterialsTable() throws IOException {
		FXMLLoader loader = new CiceroFXMLLoader();
		loader.setLocation(this.getClass().getResource("/fxml/checkin/CheckinMaterialsTable.fxml"));
		loader.setRoot(this);
		loader.setController(this);
		loader.load();

		// Set after loading so it replaces any resize policy the FXML might declare.
		this.setColumnResizePolicy(UNCONSTRAINED_RESIZE_POLICY);
		
		// The setting is read again on every visibility change, so a changed persisted value shows
		// up without rebuilding the table.
		ApplicationLifeCycleManager.setOnViewVisible(this, () -> {
			sortingMessageColumn.visibleProperty().setValue(persistentClientState.getUseSortingMessages());
		});
		
	}

	/**
	 * The binding follows the list object the table holds at call time, so call this again after
	 * the items list is replaced; the old bindings are dropped first. Example: 3 items give 3 * 32
	 * + 40 = 136 for both min and max height.
	 */
	public void setupHeightBindings() {
		this.minHeightProperty().unbind();
		this.maxHeightProperty().unbind();

		this.minHeightProperty()
				.bind(Bindings.size((ObservableList<?>) this.itemsProperty().get()).multiply(ROWHEIGHT).add(HEADERHEIGHT));
		this.maxHeightProperty().bind(this.minHeightProperty());
	}
	
	public void updateTable() {
		refresh();
	}
	
	/**
	 * The transferred value carries the row's material number, with null as the other constructor
	 * argument.
	 */
	@FXML
	public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<MaterialLoanUI, FaustNumberInfo> overrideTransferValueEvent) {
		MaterialLoanUI selectedMaterialLoanUI = overrideTransferValueEvent.getSelectedItem();
		overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(null, selectedMaterialLoanUI.getMaterialNumber()));
	}

}
