/*
 * Drives a JavaFX tab that lists the reservations chained to a serial reservation and lets the
 * user reorder, remove and add entries. setReservationDetailsAndUpdateView loads the chain into
 * observableTableItems and resets the edit state. The move and remove actions change only that
 * local list and removedReservations, setting editedProperty so that save and cancel become
 * enabled. Saving runs updateReservationChainTask, which sends the current order plus the removed
 * ids to ReservationDetailsResource and, on success, publishes update and deletion events. Adding
 * goes through a dialog and a separate task that creates one reservation on the server; the add
 * button is enabled only while there are no unsaved edits.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.client.administrationclient.common.QueueNumberDisplayHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.api.ReservationDetailsResource;
import com.lorrovik.dl.reservation.api.UpdateSerialReservationChainRequest;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.inject.Inject;

import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

import org.apache.commons.lang3.tuple.Pair;

public class SerialReservationsTabController implements Initializable {

	@FXML
	private Button moveDownButton;

	@FXML
	private Button moveUpButton;

	@FXML
	private Button removeButton;

	@FXML
	private Button addReservationButton;

	@FXML
	private TableColumn<AssociatedReservationTableItem, AssociatedReservationTableItem> queueColumn;

	@FXML
	private Button cancelButton;

	@FXML
	private Button saveButton;

	@FXML
	private ContentTableTemplate<AssociatedReservationTableItem> serialReservationsTable;

	@Inject
	private User user;

	@Inject
	private MessageService messageService;

	@Inject
	private IBusyTask<Pair<List<VersionedIdDTO>, List<VersionedIdDTO>>> updateReservationChainTask;

	@Inject
	private BusyTask<ReservationCreateResponse, ReservationEntity> addReservationToChainTask;

	@Inject
	private ReservationUpdatedTopic reservationUpdatedTopic;

	@Inject
	private ReservationDeletedTopic reservationDeletedTopic;

	@Inject
	private ReservationDetailsResource reservationDetailsResource;

	@Inject
	private SelectBibliographicRecordDialog selectBibliographicRecordDialog;

	/**
	 * Backing list of the table; its order at save time is the chain order sent to the server.
	 */
	private ObservableList<AssociatedReservationTableItem> observableTableItems = FXCollections.observableArrayList();

	/**
	 * Assigned in initializeObservableProperties and null before that, so the button bindings that
	 * read it must be set up afterwards.
	 */
	private ReadOnlyIntegerProperty selectedIndexProperty;

	private ObservableList<AssociatedReservationTableItem> observableSelectedItems;

	/**
	 * True while the table holds local changes that are not yet saved; it enables save and cancel
	 * and disables adding.
	 */
	private BooleanProperty editedProperty = new SimpleBooleanProperty();

	/**
	 * The details last passed to setReservationDetailsAndUpdateView; cancel reloads from it, and
	 * add and save read its loaner, date of interest, pickup branch and transaction id, so it must
	 * be set before those actions run.
	 */
	private ReservationDetails originalData;

	/**
	 * Rows removed since the last load, sent as deletions on save and cleared on every reload.
	 */
	private List<AssociatedReservationTableItem> removedReservations = new ArrayList<>();

	@Override
	public void initialize(URL location, ResourceBundle resources) {
		makeColumnsUnsortable();
		// Must run before initializeButtons, because the bindings there use
		// observableSelectedItems and selectedIndexProperty, which are null until this call.
		initializeObservableProperties();
		initializeButtons();
		initializeTasks();

		queueColumn.setComparator(QueueNumberDisplayHelper::compareQueueNumbers);
	}

	private void initializeObservableProperties() {
		CheckBoxTableView<AssociatedReservationTableItem> tableView = serialReservationsTable.tableView();
		tableView.showItems(observableTableItems);

		final TableView.TableViewSelectionModel<AssociatedReservationTableItem> selectionModel = tableView.getSelectionModel();

		observableSelectedItems = selectionModel.getSelectedItems();
		selectedIndexProperty = selectionModel.selectedIndexProperty();
	}

	private void initializeTasks() {
		updateReservationChainTask.onExecute(this::onUpdateReservationChainExecute);
		updateReservationChainTask.onSucceeded(this::onUpdateReservationChainSucceeded);

		addReservationToChainTask.onExecuteWith(it -> onAddReservationToChainExecute(it));
		addReservationToChainTask.onSucceeded(this::onAddReservationToChainSucceeded);
	}

	private void makeColumnsUnsortable() {
		serialReservationsTable //
				.getTableView() //
				.getColumns() //
				.forEach(column -> column.setSortable(false));
	}

	private void initializeButtons() {
		// Remove is enabled only when exactly one row is selected and that row is neither in a
		// final state nor activated.
		removeButton //
				.disableProperty() //
				.bind(Bindings.notEqual(Bindings.size(observableSelectedItems), 1) //
						.or(Bindings.createBooleanBinding(this::selectedReservationIsInFinalState,
								selectedIndexProperty)) //
						.or(Bindings.createBooleanBinding(this::selectedReservationIsActivated, selectedIndexProperty)));

		// Move up is disabled on the first row, when the row above is activated (the selected row
		// would move ahead of it), or when the selected row itself is activated.
		moveUpButton //
				.disableProperty() //
				.bind(Bindings.notEqual(Bindings.size(observableSelectedItems), 1) //
						.or(selectedIndexProperty.isEqualTo(0)) //
						.or(Bindings.createBooleanBinding(this::selectedReservationWouldBeMovedInFrontOfActivatedReservation,
								selectedIndexProperty)) //
						.or(Bindings.createBooleanBinding(this::selectedReservationIsActivated, selectedIndexProperty)));

		// Index plus one equal to the size marks the last row; with 3 items, index 2 gives 3, so
		// moving down is disabled.
		moveDownButton //
				.disableProperty() //
				.bind(Bindings.notEqual(Bindings.size(observableSelectedItems), 1) //
						.or(selectedIndexProperty.add(1).isEqualTo(Bindings.size(observableTableItems))) //
						.or(Bindings.createBooleanBinding(this::selectedReservationIsActivated, selectedIndexProperty)));

		saveButton.disableProperty().bind(editedProperty.not());
		cancelButton.disableProperty().bind(editedProperty.not());

		addReservationButton.disableProperty().bind(editedProperty);
	}

	/**
	 * The selected index is -1 when nothing is selected, and the bindings also evaluate then, so
	 * every state check goes through this guard.
	 */
	private boolean isIndexWithinBounds() {
		return selectedIndexProperty.get() >= 0 && selectedIndexProperty.get() < observableTableItems.size();
	}

	private boolean selectedReservationIsInFinalState() {
		return isIndexWithinBounds() //
				&& observableTableItems //
						.get(selectedIndexProperty.getValue()) //
						.getState() //
						.in(ReservationState.finalStates());
	}

	private boolean selectedReservationIsActivated() {
		return isIndexWithinBounds() //
				&& observableTableItems //
						.get(selectedIndexProperty.getValue()) //
						.getState() //
						.in(ReservationState.statesOfActivatedSerialReservation());
	}

	/**
	 * Requiring index 1 or more keeps index minus one valid; index 0 yields false here, and the
	 * separate isEqualTo(0) check disables that case.
	 */
	private boolean selectedReservationWouldBeMovedInFrontOfActivatedReservation() {
		return selectedIndexProperty.get() >= 1
				&& observableTableItems.get(selectedIndexProperty.getValue() - 1).getState()
						.in(ReservationState.statesOfActivatedSerialReservation());
	}

	public void setReservationDetailsAndUpdateView(ReservationDetails reservationDetails) {
		originalData = reservationDetails;
		// Both lists are cleared so that neither rows nor removals from an earlier load carry
		// over.
		observableTableItems.clear();
		removedReservations.clear();

		final boolean isSerialReservation = reservationDetails.getReservationEntity().isSerialReservation();
		// For a non-serial reservation the table is hidden and the list stays empty.
		serialReservationsTable.setVisible(isSerialReservation);

		if (isSerialReservation) {
			observableTableItems.addAll(reservationDetails //
					.getAssociatedReservations() //
					.stream() //
					.map(AssociatedReservationTableItem::new) //
					.collect(Collectors.toList()));
		}

		editedProperty.set(false);
	}

	public void onRemoveReservation() {
		// The selected rows are copied into removedReservations before removal, because the
		// selection list is live and shrinks as rows leave the table.
		removedReservations.addAll(observableSelectedItems);
		observableTableItems.removeAll(removedReservations);
		editedProperty.set(true);
	}

	public void onCancelReservations() {
		// Reloading the stored details discards every local reorder and removal and resets
		// editedProperty.
		setReservationDetailsAndUpdateView(originalData);
	}

	public void onSaveReservations() {
		updateReservationChainTask.run();
	}

	public void onReservationMoveDown() {
		// The move-down binding keeps this from running on the last row, so index plus one stays
		// in range.
		final int otherIndex = selectedIndexProperty.get() + 1;
		swapItems(selectedIndexProperty.get(), otherIndex);
	}

	public void onReservationMoveUp() {
		final int otherIndex = selectedIndexProperty.get() - 1;
		swapItems(selectedIndexProperty.get(), otherIndex);
	}

	/**
	 * Exchanges two adjacent rows; for example, with selected index 2 and other index 1, the
	 * selected item lands at 1. It then reselects that item so the selection and the button
	 * bindings follow it to its new position.
	 */
	private void swapItems(final int selectedIndex, final int otherIndex) {
		final AssociatedReservationTableItem selectedItem = observableTableItems.get(selectedIndex);
		final AssociatedReservationTableItem otherItem = observableTableItems.get(otherIndex);

		observableTableItems.set(selectedIndex, otherItem);
		observableTableItems.set(otherIndex, selectedItem);

		serialReservationsTable.tableView().setFocusAndSelectItem(selectedItem);
		editedProperty.set(true);
	}

	ReadOnlyBooleanProperty editedProperty() {
		return editedProperty;
	}

	/**
	 * Clears the edit flag without touching the table contents.
	 */
	void markAsNotEdited() {
		editedProperty.set(false);
	}

	/**
	 * The dialog yields an empty result when dismissed, and then nothing happens. Otherwise the
	 * new entry copies loaner, date of interest and pickup branch from the chain's own
	 * reservation, is typed SERIAL, and takes the agency of the current user.
	 */
	public void onAddReservation() {
		selectBibliographicRecordDialog.show() //
				.ifPresent(data -> {
					ReservationEntity reservation = new ReservationEntity();
					reservation.setRecordIdToCreate(data.getBibliographicRecordData().getRecordId());
					reservation.setPeriodicalNumber(data.getPeriodicalNumber());
					reservation.setPeriodicalVolume(data.getPeriodicalVolume());
					reservation.setPeriodicalYear(data.getPeriodicalYear());
					reservation.setLoanerId(originalData.getReservationEntity().getLoanerId());
					reservation.setType(ReservationType.SERIAL);
					reservation.setDateOfInterest(originalData.getReservationEntity().getDateOfInterest());
					reservation.setPickupBranch(originalData.getReservationEntity().getPickupBranch());
					reservation.setAgencyId(user.getAgencyId());

					addReservationToChainTask.runWith(reservation);
				});
	}

	/**
	 * Runs as the task's work. It maps table rows and removed rows to versioned ids, in table
	 * order, calls the server, and returns both lists so that the success handler can publish the
	 * events.
	 */
	private Pair<List<VersionedIdDTO>, List<VersionedIdDTO>> onUpdateReservationChainExecute() {
		final List<VersionedIdDTO> updatedChain = observableTableItems.stream() //
				.map(AssociatedReservationTableItem::getVersionedReservationId) //
				.collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));

		final List<VersionedIdDTO> deletedReservations = removedReservations.stream() //
				.map(AssociatedReservationTableItem::getVersionedReservationId) //
				.collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));

		reservationDetailsResource.updateSerialReservationChain(user.getAgencyId(),
				originalData.getReservationEntity().getTransactionId(),
				new UpdateSerialReservationChainRequest(updatedChain, deletedReservations));

		return Pair.of(updatedChain, deletedReservations);
	}

	/**
	 * The left list is published as one update for the parent reservation id; each id in the right
	 * list is published separately as a deletion.
	 */
	private void onUpdateReservationChainSucceeded(Pair<List<VersionedIdDTO>, List<VersionedIdDTO>> updatesAndDeletions) {
		markAsNotEdited();
		messageService //
				.showInformalNotification(
						Translations.translate("reservation.details.update.success.message"));
		reservationUpdatedTopic.publishUpdate(originalData.getReservationEntity().getId().longValue(), //
				updatesAndDeletions.getLeft().stream() //
						.map(VersionedIdDTO::getId) //
						.collect(Collectors.toList()));
		updatesAndDeletions.getRight() //
				.forEach(versionedId -> reservationDeletedTopic.publishUpdate(versionedId.getId()));
	}

	private ReservationCreateResponse onAddReservationToChainExecute(ReservationEntity reservation) {
		return reservationDetailsResource.addNewReservationToSerialReservation(user.getAgencyId(),
				originalData.getReservationEntity().getTransactionId(), reservation);
	}

	private void onAddReservationToChainSucceeded(ReservationCreateResponse createResponse) {
		// The single response is wrapped in a list to use the shared success check. On failure an
		// error is shown and editedProperty is left as it was.
		if (WorkflowResponse.allSuccessfulOrForceable(Collections.singletonList(createResponse))) {
			reservationUpdatedTopic.publishUpdate(originalData.getReservationEntity().getId().longValue());
			messageService.showInformalNotification(Translations.translate("desk.reservation.info.reservation.created"));
			editedProperty.set(false);
		} else {
			messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
					Translations.translate("desk.reservation.error.message.unsuccessfulAddition"));
		}
	}

	@FXML
	private void onNavigateFromTab() {
		// Leaving the tab discards unsaved changes by reloading the stored details.
		onCancelReservations();
	}
}
