/*
 * Drives a loaner's reservations tab with two tables, one for reservations ready for pickup and
 * one for active reservations, both showing observable lists held by the injected tab model. Edits
 * to notes, dates of interest, activation dates and pickup branches are written straight onto the
 * shown ReservationEntity objects, and deletions remove rows from the model lists; each such edit
 * passes true to the model's enableEditButtons. Save and force run the update task with false or
 * true, and cancel rebuilds both lists from the model's original maps. initialize wires tables,
 * panels and buttons; setLoanerStatus loads data and binds the tab title.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab;

import com.lorrovik.dl.administrationclient.customtable.CustomTableView;
import com.lorrovik.dl.administrationclient.customtable.TableViewItemChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.client.administrationclient.common.QueueNumberDisplayHelper;
import com.lorrovik.dl.client.administrationclient.common.ReservationDisplayHelper;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.AbstractStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.task.UpdateLoanerReservationsTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.noteeditor.controller.ReservationNoteEditorController;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.buttons.EditNoteIconButton;
import com.lorrovik.dl.ui.controls.buttons.SecondaryButton;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellChangedEvent;
import com.lorrovik.dl.ui.controls.cellfactory.comboboxcellfactory.ComboBoxTableCellFactory;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.columns.ReservationNoteTableColumn;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.loanersummary.InformationPanel;
import com.lorrovik.dl.ui.controls.popupdateeditor.PopupDateController;
import com.lorrovik.dl.ui.controls.templates.content.ContentMultipleContentTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.util.CiceroDateTime;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;

import org.jboss.resteasy.spi.ResteasyUriBuilder;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Extends the shared status tab controller, whose setLoanerStatus is called first when new data
 * arrives; button states are bound to model properties or to the two local flags below.
 */
public class ReservationsStatusTabController extends AbstractStatusTabController {

    @FXML
    private ContentMultipleContentTemplate root;

    @FXML
    private ContentTableDetailsTemplate<ReservationInfo> tableTemplateReadyForPickup;

    @FXML
    private ContentTableDetailsTemplate<ReservationInfo> tableTemplateActive;

    @FXML
    private InformationPanel informationPanelReadyForPickup;

    @FXML
    private InformationPanel informationPanelActiveReservations;

    @FXML
    private TableColumn<ReservationInfo, String> readyForPickupReservationType;

    @FXML
    private TableColumn<ReservationInfo,ReservationInfo> activeReservationType;

    @FXML
    private TableColumn<ReservationInfo,LocalDate> dateOfInterest;

    @FXML
    private TableColumn<ReservationInfo,ReservationInfo> queueColumn;

    @FXML
    private ReservationNoteTableColumn<ReservationInfo> activeReservationNoteTableColumn;

    @FXML
    private ReservationNoteTableColumn<ReservationInfo>readyForPickupReservationNoteTableColumn;

    @FXML
    private TableColumn<ReservationInfo, BranchEntity> reservationPickupLocation;

    // active reservations
    @FXML
    private Button activeDeleteButton;
    @FXML
    private EditNoteIconButton activeReservationNoteEditButton;
    @FXML
    private Button cancelButton;
    @FXML
    private Button saveButton;
    @FXML
    private Button setActivationDateButton;

    // force button
    @FXML
    public SecondaryButton forceButton;

    // ready for pickup reservations
    @FXML
    private Button pickupDeleteButton;
    @FXML
    private EditNoteIconButton readyForPickupReservationNoteEditButton;

    @Inject
    private ReservationNoteEditorController reservationNoteEditorController;

    @Inject
    private ReservationsStatusTabModel reservationsStatusTabModel;

    @Inject
    private UpdateLoanerReservationsTask updateLoanerReservationsTask;

    @Inject
    @Login
    private BranchProvider branchProvider;

    @Inject
    private MessageService messageService;

    @Inject
    private PopupDateController popupDateController;

    /**
     * Stays true while no active row is selected; the activation date button is also bound to it,
     * so it is disabled whenever nothing is selected.
     */
    private final BooleanProperty activeDeleteButtonDisabled = new SimpleBooleanProperty(true);

