/*
 * Lets staff review and edit the reservation queue of one bibliographic record in a table, then
 * save the edits through a background update task. Row edits (order, pickup branch, date of
 * interest, note, activation date, removal) change the shared model list directly and flag the row
 * as edited. Each edit then calls disableButtons(false), which raises the unsaved-changes flag and
 * enables cancel and, when dates allow, save. setBibliographicInformation must run before the tab
 * is shown, because prepareView reads the stored record. Update results either reset the buttons
 * or reveal a force button for reservations that broke branch rules.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.controller;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.bibliographicrecordbll.domain.BibliographicInformation;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.BibliographicRecordReservationsModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.model.ReservationModel;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.FetchReservationsTask;
import com.lorrovik.dl.client.administrationclient.detailedviewbibliographicrecord.task.UpdateReservationsTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.noteeditor.controller.ReservationNoteEditorController;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.ui.controls.buttons.DateButton;
import com.lorrovik.dl.ui.controls.buttons.EditNoteIconButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellChangedEvent;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellFactory;
import com.lorrovik.dl.ui.controls.columns.ReservationNoteTableColumn;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.popupdateeditor.PopupDateController;
import com.lorrovik.dl.ui.controls.tableview.CheckBoxTableView;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableTemplate;
import com.lorrovik.dl.util.CiceroDateTime;

import java.net.URL;
import java.time.LocalDate;
import java.util.List;
import java.util.ResourceBundle;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;

import jakarta.inject.Inject;

import org.jboss.resteasy.spi.ResteasyUriBuilder;

import static com.lorrovik.dl.configuration.keys.ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled;
import static com.lorrovik.dl.reservationregistry.domain.ReservationState.DELETED;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;

public class BibliographicRecordReservationsController implements Initializable {

    /**
     * Set to the opposite of the disabled flag in disableButtons, so it is true whenever cancel
     * and save have just been enabled by an edit; cleared again when the user leaves the tab.
     */
    private SimpleBooleanProperty hasUnsavedChanges = new SimpleBooleanProperty(false);
    /**
     * Bound both ways to the force button's visibility, so setting this property shows or hides
     * the button.
     */
    private SimpleBooleanProperty forceButtonVisible = new SimpleBooleanProperty(false);
    /**
     * Bound both ways to the save button's disable property; writing true here disables saving.
     */
    private SimpleBooleanProperty saveButtonDisable = new SimpleBooleanProperty(false);
    private BibliographicInformation bibliographicInformation;

    @Inject
    private BibliographicRecordReservationsModel bibliographicRecordReservationsModel;

    @FXML
    private ContentTableTemplate<ReservationModel> reservationTab;
    @FXML
    private TableColumn periodicalNumber;

    @FXML
    private TableCellDatePickerFactory<ReservationModel> dateOfInterestCellValueFactory;

    @FXML
    private TableColumn<ReservationModel, BranchEntity> reservationPickupLocation;

    @FXML
    private ReservationNoteTableColumn<ReservationModel> reservationNoteTableColumn;

    @FXML
    private TableColumn<MaterialInfo, List<String>> loanerClassGroupNamesColumn;

    @FXML
    private EditNoteIconButton reservationNoteEditButton;

    @FXML
    private DateButton activationDateEditButton;

    @FXML
    private Button cancelButton;

    @FXML
    private Button saveButton;

    @FXML
    private SecondaryButton forceButton;

    @FXML
    private Button moveToTopButton;

    @FXML
    private Button moveDownButton;

    @FXML
    private Button moveUpButton;

    @FXML
    private Button removeButton;

    @Inject
    private ReservationNoteEditorController reservationNoteEditorController;

    @Inject
    private FetchReservationsTask fetchReservationForBRTask;

    @Inject
    private UpdateReservationsTask updateReservationsTask;

    @Inject
    private MessageService messageService;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private PopupDateController popupDateController;

    /**
     * Table taken from reservationTab in initialize; every selection and focus binding below
     * listens to it.
     */
    private CustomTableView<ReservationModel> reservationTable;

    /**
     * Reservation whose activation date popup is open, kept so the popup callback knows which
     * reservation to write to.
     */
    private ReservationInfo reservationToBeEdited;


    /**
     * Each visit to the tab reloads the reservations and resets the buttons.
     */
    @FXML
    private void onNavigateToTab() {
        updateView();
    }


    /**
     * Leaving the tab drops the unsaved-changes flag; the edited rows are kept until the next
     * fetch.
     */
    @FXML
    void onNavigateFromTab() {
        hasUnsavedChangesProperty().setValue(FALSE);
    }

    /**
     * Sorting is turned off because the row order is edited with the move buttons, which work on
     * list positions. The earliest date the picker offers is tomorrow, fixed once at this call.
     */
    @Override
    public void initialize(URL location, ResourceBundle resources) {
        reservationTable = reservationTab.getTableView();
        dateOfInterestCellValueFactory.setMinSelectableDate(CiceroDateTime.today().plusDays(1));

        //Prevent TableView Column Sorting
        reservationTable.getColumns().forEach(column -> column.setSortable(false));
        // The table shows the model's filtered list, while reordering and removal work on the
        // model's full list.
        reservationTable.showItems(bibliographicRecordReservationsModel.getReservationInfoFilteredList());

        // show names instead of branchIds in pickup location dropdown
        ((ComboBoxTableCellFactory) reservationPickupLocation.getCellFactory()).setConverter(new BranchConverter());

        // Runs after reservationTable is set, because the button bindings read its selection and
        // focus models.
        initializeLoanerClassColumn();
        initializeButtons();
        initializeUpdateReservationsTask();
    }

    /**
     * The handler runs whenever configurations arrive. Boolean.parseBoolean returns true only for
     * "true" in any letter case, so any other value, or null, hides the loaner class column.
     */
    private void initializeLoanerClassColumn() {
        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            String displayLoanerClass = configurations.get(loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();

            loanerClassGroupNamesColumn.setVisible(Boolean.parseBoolean(displayLoanerClass));
        });
    }

    private void initializeButtons() {
        // Starts with cancel disabled and no unsaved changes; save is set too unless a row has a
        // missing or old date of interest.
        disableButtons(TRUE);

        ReadOnlyIntegerProperty focusedIndexProperty = reservationTable.getFocusModel().focusedIndexProperty();

        // True when nothing is selected, so every row action below is blocked without a selection.
        BooleanBinding noReservationSelected = Bindings.lessThan(
            Bindings.size(reservationTable.getSelectionModel().getSelectedItems()), 1);

        // Top and up are blocked on the first row (focus index 0), since there is no row above it.
        moveToTopButton.disableProperty().bind(noReservationSelected.or(focusedIndexProperty.isEqualTo(0)));
        moveUpButton.disableProperty().bind(noReservationSelected.or(focusedIndexProperty.isEqualTo(0)));
        // Down is blocked on the last row: with 4 items the focus index 3 plus 1 equals the size
        // 4.
        moveDownButton.disableProperty().bind(noReservationSelected.or(
            focusedIndexProperty.add(1).isEqualTo(Bindings.size(reservationTable.getItems()))));

        // Recomputed only when the focused index changes, not when the selection alone changes.
        BooleanBinding isSelectedReservationEditable = Bindings.createBooleanBinding(() ->
                reservationTable.getSelectionModel().getSelectedItem() != null,
            focusedIndexProperty);
        // Activation dates can be set only for an ACTIVE or PASSIVE selected reservation; any
        // other state disables the activation date button.
        BooleanBinding isSelectedReservationActivationDateEditable = Bindings.createBooleanBinding(() ->
                (reservationTable.getSelectionModel().getSelectedItem() != null
                    && (reservationTable.getSelectionModel().getSelectedItem().getReservationInfo().getState() == ReservationState.ACTIVE
                    || reservationTable.getSelectionModel().getSelectedItem().getReservationInfo().getState() == ReservationState.PASSIVE)),
            focusedIndexProperty);

        removeButton.disableProperty().bind(noReservationSelected.or(Bindings.not(isSelectedReservationEditable)));
        activationDateEditButton.disableProperty().bind(noReservationSelected.or(Bindings.not(isSelectedReservationEditable).or(Bindings.not(isSelectedReservationActivationDateEditable))));

        saveButton.disableProperty().bindBidirectional(saveButtonDisable);
        forceButton.visibleProperty().bindBidirectional(forceButtonVisible);

        initializeNoteEditorButtonBehaviour();
    }

    /**
     * A null result is treated as a failed update. The error shown is the first match among an
     * empty date of interest, a date of today or earlier, and an unknown error.
     */
    private void initializeUpdateReservationsTask() {
        updateReservationsTask.onSucceeded(result -> {
            if (result == null) {
                if (updateReservationsTask.isAnyReturnDateNull(bibliographicRecordReservationsModel.getReservationInfoList())) {
                    messageService.showErrorMessage(translate("desk.reservation.error.caption.updateFailed"),
                            translate("desk.reservation.error.message.interestDateIsEmpty"));
                } else if (updateReservationsTask.isAnyReturnDateInThePastOrAtToday(bibliographicRecordReservationsModel.getReservationInfoList())) {
                    messageService.showErrorMessage(translate("desk.reservation.error.caption.updateFailed"),
                            translate("desk.reservation.error.message.interestDateBeforeToday"));
                } else {
                    messageService.showErrorMessage(translate("desk.reservation.error.caption.updateFailed"),
                            translate("desk.reservation.error.message.unknownerror"));
                }
            } else {
                // Reservations that did not meet branch rules were not saved. They are counted so
                // the notice can show how many of the total got through.
                int numberOfUpdatedReservations = result.getUpdatedReservations().size();
                int numberOfReservationsNonCompliant = result.getReservationsNotCompliantWithBranchRules().size();

                // On full success the edits are treated as saved, so buttons are reset and the
                // force option is hidden.
                if (numberOfReservationsNonCompliant == 0) {
                    messageService.showInformalNotification(translate("desk.reservation.update.success.full", numberOfUpdatedReservations));
                    disableButtons(true);
                    forceButtonVisible.set(false);

                } else {
                    // Example: 3 updated and 2 non-compliant gives the arguments 3 and 5. Cancel
                    // and save stay enabled and force appears, so the remaining 2 can be sent
                    // again with force.
                    messageService.showInformalNotification(translate("desk.reservation.update.success.partial",
                        numberOfUpdatedReservations, numberOfUpdatedReservations + numberOfReservationsNonCompliant));
                    disableButtons(false);
                    forceButtonVisible.set(true);
                }
                // The filter is refreshed before the returned entities are merged into the rows.
                bibliographicRecordReservationsModel.refreshReservationFilter();
                updateWithReturnedReservations(result);
            }
        });
    }

    /**
     * The note button is enabled only while the selection is non-empty and all selected rows hold
     * the same note, so one initial note in the editor stands for every selected row.
     */
    private void initializeNoteEditorButtonBehaviour() {
        reservationTable.getSelectionModel().getSelectedItems()
            .addListener((ListChangeListener<? super ReservationModel>) c ->
                reservationNoteEditButton.disableProperty().setValue(!selectedReservationsHaveSameNote()));
    }

    /**
     * Each selected row's notes are checked with ResteasyUriBuilder.compare against the first
     * selected row's notes; an empty selection gives false.
     */
    private boolean selectedReservationsHaveSameNote() {
        return !reservationTable.getSelectionModel().getSelectedItems().isEmpty()
            && reservationTable.getSelectionModel().getSelectedItems().stream().allMatch(item ->
            ResteasyUriBuilder.compare(
                item.getReservationInfo().getReservation().getNotes(),
                reservationTable.getSelectionModel().getSelectedItems().get(0)
                    .getReservationInfo().getReservation().getNotes()));
    }

    /**
     * Writes the same note (or null when the editor removes it) to every selected row and marks
     * each as edited; refresh redraws the note column.
     */
    private void setNoteOnSelectedReservations(String reservationNote) {
        reservationTable.getSelectionModel().getSelectedItems().stream().forEach(item -> {
            item.getReservationInfo().getReservation().setNotes(reservationNote);
            item.setEdited(TRUE);
        });
        reservationTable.refresh();

        disableButtons(false);
    }

    /**
     * Rows are matched to returned entities with equals on the reservation entity. Updated rows
     * take the returned entity, are flagged as updated and lose their edited mark. Non-compliant
     * rows are only flagged as not updated and stay edited, so a forced save can send them again.
     */
    private void updateWithReturnedReservations(ReservationsUpdateResult result) {
        for (ReservationModel reservationModel : bibliographicRecordReservationsModel.getReservationInfoList()) {
            for (ReservationEntity updatedReservation : result.getUpdatedReservations()) {
                if (reservationModel.getReservationInfo().getReservation().equals(updatedReservation)) {
                    reservationModel.getReservationInfo().setReservation(updatedReservation);
                    reservationModel.getReservationInfo().setSuccesfullyUpdated(TRUE);
                    reservationModel.setEdited(FALSE);
                    break;
                }
            }
            for (ReservationEntity notUpdated : result.getReservationsNotCompliantWithBranchRules()) {
                if (reservationModel.getReservationInfo().getReservation().equals(notUpdated)) {
                    reservationModel.getReservationInfo().setSuccesfullyUpdated(Boolean.FALSE);
                    break;
                }
            }
        }
    }

    public SimpleBooleanProperty hasUnsavedChangesProperty() {
        return hasUnsavedChanges;
    }

    /**
     * Enables or disables cancel and sets the unsaved-changes flag to the opposite value. Save
     * follows only when no source row has a null date of interest or one before yesterday. If any
     * row does, the save button keeps its earlier state.
     */
    private void disableButtons(boolean disabled) {
        cancelButton.setDisable(disabled);
        hasUnsavedChanges.setValue(!disabled);

        // the save button only follows when no reservation has a missing or expired date of interest
        if (reservationTab.tableView().getSourceItems()
            .filtered(info -> info.getReservationInfo().getReservation().getDateOfInterest() == null || info.getReservationInfo().getReservation().getDateOfInterest().isBefore(CiceroDateTime.today().minusDays(1))).isEmpty()) {
            saveButtonDisable.setValue(disabled);
        }
    }

    /**
     * Reloads the reservations, then resets the buttons and column visibility.
     */
    private void updateView() {
        fetchReservationForBRTask.run();
        prepareView();
    }

    /**
     * Needs bibliographicInformation to be set already. The periodical number column is shown only
     * for periodicals.
     */
    void prepareView() {
        disableButtons(TRUE);
        forceButtonVisible.set(false);
        periodicalNumber.setVisible(bibliographicInformation.isPeriodical());

    }

    /**
     * Positions come from the model's full list. moveRowFromIndexToNewIndex ignores a target
     * outside the list or equal to the current one.
     */
    public void onReservationMoveToTop() {
        int indexOfSelected = bibliographicRecordReservationsModel.getReservationInfoList().indexOf(reservationTab.tableView().getSelectionModel().getSelectedItem());
        moveRowFromIndexToNewIndex(indexOfSelected, 0);
    }

    public void onReservationMoveDown() {
        int indexOfSelected = bibliographicRecordReservationsModel.getReservationInfoList().indexOf(reservationTab.tableView().getSelectionModel().getSelectedItem());
        moveRowFromIndexToNewIndex(indexOfSelected, indexOfSelected + 1);
    }

    public void onReservationMoveUp() {
        int indexOfSelected = bibliographicRecordReservationsModel.getReservationInfoList().indexOf(reservationTab.tableView().getSelectionModel().getSelectedItem());
        moveRowFromIndexToNewIndex(indexOfSelected, indexOfSelected - 1);
    }

    /**
     * Stores the record for prepareView and gives its id to the model. The reservations tab is
     * hidden for periodicals. For other records the model's periodical information is cleared with
     * three nulls.
     */
    public void setBibliographicInformation(BibliographicInformation bibliographicInformation) {
        this.bibliographicInformation = bibliographicInformation;
        bibliographicRecordReservationsModel.setRecordId(bibliographicInformation.getRecordId());
        reservationTab.setVisible(!bibliographicInformation.isPeriodical());
        if (!bibliographicInformation.isPeriodical()) {
            bibliographicRecordReservationsModel.setPeriodicalInformation(null, null, null);
        }
    }

    /**
     * Example: moving from 3 to 0 removes the row at 3 and inserts it at 0, so the rows that were
     * at 0 to 2 shift down by one. Moving up from 0 gives a target of -1 and does nothing. The old
     * selection is cleared and the new row selected and focused, so the move button bindings
     * follow the row.
     */
    private void moveRowFromIndexToNewIndex(int currentIndex, int newIndex) {
        if (newIndex != currentIndex
            && newIndex >= 0
            && newIndex < bibliographicRecordReservationsModel.getReservationInfoList().size()) {

            ReservationModel removed = bibliographicRecordReservationsModel.getReservationInfoList().remove(currentIndex);
            bibliographicRecordReservationsModel.getReservationInfoList().add(newIndex, removed);

            CheckBoxTableView<ReservationModel> reservationModelCheckBoxTableView = reservationTab.tableView();
            reservationModelCheckBoxTableView.getSelectionModel().clearSelection(currentIndex);
            reservationModelCheckBoxTableView.requestFocus();
            reservationModelCheckBoxTableView.getSelectionModel().select(newIndex);
            reservationModelCheckBoxTableView.getFocusModel().focus(newIndex);

            disableButtons(false);
        }
    }

    @FXML
    public void onRemoveReservation() {
        ReservationModel reservationModel = reservationTab.tableView().getSelectionModel().getSelectedItem();
        ReservationInfo toDelete = reservationModel.getReservationInfo();

        // Removal does not drop the reservation. It marks it DELETED and edited and moves it to
        // the end of the list, then re-runs the filter.
        if (toDelete != null) {
            toDelete.getReservation().setState(DELETED);
            reservationModel.setEdited(TRUE);
            bibliographicRecordReservationsModel.getReservationInfoList().remove(reservationModel);
            bibliographicRecordReservationsModel.getReservationInfoList().add(bibliographicRecordReservationsModel.getReservationInfoList().size(), reservationModel);
            bibliographicRecordReservationsModel.refreshReservationFilter();
            disableButtons(false);
        }
    }

    @FXML
    private void onEditReservationNote() {
        // Uses the focused selected row's note; the note button is enabled only when all selected
        // notes match.
        String initialNote = reservationTable.getSelectionModel().getSelectedItem()
            .getReservationInfo().getReservation().getNotes();

        // The second callback removes the note by writing null to every selected row.
        reservationNoteEditorController.showDialog(initialNote, this::setNoteOnSelectedReservations, () -> setNoteOnSelectedReservations(null));
    }

    @FXML
    private void onSaveReservations() {
        // Sends the edits with the flag false; onForceReservations sends them with true only after
        // the user confirms.
        updateReservationsTask.runWith(false);
    }

    @FXML
    private void onForceReservations() {
        if (messageService.ask(translate("desk.reservation.ask.caption.forcereservation"), translate("desk.reservation.ask.message.forcereservation")))
            updateReservationsTask.runWith(true);
    }

    /**
     * Throws away local edits by fetching the reservations again and resetting the buttons and
     * force option.
     */
    @FXML
    private void onCancelReservations() {
        fetchReservationForBRTask.run();
        disableButtons(TRUE);
        forceButtonVisible.set(false);
    }

    ContentTableTemplate<ReservationModel> getReservationTab() {
        return reservationTab;
    }

    /**
     * Shows the model's filtered list in the table again.
     */
    public void showItems() {
        reservationTab.tableView().showItems(
            bibliographicRecordReservationsModel.getReservationInfoFilteredList());
    }

    @FXML
    private void onDateOfInterestChanged(DatePickerInCellChangedEvent<ReservationModel> datePickerInCellChangedEvent) {

        // The new date is always written to the row, but only a change made by the user, not by a
        // binding, marks the row edited and enables the buttons.
        ReservationModel reservationModel = datePickerInCellChangedEvent.getTableRowItem();
        reservationModel.updateDateOfInterest(datePickerInCellChangedEvent.getNewDate());
        if (!datePickerInCellChangedEvent.isModifiedByBinding()) {
            reservationModel.setEdited(TRUE);
            disableButtons(false);

            saveButtonDisable.setValue(FALSE);
            // Saving stays disabled when the new date is missing or before the minimum selectable
            // date (tomorrow at initialization) or when any other row still holds such a date; the
            // FALSE set just before makes sure a listener sees a change even when the result is
            // the same as before.
            saveButtonDisable.set(datePickerInCellChangedEvent.getNewDate() == null || datePickerInCellChangedEvent.getNewDate().isBefore(dateOfInterestCellValueFactory.getMinSelectableDate()) ||
                !reservationTab.tableView().getSourceItems().filtered(info -> info.getReservationInfo().getReservation().getDateOfInterest() == null || info.getReservationInfo().getReservation().getDateOfInterest().isBefore(dateOfInterestCellValueFactory.getMinSelectableDate())).isEmpty());
        }
    }

    @FXML
    private void onPickupLocationChanged(ComboBoxTableCellChangedEvent<ReservationModel, BranchEntity> comboBoxTableCellChangedEvent) {
        // Choosing the branch already set leaves the row unedited; otherwise the branch id is
        // stored and the row marked edited.
        BranchEntity newBranchEntity = comboBoxTableCellChangedEvent.getNewValue();
        ReservationModel reservationModel = comboBoxTableCellChangedEvent.getTableRowItem();
        if (!newBranchEntity.getBranchId().equals(reservationModel.getReservationInfo().getReservation().getPickupBranch())) {
            reservationModel.getReservationInfo().getReservation().setPickupBranch(newBranchEntity.getBranchId());
            reservationModel.setEdited(TRUE);
            disableButtons(FALSE);
        }
    }

    @FXML
    public void onSetActivationDate(ActionEvent actionEvent) {
        // The reservation is stored in a field because the popup calls back later, after this
        // method has returned. The date of interest is given as the maximum date, with its error
        // text.
        reservationToBeEdited = reservationTable.getSelectionModel().getSelectedItem().getReservationInfo();
        popupDateController.setMaxDateError(reservationToBeEdited.getReservation().getDateOfInterest(),
                translate("desk.reservation.activationDate.error.beforeInterestDate"));
        popupDateController.setTitleText(translate("desk.reservation.activationDate.title"));
        popupDateController.setDescriptionText(translate("desk.reservation.activationDate.description"));
        popupDateController.setRemoveDateButtonText(translate("desk.reservation.activationDate.removeButton"));
        popupDateController.setLabelText(translate("desk.reservation.activationDate.title"));
        // The popup opens with the current activation date; the remove action sets it to null.
        popupDateController.showDialog(reservationToBeEdited.getActivationDate(), this::setActivationDateOnSelectedReservations,
                () -> setActivationDateOnSelectedReservations(null));
    }

    /**
     * Writes the date, or null to clear it, to the stored reservation. It marks the currently
     * selected row as edited and enables cancel and save.
     */
    private void setActivationDateOnSelectedReservations(LocalDate activationDate) {
        reservationToBeEdited.getReservation().setActivationDate(activationDate);
        reservationTable.getSelectionModel().getSelectedItem().setEdited(TRUE);
        reservationTable.refresh();
        disableButtons(false);
    }
}
