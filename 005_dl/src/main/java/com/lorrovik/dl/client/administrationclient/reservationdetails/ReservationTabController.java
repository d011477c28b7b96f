/*
 * Backs a tab that shows one reservation's details and lets the user change its pickup branch,
 * interest and activation dates, notes, loaner, bibliographic record and periodical issue.
 * setReservationDetailsAndUpdateView fills the labels, builds a new Mapper that links the editable
 * controls to the reservation entity, and sets which controls are enabled for the reservation's
 * state. The edited flag follows the mapper's change state, and together with the validator it
 * decides whether saving is allowed. Save, delete, revive and touch each run as a busy task that
 * calls ReservationDetailsResource, usually fetches the details again, and then publishes the
 * reservation id on the updated or deleted topic.
 */
package com.lorrovik.dl.client.administrationclient.reservationdetails;

import static com.lorrovik.dl.client.validation.Handlers.defaultErrorHandler;
import static com.lorrovik.dl.permission.FBSPermission.OVERRIDE_BUSINESS_RULES;
import static com.lorrovik.dl.reservationregistry.domain.ReservationState.ACTIVE;
import static com.lorrovik.dl.reservationregistry.domain.ReservationState.IN_TRANSIT;
import static com.lorrovik.dl.reservationregistry.domain.ReservationState.PASSIVE;
import static com.lorrovik.dl.reservationregistry.domain.ReservationType.PARALLEL;
import static com.lorrovik.dl.reservationregistry.domain.ReservationType.SERIAL;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.translation.client.Translations.translateEnumValue;
import static com.lorrovik.dl.util.CiceroDateTime.today;
import static com.lorrovik.dl.utils.DateUtils.dateTimeToDateTimeString;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.Optional.ofNullable;

import com.lorrovik.dl.administrationclient.customdatepicker.CustomDatePicker;
import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.validation.BeanValidator;
import com.lorrovik.dl.client.validation.Mapper;
import com.lorrovik.dl.client.validation.ValidationBinder;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.reservation.api.ReservationDetailsResource;
import com.lorrovik.dl.reservation.domain.ReservationDetails;
import com.lorrovik.dl.reservation.domain.ReservationDetails.BibliographicRecordData;
import com.lorrovik.dl.reservation.domain.ReservationDetails.LoanerData;
import com.lorrovik.dl.reservation.domain.ReservationDetails.MaterialData;
import com.lorrovik.dl.reservation.domain.ReservationsUpdateResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationEntity;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.ui.controls.buttons.CancelButton;
import com.lorrovik.dl.ui.controls.buttons.DeleteButton;
import com.lorrovik.dl.ui.controls.buttons.SaveButton;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLabel;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLoanerNumberTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextArea;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBranchComboBox;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.TransferValueControl;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.utils.DateUtils;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;

/**
 * The TransferValueControl<String> side hands out the assigned material number label as the node
 * to transfer from and its text as the value; initialize registers this controller for that.
 */
public class ReservationTabController implements Initializable, TransferValueControl<String> {
  /**
   * These three keys are used both by the dialog that offers to force an update and by the plain
   * warning shown when an update is rejected.
   */
  private static final String RULES_VIOLATION_CAPTION_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.caption";
  private static final String RULES_VIOLATION_MESSAGE_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.message";
  private static final String RULES_VIOLATION_FORCE_BUTTON_KEY = "desk.reservationsearch.batchupdate.changeLoaner.rulesviolation.force.button";

  @FXML
  private ContentColumnTemplate root;

