/*
 * Manages the tab that lists the reservations associated with a parallel reservation.
 * setReservationDetailsAndUpdateView loads the rows and must run before the other handlers, since
 * they all read originalData. Removals are only staged in removedReservations until save sends
 * them through a busy task, while adding a reservation is sent to the server at once through a
 * second task. editedProperty links the buttons: while it is true, save and cancel are enabled and
 * add is disabled. Both tasks report success through a notification and by publishing to the
 * update and deletion topics.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import com.lorrovik.dl.client.administrationclient.common.QueueNumberDisplayHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.reservation.api.ReservationDetailsResource;
import com.lorrovik.dl.reservation.domain.ReservationCreateResponse;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.RemoveIconButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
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

public class ParallelReservationsTabController implements Initializable {

    @FXML
    private RemoveIconButton removeButton;
    @FXML
    private Button addReservationButton;
    @FXML
    private CancelButton cancelButton;
    @FXML
    private SaveButton saveButton;
    @FXML
    private ContentTableTemplate<AssociatedReservationTableItem> parallelReservationsTable;
    @FXML
    private TableColumn<AssociatedReservationTableItem, AssociatedReservationTableItem> queueColumn;

    @Inject
    private User user;
    @Inject
    private MessageService messageService;
    /**
     * Runs onUpdateReservationsExecute, then hands the deleted ids it returned to
     * onUpdateParallelReservationsSucceeded.
     */
    @Inject
    private IBusyTask<List<VersionedIdDTO>> updateParallelReservationsTask;
    /**
     * Takes the ReservationEntity passed to runWith and hands the server's create response to
     * onAddReservationToParallelReservationsSucceeded.
     */
    @Inject
    private BusyTask<ReservationCreateResponse, ReservationEntity> addReservationToParallelReservationsTask;
    @Inject
    private ReservationUpdatedTopic reservationUpdatedTopic;
    @Inject
    private ReservationDeletedTopic reservationDeletedTopic;
    @Inject
    private ReservationDetailsResource reservationDetailsResource;
    @Inject
    private SelectBibliographicRecordDialog selectBibliographicRecordDialog;

    /**
     * The list shown by the table. Reloads and removals change it in place, so the table keeps
     * showing this same list.
     */
    private ObservableList<AssociatedReservationTableItem> observableTableItems = FXCollections.observableArrayList();
    private ReadOnlyIntegerProperty selectedIndexProperty;
    /**
     * A live view of the selection model's selected items, which the remove button's binding
     * watches.
     */
    private ObservableList<AssociatedReservationTableItem> observableSelectedItems;
    /**
     * True while removals are unsaved; it drives the save, cancel and add buttons and is exposed
     * read-only through editedProperty().
     */
    private BooleanProperty editedProperty = new SimpleBooleanProperty();
    private ReservationDetails originalData;
    /**
     * Rows removed since the last load. They are cleared on every reload and turned into deleted
     * ids on save.
     */
    private List<AssociatedReservationTableItem> removedReservations = new ArrayList<>();

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        makeColumnsSortable();
        // Must run before initializeButtons, because the button bindings use the selection list
        // and index property set here; run later, they would be given null.
        initializeObservableProperties();
        initializeButtons();
        initializeTasks();
        // The queue column holds whole row items, so ordering is delegated to
        // QueueNumberDisplayHelper instead of a default comparison.
        queueColumn.setComparator(QueueNumberDisplayHelper::compareQueueNumbers);
    }

    private void initializeObservableProperties() {
        CheckBoxTableView<AssociatedReservationTableItem> tableView = parallelReservationsTable.tableView();
        tableView.showItems(observableTableItems);
        TableView.TableViewSelectionModel<AssociatedReservationTableItem> selectionModel = tableView.getSelectionModel();
        observableSelectedItems = selectionModel.getSelectedItems();
        selectedIndexProperty = selectionModel.selectedIndexProperty();
    }

    private void initializeTasks() {
        updateParallelReservationsTask.onExecute(this::onUpdateReservationsExecute);
        updateParallelReservationsTask.onSucceeded(this::onUpdateParallelReservationsSucceeded);
        addReservationToParallelReservationsTask.onExecuteWith(this::onAddReservationToParallelReservationsExecute);
        addReservationToParallelReservationsTask.onSucceeded(this::onAddReservationToParallelReservationsSucceeded);
    }

    private void initializeButtons() {
        // Remove is disabled when nothing is selected or when the selected row's reservation is in
        // a final state. The second binding lists only the selected index as a dependency, so it
        // is recomputed when that index changes.
        removeButton.disableProperty().bind(Bindings.isEmpty(observableSelectedItems)
                .or(Bindings.createBooleanBinding(this::selectedReservationIsInFinalState, selectedIndexProperty)));
        saveButton.disableProperty().bind(editedProperty.not());
        cancelButton.disableProperty().bind(editedProperty.not());
        // Adding is blocked while removals are unsaved, so a new reservation cannot be created
        // while deletions are pending.
        addReservationButton.disableProperty().bind(editedProperty);
    }

    private void makeColumnsSortable() {
        parallelReservationsTable.getTableView()
                .getColumns()
                .forEach(column -> column.setSortable(true));
    }

    /**
     * Makes the given details the new baseline, throws away staged removals and clears the edited
     * flag.
     */
    public void setReservationDetailsAndUpdateView(ReservationDetails reservationDetails) {
        originalData = reservationDetails;
        observableTableItems.clear();
        removedReservations.clear();
        boolean isParallelReservation = reservationDetails.getReservationEntity().isParallelReservation();
        // The table is visible only for a parallel reservation that has at least one ACTIVE
        // associated reservation. For example, a parallel reservation with no ACTIVE associated
        // rows still loads those rows below, but keeps them hidden.
        parallelReservationsTable.setVisible(isParallelReservation && reservationDetails.getAssociatedReservations().stream()
                .anyMatch(r -> r.getState() == ReservationState.ACTIVE));
        // Rows are loaded for any parallel reservation, even a hidden one; a non-parallel
        // reservation leaves the table list empty.
        if (isParallelReservation) {
            observableTableItems.addAll(reservationDetails.getAssociatedReservations()
                    .stream()
                    .map(AssociatedReservationTableItem::new)
                    .collect(Collectors.toList()));
        }
        editedProperty.set(false);
    }

    private ObservableList<AssociatedReservationTableItem> observableListOfParallelReservations(ReservationDetails reservationDetails) {
        return reservationDetails.getAssociatedReservations()
                .stream()
                .map(AssociatedReservationTableItem::new)
                .collect(Collectors.collectingAndThen(Collectors.toList(), FXCollections::observableList));
    }

    public void onRemoveReservation() {
        // The live selection is copied into removedReservations first, because taking rows out of
        // the table changes that selection list. Removing the whole staged list again has no
        // effect on rows that are already gone.
        removedReservations.addAll(observableSelectedItems);
        observableTableItems.removeAll(removedReservations);
        editedProperty.set(true);
    }

    public void onCancelReservations() {
        // Reloading from originalData restores removed rows, empties the staged list and clears
        // the edited flag.
        setReservationDetailsAndUpdateView(originalData);
    }

    public void onSaveReservations() {
        // Sends only the staged removals; see onUpdateReservationsExecute.
        updateParallelReservationsTask.run();
    }

    /**
     * Lets the user pick a record and adds a parallel reservation for it
     */
    public void onAddReservation() {
        // Nothing happens when the dialog gives no choice. Otherwise the new entity takes the
        // picked record and periodical data, copies loaner, date of interest and pickup branch
        // from the loaded reservation, and uses the logged-in user's agency.
        selectBibliographicRecordDialog.show().ifPresent(data -> {
            ReservationEntity reservation = new ReservationEntity();
            reservation.setRecordIdToCreate(data.getBibliographicRecordData().getRecordId());
            reservation.setPeriodicalNumber(data.getPeriodicalNumber());
            reservation.setPeriodicalVolume(data.getPeriodicalVolume());
            reservation.setPeriodicalYear(data.getPeriodicalYear());
            reservation.setLoanerId(originalData.getReservationEntity().getLoanerId());
            reservation.setType(ReservationType.PARALLEL);
            reservation.setDateOfInterest(originalData.getReservationEntity().getDateOfInterest());
            reservation.setPickupBranch(originalData.getReservationEntity().getPickupBranch());
            reservation.setAgencyId(user.getAgencyId());
            addReservationToParallelReservationsTask.runWith(reservation);
        });
    }

    private String getParallelReservationId() {
        return originalData.getReservationEntity().getTransactionId();
    }

    ReadOnlyBooleanProperty editedProperty() {
        return editedProperty;
    }

    void markAsNotEdited() {
        editedProperty.set(false);
    }

    private boolean isIndexWithinBounds() {
        // The index is -1 when nothing is selected; any index outside the item list yields false
        // instead of an index exception in selectedReservationIsInFinalState.
        return selectedIndexProperty.get() >= 0 && selectedIndexProperty.get() < observableTableItems.size();
    }

    private boolean selectedReservationIsInFinalState() {
        return isIndexWithinBounds() &&
                observableTableItems.get(selectedIndexProperty.getValue()).getState().in(ReservationState.finalStates());
    }

    private List<VersionedIdDTO> onUpdateReservationsExecute() {
        // The ids go into an unmodifiable list, so the success handler receives exactly the ids
        // that were sent.
        List<VersionedIdDTO> deletedReservations = removedReservations.stream()
                .map(AssociatedReservationTableItem::getVersionedReservationId)
                .collect(Collectors.collectingAndThen(Collectors.toList(), Collections::unmodifiableList));
        // One call carries the agency, the group's transaction id and all deleted ids.
        // removedReservations itself stays unchanged until the next reload.
        reservationDetailsResource.updateParallelReservations(
                user.getAgencyId(), originalData.getReservationEntity().getTransactionId(), deletedReservations);
        return deletedReservations;
    }

    private void onUpdateParallelReservationsSucceeded(List<VersionedIdDTO> deletedReservations) {
        markAsNotEdited();
        messageService.showInformalNotification(Translations.translate("reservation.details.update.success.message"));
        reservationUpdatedTopic.publishUpdate(originalData.getReservationEntity().getId());
        // Publishes one update for the main reservation and one deletion for each removed id; for
        // example, two removed rows give one update and two deletion publications.
        deletedReservations.forEach(versionedId -> reservationDeletedTopic.publishUpdate(versionedId.getId()));
    }

    /**
     * Uses the entity built in onAddReservation and the transaction id of the loaded reservation.
     */
    private ReservationCreateResponse onAddReservationToParallelReservationsExecute(ReservationEntity reservation) {
        return reservationDetailsResource.addNewReservationToParallelReservation(
                user.getAgencyId(), originalData.getReservationEntity().getTransactionId(), reservation);
    }

    private void onAddReservationToParallelReservationsSucceeded(ReservationCreateResponse createResponse) {
        // The single response is wrapped in a list so the group check can be used; forceable
        // outcomes also count as success.
        if (WorkflowResponse.allSuccessfulOrForceable(Collections.singletonList(createResponse))) {
            reservationUpdatedTopic.publishUpdate(originalData.getReservationEntity().getId());
            messageService.showInformalNotification(Translations.translate("desk.reservation.info.reservation.created"));
            // The table list is not changed here; only the main reservation's update is published.
            editedProperty.set(false);
        } else {
            messageService.showErrorMessage(Translations.translate("desk.reservation.error.caption.updateFailed"),
                    Translations.translate("desk.reservation.error.message.unsuccessfulAddition"));
        }
    }

    /**
     * Invoked when navigating away from the tab.
     */
    @FXML
    private void onNavigateFromTab() {
        // Leaving the tab throws away staged removals by reloading originalData.
        onCancelReservations();
    }
}
