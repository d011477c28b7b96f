/*
 * A JavaFX view for a reservation basket: it wires the FXML controls and the reservation table and
 * exposes their properties, selection and dialogs to ReservationBasketPresenter, which holds the
 * basket logic. Button handlers forward to the presenter, and the move actions take back the moved
 * row's new index and reselect it. Date cells write the picked date into every selected row at
 * once. The pickup branch list is filled by a data provider and ends with a placement entry.
 * reservationTable is assigned before presenter.initialize(this), so View methods that read the
 * table have one.
 */
package com.lorrovik.dl.client.administrationclient.reservation.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerFocusedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.administrationclient.reservation.event.NavigateToSearchEvent;
import com.lorrovik.dl.client.administrationclient.reservation.model.ReservationItemInfo;
import com.lorrovik.dl.client.administrationclient.search.controller.DeskBibliographicRecordController;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.noteeditor.controller.ReservationNoteEditorController;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.reservationregistry.domain.ReservationType;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.buttons.EditNoteIconButton;
import com.lorrovik.dl.ui.controls.buttons.ReservationAmountIconButton;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.columns.ReservationNoteTableColumn;
import com.lorrovik.dl.ui.controls.converter.BranchConverter;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.master.MasterMainPageTemplate;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.ui.controls.transfer.ReceiveTransferValuesState;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueControl;
import com.lorrovik.dl.ui.controls.transfer.ReceiveValueType;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.util.CiceroDateTime;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.net.URL;
import java.time.LocalDate;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.function.Consumer;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.ReadOnlyIntegerProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.SelectionMode;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TableView;

/**
 * Singleton scope gives one controller per injector, so the branch list and the handlers
 * registered in postConstruct and initialize last as long as it does.
 */
@Singleton
public class ReservationBasketController implements Initializable, ReceiveValueControl, ReservationBasketPresenter.View {

	@FXML // fx:id="root"
	private MasterMainPageTemplate root;

	@FXML // fx:id="loanerSummaryPanel"
	private LoanerSummaryPanel loanerSummaryPanel;

	@FXML
	private LabelControlTextField loanerNumberTextField;

	@FXML // fx:id="removeReservationItemsButton"
	private Button removeReservationItemsButton;

	@FXML // fx:id="noteEditButton"
	private EditNoteIconButton noteEditButton;

	@FXML // fx:id="reservationAmountIconButton"
	private ReservationAmountIconButton reservationAmountIconButton;
	
	@FXML
	private Button reservationMoveTopButton;

	@FXML
	private Button reservationMoveUpButton;

	@FXML
	private Button reservationMoveDownButton;

	@FXML
	private LabelControlCiceroComboBox<ReservationType> reservationTypeCombo;

	@FXML
	private LabelControlCiceroComboBox<BranchEntity> pickUpBranchCombo;

	@FXML
	private Button finishReservationButton;
	
	@FXML
	private Button finishForcedReservationButton;

	@FXML // fx:id="reservationDateOfInterestColumn"
	private TableColumn<ReservationItemInfo, LocalDate> reservationDateOfInterestColumn;

	@FXML // fx:id="reservationActivationDateColumn"
	private TableColumn<ReservationItemInfo, LocalDate> reservationActivationDateColumn;

	@FXML // fx:id="materialTypeColumn"
	private TableColumn<ReservationItemInfo, String> materialTypeColumn;	

	@FXML // fx:id="controlReservationColumn"
	private ControlReservationTableColumn controlReservationColumn;

	@FXML // fx:id="reservationNoteTableColumn"
	private ReservationNoteTableColumn<ReservationItemInfo> reservationNoteTableColumn;

	@FXML // fx:id="reservationNumberCopiesTableColumn"
	private TableColumn<ReservationItemInfo, Integer> reservationNumberCopiesTableColumn;

	@FXML // fx:id="contentTableDetailsTemplate"
	private ContentTableDetailsTemplate<ReservationItemInfo> contentTableDetailsTemplate;

	@Inject
	private MaterialController materialController;

	@Inject
	private DeskBibliographicRecordController deskBibliographicRecordController;
	
	@Inject
	private ReservationNoteEditorController reservationNoteEditorController;

	@Inject
	private ReservationAmountEditorDialogController reservationAmountEditorDialogController;

