/*
 * Runs the JavaFX reservation search screen. It reads the search criteria from its injected
 * controls and shows paged results in a table whose rows can be checked. It turns the checked rows
 * into enabled or disabled batch actions and feeds the table to print and export. Button handlers
 * forward to ReservationSearchPresenter. The presenter reads criteria and changes the table only
 * through the inner PresenterView. The PaginationModel field is shared by the table's pagination,
 * new searches and the view's add and clear calls, so all of them work on the same page list.
 */
package com.lorrovik.dl.client.administrationclient.reservationsearch;

import static com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId.of;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.orAll;
import static org.apache.commons.lang3.StringUtils.trimToEmpty;

import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.textfields.CiceroCustomTextField;
import com.lorrovik.dl.administrationclient.tooltip.CustomTooltip;
import com.lorrovik.dl.api.Interval;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.common.QueueNumberDisplayHelper;
import com.lorrovik.dl.client.administrationclient.models.ModelBuilder;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.administrationclient.reservationdetails.ReservationController;
import com.lorrovik.dl.client.administrationclient.reservationdetails.SelectBibliographicRecordDialog;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchParameters;
import com.lorrovik.dl.reservationsearch.api.ReservationSearchResultInfo;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.ui.controls.menu.PrintExportControl;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlBranchCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlEnumCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLoanerNumberTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLongNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlLongRangePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlNumericTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlBooleanComboBox;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;

import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.util.Objects;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.binding.StringExpression;
import javafx.beans.property.StringProperty;
import javafx.collections.SetChangeListener;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.scene.control.Tooltip;
import javafx.scene.layout.HBox;
import javafx.scene.layout.StackPane;

import org.apache.commons.lang3.StringUtils;

/**
 * Also receives transferred Faust number info, which it writes into the Faust number criterion.
 * initialize registers it with ReceiveTransferValuesState.
 */
public class ReservationSearchController implements Initializable, ReceiveValueControl<FaustNumberInfo> {
  @FXML
  private ContentTableDetailsTemplate<ReservationSearchResultTableItem> reservationTable;
  @FXML
  private TableColumn<ReservationSearchResultTableItem, ReservationSearchResultTableItem> columnNumberOfReservations;

  @FXML
  private ContentColumnTemplate criteriaContent;

  /**
   * Label control around the HBox with the periodical number, volume and year fields. Its value
   * comes from periodicalAttributesValueConverter, not from the HBox itself.
   */
  @FXML
  private LabelControl<HBox> criterialPeriodicalAttributes;
  @FXML
  private LabelControlTextField criteriaFaustNumber;
  @FXML
  private CiceroCustomTextField criteriaPeriodicalNumber;
  @FXML
  private CiceroCustomTextField criteriaPeriodicalVolume;
  @FXML
  private CiceroCustomTextField criteriaPeriodicalYear;
  @FXML
  private LabelControlLongNumericTextField criteriaReservationId;
  @FXML
  private LabelControlLongRangePicker criteriaQueueNumber;
  @FXML
  private LabelControlNumericTextField criteriaMinimumReservationsCount;
  @FXML
  private LabelControlNumericTextField criteriaMinimumMaterialsAvailableCount;
  @FXML
  private LabelControlLoanerNumberTextField criteriaPatronNumber;
  @FXML
  private LabelControlMaterialNumberTextField criteriaMaterialNumber;
  @FXML
  private LabelControlEnumCheckComboBox<ReservationState> criteriaState;
  @FXML
  private LabelControlPeriodDatePicker criteriaCreatedDatePeriod;
  @FXML
  private LabelControlPeriodDatePicker criterialModifiedDatePeriod;
  @FXML
  private LabelControlPeriodDatePicker criteriaInterestDatePeriod;
  @FXML
  private LabelControlPeriodDatePicker criteriaLatestChangeInQueueNumberDatePeriod;
  @FXML
  private LabelControlBranchCheckComboBox criteriaPickupBranch;
  @FXML
  private LabelControlBooleanComboBox criteriaSpecialhandling;
  @FXML
  private LabelControlBooleanComboBox criteriaControlReservation;
  @FXML
  private LabelControlTextField criteriaUsername;
  @FXML
  private Button batchDeleteReservationsButton;
  @FXML
  private Button batchTouchReservationsButton;
  /**
   * Wrapper that receives the tooltip explaining why batchChangeRecordButton is disabled. The
   * listener in initializeBindings installs and removes it.
   */
  @FXML
  private StackPane batchChangeRecordButtonWrapper;
  @FXML
  private Button batchChangeRecordButton;
  @FXML
  private StackPane batchChangeLoanerButtonWrapper;
  @FXML
  private Button batchChangeLoanerButton;
  @FXML
  private PrintExportControl printLoanerButton;
  @FXML
  private TableColumn<ReservationSearchResultTableItem, ReservationSearchResultTableItem> queueColumn;

