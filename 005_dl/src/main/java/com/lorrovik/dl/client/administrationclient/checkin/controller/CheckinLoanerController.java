/*
 * Controls one loaner's panel in check-in: a summary panel above a table of that loaner's
 * checked-in materials. initialize must run first, because it creates the summary property.
 * addLoanerData then creates the CheckinLoanerModel that the table shows, so methods that touch
 * that model or the summary work only after it. The summary is kept in three places (the property,
 * the panel's model and the check-in model), and both setters update all three. Clicking a table
 * row opens the material detail view and passes it the material-updated callback.
 */
package com.lorrovik.dl.client.administrationclient.checkin.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.client.administrationclient.checkin.component.CheckinMaterialsTable;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinLoanerModel;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.SimpleObjectProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

public class CheckinLoanerController implements Initializable {

	@Inject
	private MaterialController materialFlyinController;

	@FXML
	private LoanerSummaryPanel loanerSummaryPanel;
	@FXML
	private CheckinMaterialsTable tblMaterialToCheckin;

	/**
	 * Null until addLoanerData runs.
	 */
	private CheckinLoanerModel checkinLoanerModel;
	private ObjectProperty<LoanerSummary> loanerSummary;
	/**
	 * Handed to the material detail view; stays null unless setOnMaterialUpdated is called before
	 * a row is opened.
	 */
	private Consumer<MaterialUpdate> onMaterialUpdated;

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		loanerSummary = new SimpleObjectProperty<>();
	}

	/**
	 * Items are shown before the height bindings are set up, because setupHeightBindings binds to
	 * whichever list the table holds at that moment.
	 */
	private void setMaterialLoanTableDatabindingsAndEvents() {
		tblMaterialToCheckin.showItems(checkinLoanerModel.getMaterialLoanList());
		tblMaterialToCheckin.setupHeightBindings();

	}

	/**
	 * Each call makes a fresh, empty model and binds the table to it, so rows from an earlier call
	 * are no longer shown. The model is returned so the caller can add material rows to it.
	 */
	public CheckinLoanerModel addLoanerData(LoanerSummary loanerSummary) {
		this.loanerSummary.setValue(loanerSummary);
		checkinLoanerModel = new CheckinLoanerModel();
		loanerSummaryPanel.getLoanerSummaryModel().setLoanerSummary(loanerSummary);
		checkinLoanerModel.setLoanerSummary(loanerSummary);
		setMaterialLoanTableDatabindingsAndEvents();
		return checkinLoanerModel;
	}

	/**
	 * Requires addLoanerData to have run; otherwise checkinLoanerModel is null and the last line
	 * throws.
	 */
	public void updateLoanerSummary(LoanerSummary loanerSummary) {
		this.loanerSummary.setValue(loanerSummary);
		loanerSummaryPanel.getLoanerSummaryModel().setLoanerSummary(loanerSummary);
		checkinLoanerModel.setLoanerSummary(loanerSummary);
	}

	public void setOnFieldClickedListener(Consumer<LoanerSummaryPanel.Field> listener) {
		loanerSummaryPanel.setOnFieldClickedListener(listener);
	}

	/**
	 * Throws if no summary has been set yet, because get() returns null.
	 */
	public Long getLoanerId() {
		return loanerSummary.get().getLoanerId();
	}

	public LoanerSummaryModel getLoanerSummaryModel() {
		return loanerSummaryPanel.getLoanerSummaryModel();
	}

	public ObjectProperty<LoanerSummary> getLoanerSummaryProperty() {
		return loanerSummary;
	}

	public void setOnMaterialUpdated(Consumer<MaterialUpdate> onMaterialUpdated) {
		this.onMaterialUpdated = onMaterialUpdated;
	}

	@FXML
	private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialLoanUI> event) {
		// The clicked row's material id selects what the detail view shows.
		Long materialId = event.getItemChanged().getMaterialId();
		materialFlyinController.showMaterial(materialId, onMaterialUpdated);
		materialFlyinController.showMaterial(materialId, onMaterialUpdated);
	}

	/**
	 * Redraws the cells without changing the item list, which picks up changes made inside
	 * existing row objects.
	 */
	public void refreshTable() {
		tblMaterialToCheckin.refresh();
	}

	public BooleanProperty loanerSummaryGroupClassNamesVisibleProperty() {
		return loanerSummaryPanel.loanerGroupClassNamesVisibleProperty();
	}

}