	@Inject
	private QuickSearchLoanerDialog quickSearchLoanerDialog;

	@Inject
	private ReservationBasketPresenter presenter;

	@Inject
	private MessageService messageService;

	@Inject
	private DataProviderManager dataProviderManager;

	@Inject
	private BarcodeScannerForTextFields barcodeScannerForTextFields;

	/**
	 * Taken from contentTableDetailsTemplate in initialize; until then it is null and every View
	 * method that reads it would throw NullPointerException.
	 */
	private TableView<ReservationItemInfo> reservationTable;

	/**
	 * The one list instance used as the pickup combo's items; provider updates change its contents
	 * with setAll rather than replacing it, so the combo keeps showing the live list.
	 */
	private final ObservableList<BranchEntity> pickupBranches = FXCollections.observableArrayList();

	/**
	 * An extra BranchEntity that is not a real branch, appended after the sorted branches; its
	 * name is set from a translation in initialize.
	 */
	private final BranchEntity pickupPlacementBranch = new BranchEntity();
	
	@PostConstruct
	public void postConstruct() {
		// Each delivery replaces the contents, sorts them by name and only then appends the
		// placement entry, so it always sits last: branches [C, A] become [A, C, placement].
		// Sorting after the add would move it.
		dataProviderManager.registerHandler(BranchProvider.class, (List<BranchEntity> branches) -> {
			pickupBranches.setAll(branches);
			pickupBranches.sort(Comparator.comparing(BranchEntity::getName));
			pickupBranches.add(pickupPlacementBranch);
		});
	}
	
	@SuppressFBWarnings(value = "PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS")
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		// This must come first, because the cell factories, the selection model and the presenter
		// all reach the table through this field.
		reservationTable = contentTableDetailsTemplate.getTableView();

		// Multiple selection lets a date edit or a remove apply to several rows at once.
		reservationTable.getSelectionModel().setSelectionMode(SelectionMode.MULTIPLE);

		presenter.initialize(this);

		// The name is set here, not in the field initializer, so the translation is read when the
		// view is built; the combo shows it through BranchConverter.
		pickupPlacementBranch.setName(Translations.translate("desk.reservation.pickupbranch.placement"));

		setReservationTableCellFactories();

		// The binding tracks the combo, so the control column is enabled only while the type is
		// NORMAL and is disabled for every other type.
		controlReservationColumn.disableProperty().bind(reservationTypeCombo.valueProperty().isNotEqualTo(ReservationType.NORMAL));

		initializeReservationTypeCombo();

		initializePickUpBranchCombo();

		// Each time the view becomes visible, the presenter recomputes the button states and focus
		// returns to the root.
		ApplicationLifeCycleManager.setOnViewVisible(root, () -> {
			presenter.updateButtonStates();

			FxUtils.applyFocus(root);
		});

		// Registers this view as a receiver of transferred material numbers and faust number info;
		// those values arrive through setReceivedValue.
		ReceiveTransferValuesState.addMaterialNumberReceiveValueControl(this);
		ReceiveTransferValuesState.addFaustNumberInfoReceiveValueControl(this);