    /**
     * Stays true while no ready-for-pickup row is selected;
     * onRowSelectedReadyForPickupReservations keeps it current.
     */
    private final BooleanProperty pickupDeleteButtonDisabled = new SimpleBooleanProperty(true);

    private CustomTableView<ReservationInfo> readyForPickupReservationsTable;
    private CustomTableView<ReservationInfo> activeReservationsTable;
    /**
     * Holds the rows chosen when a note dialog was opened, so the dialog's callback writes to
     * those rows even if the selection changes meanwhile; both tables' note handlers share and
     * refill it.
     */
    private List<ReservationInfo> selectedReservationsForNoteEdit = new ArrayList<>();

    public ReservationsStatusTabController() {
        super();
    }

    /**
     * Gets the table views from their templates first, because every later step uses the two table
     * fields; bindButtons runs last because it listens to the selection models set up by the table
     * steps.
     */
    public void initialize(URL location, ResourceBundle resources) {

        readyForPickupReservationsTable = tableTemplateReadyForPickup.getTableView();
        activeReservationsTable = tableTemplateActive.getTableView();

        root.setActionsPaddingForSlidingPane(true);
        initializeInformationPanels();
        initializeTableReadyForPickup();
        initializeTableActive();

        bindButtons();

    }

    /**
     * Callback of the note dialog: writes the note (null when the note is removed) onto every row
     * held in selectedReservationsForNoteEdit, then refreshes both tables because the rows may
     * come from either one.
     */
    private void setNoteOnSelectedReservations(String reservationNote) {
        selectedReservationsForNoteEdit.forEach(reservationInfo -> reservationInfo.getReservation().setNotes(reservationNote));
        readyForPickupReservationsTable.refresh();
        activeReservationsTable.refresh();
        reservationsStatusTabModel.enableEditButtons(true);
    }

    /**
     * Callback of the activation date popup, applied to the rows selected when the callback runs;
     * null clears the date on each of them.
     */
    private void setActivationDateOnSelectedReservations(LocalDate activationDate) {
        activeReservationsTable.getSelectionModel().getSelectedItems()
                .forEach(reservationInfo -> reservationInfo.getReservation().setActivationDate(activationDate));
        activeReservationsTable.refresh();
        reservationsStatusTabModel.enableEditButtons(true);
    }

    /**
     * Gives the model the full status, then its two reservation lists, then binds the tab title;
     * enableEditButtons(false) comes last so that loading data does not count as an edit.
     */
    @Override
    public void setLoanerStatus(LoanerStatus loanerStatus, StringProperty tabTitleStringProperty) {
        super.setLoanerStatus(loanerStatus, tabTitleStringProperty);

        reservationsStatusTabModel.setOriginalLoanerStatus(loanerStatus);

        List<ReservationInfo> readyForPickupReservationInfos = loanerStatus.getReadyForPickupReservationInfos();
        // Rewrites authors before the lists reach the model, so rows for periodicals show the
        // periodical name where the author would be.
        hackAuthorToShowPeridicalName(readyForPickupReservationInfos);
        reservationsStatusTabModel.setReadyForPickupReservationInfos(readyForPickupReservationInfos);

        List<ReservationInfo> activeReservationInfos = loanerStatus.getActiveReservationInfos();
        hackAuthorToShowPeridicalName(activeReservationInfos);
        reservationsStatusTabModel.setActiveReservationInfos(activeReservationInfos);

        bindNumberOfReadyToPickupInTabTitle(tabTitleStringProperty);

        reservationsStatusTabModel.enableEditButtons(false);
    }

    /**
     * Binds rather than sets the title, so it follows the size of the ready-for-pickup list; with
     * three rows it reads the translated label followed by " (3)", and it drops to " (2)" after
     * one is deleted.
     */
    private void bindNumberOfReadyToPickupInTabTitle(StringProperty tabTitleStringProperty) {
        tabTitleStringProperty.bind(Bindings.concat(translate("desk.loanerview.tab.reservations"), " (", Bindings.size(reservationsStatusTabModel.getReadyForPickupReservationInfos()), ")"));
    }

