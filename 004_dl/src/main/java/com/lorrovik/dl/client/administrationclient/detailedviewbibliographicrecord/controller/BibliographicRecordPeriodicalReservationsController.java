/*
 * Backs the tab that lists the reservations on the editions of a periodical record. The presenter
 * receives this controller as its view and drives it through the interface methods: it fills the
 * year and volume combo boxes and hands over the editions to show. A background task fetches the
 * record's active reservations each time the tab is navigated to. Editions and reservations are
 * then combined into the table rows. Selecting a row fills the nested reservations tab with only
 * that edition's reservations.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.BibliographicRecordReservationsModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.PeriodicalYearOrVolumeViewModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.CommonPeriodicalEditionsPresenter;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.presenter.CommonPeriodicalEditionsView;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.FetchReservationsTask;
import com.lorrovik.dl.reservation.api.ReservationResource;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalEdition;
import com.lorrovik.dl.ui.controls.comboboxes.CiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.user.User;

import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;

import jakarta.inject.Inject;

public class BibliographicRecordPeriodicalReservationsController implements Initializable, CommonPeriodicalEditionsView {

	@FXML
	private ContentTableDetailsTemplate<PeriodicalEdition> periodicalReservationTab;
	@FXML
	private CiceroComboBox<PeriodicalYearOrVolumeViewModel> yearComboBoxControl;
	@FXML
	private CiceroComboBox<PeriodicalYearOrVolumeViewModel> volumeComboBoxControl;

	@FXML
	private BibliographicRecordReservationsController reservationTabController;

	@Inject
	private CommonPeriodicalEditionsPresenter<CommonPeriodicalEditionsView> editionsPresenter;
	@Inject
	private BibliographicRecordReservationsModel bibliographicRecordReservationsModel;

	@Inject
	private FetchReservationsTask reservationsTask;


	@Inject
	private User user;

	@Inject
	private ReservationResource reservationResource;

	/**
	 * Replaced wholesale on each successful fetch; starts empty, so rows built before the first
	 * fetch completes carry no reservations.
	 */
	private List<ReservationInfo> reservationInfosOnRecordId = new ArrayList<>();
	/**
	 * Kept as the same list instance, cleared and refilled by showEditions, so a later refresh
	 * with new reservations still sees the last editions.
	 */
	private List<PeriodicalEdition> activePeriodicalEditions = new ArrayList<>();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// The presenter gets its view before the combo listeners below exist, so no selection
		// change can reach it first.
		editionsPresenter.initialize(this);

		// Periodical editions table setup
		periodicalReservationTab.tableView().showItems(bibliographicRecordReservationsModel.getPeriodicalReservationList());

		yearComboBoxControl.selectedItemProperty().addListener((observable, oldValue, newValue) -> editionsPresenter.onYearOrVolumeChanged());
		volumeComboBoxControl.selectedItemProperty().addListener((observable, oldValue, newValue) -> editionsPresenter.onYearOrVolumeChanged());

		periodicalReservationTab.tableView().setOnRowSelected(event -> onEditionSelected());

		// The nested reservations table stays hidden until an edition row is selected.
		hideReservationsTable();

		initializeFetchReservationsTask();
	}

	private void initializeFetchReservationsTask() {
		// The lambda reads the record id when the task runs, not when it is registered, so an id
		// set on the model after initialize is still used.
		reservationsTask.onExecute(() -> reservationResource.fetchActiveReservationInfos(user.getAgencyId(),
				 bibliographicRecordReservationsModel.getRecordId(), null, null, null));
		reservationsTask.onSucceeded(reservationsOnRecordId -> {
			this.reservationInfosOnRecordId = reservationsOnRecordId;
			// Editions and reservations arrive separately, so both this callback and showEditions
			// rebuild the rows; whichever finishes last produces the complete table.
			refreshShownEditions();
		});
	}

	public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
		editionsPresenter.setBibliographicInformation(bibliographicInformation);
		reservationTabController.setBibliographicInformation(bibliographicInformation);

		// The edition table is shown only for periodicals; other records keep only the nested
		// reservations tab.
		periodicalReservationTab.setVisible(bibliographicInformation.isPeriodical());
	}

	@Override
	public void setSelectYear(PeriodicalYearOrVolumeViewModel year) {
		yearComboBoxControl.setSelectedItem(year);
	}

	@Override
	public void showEditions(List<PeriodicalEdition> periodicalEditions) {
		// Clearing the selection before the rows change drops the previously selected edition;
		// when the clear actually changes the selection, the row listener reaches
		// onEditionSelected, which hides the reservations table.
		periodicalReservationTab.tableView().getSelectionModel().clearSelection();

		this.activePeriodicalEditions.clear();
		this.activePeriodicalEditions.addAll(periodicalEditions);
		refreshShownEditions();
	}

	private void refreshShownEditions() {
		// Until both combo boxes have a selection, for instance before showYearsAndVolumens has
		// run, the table is left unchanged.
		if (getSelectedYear() == null || getSelectedVolume() == null) {
			return;
		}

		// We add the "reservations with no matching edition" row in case both year and volume are set to <all>.
		boolean shouldAddNoEditionsRow = ("<all>").equals(getSelectedYear().getValue()) &&
				("<all>").equals(getSelectedVolume().getValue());

		List<PeriodicalEdition> editionsWithReservation = bibliographicRecordReservationsModel
				.extractEditionsWithReservations(activePeriodicalEditions, reservationInfosOnRecordId, shouldAddNoEditionsRow);
		bibliographicRecordReservationsModel.getPeriodicalReservationList().setAll(editionsWithReservation);
	}

	@Override
	public void showYearsAndVolumens(List<PeriodicalYearOrVolumeViewModel> yearList, List<PeriodicalYearOrVolumeViewModel> volumeList) {
		// Selecting the first item fires the listeners registered in initialize when the selection
		// changes, so the presenter hears about the year and then the volume.
		yearComboBoxControl.setItems(FXCollections.observableArrayList(yearList));
		yearComboBoxControl.selectFirst();

		volumeComboBoxControl.setItems(FXCollections.observableArrayList(volumeList));
		volumeComboBoxControl.selectFirst();
	}

	@Override
	public PeriodicalYearOrVolumeViewModel getSelectedYear() {
		return yearComboBoxControl.getSelectedItem();
	}

	@Override
	public PeriodicalYearOrVolumeViewModel getSelectedVolume() {
		return volumeComboBoxControl.getSelectedItem();
	}

	@Override
	public PeriodicalEdition getSelectedEdition() {
		// The selection model returns null when no row is selected, and onEditionSelected relies
		// on that to hide the reservations table.
		Object selectedItem = periodicalReservationTab.tableView().getSelectionModel().getSelectedItem();
		return (PeriodicalEdition) selectedItem;
	}

	public SimpleBooleanProperty hasUnsavedChangesProperty() {
		return reservationTabController.hasUnsavedChangesProperty();
	}

	private void hideReservationsTable() {
		reservationTabController.getReservationTab().setVisible(false);
	}

	private void showReservationsTable() {
		reservationTabController.getReservationTab().setVisible(true);
	}

	@FXML
	private void onEditionSelected() {
		PeriodicalEdition selectedEdition = getSelectedEdition();
		if (selectedEdition == null) {
			hideReservationsTable();
			return;
		}

		List<ReservationInfo> reservationInfosOnSelectedEdition;

		// Special case for all reservation infos that do not depend on an edition
		if (selectedEdition.getPeriodicalName().equals("RESERVATIONS_WITH_NO_EDITIONS")) {
			reservationInfosOnSelectedEdition = bibliographicRecordReservationsModel.getReservationInfosWithNoMatchingEdition();
		} else {
			reservationInfosOnSelectedEdition = reservationInfosOnRecordId
					.stream()
					.filter(reservationInfo -> BibliographicRecordReservationsModel.isReservationForEdition(reservationInfo.getReservation(), selectedEdition))
					.collect(Collectors.toList());
		}

		// Each reservation is wrapped together with its date of interest, the form the nested
		// reservations tab displays.
		List<ReservationModel> reservationModelsOnSelectedEdition = reservationInfosOnSelectedEdition.stream()
				.map(reservationInfo -> new ReservationModel(reservationInfo, reservationInfo.getReservation().getDateOfInterest()))
				.collect(Collectors.toList());

		bibliographicRecordReservationsModel.getReservationInfoList().setAll(reservationModelsOnSelectedEdition);

		// The nested controller prepares its view first, then shows the list just placed in the
		// shared model.
		reservationTabController.prepareView();
		reservationTabController.showItems();

		showReservationsTable();
	}

	@FXML
	private void onNavigateToTab() {
		// The presenter reloads first; the fetch then runs, and its success callback merges the
		// reservations into whatever editions are shown.
		editionsPresenter.reloadAll();
		reservationsTask.run();
	}

	@FXML
	private void onNavigateFromTab() {
		reservationTabController.onNavigateFromTab();
	}
}