		dataProviderManager.registerHandler(ConfigurationProvider.class, (Map<ConfigurationKey, ConfigurationInfoDTO> configurations) -> {

			// Boolean.parseBoolean returns true only for "true" in any case; any other value, null
			// included, hides the loaner group class names.
			String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
			loanerSummaryPanel.loanerGroupClassNamesVisibleProperty().set(Boolean.parseBoolean(displayLoanerClass));
			
		});
	}	

	private void setReservationTableCellFactories() {
		// The date of interest must be at least tomorrow: if today is the 10th, the earliest date
		// that can be picked is the 11th.
		var dateOfInterestTableCellDatePickerFactory = createTableCellFactory(CiceroDateTime.today().plusDays(1));
		// This returns the table's own selection model, so both date columns share the same
		// selection.
		var dateOfInterestSelectionModel = createSelectionModel(dateOfInterestTableCellDatePickerFactory);
		dateOfInterestTableCellDatePickerFactory.setOnDatePickerValueChanged(
				( var datePickerInCellChangedEvent) -> {
					// Changes flagged as modified by binding come from a cell showing its existing
					// value and are ignored. A user pick is written into every selected row, for
					// example into all three rows when three are selected, and the refresh then
					// redraws the other cells.
					if (!datePickerInCellChangedEvent.isModifiedByBinding()) {
						  dateOfInterestSelectionModel.getSelectedItems().forEach(
								  selectedReservation -> selectedReservation.setDateOfInterest(datePickerInCellChangedEvent.getNewDate()));

						refreshReservations();
					}
				});

		reservationDateOfInterestColumn.setCellFactory(dateOfInterestTableCellDatePickerFactory);


		// The activation date may be today at the earliest, one day earlier than the date of
		// interest allows.
		var activationDateTableCellDatePickerFactory = createTableCellFactory(CiceroDateTime.today());
		var activationDateSelectionModel = createSelectionModel(activationDateTableCellDatePickerFactory);
		activationDateTableCellDatePickerFactory
				.setToolTip(Translations.translate("desk.reservation.column.activationDate.tooltip"));
		activationDateTableCellDatePickerFactory.setOnDatePickerValueChanged(
				( var datePickerInCellChangedEvent) -> {
					if (!datePickerInCellChangedEvent.isModifiedByBinding()) {
						  // getSelectedItem is the last selected row, so with several rows
						  // selected only that row's date of interest becomes the upper bound. The
						  // bound is set before the new date is copied to the selection.
						  var selectedItem = activationDateSelectionModel.getSelectedItem();
						  if (selectedItem != null) {
							  activationDateTableCellDatePickerFactory.setMaxSelectableDate(selectedItem.getDateOfInterest());
							  activationDateTableCellDatePickerFactory.setDateAboveMaxDateErrorLabel(Translations.translate("desk.reservation.activationDate.error.beforeInterestDate"));
						  }

						// As with the date of interest, the new activation date goes to every
						// selected row, not only to the row being edited.
						activationDateSelectionModel.getSelectedItems().forEach(
								(var selectedReservation) -> selectedReservation.setActivationDate(datePickerInCellChangedEvent.getNewDate()));

						refreshReservations();
					}
				});

		reservationActivationDateColumn.setCellFactory(activationDateTableCellDatePickerFactory);
	}

	/**
	 * When a date picker gains focus in a row outside the current selection, the selection is
	 * reset to that row alone, so the edit cannot silently change other rows. If the row is
	 * already part of a multi-row selection, the selection is kept and the edit applies to all of
	 * them. Loss of focus is ignored.
	 */
	private TableView.TableViewSelectionModel<ReservationItemInfo> createSelectionModel(TableCellDatePickerFactory<ReservationItemInfo> tableCellDatePickerFactory) {
		var selectionModel = reservationTable.getSelectionModel();
		tableCellDatePickerFactory.setOnDatePickerFocused((var datePickerFocusEvent) -> {
			if (!datePickerFocusEvent.isFocused()) {
				return;
			}

			var reservationItemInfo = datePickerFocusEvent.getTableRowItem();
			if (!selectionModel.getSelectedItems().contains(reservationItemInfo)) {
				selectionModel.clearSelection();
				selectionModel.select(reservationItemInfo);				
			}
		});

		return selectionModel;
	}

	/**
	 * Defaults shared by both date columns: a lower bound, and a required date, so an empty value
	 * is rejected with the NotNull label.
	 */
	private TableCellDatePickerFactory<ReservationItemInfo> createTableCellFactory(LocalDate minDate) {
		var tableCellDatePickerFactory = new TableCellDatePickerFactory<ReservationItemInfo> ();
		tableCellDatePickerFactory.setMinSelectableDate(minDate);
		tableCellDatePickerFactory.setDateBelowMinDateErrorLabel(Translations.translate("validationerror.Past"));
		tableCellDatePickerFactory.setDateIsRequired(true);
		tableCellDatePickerFactory.setDateIsRequiredErrorLabel(Translations.translate("validationerror.NotNull"));
		return tableCellDatePickerFactory;
	}

	private void initializeReservationTypeCombo() {
		// INTER_LIBRARY is removed from the choices, so selectFirst picks whichever type is first
		// among the rest.
		reservationTypeCombo.getItems().remove(ReservationType.INTER_LIBRARY);
		reservationTypeCombo.selectFirst();

		// The listener is added after selectFirst, so the initial selection does not trigger it.
		// Each later change of type toggles the amount column and has the presenter re-evaluate
		// every reservation.
		reservationTypeCombo.selectedItemProperty().addListener((observable, oldValue, newValue) -> {
			setAmountColumnVisibility(newValue);
			presenter.evaluateAllReservations();
		});
	}

	private void setAmountColumnVisibility(ReservationType newValue) {
		// Amount column is only shown for normal reservations.
		reservationNumberCopiesTableColumn.setVisible(newValue == ReservationType.NORMAL);
	}

	private void initializePickUpBranchCombo() {
		// Sorting is turned off so the combo keeps the order built by the provider handler, with
		// the placement entry last.
		pickUpBranchCombo.setDisableSorting(true);
		pickUpBranchCombo.setItems(pickupBranches);
		pickUpBranchCombo.setConverter(new BranchConverter());
		resetPickupBranchSelection();
	}

	/**
	 * With pickupBranches as the items, the provider handler always appends the placement entry,
	 * so a size of one means no branches were delivered and only that entry is offered. Any other
	 * size, including zero before the first delivery, clears the selection.
	 */
	private void resetPickupBranchSelection() {
		if (pickUpBranchCombo.getItems().size() == 1) {
			pickUpBranchCombo.selectFirst();
		} else {
			pickUpBranchCombo.setSelectedItem(null);
		}
	}

	/**
	 * This handler and the ones down to onFinishReservation only forward to the presenter, which
	 * owns the basket state.
	 */
	public void onSearchLoanerAction() {
		presenter.onSearchLoanerAction();
	}

	public void onRemoveSelectedItemsFromBasket() {
		presenter.onRemoveSelectedItemsFromBasket();
	}

	public void onEditReservationNote() {
		presenter.onEditReservationNote();
	}

	public void onReservationAmount() {
		presenter.onReservationAmount();
	}

	public void onCancelReservation() {
		presenter.onCancelReservation();
	}

	public void onForceReservation() {
		presenter.onForceReservation();
	}

	public void onFinishReservation() {
		presenter.onFinishReservation();
	}
	
	/**
	 * The presenter returns the moved row's new index, for example 0 when row 3 goes to the top.
	 * Reselecting that row keeps it selected, so the next move acts on the same row.
	 */
	public void onReservationMoveToTop() {
		int newIndex = presenter.onReservationMoveToTop();
		selectTableRow(newIndex);
	}

	public void onReservationMoveDown() {
		int newIndex = presenter.onReservationMoveDown();
		selectTableRow(newIndex);
	}

	public void onReservationMoveUp() {
		int newIndex = presenter.onReservationMoveUp();
		selectTableRow(newIndex);
	}

	@Override
	public void applyFocusOnFirstNode() {
		FxUtils.applyFocus(root);
	}

	/**
	 * Clearing first leaves only the moved row selected. The table requests focus before the row
	 * is selected, and the focus model is updated as well, so focusedReservationItemIndexProperty
	 * follows the moved row.
	 */
	private void selectTableRow(int index) {
		reservationTable.getSelectionModel().clearSelection();
		reservationTable.requestFocus();
		reservationTable.getSelectionModel().select(index);
		reservationTable.getFocusModel().focus(index);

	}

	@FXML
	private void onQuickLoanerSearchClicked(ActionEvent unused) {
		// An empty dialog result does nothing; otherwise the first library card of the chosen
		// loaner is used.
		quickSearchLoanerDialog.showDialog().ifPresent(this::handleSearchResult);
	}

	/**
	 * Same as handleSearchResult below, but deferred with FxUtils.runLater; it is used for the
	 * dialog opened by showQuickSearchLoanerAndSearchFor.
	 */
	private void handleSearchResultLater(SearchLoanerResult searchLoanerResult) {
		var libraryCard = searchLoanerResult.getLibraryCardEntities().stream().findFirst().orElse(null);
		FxUtils.runLater(() -> handleSearchResult(libraryCard));
	}
	
	private void handleSearchResult(SearchLoanerResult searchLoanerResult) {
		// The first library card is used; a loaner without cards gives null and leads to the error
		// message.
		var libraryCard = searchLoanerResult.getLibraryCardEntities().stream().findFirst().orElse(null);
		handleSearchResult(libraryCard);
	}

	private void handleSearchResult(String libraryCard) {
		if (libraryCard != null) {
			// The card number is written into the field and the field's button is fired, as if the
			// user had typed the number and clicked.
			loanerNumberTextField.setTextFieldText(libraryCard);
			loanerNumberTextField.getButton().fire();
		} else {
			messageService.showErrorMessage(
					Translations.translate("noLibaryCardForLoaner.caption"),
					Translations.translate("noLibaryCardForLoaner"));
		}
	}

	@FXML
	private void onTableItemForSlidingPaneChanged(
			TableItemForSlidingPaneChangedEvent<ReservationItemInfo> event) {
		handleFlyInChange(event);
	}

	/**
	 * A row with a material id opens the material view; otherwise it opens the bibliographic
	 * record, together with its query parameters.
	 */
	private void handleFlyInChange(TableItemForSlidingPaneChangedEvent<ReservationItemInfo> event) {
		var itemChanged = event.getItemChanged();
		if (itemChanged.getMaterialId() != null) {
			materialController.showMaterial(itemChanged.getMaterialId());
		} else {
			deskBibliographicRecordController.show(itemChanged.getRecordId(),
					itemChanged.getBibliographicRecordQueryParameters());
		}
	}

	@Override
	public boolean setReceivedValue(ReceiveValueType receiveValueType, Object value) {
		// The presenter decides whether it takes the value, and its boolean is returned unchanged.
		return presenter.setReceivedValue(receiveValueType, value);
	}

	@Override
	public Node getTransferOrReceiveNode() {
		// The root node is the node the transfer mechanism uses to send and receive values for
		// this view.
		return root;
	}

	@FXML
	public void onOverrideFaustNumberInfoToTransfer(
			OverrideTransferValueEvent<ReservationItemInfo, FaustNumberInfo> overrideTransferValueEvent) {
		// The transferred value is built from the row's record faust number and its periodical
		// number, volume and year, so the transfer carries the data of the selected reservation
		// row.
		var reservationItemInfo = overrideTransferValueEvent.getSelectedItem();
		overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(
				reservationItemInfo.getRecordId().getFaustNumber(),
				reservationItemInfo.getPeriodicalNumber(),
				reservationItemInfo.getPeriodicalVolume(),
				reservationItemInfo.getPeriodicalYear()));
	}

	@FXML
	public void onOverrideMaterialNumberToTransfer(
			OverrideTransferValueEvent<ReservationItemInfo, String> overrideTransferValueEvent) {
		var reservationItemInfo = overrideTransferValueEvent.getSelectedItem();
		// The material number of the selected row is transferred in place of the default value.
		overrideTransferValueEvent.setOverriddenTransferValue(reservationItemInfo.getMaterialNumber());
	}

	// Methods defined in interface ReservationBasketPresenter.View
	@Override
	public ObservableList<ReservationItemInfo> selectedReservationItems() {
		// The selection model's live list: it changes as the selection changes and is not a
		// snapshot.
		return reservationTable.getSelectionModel().getSelectedItems();
	}

	@Override
	public ReservationItemInfo lastSelectedReservationItem() {
		// The last selected row, or null when nothing is selected.
		return reservationTable.getSelectionModel().getSelectedItem();
	}

	@Override
	public ReadOnlyIntegerProperty focusedReservationItemIndexProperty() {
		// The JavaFX focused index, which is -1 while no row has focus.
		return reservationTable.getFocusModel().focusedIndexProperty();
	}

	@Override
	public LoanerSummaryModel loanerSummaryModel() {
		return loanerSummaryPanel.getLoanerSummaryModel();
	}

	@Override
	public void showReservationNoteEditor(String initialNote, Consumer<String> onNoteSaved, Runnable onNoteDeleted) {
		reservationNoteEditorController.showDialog(initialNote, onNoteSaved, onNoteDeleted);
	}

	@Override
	public void showReservationNumberCopiesEditor(Integer initialAmount, Consumer<Integer> onAmountSaved) {
		reservationAmountEditorDialogController.showDialog(initialAmount, onAmountSaved);
	}

	@Override
	public void replaceTextIfBarcode(Runnable runAfterTextIsReplaced) {
		// The runnable runs after the barcode scanner has had the chance to replace the loaner
		// number field's text.
		barcodeScannerForTextFields.replaceTextIfBarcode(loanerNumberTextField.getControl(), runAfterTextIsReplaced);
	}

	@Override
	public void refreshReservations() {
		// Forces the cells to redraw from the item values, which the date handlers need after they
		// call setters on the selected rows.
		reservationTable.refresh();
	}

	@Override
	public void showQuickSearchLoanerAndSearchFor(String searchTerm) {
		quickSearchLoanerDialog.showDialogAndSearchFor(searchTerm).ifPresent(this::handleSearchResultLater);
	}

	@Override
	public void emptyFormAndReturnToSearch() {
		// The event is fired from the table so it bubbles to the enclosing nodes. Resetting the
		// type can trigger the type listener, which updates the amount column and re-evaluates the
		// reservations.
		reservationTable.fireEvent(new NavigateToSearchEvent());
		reservationTypeCombo.selectFirst();
		resetPickupBranchSelection();
	}

	@Override
	public void setLoanerSummaryClickedListener(Consumer<LoanerSummaryPanel.Field> listener) {
		loanerSummaryPanel.setOnFieldClickedListener(listener);
	}

	@Override
	public void setReservationItems(ObservableList<ReservationItemInfo> reservationItems) {
		// The table shows the presenter's list itself, so the presenter's changes to that list
		// appear in the table.
		reservationTable.setItems(reservationItems);
	}

	@Override
	public StringProperty loanerNumberTextProperty() {
		return loanerNumberTextField.textProperty();
	}

	@Override
	public ObjectProperty<BranchEntity> selectedPickupBranchProperty() {
		return pickUpBranchCombo.selectedItemProperty();
	}

	@Override
	public ObservableList<BranchEntity> pickupBranches() {
		// The combo's current item list, which initializePickUpBranchCombo set to pickupBranches.
		return pickUpBranchCombo.itemsProperty().getValue();
	}

	@Override
	public ObjectProperty<ReservationType> reservationTypeProperty() {
		// valueProperty is also the property behind the control column's disable binding.
		return reservationTypeCombo.valueProperty();
	}

	@Override
	public BooleanProperty finishForcedReservationVisibleProperty() {
		// This getter and the ones below expose control properties directly, so the presenter can
		// set or bind button visibility and disabled state.
		return finishForcedReservationButton.visibleProperty();
	}

	@Override
	public BooleanProperty finishForcedReservationDisableProperty() {
		return finishForcedReservationButton.disableProperty();
	}

	@Override
	public BooleanProperty finishReservationDisableProperty() {
		return finishReservationButton.disableProperty();
	}

	@Override
	public BooleanProperty noteEditButtonDisableProperty() {
		return noteEditButton.disableProperty();
	}

	@Override
	public BooleanProperty moveTopButtonVisibleProperty() {
		return reservationMoveTopButton.visibleProperty();
	}

	@Override
	public BooleanProperty moveUpButtonVisibleProperty() {
		return reservationMoveUpButton.visibleProperty();
	}

	@Override
	public BooleanProperty moveDownButtonVisibleProperty() {
		return reservationMoveDownButton.visibleProperty();
	}

	@Override
	public BooleanProperty moveTopButtonDisableProperty() {
		return reservationMoveTopButton.disableProperty();
	}

	@Override
	public BooleanProperty moveUpButtonDisableProperty() {
		return reservationMoveUpButton.disableProperty();
	}

	@Override
	public BooleanProperty moveDownButtonDisableProperty() {
		return reservationMoveDownButton.disableProperty();
	}

	@Override
	public BooleanProperty removeReservationItemsButtonDisableProperty() {
		return removeReservationItemsButton.disableProperty();
	}

	@Override
	public BooleanProperty tableViewVisibleProperty() {
		return contentTableDetailsTemplate.visibleProperty();
	}

	@Override
	public BooleanProperty setReservationAmountButtonDisableProperty() {
		return reservationAmountIconButton.disableProperty();
	}

	@Override
	public BooleanProperty setReservationAmountButtonVisibleProperty() {
		return reservationAmountIconButton.visibleProperty();
	}

}