  @FXML
  private LabelControlLabel reservationIdLabel;
  @FXML
  private LabelControlLabel pickupNumberLabel;
  @FXML
  private LabelControlBranchComboBox pickupBranchComboBox;
  @FXML
  private LabelControlLabel reservationStateLabel;
  @FXML
  private LabelControlLabel reservationLatestStateChangeLabel;
  @FXML
  private LabelControlLabel reservationTypeLabel;
  @FXML
  private LabelControlDatePicker interestDatePicker;
  @FXML
  private LabelControlDatePicker activationDatePicker;
  @FXML
  private LabelControlLabel agencyQueueNumberLabel;
  @FXML
  private LabelControlLabel branchQueueNumberLabel;
  @FXML
  private LabelControlLabel latestQueueNumberChangeDateLabel;
  @FXML
  private LabelControlLabel specialhandlingLabel;
  @FXML
  private LabelControlLabel controlReservationLabel;
  @FXML
  private LabelControlTextArea noteTextArea;
  @FXML
  private LabelControlLoanerNumberTextField loanerNumberTextField;
  @FXML
  private LabelControlLabel loanerNameLabel;
  @FXML
  private LabelControlLabel loanerGroupsLabel;
  @FXML
  private LabelControlLabel bibliographicRecordIdLabel;
  @FXML
  private LabelControlTextField periodicalNumberTextField;
  @FXML
  private LabelControlTextField periodicalVolumeTextField;
  @FXML
  private LabelControlTextField periodicalYearTextField;
  @FXML
  private LabelControlLabel titleLabel;
  @FXML
  private LabelControlLabel authorLabel;
  @FXML
  private LabelControlLabel noAssignedMaterialLabel;
  @FXML
  private LabelControlLabel reservedMaterialNumberLabel;
  @FXML
  private LabelControlLabel reservedMaterialStateLabel;
  @FXML
  private LabelControlLabel reservedMaterialLatestProcessedDateLabel;
  @FXML
  private LabelControlLabel reservedMaterialLatestScannedBranchNameLabel;
  @FXML
  private LabelControlLabel assignedMaterialNumberLabel;
  @FXML
  private LabelControlLabel assignedMaterialStateLabel;
  @FXML
  private LabelControlLabel assignedMaterialLatestProcessedDateLabel;
  @FXML
  private LabelControlLabel assignedMaterialLatestScannedBranchNameLabel;

  @FXML
  private DeleteButton deleteButton;
  @FXML
  private Button reviveReservationButton;
  @FXML
  private Button touchReservationButton;
  @FXML
  private CancelButton cancelButton;
  @FXML
  private SaveButton saveButton;

  @Inject
  private SlidingPane slidingPane;
  @Inject
  private QuickSearchLoanerDialog quickSearchLoanerDialog;
  @Inject
  private ReservationDetailsResource reservationDetailsResource;

  /**
   * The Boolean argument is the force request: onSave runs the task with FALSE, and the confirm
   * dialog in onUpdateReservationSucceeded runs it again with TRUE.
   */
  @Inject
  private BusyTask<ReservationUpdateOutcome, Boolean> updateReservationTask;
  @Inject
  private IBusyTask<Void> deleteReservationTask;
  @Inject
  private IBusyTask<ReservationDetails> reviveReservationTask;
  @Inject
  private IBusyTask<ReservationDetails> touchReservationTask;

  @Inject
  private ReservationDeletedTopic reservationDeletedTopic;
  @Inject
  private ReservationUpdatedTopic reservationUpdatedTopic;

  @Inject
  private MessageService messageService;

  @Inject
  private User user;

  /**
   * Set only when the loaner search picks a loaner id that differs from the entity's current one.
   * It is cleared when a reservation is loaded and after a successful update, and
   * onUpdateReservationExecute reads it to decide whether the update is forced.
   */
  private boolean loanerChanged;

  /**
   * Bound to the mapper's hasChangedProperty while a reservation is loaded; markAsNotEdited
   * unbinds it before setting false, and the next initializeMapper binds it again.
   */
  private BooleanProperty edited = new SimpleBooleanProperty();
  /**
   * Most handlers use this without a null check, so they need setReservationDetailsAndUpdateView
   * to have run first; onNavigateFromTab is the only place that checks for null.
   */
  private ReservationDetails reservationDetails;
  /**
   * Replaced for each loaded reservation, and stays null until the first one is loaded.
   */
  private Mapper<ReservationEntity> mapper;
  private ValidationBinder<ReservationEntity> validator = new BeanValidator<>(ReservationEntity.class);

  /**
   * True only for an active reservation that is neither a requesting-agency nor a supplying-agency
   * reservation. While false, delete, pickup branch, interest date, activation date, notes and
   * save are all disabled.
   */
  private final BooleanProperty editable = new SimpleBooleanProperty(true);
  /**
   * True only in state ACTIVE or PASSIVE, and combined with editable to control the activation
   * date picker.
   */
  private final BooleanProperty activationDateEditable = new SimpleBooleanProperty(true);