  @Inject
  private ReservationSearchPresenter presenter;
  @Inject
  private SearchOutputPresenter searchOutputPresenter;
  @Inject
  private QuickSearchLoanerDialog quickSearchLoanerDialog;
  @Inject
  private SelectBibliographicRecordDialog selectBibliographicRecordDialog;
  @Inject
  private ReservationController reservationController;

  /**
   * Holds the loaded result pages. onSearch and clearTableContent reset it, addTableContent
   * appends to it, and the table's pagination reads it.
   */
  private PaginationModel<ReservationSearchResultTableItem> paginationModel = new PaginationModel<>();

  @FXML
  private void onSearch() {
    // Resetting before the search makes the new results start from an empty page list instead of
    // being appended to the pages of the previous search.
    paginationModel.reset();
    presenter.onSearch();
  }

  @FXML
  private void onResetCriteria() {
    presenter.onResetCriteria();
  }

  @FXML
  private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<ReservationSearchResultTableItem> event) {
    // Opens the details of the reservation in the row that the sliding pane now shows.
    reservationController.show(event.getItemChanged().getReservationId());
  }

  @FXML
  private void onBatchDeleteReservations() {
    presenter.onBatchDeleteReservations();
  }

  @FXML
  private void onBatchChangeRecord() {
    // The presenter is only called when the dialog returns a value. It then gets the chosen record
    // together with its periodical number, volume and year.
    selectBibliographicRecordDialog.show(null)
        .ifPresent(v -> presenter.onBatchChangeRecord(v.getBibliographicRecordData(), v.getPeriodicalNumber(),
            v.getPeriodicalVolume(), v.getPeriodicalYear()));
  }

  @FXML
  private void onBatchChangeLoaner() {
    // Passes the chosen loaner's id, not the loaner number that onSearchLoaner writes into the
    // criteria field.
    quickSearchLoanerDialog.showDialog().ifPresent(searchLoanerResult -> presenter.onBatchChangeLoaner(searchLoanerResult.getLoanerId()));
  }

  @FXML
  private void onBatchTouchReservations() {
    presenter.onBatchTouchReservations();
  }

  @Override
  public void initialize(URL location, ResourceBundle resources) {
    // Table pagination and all control behaviour are set up first. The two presenters are
    // initialized last: one gets the PresenterView, the other a supplier that builds the output
    // model on each print or export.
    initializeTable();
    ReceiveTransferValuesState.addFaustNumberInfoReceiveValueControl(this);
    initializePeriodicalAttributes();
    initializeDatePeriod(criteriaCreatedDatePeriod);
    initializeDatePeriod(criterialModifiedDatePeriod);
    initializeDatePeriod(criteriaInterestDatePeriod);
    initializeDatePeriod(criteriaLatestChangeInQueueNumberDatePeriod);
    initializeLongInterval(criteriaQueueNumber);
    initializeReservationStates();
    initializeBindings();
    presenter.initialize(new PresenterView());
    searchOutputPresenter.initialize(this::getSearchOutputModel);
  }

  private void initializeTable() {
    // When the table needs another page it calls presenter.onPagination. The presenter returns
    // pages through addTableContent into this same paginationModel.
    reservationTable.tableView().startPagination(presenter::onPagination, paginationModel);
    columnNumberOfReservations.setComparator(this::compareNumberOfReservations);
    queueColumn.setComparator(QueueNumberDisplayHelper::compareQueueNumbers);
  }

  /**
   * Sorts by the record's reservation count. Long.compare gives the order without subtracting
   * values, so large counts cannot overflow the result.
   */
  private int compareNumberOfReservations(ReservationSearchResultTableItem a, ReservationSearchResultTableItem b) {
    return Long.compare(a.getNumberOfReservationsOfRecord(), b.getNumberOfReservationsOfRecord());
  }

  private void initializePeriodicalAttributes() {
    criterialPeriodicalAttributes.setValueConverter(this::periodicalAttributesValueConverter);
  }

  private void initializeBindings() {
    // The table is hidden while it has no items, for example before the first search or after
    // clearTableContent.
    reservationTable.visibleProperty().bind(Bindings.isNotEmpty(reservationTable.tableView().getItems()));
    // Shared binding that is true while no row is checked. The touch button depends on it alone.
    // The other three batch buttons also require a condition on every checked row.
    BooleanBinding isCheckedItemsEmptyBinding = Bindings.isEmpty(reservationTable.tableView().checkedItems());
    batchTouchReservationsButton.disableProperty().bind(isCheckedItemsEmptyBinding);
    initializeBatchDeleteReservationsButtonDisableBinding(isCheckedItemsEmptyBinding);
    initializeBatchChangeRecordButtonDisableBinding(isCheckedItemsEmptyBinding);
    initializeBatchChangeLoanerButtonDisableBinding(isCheckedItemsEmptyBinding);

    // To show tooltip if disabled button is set behind stack pane
    reservationTable.tableView().checkedItems().addListener((SetChangeListener.Change<? extends ReservationSearchResultTableItem> change) -> {
      // Despite its name, this local is true when at least one row is checked. A tooltip is then
      // installed only if a button is still disabled, which means some checked row fails that
      // button's condition. Example: two rows checked, one of which cannot change loaner: the
      // loaner button is disabled and its wrapper gets the tooltip; unchecking that row removes
      // it.
      boolean isCheckedItemsEmpty = !reservationTable.tableView().checkedItems().isEmpty();
      addRemoveTooltipOn(isCheckedItemsEmpty && batchChangeRecordButton.isDisabled(), batchChangeRecordButtonWrapper,
          translate("desk.reservationsearch.batchupdate.changeRecord.tooltip"));
      addRemoveTooltipOn(isCheckedItemsEmpty && batchChangeLoanerButton.isDisabled(), batchChangeLoanerButtonWrapper,
          translate("desk.reservationsearch.batchupdate.changeLoaner.tooltip"));
    });
  }

  private void initializeBatchDeleteReservationsButtonDisableBinding(BooleanBinding isCheckedItemsEmpty) {
    // allMatch on an empty stream is true, so with nothing checked allDeletable is true. In that
    // case only isCheckedItemsEmpty keeps the delete button disabled. The checked set is passed as
    // the dependency so the value is recomputed whenever the checks change.
    BooleanBinding allDeletable = Bindings.createBooleanBinding(() -> reservationTable.tableView().checkedItems().stream().allMatch(ReservationSearchResultTableItem::isDeletable),
        reservationTable.tableView().checkedItems());
    batchDeleteReservationsButton.disableProperty().bind(orAll(isCheckedItemsEmpty, allDeletable.not()));
  }

  private void initializeBatchChangeRecordButtonDisableBinding(BooleanBinding isCheckedItemsEmpty) {
    BooleanBinding allCanChangeRecordAndIssue = Bindings.createBooleanBinding(
        () -> reservationTable.tableView().checkedItems().stream().allMatch(ReservationSearchResultTableItem::canChangeRecordAndIssue),
        reservationTable.tableView().checkedItems());
    // The same pattern as delete, with canChangeRecordAndIssue as the per-row condition.
    batchChangeRecordButton.disableProperty().bind(orAll(isCheckedItemsEmpty, allCanChangeRecordAndIssue.not()));
  }

  private void initializeBatchChangeLoanerButtonDisableBinding(BooleanBinding isCheckedItemsEmpty) {
    BooleanBinding allCanChangeLoaner = Bindings.createBooleanBinding(() -> reservationTable.tableView().checkedItems().stream().allMatch(ReservationSearchResultTableItem::canChangeLoaner),
        reservationTable.tableView().checkedItems());
    // The same pattern again, with canChangeLoaner as the per-row condition.
    batchChangeLoanerButton.disableProperty().bind(orAll(isCheckedItemsEmpty, allCanChangeLoaner.not()));
  }

  /**
   * Each install creates a new CustomTooltip on the node. The other branch uninstalls from the
   * node by calling Tooltip.uninstall with null.
   */
  private void addRemoveTooltipOn(boolean install, Node node, String tooltip) {
    if (install) {
      Tooltip.install(node, new CustomTooltip(tooltip));
    } else {
      Tooltip.uninstall(node, null);
    }
  }

  private void initializeReservationStates() {
    // The state picker only offers the states that ReservationState.getNonDeletedStates returns.
    criteriaState.allowValuesFromEnumSet(ReservationState.getNonDeletedStates());
  }

  private void initializeDatePeriod(LabelControlPeriodDatePicker periodDatePicker) {
    // All four date period pickers get the same setup with no upper date limit, and share one
    // translation key for their to-date error.
    periodDatePicker.initializeBehaviourWithoutMaxDate("desk.reservationsearch.tooltip.datepicker.to.error.min");
  }

  private void initializeLongInterval(LabelControlLongRangePicker longRangePicker) {
    longRangePicker.initializeBehaviour();
  }

  @FXML
  private void onSearchLoaner() {
    // The text is filtered with isNotBlank, so a null, empty or whitespace-only patron number
    // opens the empty quick search. Either path gives an Optional result, and a chosen loaner's
    // number is written back into the criteria field.
    Optional.of(patronNumberProperty()).map(StringExpression::getValue).filter(StringUtils::isNotBlank)
        .map(quickSearchLoanerDialog::showDialogAndSearchFor)
        // Search for the entered patron number if there is one, otherwise open an empty quick search
        .orElseGet(quickSearchLoanerDialog::showDialog)
        .ifPresent(searchLoanerResult -> {
          String loanerNumber = searchLoanerResult.getLoanerNumber();
          criteriaPatronNumber.setTextFieldText(loanerNumber);
        });
  }

  /**
   * Package-visible accessor for the patron number text.
   */
  StringProperty patronNumberProperty() {
    return criteriaPatronNumber.textProperty();
  }

  @FXML
  private void printList() {
    // This and the three export handlers delegate to searchOutputPresenter. It gets its content
    // from getSearchOutputModel, the supplier passed in initialize.
    searchOutputPresenter.print();
  }

  @FXML
  private void saveListAsHTML() {
    searchOutputPresenter.exportAsHTML();
  }

  @FXML
  private void saveListAsCSV() {
    searchOutputPresenter.exportAsCSV();
  }

  @FXML
  private void saveListAsXML() {
    searchOutputPresenter.exportAsXML();
  }

  private SearchOutputModel getSearchOutputModel() {
    // Built from the table's current headers and rows each time it is called, with the title and
    // the criteria pane passed along.
    TableViewModel model = ModelBuilder.buildFromTableView(reservationTable.getTableView());
    return new DefaultSearchOutputModel(getPrintTitle(), criteriaContent, model.getHeaders(), model.getRows());
  }

  private String getPrintTitle() {
    // Both parts are translated and joined with " / ".
    return translate("mainpanel.button.desk") + " / " + translate("desk.tab.reservationsearch");
  }

  private String periodicalAttributesValueConverter(HBox value) {
    // Returns null only when all three texts are null. Empty strings still produce the joined
    // form, for example ";;". Otherwise the values are trimmed and joined as number;volume;year:
    // number " 3 ", volume null and year "7" give "3;;7".
    if (criteriaPeriodicalNumber.getText() == null && criteriaPeriodicalVolume.getText() == null && criteriaPeriodicalYear.getText() == null) {
      return null;
    } else {
      return String.format("%s;%s;%s",
          trimToEmpty(criteriaPeriodicalNumber.getText()),
          trimToEmpty(criteriaPeriodicalVolume.getText()),
          trimToEmpty(criteriaPeriodicalYear.getText()));
    }
  }

  @Override
  public Node getTransferOrReceiveNode() {
    return criteriaFaustNumber;
  }

  @Override
  public boolean setReceivedValue(ReceiveValueType type, FaustNumberInfo faustNumberInfo) {
    // Returns false and leaves the field unchanged when the type is not FAUST_NUMBER_INFO or the
    // Faust number is blank.
    if (type != ReceiveValueType.FAUST_NUMBER_INFO) {
      return false;
    }
    if (StringUtils.isBlank(faustNumberInfo.getFaustNumber())) {
      return false;
    }
    criteriaFaustNumber.setTextFieldText(faustNumberInfo.getFaustNumber());
    return true;
  }

  /**
   * View that the presenter uses to read the criteria and to change the table and paging state.
   */
  class PresenterView implements ReservationSearchPresenter.View {
    @Override
    public ReservationSearchParameters buildCriteria() {
      // Creates a new parameter object on every call from the current control values. Controls
      // that are unset pass their empty or null values straight through.
      ReservationSearchParameters criteria = new ReservationSearchParameters();
      criteria.setCreationDateInterval(intervalFromPeriodDatePicker(criteriaCreatedDatePeriod));
      criteria.setModificationDateInterval(intervalFromPeriodDatePicker(criterialModifiedDatePeriod));
      criteria.setInterestDateInterval(intervalFromPeriodDatePicker(criteriaInterestDatePeriod));
      criteria.setQueueNumberModificationDateInterval(intervalFromPeriodDatePicker(criteriaLatestChangeInQueueNumberDatePeriod));
      criteria.setPatronNumber(criteriaPatronNumber.textProperty().getValue());
      criteria.setPickupBranches(criteriaPickupBranch.getCheckedBranchIds());
      criteria.setReservationStates(criteriaState.getCheckedValues());
      criteria.setMaterialNumber(criteriaMaterialNumber.materialNumberProperty().getValue());
      criteria.setFaustNumber(criteriaFaustNumber.textProperty().getValue());
      // The first argument is null, and the periodical fields are passed in the order year,
      // volume, number.
      criteria.setFaustNumberPeriodicalAttributesAndRecordId(of(null, criteriaPeriodicalYear.getText(),
          criteriaPeriodicalVolume.getText(), criteriaPeriodicalNumber.getText()));
      Long fromQueueNumber = criteriaQueueNumber.getFromValue();
      Long toQueueNumber = criteriaQueueNumber.getToValue();
      // Each bound may be null. A non-null bound is cast from long to int, so values outside the
      // int range wrap; for example 3000000000 becomes -1294967296.
      criteria.setQueueNumberInterval(Interval.interval(
          fromQueueNumber != null ? (int) fromQueueNumber.longValue() : null,
          toQueueNumber != null ? (int) toQueueNumber.longValue() : null));
      criteria.setReservationsCreatedByUserName(criteriaUsername.textProperty().getValue());
      criteria.setReservationId(criteriaReservationId.numberProperty().getValue());
      criteria.setMinimumNumberOfReservationsOfRecord(criteriaMinimumReservationsCount.numberProperty().getValue());
      criteria.setMinimumNumberOfMaterialsAvailableForReservations(criteriaMinimumMaterialsAvailableCount.numberProperty().getValue());
      criteria.setSpecialHandlingFilter(criteriaSpecialhandling.getValue());
      criteria.setControlReservationFilter(criteriaControlReservation.getValue());
      return criteria;
    }

    @Override
    public void addTableContent(PaginationResult<ReservationSearchResultTableItem> searchResult) {
      // Appends the page to the shared pagination model, then refreshes the table view.
      paginationModel.addPage(searchResult);
      refreshTableContent();
    }

    @Override
    public void clearTableContent() {
      // Empties the shared pagination model and refreshes, which also hides the table through its
      // visibility binding.
      paginationModel.reset();
      refreshTableContent();
    }

    @Override
    public void resetCriteria() {
      // Clears every criteria control, including the state and branch checks and both queue number
      // bounds, then puts focus back on the Faust number field.
      criteriaFaustNumber.setTextFieldText(null);
      criteriaPeriodicalNumber.setText(null);
      criteriaPeriodicalVolume.setText(null);
      criteriaPeriodicalYear.setText(null);
      criteriaMaterialNumber.materialNumberProperty().setValue(null);
      criteriaPatronNumber.setTextFieldText(null);
      criteriaReservationId.setNumber(null);
      criteriaState.getControl().getCheckModel().clearChecks();
      criteriaCreatedDatePeriod.setPeriodValue(null, null);
      criterialModifiedDatePeriod.setPeriodValue(null, null);
      criteriaInterestDatePeriod.setPeriodValue(null, null);
      criteriaLatestChangeInQueueNumberDatePeriod.setPeriodValue(null, null);
      criteriaQueueNumber.setFromValue(null);
      criteriaQueueNumber.setToValue(null);
      criteriaPickupBranch.getCheckModel().clearChecks();
      criteriaSpecialhandling.setValue(null);
      criteriaControlReservation.setValue(null);
      criteriaMinimumReservationsCount.setNumber(null);
      criteriaMinimumMaterialsAvailableCount.setNumber(null);
      criteriaUsername.setTextFieldText(null);
      resetFocus();
    }

    @Override
    public void removeReservationInTable(Long reservationId) {
      // Removes every source row with the given id. Objects.equals keeps the comparison working
      // when either id is null.
      reservationTable.getTableView().getSourceItems().removeIf(tableItem -> Objects.equals(tableItem.getReservationId(), reservationId));
    }

    @Override
    public void updateTableItem(ReservationSearchResultInfo reservationSearchResultInfo) {
      // Only the first row with a matching id is refreshed in place. The table view itself is not
      // redrawn here; refreshTable does that.
      reservationTable.getTableView().getSourceItems().stream()
          .filter(item -> Objects.equals(item.getReservationId(), reservationSearchResultInfo.getId()))
          .findFirst().ifPresent(tableItem -> tableItem.refresh(reservationSearchResultInfo));
    }

    @Override
    public void refreshTable() {
      reservationTable.getTableView().refresh();
    }

    @Override
    public Set<ReservationSearchResultTableItem> getCheckedItems() {
      // Returns the table's checkedItems set, the same set that drives the batch button bindings.
      return reservationTable.getTableView().checkedItems();
    }

    private void resetFocus() {
      criteriaFaustNumber.requestFocus();
    }

    private Interval<LocalDate> intervalFromPeriodDatePicker(LabelControlPeriodDatePicker datePicker) {
      // Either bound may be null when its picker has no date.
      return Interval.interval(datePicker.getFromDateValue(), datePicker.getToDateValue());
    }

    private void refreshTableContent() {
      reservationTable.getTableView().refresh();
    }

  }

}