    /**
     * Each panel column shows a model text property that is bound below to the size of its list,
     * so the counts update on load, delete and cancel without further calls.
     */
    private void initializeInformationPanels() {
        informationPanelReadyForPickup.addColumn(
                translate("loanerstatus.reservations.readyforpickup"),
                reservationsStatusTabModel.getNumberOfReadyForPickupText());

        informationPanelActiveReservations.addColumn(
                translate("loanerstatus.reservations.active"),
                reservationsStatusTabModel.getNumberOfActiveText());

        // Bindings.convert turns the size into its string form, e.g. a list of 4 rows shows "4".
        reservationsStatusTabModel.getNumberOfReadyForPickupText().bind(Bindings.convert(Bindings.size(reservationsStatusTabModel.getReadyForPickupReservationInfos())));
        reservationsStatusTabModel.getNumberOfActiveText().bind(Bindings.convert(Bindings.size(reservationsStatusTabModel.getActiveReservationInfos())));
    }

    /**
     * Allows multiple selection because the delete and note actions work on the whole selection;
     * the type column shows the string from ReservationDisplayHelper, and the pickup branch combo
     * box uses BranchConverter to turn branches into text.
     */
    private void initializeTableReadyForPickup() {
        readyForPickupReservationsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        readyForPickupReservationsTable.showItems(reservationsStatusTabModel.getReadyForPickupReservationInfos());

        readyForPickupReservationType.setCellValueFactory(param -> new SimpleStringProperty(ReservationDisplayHelper.getReservationTypeString(param.getValue())));

        ((ComboBoxTableCellFactory<ReservationInfo, BranchEntity>) reservationPickupLocation.getCellFactory()).setConverter(new BranchConverter());
    }

    /**
     * Also gives the queue and type columns their own sort orders and sets up the date of interest
     * cells.
     */
    private void initializeTableActive() {
        activeReservationsTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);
        activeReservationsTable.showItems(reservationsStatusTabModel.getActiveReservationInfos());

        // Sorts queue cells with the helper's comparison instead of the column's default, and
        // sorts the type column by the same string that ReservationDisplayHelper shows.
        queueColumn.setComparator(QueueNumberDisplayHelper::compareQueueNumbers);
        activeReservationType.setComparator(Comparator.comparing(ReservationDisplayHelper::getReservationTypeString));

        ((ComboBoxTableCellFactory<ReservationInfo, BranchEntity>) reservationPickupLocation.getCellFactory()).setConverter(new BranchConverter());

        setupDateOfInterestDatePicker();