  @Inject
  private SelectBibliographicRecordDialog selectBibliographicRecordDialog;

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Binds each control's error handler to an entity getter before the save button binding reads
    // validator.isValidProperty.
    initializeValidator();
    initializeControls();
    initializeBindings();
    initializeTasks();
    // Registers this controller so that the assigned material number can be transferred to other
    // controls.
    ReceiveTransferValuesState.addMaterialNumberTransferValueControl(this);
  }

  private void initializeValidator() {
    // The pickup branch uses the combo box's own error handler, while the other fields wrap their
    // control with defaultErrorHandler.
    validator.bind(pickupBranchComboBox.getErrorHandler(), ReservationEntity::getPickupBranch);
    validator.bind(defaultErrorHandler(interestDatePicker.getControl()), ReservationEntity::getDateOfInterest);
    validator.bind(defaultErrorHandler(noteTextArea.getControl()), ReservationEntity::getNotes);
    // The lambdas for the three periodical fields call the field's getter and also
    // hasPeriodicalData, and nothing else.
    validator.bind(defaultErrorHandler(periodicalNumberTextField.getControl()), reservationEntity -> {
      reservationEntity.getPeriodicalNumber();
      reservationEntity.hasPeriodicalData();
    });
    validator.bind(defaultErrorHandler(periodicalVolumeTextField.getControl()), reservationEntity -> {
      reservationEntity.getPeriodicalVolume();
      reservationEntity.hasPeriodicalData();
    });
    validator.bind(defaultErrorHandler(periodicalYearTextField.getControl()), reservationEntity -> {
      reservationEntity.getPeriodicalYear();
      reservationEntity.hasPeriodicalData();
    });
  }

  private void initializeBindings() {
    // Save is enabled only when the validator is valid, something has been edited, the reservation
    // is editable and neither date picker reports a date constraint error. For example, an edited,
    // valid, editable reservation whose activation date lies before the picker's minimum still has
    // save disabled.
    saveButton.disableProperty().bind(
      validator.isValidProperty().not()
        .or(edited.not())
        .or(editable.not())
        .or(interestDatePicker.getControl().hasErrorsProperty())
        .or(activationDatePicker.getControl().hasErrorsProperty()));
    initializeEditableBindings();
  }

  private void initializeEditableBindings() {
    // Each binding is made once here; later calls to editable.setValue in
    // setReservationDetailsAndUpdateView update all these controls through it.
    deleteButton.disableProperty().bind(editable.not());
    pickupBranchComboBox.getControl().disableProperty().bind(editable.not());
    interestDatePicker.getControl().disableProperty().bind(editable.not());
    // The activation picker is disabled when either flag is false, so both editable and a state of
    // ACTIVE or PASSIVE are needed to edit it.
    activationDatePicker.getControl().disableProperty().bind(editable.not().or(activationDateEditable.not()));
    noteTextArea.getControl().disableProperty().bind(editable.not());
  }

  @SuppressFBWarnings("PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
  private void initializeControls() {
    // The interest date must be tomorrow or later; a date before that gets the "Past" error label
    // instead of being accepted.
    interestDatePicker.getControl().setMinSelectableDate(today().plusDays(1));
    interestDatePicker.setDateBelowMinDateErrorLabel(translate("validationerror.Past"));
    CustomDatePicker activationDatePickerControl = activationDatePicker.getControl();
    // On every change to the activation date, the maximum selectable date is reset to the entity's
    // current date of interest, so an activation date after the interest date is marked with the
    // beforeInterestDate error. The listener reads reservationDetails, so it relies on a
    // reservation having been loaded.
    activationDatePickerControl.valueProperty().addListener((observable, oldValue, newValue) -> {
      activationDatePicker.setDateExceedsMaxDateErrorLabel(
        translate("desk.reservation.activationDate.error.beforeInterestDate"));
      activationDatePickerControl.setMaxSelectableDate(reservationDetails.getReservationEntity().getDateOfInterest());
    });
  }

  private void initializeTasks() {
    // onExecuteWith passes the Boolean the task was run with on to the execute step.
    updateReservationTask.onExecuteWith((force) -> onUpdateReservationExecute(force));
    updateReservationTask.onSucceeded(this::onUpdateReservationSucceeded);
    deleteReservationTask.onExecute(this::onDeleteReservationExecute);
    deleteReservationTask.onSucceeded(this::onDeleteReservationSucceeded);
    reviveReservationTask.onExecute(this::onReviveReservationExecute);
    reviveReservationTask.onSucceeded(this::onReviveReservationSucceeded);
    touchReservationTask.onExecute(this::onTouchReservationExecute);
    touchReservationTask.onSucceeded(this::onTouchReservationSucceeded);
  }

  private ReservationUpdateOutcome onUpdateReservationExecute(Boolean force) {
    // Updates where the loaner is unchanged are always forced; the rules are only validated
    // when the loaner has been changed, unless the user explicitly chose to force the update.
    boolean effectiveForce = TRUE.equals(force) || !loanerChanged;
    // Sends the entity as it was changed by the mapper, the loaner search and the record
    // selection.
    ReservationsUpdateResult result = reservationDetailsResource.updateReservation(user.getAgencyId(), effectiveForce,
      reservationDetails.getReservationEntity());
    // Fetches the details again only if the server reports at least one updated reservation; a
    // null here tells the success handler that the update was rejected.
    ReservationDetails refreshedDetails = result.getUpdatedReservations().isEmpty() ? null : refreshReservationDetails();
    return new ReservationUpdateOutcome(result, refreshedDetails);
  }

  /**
   * Handles three cases: an accepted update shows a notification and publishes the id; a rejected
   * one with an empty not-compliant list, for a user with OVERRIDE_BUSINESS_RULES, offers to force
   * it; any other rejection shows only a warning.
   */
  private void onUpdateReservationSucceeded(ReservationUpdateOutcome outcome) {
    if (outcome.refreshedDetails != null) {
      // Cleared so that later saves that keep the same loaner are forced again by
      // onUpdateReservationExecute.
      loanerChanged = false;
      messageService.showInformalNotification(translate("reservation.details.update.success.message"));
      reservationUpdatedTopic.publishUpdate(outcome.refreshedDetails.getReservationEntity().getId());
      return;
    }

    if (outcome.result.getReservationsNotCompliantWithLoaningProfilesRules().isEmpty()
      && user.hasPermission(OVERRIDE_BUSINESS_RULES)) {
      boolean force = messageService.showInformationWithNextStep(
        translate(RULES_VIOLATION_FORCE_BUTTON_KEY),
        translate(RULES_VIOLATION_CAPTION_KEY),
        translate(RULES_VIOLATION_MESSAGE_KEY));
      if (force) {
        // Runs the update again with TRUE, which makes effectiveForce true whatever loanerChanged
        // holds.
        updateReservationTask.runWithInParallel(TRUE);
      }
    } else {
      messageService.showWarning(
        translate(RULES_VIOLATION_CAPTION_KEY),
        translate(RULES_VIOLATION_MESSAGE_KEY));
    }
  }

  /**
   * Returns null only because the task's result type is Void.
   */
  private Void onDeleteReservationExecute() {
    reservationDetailsResource.deleteReservation(user.getAgencyId(), reservationDetails.getReservationEntity());
    return null;
  }

  private void onDeleteReservationSucceeded(Void ignore) {
    messageService.showInformalNotification(translate("reservation.details.delete.success.message"));
    // Clears the edited flag before the pane is hidden, so the deleted reservation no longer
    // counts as having unsaved edits.
    markAsNotEdited();
    slidingPane.tryHide();
    // reservationDetails still holds the deleted reservation here, so its id is the one that gets
    // published.
    reservationDeletedTopic.publishUpdate(reservationDetails.getReservationEntity().getId());
  }

  /**
   * Revives by id and then fetches the details again, so the success handler receives the new
   * state.
   */
  private ReservationDetails onReviveReservationExecute() {
    reservationDetailsResource.reviveReservation(user.getAgencyId(), reservationDetails.getReservationEntity()
        .getId());
    return refreshReservationDetails();
  }

  /**
   * The parameter hides the field; this handler publishes the fresh id but leaves the field
   * holding the earlier copy.
   */
  private void onReviveReservationSucceeded(ReservationDetails reservationDetails) {
    messageService.showInformalNotification(translate("reservation.details.revive.success.message"));
    reservationUpdatedTopic.publishUpdate(reservationDetails.getReservationEntity().getId());
  }

  private ReservationDetails onTouchReservationExecute() {
    // Like revive, the touch call is followed by fetching the details again.
    reservationDetailsResource.touchReservation(user.getAgencyId(), reservationDetails.getReservationEntity().getId());
    return refreshReservationDetails();
  }

  /**
   * Uses the agency of the logged-in user and the id of the reservation currently held.
   */
  private ReservationDetails refreshReservationDetails() {
    return reservationDetailsResource.getReservationDetails(user.getAgencyId(),
      reservationDetails.getReservationEntity().getId());
  }

  private void onTouchReservationSucceeded(ReservationDetails reservationDetails) {
    messageService.showInformalNotification(translate("reservation.details.touch.success.message"));
    reservationUpdatedTopic.publishUpdate(reservationDetails.getReservationEntity().getId());
  }

  /**
   * Gives callers a read-only view of whether the loaded reservation has unsaved changes.
   */
  ReadOnlyBooleanProperty editedProperty() {
    return edited;
  }

  /**
   * The unbind is needed because JavaFX refuses to set a value on a property that is still bound.
   */
  void markAsNotEdited() {
    edited.unbind();
    edited.setValue(FALSE);
  }

  /**
   * Loads a reservation: stores it and clears loanerChanged, sets visibility and label text,
   * builds a fresh mapper on its entity, then works out which controls are enabled and what limits
   * the activation date has.
   */
  void setReservationDetailsAndUpdateView(ReservationDetails reservationDetails) {
    this.reservationDetails = reservationDetails;
    this.loanerChanged = false;
    setVisibilityOfFields(reservationDetails);
    setFields(reservationDetails);
    ReservationEntity reservationEntity = reservationDetails.getReservationEntity();
    initializeMapper(reservationEntity);
    // The entity's periodical flag is copied from the record data, not read from the entity
    // itself.
    reservationEntity.setPeriodicalRecord(reservationDetails.getBibliographicRecordData().isPeriodical());
    // For example, an active reservation with neither agency flag set is editable, while any
    // inactive reservation is not.
    editable.setValue(reservationEntity.getState().isActive() && !reservationEntity.isRequestingAgencyReservation() && !reservationEntity.isSupplyingAgencyReservation());
    // Revive is offered only for a reservation in state IN_TRANSIT.
    reviveReservationButton.setDisable(reservationEntity.getState() != IN_TRANSIT);
    touchReservationButton.setDisable(reservationEntity.getState().isNotActive());
    // The loaner search button is disabled when the reservation is not editable or its type is
    // SERIAL or PARALLEL; for example, an editable SERIAL reservation still cannot change its
    // loaner.
    loanerNumberTextField.getButton().disableProperty().setValue(!editable.getValue()
      || reservationEntity.getType() == SERIAL || reservationEntity.getType() == PARALLEL);
    // A true value disables the record label and the three periodical fields. It is true when the
    // state is neither ACTIVE nor PASSIVE, or when the reservation is a requesting-agency or
    // supplying-agency one. A PASSIVE reservation with no agency flag gives false and leaves them
    // enabled.
    boolean canChangeRecordOrIssue = !reservationEntity.getState()
      .in(ACTIVE, PASSIVE)
      || reservationEntity.isRequestingAgencyReservation() || reservationEntity.isSupplyingAgencyReservation();
    bibliographicRecordIdLabel.setDisable(canChangeRecordOrIssue);
    periodicalNumberTextField.getControl().setDisable(canChangeRecordOrIssue);
    periodicalVolumeTextField.getControl().setDisable(canChangeRecordOrIssue);
    periodicalYearTextField.getControl().setDisable(canChangeRecordOrIssue);
    setActivationDateMinDate(reservationDetails);
    setActivationDateEditability(reservationDetails);
  }

  private void setActivationDateMinDate(ReservationDetails reservationDetails) {
    CustomDatePicker activationDatePickerControl = activationDatePicker.getControl();
    LocalDate activationDate = reservationDetails.getReservationEntity().getActivationDate();
    // The minimum is the earlier of the stored activation date and today, so a past date that is
    // already stored stays valid. A date three days ago sets the minimum to that day, while a
    // future or null date sets it to today.
    activationDatePickerControl.setMinSelectableDate(
      activationDate != null && activationDate.isBefore(today()) ? activationDate : today());
    activationDatePicker.setDateBelowMinDateErrorLabel(translate("validationerror.Past"));
    // Binds the activation date to the validator for each loaded reservation, then checks the
    // current value against the new minimum so that hasErrorsProperty, which the save button uses,
    // is current.
    validator.bind(defaultErrorHandler(activationDatePickerControl), ReservationEntity::getActivationDate);
    activationDatePickerControl.checkForDateConstraintErrors();
  }

  private void setActivationDateEditability(ReservationDetails reservationDetails) {
    activationDateEditable.setValue(
      reservationDetails.getReservationEntity().getState() == ReservationState.ACTIVE
        || reservationDetails.getReservationEntity().getState() == ReservationState.PASSIVE);
  }

  /**
   * Absent optional data and null numbers become null label text, and Boolean flags show yes or
   * no, with null shown as no.
   */
  private void setFields(ReservationDetails reservationDetails) {
    ReservationEntity reservationEntity = reservationDetails.getReservationEntity();
    reservationIdLabel.setText(reservationEntity.getId().toString());
    pickupNumberLabel.setText(reservationEntity.getReservationPickupInformation());
    reservationStateLabel.setText(translateEnumValue(reservationEntity.getState()));
    reservationLatestStateChangeLabel.setText(dateTimeToDateTimeString(reservationEntity.getStateChangedTime()));
    reservationTypeLabel.setText(translateEnumValue(reservationEntity.getType()));
    // Queue numbers can be null, and in that case the label text is null.
    agencyQueueNumberLabel.setText(ofNullable(reservationEntity.getQueueNumber()).map(Object::toString).orElse(null));
    branchQueueNumberLabel.setText(
      ofNullable(reservationEntity.getBranchSpecificQueueNumber()).map(Object::toString).orElse(null));
    latestQueueNumberChangeDateLabel.setText(dateTimeToDateTimeString(reservationEntity.getQueueNumberChangedTime()));
    specialhandlingLabel.setText(
      TRUE.equals(reservationEntity.isSpecialHandling()) ? translate("general.yes") : translate("general.no"));
    controlReservationLabel.setText(TRUE.equals(reservationEntity.isControlReservation())
      ? translate("general.yes") : translate("general.no"));

    Optional<LoanerData> loanerData = reservationDetails.getLoanerData();
    loanerNumberTextField.setTextFieldText(
      loanerData.map(LoanerData::getLoanerNumber).orElse(null));
    loanerNameLabel.setText(loanerData.map(LoanerData::getName).orElse(null));
    // Loaner group names are joined with a comma and a space, or give null when there is no loaner
    // data.
    String loanerGroupNames = loanerData.map(LoanerData::getLoanerGroupNames).map(v -> String.join(", ", v)).orElse(null);
    loanerGroupsLabel.setText(loanerGroupNames);

    BibliographicRecordData bibliographicRecordData = reservationDetails.getBibliographicRecordData();
    bibliographicRecordIdLabel.setText(bibliographicRecordData.getBibliographicRecordId());
    titleLabel.setText(bibliographicRecordData.getTitle().getValue());
    authorLabel.setText(bibliographicRecordData.getAuthor().getValue());

    Optional<MaterialData> reservedMaterialData = reservationDetails.getReservedMaterialData();
    reservedMaterialNumberLabel.setText(reservedMaterialData.map(MaterialData::getMaterialNumber).orElse(null));
    reservedMaterialStateLabel.setText(reservedMaterialData.map(MaterialData::getState)
      .map(state -> translateEnumValue(state)).orElse(null));
    reservedMaterialLatestProcessedDateLabel.setText(reservedMaterialData.map(MaterialData::getLatestProcessedTime)
      .map(DateUtils::dateTimeToDateTimeString).orElse(null));
    reservedMaterialLatestScannedBranchNameLabel.setText(
      reservedMaterialData.map(MaterialData::getLastScannedBranchName).orElse(null));

    Optional<MaterialData> assignedMaterialData = reservationDetails.getAssignedMaterialData();
    assignedMaterialNumberLabel.setText(assignedMaterialData.map(MaterialData::getMaterialNumber).orElse(null));
    assignedMaterialStateLabel.setText(assignedMaterialData.map(MaterialData::getState)
      .map(state -> translateEnumValue(state)).orElse(null));
    assignedMaterialLatestProcessedDateLabel.setText(assignedMaterialData.map(MaterialData::getLatestProcessedTime)
      .map(DateUtils::dateTimeToDateTimeString).orElse(null));
    assignedMaterialLatestScannedBranchNameLabel.setText(
      assignedMaterialData.map(MaterialData::getLastScannedBranchName).orElse(null));

    // The column template also shows the entity's revision history.
    root.updateRevisionHistory(reservationEntity);
  }

  private void setVisibilityOfFields(ReservationDetails reservationDetails) {
    // Each material block is shown only when its optional data is present.
    setReservedMaterialFieldsVisibility(reservationDetails.getReservedMaterialData().isPresent());
    setAssignedMaterialFieldsVisibility(reservationDetails.getAssignedMaterialData().isPresent());
    setPeriodicalFieldsVisibility(reservationDetails.getBibliographicRecordData().isPeriodical());
    // The branch queue number is shown only when the entity reports that one is set.
    branchQueueNumberLabel.setVisible(reservationDetails.getReservationEntity().isBranchSpecificQueueNumberSet());
  }

  private void setReservedMaterialFieldsVisibility(boolean hasReservedMaterial) {
    reservedMaterialNumberLabel.setVisible(hasReservedMaterial);
    reservedMaterialStateLabel.setVisible(hasReservedMaterial);
    reservedMaterialLatestProcessedDateLabel.setVisible(hasReservedMaterial);
    reservedMaterialLatestScannedBranchNameLabel.setVisible(hasReservedMaterial);
  }

  private void setAssignedMaterialFieldsVisibility(boolean hasAssignedMaterial) {
    // Exactly one of the placeholder label and the assigned material labels is visible.
    noAssignedMaterialLabel.setVisible(!hasAssignedMaterial);
    assignedMaterialNumberLabel.setVisible(hasAssignedMaterial);
    assignedMaterialStateLabel.setVisible(hasAssignedMaterial);
    assignedMaterialLatestProcessedDateLabel.setVisible(hasAssignedMaterial);
    assignedMaterialLatestScannedBranchNameLabel.setVisible(hasAssignedMaterial);
  }

  private void setPeriodicalFieldsVisibility(boolean periodical) {
    periodicalNumberTextField.setVisible(periodical);
    periodicalVolumeTextField.setVisible(periodical);
    periodicalYearTextField.setVisible(periodical);
  }

  /**
   * Detaches the previous mapper's change listeners before a new mapper is bound to the same
   * controls.
   */
  private void initializeMapper(ReservationEntity reservationEntity) {
    if (this.mapper != null) {
      this.mapper.detachAllChangeListeners();
    }
    this.mapper = new Mapper<>(reservationEntity);
    // Each change call links a control property with an entity setter and getter; the pickup
    // branch goes through helpers that convert between the combo box's BranchEntity and the
    // entity's BranchId.
    this.mapper.change(pickupBranchComboBox.selectedItemProperty(), this::setPickupBranchOnEntity,
      this::getPickupBranchOnEntity);
    this.mapper.change(interestDatePicker.getControl().valueProperty(), reservationEntity::setDateOfInterest,
      reservationEntity::getDateOfInterest);
    this.mapper.change(activationDatePicker.getControl().valueProperty(), reservationEntity::setActivationDate,
      reservationEntity::getActivationDate);
    this.mapper.change(noteTextArea.textProperty(), reservationEntity::setNotes, reservationEntity::getNotes);
    this.mapper.change(periodicalNumberTextField.textProperty(), reservationEntity::setPeriodicalNumber,
      reservationEntity::getPeriodicalNumber);
    this.mapper.change(periodicalVolumeTextField.textProperty(), reservationEntity::setPeriodicalVolume,
      reservationEntity::getPeriodicalVolume);
    this.mapper.change(periodicalYearTextField.textProperty(), reservationEntity::setPeriodicalYear,
      reservationEntity::getPeriodicalYear);
    // The mapper is given the validator, so field changes run through it.
    this.mapper.setValidator(validator);

    // From here on, edited follows the mapper's change state until markAsNotEdited unbinds it.
    edited.bind(this.mapper.hasChangedProperty());
  }

  private void setPickupBranchOnEntity(BranchEntity branchOnEntity) {
    // A cleared selection stores a null pickup branch.
    BranchId branchId = ofNullable(branchOnEntity).map(BranchEntity::getBranchId).orElse(null);
    reservationDetails.getReservationEntity().setPickupBranch(branchId);
  }

  /**
   * Looks for the combo box item whose branch id equals the entity's pickup branch, and returns
   * null if the items contain none.
   */
  private BranchEntity getPickupBranchOnEntity() {
    return pickupBranchComboBox.getItems()
      .stream()
      .filter(branchEntity -> Objects.equals(branchEntity.getBranchId(),
        reservationDetails.getReservationEntity().getPickupBranch()))
      .findFirst()
      .orElse(null);
  }

  @FXML
  private void onSearchLoaner() {
    // Picking the same loaner id does nothing. Otherwise it sets the new loaner id, marks the
    // loaner as changed and refreshes the loaner labels from the search result.
    quickSearchLoanerDialog.showDialog().ifPresent((SearchLoanerResult searchLoanerResult) -> {
      if (Objects.equals(reservationDetails.getReservationEntity().getLoanerId(), searchLoanerResult.getLoanerId())) {
        return;
      }
      reservationDetails.getReservationEntity().setLoanerId(searchLoanerResult.getLoanerId());
      this.loanerChanged = true;

      this.loanerNumberTextField.setTextFieldText(searchLoanerResult.getLoanerNumber());
      this.loanerNameLabel.setText(searchLoanerResult.getLoanerName());
      this.loanerGroupsLabel.setText(searchLoanerResult.getLoanerGroups().stream().map(LoanerGroupEntity::getName)
        .collect(Collectors.joining(", ")));
      // The loaner is not one of the mapper's bound controls, so the change is marked by hand;
      // without this, edited stays false and save stays disabled.
      this.mapper.markHasChange();
    });
  }

  @FXML
  private void onSelectNewBibliographicRecord() {
    // The current record id is passed to the dialog as its starting point.
    String bibliographicRecordId =
      reservationDetails.getBibliographicRecordData().getRecordId().getBibliographicRecordId();
    selectBibliographicRecordDialog.show(bibliographicRecordId).ifPresent((data -> {
      // The chosen record is stored as the record id to create, and its labels and periodical flag
      // replace the ones shown.
      reservationDetails.getReservationEntity().setRecordIdToCreate(data.getBibliographicRecordData().getRecordId());
      bibliographicRecordIdLabel.setText(data.getBibliographicRecordData().getBibliographicRecordId());
      titleLabel.setText(data.getBibliographicRecordData().getTitle().getValue());
      authorLabel.setText(data.getBibliographicRecordData().getAuthor().getValue());
      boolean periodical = data.getBibliographicRecordData().isPeriodical();
      reservationDetails.getReservationEntity().setPeriodicalRecord(periodical);
      periodicalNumberTextField.setTextFieldText(data.getPeriodicalNumber());
      periodicalVolumeTextField.setTextFieldText(data.getPeriodicalVolume());
      periodicalYearTextField.setTextFieldText(data.getPeriodicalYear());
      setPeriodicalFieldsVisibility(periodical);
      // As with the loaner, the record change does not come from a mapped control, so the mapper
      // is told about it directly.
      mapper.markHasChange();
    }));
  }

  @FXML
  private void onSave() {
    // The first save always asks for no force; onUpdateReservationExecute still forces it when the
    // loaner is unchanged.
    updateReservationTask.runWith(FALSE);
  }

  @FXML
  private void onCancel() {
    slidingPane.tryHide();
  }

  @FXML
  private void onDelete() {
    deleteReservationTask.run();
  }

  @FXML
  private void onReviveReservation() {
    reviveReservationTask.run();
  }

  @FXML
  private void onTouchReservation() {
    touchReservationTask.run();
  }

  /**
   * Rolls back the mapper's changes and shows the stored values in the labels again, which also
   * undoes loaner and record labels changed by the dialogs.
   */
  @FXML
  private void onNavigateFromTab() {
    if (mapper != null) {
      mapper.rollback();
    }
    if (reservationDetails != null) {
      setFields(reservationDetails);
    }
  }

  @Override
  public Node getTransferOrReceiveNode() {
    // The assigned material number label is the node that values are transferred from.
    return assignedMaterialNumberLabel;
  }

  @Override
  public String getValueToTransfer() {
    return assignedMaterialNumberLabel.getText();
  }

  /**
   * Holds the server's update result together with the details fetched again; refreshedDetails is
   * null when no reservation was updated.
   */
  static final class ReservationUpdateOutcome {
    final ReservationsUpdateResult result;
    final ReservationDetails refreshedDetails;

    ReservationUpdateOutcome(ReservationsUpdateResult result, ReservationDetails refreshedDetails) {
      this.result = result;
      this.refreshedDetails = refreshedDetails;
    }
  }
}