        // Refreshes the active table only when the model flag changes to true; a change to false
        // does nothing here.
        reservationsStatusTabModel.refreshTableContentProperty().addListener((observable, oldValue, newValue) -> {
            if (Boolean.TRUE.equals(newValue)) {
                activeReservationsTable.refresh();
            }
        });
    }

    /**
     * Builds the editable date of interest cells: the earliest date the picker accepts is tomorrow
     * (if today is the 10th, the 11th), and an empty date is reported as an error.
     */
    private void setupDateOfInterestDatePicker(){
        TableCellDatePickerFactory<ReservationInfo> tableCellDatePickerFactory = new TableCellDatePickerFactory<>();
        tableCellDatePickerFactory.setMinSelectableDate(CiceroDateTime.today().plusDays(1));
        tableCellDatePickerFactory.setDateBelowMinDateErrorLabel(translate("validationerror.Past"));
        tableCellDatePickerFactory.setDateIsRequired(true);
        tableCellDatePickerFactory.setDateIsRequiredErrorLabel(translate("validationerror.NotNull"));

        // Focus events that report the picker losing focus are ignored, so only entering a cell
        // changes the selection.
        tableCellDatePickerFactory.setOnDatePickerFocused(datePickerFocusEvent -> {
            if (!datePickerFocusEvent.isFocused()) { return; }
            ReservationInfo fx_ReservationInfo = datePickerFocusEvent.getTableRowItem();
            // If the focused row is not already in the selection, the selection becomes that row
            // alone, so the value-change handler below, which writes to every selected row,
            // changes only the row being edited; a row inside a larger selection keeps the whole
            // selection.
            if (!activeReservationsTable.getSelectionModel().getSelectedItems().contains(fx_ReservationInfo)) {
                activeReservationsTable.getSelectionModel().clearSelection();
                activeReservationsTable.getSelectionModel().select(fx_ReservationInfo);
            }
        });

        // Changes made through bindings, such as when a cell shows an existing value, are skipped,
        // so only user edits mark the tab as edited.
        tableCellDatePickerFactory.setOnDatePickerValueChanged(datePickerInCellChangedEvent -> {
            if(!datePickerInCellChangedEvent.isModifiedByBinding()) {
                reservationsStatusTabModel.enableEditButtons(true);
                LocalDate newDate = datePickerInCellChangedEvent.getNewDate();
                // The new date is copied to every selected row, not just the edited cell. The save
                // button check runs after each row is updated, so the result of the last pass,
                // made once all selected rows hold the new date, is the one that stays.
                activeReservationsTable.getSelectionModel().getSelectedItems().forEach(selectedReservationInfo -> {
                    selectedReservationInfo.getReservation().setDateOfInterest(newDate);
                    LocalDate minSelectableDate = tableCellDatePickerFactory.getMinSelectableDate();
                    // The save button is disabled when the new date is missing or before the
                    // minimum, or when any row in the full source list still has a date of
                    // interest before the minimum, so one bad row blocks saving even if the edited
                    // rows are valid. A row whose date of interest is null also counts as a bad
                    // row.
                    if(newDate == null || newDate.isBefore(minSelectableDate) ||
                            !activeReservationsTable.getSourceItems().filtered(info -> info.getReservation().getDateOfInterest() == null || info.getReservation().getDateOfInterest().isBefore(minSelectableDate)).isEmpty()) {
                        reservationsStatusTabModel.getSaveButtonDisabled().setValue(true);
                    } else {
                        reservationsStatusTabModel.getSaveButtonDisabled().setValue(false);
                    }
                });
                refreshTableContent();
            }
        });

        // Installing the factory on the column is what makes its cells use the pickers configured
        // above.
        dateOfInterest.setCellFactory(tableCellDatePickerFactory);
    }

    /**
     * Called from FXML when a pickup branch combo box changes; the tab is only marked edited when
     * the chosen branch's id differs from the pickup branch already stored on the reservation, so
     * choosing the same branch again is not an edit.
     */
    @FXML
    private void onPickupLocationChanged(ComboBoxTableCellChangedEvent<ReservationInfo,BranchEntity> comboBoxTableCellChangedEvent) {
        BranchEntity newBranchEntity = comboBoxTableCellChangedEvent.getNewValue();
        ReservationInfo fx_ReservationInfo = comboBoxTableCellChangedEvent.getTableRowItem();

        if(!newBranchEntity.getBranchId().equals(fx_ReservationInfo.getReservation().getPickupBranch())) {
            fx_ReservationInfo.getReservation().setPickupBranch(newBranchEntity.getBranchId());
            reservationsStatusTabModel.enableEditButtons(true);
        }
    }

    /**
     * Changes the bibliographic data in place: for each row with a periodical name, the author is
     * replaced by an Author built from that name; rows without one keep their author.
     */
    private void hackAuthorToShowPeridicalName(List<ReservationInfo> reservationInfos) {
        reservationInfos.stream().filter(r -> r.getPeriodicalName() != null).forEach(r -> r.getCirculationBibliographicRecordData().setAuthor(new Author(r.getPeriodicalName())));
    }

    private void refreshTableContent() {
        activeReservationsTable.refresh();
    }


    /**
     * Save, cancel and force follow model properties, so the model decides when editing is
     * possible; the two delete buttons follow the local flags set by the row selection handlers.
     */
    private void bindButtons() {
        cancelButton.disableProperty().bind(reservationsStatusTabModel.getCancelButtonDisabled());
        saveButton.disableProperty().bind(reservationsStatusTabModel.getSaveButtonDisabled());
        forceButton.visibleProperty().bind(reservationsStatusTabModel.getForceButtonVisible());
        pickupDeleteButton.disableProperty().bind(pickupDeleteButtonDisabled);
        activeDeleteButton.disableProperty().bind(activeDeleteButtonDisabled);

        // Depends only on the selected item property, so it is checked again when the focused
        // selected row changes, and it looks only at that one row: it must be ACTIVE or PASSIVE
        // and not of type INTER_LIBRARY.
        BooleanBinding isSelectedReservationActivationDateEditable = Bindings.createBooleanBinding(
                () -> activeReservationsTable.getSelectionModel().getSelectedItem() != null && 
                        (activeReservationsTable.getSelectionModel().getSelectedItem().getReservation().getState() == ReservationState.ACTIVE ||
                                activeReservationsTable.getSelectionModel().getSelectedItem().getReservation().getState() == ReservationState.PASSIVE) &&
                        activeReservationsTable.getSelectionModel().getSelectedItem().getReservation().getType() != ReservationType.INTER_LIBRARY, 
                activeReservationsTable.getSelectionModel().selectedItemProperty());
        // The activation date button needs both an active row selection and an editable focused
        // row.
        setActivationDateButton.disableProperty().bind(activeDeleteButtonDisabled.or(Bindings.not(isSelectedReservationActivationDateEditable)));
        initializeNoteEditorButtonBehaviour();
    }

    /**
     * Each note button is enabled only while its table has a selection whose rows all share one
     * note: notes "a" and "a" enable it, "a" and "b" disable it, and an empty selection disables
     * it.
     */
    private void initializeNoteEditorButtonBehaviour() {

        readyForPickupReservationsTable.getSelectionModel().getSelectedItems().addListener((ListChangeListener<? super ReservationInfo>) c -> {
            List<ReservationEntity> selectedReservations = readyForPickupReservationsTable.getSelectionModel().getSelectedItems().stream()
                    .map(ReservationInfo::getReservation).collect(Collectors.toList());
            readyForPickupReservationNoteEditButton.disableProperty().setValue(!reservationsHaveSameNote(selectedReservations));
        });
        activeReservationsTable.getSelectionModel().getSelectedItems().addListener((ListChangeListener<? super ReservationInfo>) c -> {
            List<ReservationEntity> selectedReservations = activeReservationsTable.getSelectionModel().getSelectedItems().stream()
                    .map(ReservationInfo::getReservation).collect(Collectors.toList());
            activeReservationNoteEditButton.disableProperty().setValue(!reservationsHaveSameNote(selectedReservations));
        });
    }

    /**
     * Every note is compared with the first one, so a one-row selection always passes, and an
     * empty list returns false before get(0) is reached.
     */
    private boolean reservationsHaveSameNote(List<ReservationEntity> selectedReservations) {
        // null-safe comparison of each note with the first one
        return !selectedReservations.isEmpty() && (selectedReservations.stream().allMatch(item ->  ResteasyUriBuilder.compare(item.getNotes(),
                selectedReservations.get(0).getNotes())));
    }

    /**
     * Asks the user to confirm first; the task runs with true only when messageService.ask returns
     * true, and nothing happens otherwise.
     */
    @FXML
    public void onForceReservation() {
        if (messageService.ask(translate("desk.reservation.ask.caption.forcereservation"),translate("desk.reservation.ask.message.forcereservation"))) {
                updateLoanerReservationsTask.runWith(true);
        }
    }

    /**
     * Called from FXML when a ready-for-pickup row changes; the delete flag is false only when at
     * least one row is selected.
     */
    @FXML
    private void onRowSelectedReadyForPickupReservations(TableViewItemChangedEvent<ReservationInfo> event)
    {
        if(readyForPickupReservationsTable.getSelectionModel().getSelectedItems()==null) {
            pickupDeleteButtonDisabled.setValue(true);
        } else {
            Collection<ReservationInfo> selectedPickupItems = readyForPickupReservationsTable.getSelectionModel().getSelectedItems();
            if(selectedPickupItems.isEmpty()) {
                pickupDeleteButtonDisabled.setValue(true);
            } else {
                pickupDeleteButtonDisabled.setValue(false);
            }
        }
    }

    /**
     * Same rule for the active table: the delete flag, and with it the activation date button, is
     * enabled when the selection is non-empty.
     */
    @FXML
    private void onRowSelectedActiveReservations(TableViewItemChangedEvent<ReservationInfo> event)
    {
        if(activeReservationsTable.getSelectionModel().getSelectedItems()==null) {
            activeDeleteButtonDisabled.setValue(true);
        } else {
            Collection<ReservationInfo> selectedEditableItems = activeReservationsTable.getSelectionModel().getSelectedItems().stream()
                    .collect(Collectors.toList());
            if (selectedEditableItems==null || selectedEditableItems.isEmpty()) {
                activeDeleteButtonDisabled.setValue(true);
            } else {
                activeDeleteButtonDisabled.setValue(false);
            }
        }
    }

    /**
     * Print and export actions only fire an event from the root node, leaving the printing or
     * exporting to whatever handles these events further up the scene graph.
     */
    @FXML
    private void onLoanerStatusPrint() {
        root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_EVENT);
    }

    @FXML
    public void onLoanerStatusExportHTML() {
        root.fireEvent(PrintLoanerStatusEvent.EXPORT_LOANER_EVENT);
    }

    @FXML
    public void onLoanerStatusPrintReceipt() {
        root.fireEvent(PrintLoanerStatusEvent.PRINT_LOANER_RECEIPT_EVENT);
    }

    /**
     * Copies the active selection into the shared list, then opens the dialog with the note of the
     * focused selected row; the button rule ensures all selected rows share that note.
     */
    @FXML
    public void onEditActiveReservationNote() {
        selectedReservationsForNoteEdit.clear();
        selectedReservationsForNoteEdit.addAll(activeReservationsTable.getSelectionModel().getSelectedItems());
        // The first callback sets the entered note on the held rows; the second, used to remove
        // the note, sets it to null.
        reservationNoteEditorController.showDialog(activeReservationsTable.getSelectionModel().getSelectedItem().getReservation().getNotes(),
                this::setNoteOnSelectedReservations, () -> setNoteOnSelectedReservations(null));
    }

    /**
     * Removes the selected rows from the model's active list and marks the tab as edited; the rows
     * stay gone until save or cancel.
     */
    @FXML
    public void onActiveDeleteReservation(ActionEvent actionEvent) {
        List<ReservationInfo> selectedReservationInfos = activeReservationsTable.getSelectionModel().getSelectedItems();
        // Copies the selection into a new list first, because removing rows from the shown list
        // also changes the live selection list that removeAll would be reading.
        reservationsStatusTabModel.getActiveReservationInfos().removeAll(selectedReservationInfos.stream().collect(Collectors.toList()));
        reservationsStatusTabModel.enableEditButtons(true);
    }

    /**
     * Same flow as the active note edit, applied to the ready-for-pickup selection.
     */
    @FXML
    public void onEditReadyForPickupReservationNote() {
        selectedReservationsForNoteEdit.clear();
        selectedReservationsForNoteEdit.addAll(readyForPickupReservationsTable.getSelectionModel().getSelectedItems());
        reservationNoteEditorController.showDialog(readyForPickupReservationsTable.getSelectionModel().getSelectedItem().
                        getReservation().getNotes(), this::setNoteOnSelectedReservations, () -> setNoteOnSelectedReservations(null));
    }

    /**
     * Passes the live selection list directly to removeAll on the ready-for-pickup list, then
     * marks the tab as edited.
     */
    @FXML
    public void onPickupDeleteReservation(ActionEvent actionEvent) {
        List<ReservationInfo> selectedReservationInfos = readyForPickupReservationsTable.getSelectionModel().getSelectedItems();
        reservationsStatusTabModel.getReadyForPickupReservationInfos().removeAll(selectedReservationInfos);
        reservationsStatusTabModel.enableEditButtons(true);
    }

    @FXML
    public void onCancelReservation(ActionEvent actionEvent) {
        restoreTablesToStartState();
    }

    /**
     * Sends the edited lists through the update task without forcing; the force path is
     * onForceReservation.
     */
    @FXML
    public void onSaveReservations(ActionEvent actionEvent) {
        updateLoanerReservationsTask.runWith(false);
    }

    /**
     * Opens the activation date popup starting at the focused row's activation date and limited to
     * the earliest date of interest among the selected rows.
     */
    @FXML
    public void onSetActivationDate(ActionEvent actionEvent) {
        LocalDate minActivationDate = activeReservationsTable.getSelectionModel().getSelectedItem().getActivationDate();
        // A null date of interest sorts after any date, so it only wins when no selected row has a
        // date; rows due in 5 and 9 days give a limit of 5 days.
        LocalDate minDateOfInterest = activeReservationsTable.getSelectionModel().getSelectedItems().stream()
                .filter(Objects::nonNull).map(r -> r.getReservation().getDateOfInterest())
                .min(Comparator.nullsLast(Comparator.naturalOrder())).orElse(null);
        popupDateController.setMaxDateError(minDateOfInterest, translate("desk.reservation.activationDate.error.beforeInterestDate"));
        popupDateController.setTitleText(translate("desk.reservation.activationDate.title"));
        popupDateController.setDescriptionText(translate("desk.reservation.activationDate.description"));
        popupDateController.setRemoveDateButtonText(translate("desk.reservation.activationDate.removeButton"));
        popupDateController.setLabelText(translate("desk.reservation.activationDate.title"));
        popupDateController.showDialog(minActivationDate,
                this::setActivationDateOnSelectedReservations, () -> setActivationDateOnSelectedReservations(null));
    }

    /**
     * Rebuilds both lists from the values of the model's original maps, or empties them when no
     * original map exists. It then clears both selections, passes false to enableEditButtons as a
     * fresh load does, and hides the force button.
     */
    private void restoreTablesToStartState() {
        if (reservationsStatusTabModel.getOriginalActiveReservationInfosById() != null) {
            reservationsStatusTabModel.setActiveReservationInfos(reservationsStatusTabModel.getOriginalActiveReservationInfosById().values());
        } else {
            reservationsStatusTabModel.setActiveReservationInfos(Collections.emptyList());
        }
        if (reservationsStatusTabModel.getOriginalReadyForPickupReservationInfosById() != null) {
            reservationsStatusTabModel.setReadyForPickupReservationInfos(reservationsStatusTabModel.getOriginalReadyForPickupReservationInfosById().values());
        } else {
            reservationsStatusTabModel.getReadyForPickupReservationInfos().clear();
        }
        // Clears the selections after the lists are replaced, so no row that is no longer shown
        // stays selected and the delete and note buttons update through their listeners.
        readyForPickupReservationsTable.getSelectionModel().clearSelection();
        activeReservationsTable.getSelectionModel().clearSelection();
        reservationsStatusTabModel.enableEditButtons(false);

        reservationsStatusTabModel.getForceButtonVisible().set(false);
    }

    /**
     * Public entry point for undoing pending edits from outside the tab; it does the same as the
     * cancel button.
     */
    public void cancelReservationChanges() {
        restoreTablesToStartState();
    }

    /**
     * Exposes the table views so other components can read their rows and selection.
     */
    public CustomTableView<ReservationInfo> getActiveReservationsTable() {
        return activeReservationsTable;
    }

    public CustomTableView<ReservationInfo> getReadyForPickupReservationsTable() {
        return readyForPickupReservationsTable;
    }

    /**
     * Returns the same type string the tables show and sort by, so other code can use it for a
     * row.
     */
    public String getReservationType(ReservationInfo info) {
        return ReservationDisplayHelper.getReservationTypeString(info);
    }

    /**
     * Supplies the value carried for a row when it is transferred: the record's number from
     * getFaust together with the reservation's periodical number, volume and year, instead of the
     * column's default value.
     */
    @FXML
    public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<ReservationInfo, FaustNumberInfo> overrideTransferValueEvent){
        ReservationInfo reservationInfo = overrideTransferValueEvent.getSelectedItem();
        overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(reservationInfo.getCirculationBibliographicRecordData().getFaust(),
                reservationInfo.getReservation().getPeriodicalNumber(), reservationInfo.getReservation().getPeriodicalVolume(), reservationInfo.getReservation().getPeriodicalYear()));
    }
}
