/*
 * Controller for the material search screen, connecting the search form, the result table and the
 * action buttons to a MaterialSearchPresenter and a SearchOutputPresenter. During initialize both
 * presenters receive this controller as their view. The presenter then reads search criteria and
 * pushes results through the getters and setters below, which return the controls' own live
 * properties. Property bindings keep the CQL text field and several structured criteria from being
 * used together, with some rules depending on the active bibliographic record provider. Barcode
 * scans, RFID scans and an uploaded CSV file all lead into presenter searches. The export, print,
 * batch update, reservation, discard and IMS list actions pass to the presenters or to injected
 * dialogs.
 */
package com.lorrovik.dl.client.administrationclient.search.controller;

import com.lorrovik.dl.administrationclient.customtable.PageFetcher;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsDialog;
import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsErrorDialogController;
import com.lorrovik.dl.client.administrationclient.batchupdatematerials.controller.BatchUpdateMaterialsProgressDialogController;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.print.SearchOutputPresenter;
import com.lorrovik.dl.client.administrationclient.print.SearchResultPrintingPresenter;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.administrationclient.search.model.MaterialInfoSearchModel;
import com.lorrovik.dl.client.administrationclient.sendimsmaterialslist.SendIMSMaterialsListDialog;
import com.lorrovik.dl.client.bibliographicrecord.integration.manager.BibliographicRecordServiceIntegrationManager;
import com.lorrovik.dl.client.cclsearchui.LabelControlCQLSearchTextField;
import com.lorrovik.dl.client.imsmanager.IMSVisibilityManager;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.labelcontrol.LabelControlMaterialNumberTextField;
import com.lorrovik.dl.profile.SearchContext;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.DepartmentDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.FloatGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.LocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialGroupEntity;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;
import com.lorrovik.dl.stockmanagement.domain.MaterialTagEntity;
import com.lorrovik.dl.stockmanagement.domain.SectionDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.SublocationDescriptorEntity;
import com.lorrovik.dl.stockmanagement.domain.ThemeEntity;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialDetails;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.template.model.DefaultSearchOutputModel;
import com.lorrovik.dl.template.model.SearchOutputModel;
import com.lorrovik.dl.template.model.TableViewModel;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.converter.EnumConverter;
import com.lorrovik.dl.ui.controls.templates.content.ContentColumnTemplate;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPeriodDatePicker;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlPlacementHierarchicalSearchControl;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlCiceroComboBox;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.cicerocombobox.LabelControlThemeCheckComboBox;
import com.lorrovik.dl.ui.controls.templates.master.radio.RadioButtonPageContent;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.user.User;
import com.systematic.ll.cicero.bibliographicrecord.adapter.Provider;

import jakarta.inject.Inject;

import java.io.File;
import java.net.URL;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ObjectProperty;
import javafx.beans.property.Property;
import javafx.beans.property.ReadOnlyBooleanProperty;
import javafx.beans.property.ReadOnlyProperty;
import javafx.beans.property.SimpleStringProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.FXCollections;
import javafx.collections.ObservableList;
import javafx.collections.ObservableSet;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.TableColumn;
import javafx.stage.FileChooser;
import javafx.stage.FileChooser.ExtensionFilter;

import org.apache.commons.lang3.StringUtils;

import static com.lorrovik.dl.client.administrationclient.models.ModelBuilder.buildFromTableView;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.controls.bindings.CiceroBindings.isNotBlank;
import static com.lorrovik.dl.ui.utils.FxUtils.runLater;
import static javafx.beans.binding.Bindings.equal;
import static javafx.beans.binding.Bindings.notEqual;

public class MaterialSearchController implements Initializable, MaterialSearchPresenter.View, SearchResultPrintingPresenter.View {

	/**
	 * Period picker holding a from control and a to control, which the acquisition date accessors
	 * below expose separately.
	 */
	@FXML
	private LabelControlPeriodDatePicker materialSearchAcquisitionDatePicker;
	@FXML
	private RadioButtonPageContent root;
	@FXML
	private ContentColumnTemplate materialSearchContent;
	/**
	 * Result table; its plain checked set, its ordered checked list, its items and its pagination
	 * are all handed to the presenter through the methods below.
	 */
	@FXML
	private ContentTableDetailsTemplate<MaterialInfoSearchModel> materialSearchTable;
	/**
	 * Its item list is replaced depending on whether the CQL field has text; see
	 * setupCqlFieldBindings.
	 */
	@FXML
	private LabelControlCiceroComboBox<MaterialState> stateLabelControlCiceroComboBox;
	@FXML
	private LabelControlCiceroComboBox<FloatGroupEntity> floatGroupLabelControlCiceroComboBox;
	@FXML
	private LabelControlPlacementHierarchicalSearchControl placementHierarchicalControl;
	@FXML
	private LabelControlDatePicker materialSearchLoanToDatePicker;
	/**
	 * A non-null value in this Boolean combo box disables the CQL field.
	 */
	@FXML
	private LabelControlCiceroComboBox<Boolean> markedForDiscardingLabelControlCiceroComboBox;
	@FXML
	private LabelControlCiceroComboBox<MaterialTagEntity> materialTagLabelControlCiceroComboBox;
	/**
	 * Check combo box for themes; any checked theme disables the CQL field, and
	 * clearSelectedThemes empties its checks.
	 */
	@FXML
	private LabelControlThemeCheckComboBox themeLabelControlCiceroComboBox;
	@FXML
	private LabelControlMaterialNumberTextField materialNumberTextField;
	@FXML
	private LabelControlCQLSearchTextField labelControlCQLSearchTextField;
	@FXML
	private Button resetMaterialButton;
	@FXML
	private Button searchMaterialButton;
	@FXML
	private RFIDScannerButton rfidScanButton;
	@FXML
	private LabelControlCiceroComboBox<MaterialGroupEntity> materialGroupLabelControlCiceroComboBox;
	@FXML
	private TableColumn materialStatusTableColumn;
	@FXML
	private Button batchUpdateMaterialsButton;
	@FXML
	private Button discardMaterialsButton;
	@FXML
	private Button addToReservationButton;
	@FXML
	private Button sendToIMSButton;
	@FXML
	private LabelControlPeriodDatePicker latestStateChangeTimePicker;
	/**
	 * Given a value converter that returns an empty string for its button.
	 */
	@FXML
	private LabelControl<Button> itemNumbersFromCSVLabelControl;
	@FXML
	private Button itemNumbersFromCSVButton;

	/**
	 * Opens the detail view for a table row and reports edits back through updateTableAfterEdit.
	 */
	@Inject
	private MaterialController materialController;

	@Inject
	protected User user;

	@Inject
	private MaterialSearchPresenter materialSearchPresenter;

	@Inject
	private SearchOutputPresenter searchOutputPresenter;

	@Inject
	private BatchUpdateMaterialsDialog batchUpdateMaterialsDialog;

	@Inject
	private BatchUpdateMaterialsProgressDialogController batchUpdateMaterialsProgressDialogController;

	@Inject
	private BatchUpdateMaterialsErrorDialogController batchUpdateMaterialsErrorDialogController;

	@Inject
	private SendIMSMaterialsListDialog sendIMSMaterialsListDialog;

	/**
	 * Its IMS-enabled property drives whether the send-to-IMS button is visible.
	 */
	@Inject
	private IMSVisibilityManager imsVisibilityManager;

	@Inject
	private BarcodeScannerForTextFields barcodeScannerForTextFields;

	@Inject
	private MessageService messageService;

	/**
	 * Both presenters get this view before setupBindings reads materialsFoundProperty from the
	 * search presenter and before any scan callback can reach it.
	 */
	@Override
	public void initialize(URL location, ResourceBundle resources) {
		searchOutputPresenter.initialize(this);
		materialSearchPresenter.initialize(this);
		initializeRFIDScannerButton();
		setupBindings();

		// A scan into the material number field starts a search at once, without pressing the
		// search button.
		materialNumberTextField.setOnBarcodeScanned(scanned -> materialSearchPresenter.performMaterialSearch());
		// Every text change in the CQL field is passed to the barcode helper along with
		// performMaterialSearch as its callback. Whether the text is replaced and the search run
		// is decided inside replaceTextIfBarcode.
		cqlSearchString().addListener((observable, oldValue, newValue) -> barcodeScannerForTextFields.replaceTextIfBarcode(labelControlCQLSearchTextField.getControl().getTextField(), this::performMaterialSearch));

		setupCqlFieldBindings();

		itemNumbersFromCSVLabelControl.setValueConverter(button -> "");
	}

	/**
	 * Makes the CQL field and the structured criteria exclude each other and restricts the state
	 * list while CQL text is present. Two of the rules reverse depending on whether the active
	 * record provider is DBC.
	 */
	private void setupCqlFieldBindings() {
		labelControlCQLSearchTextField.setSearchContext(SearchContext.CIRCULATION_MATERIAL);

		// Provider property read from a static manager; both provider-dependent bindings below are
		// recomputed when it changes.
		ReadOnlyProperty<Provider> activeBibliographicRecordProviderProperty = BibliographicRecordServiceIntegrationManager.activeProviderProperty();

		// True for either of the two DBC providers, DBC or DBC_FBI, and false for any other
		// provider or for null.
		BooleanBinding recordProviderIsDBC = Bindings.createBooleanBinding(() -> {
			Provider provider = activeBibliographicRecordProviderProperty.getValue();

			return provider == Provider.DBC || provider == Provider.DBC_FBI;
		}, activeBibliographicRecordProviderProperty);

		// Serves both directions of the exclusion below, and its transitions also drive the state
		// list swap.
		BooleanBinding cqlFieldHasValue = isNotBlank(labelControlCQLSearchTextField.getControl().textProperty());
		// The CQL field is disabled when any criterion below is set. A float group, a material
		// tag, a checked theme or a discarding value always disables it. A section disables it
		// only while the provider is DBC and the field is still blank, so text already typed stays
		// editable. A loan-to date disables it only while the provider is not DBC. Example: with
		// provider DBC and a blank field, picking a section disables CQL; with any other provider
		// the same pick leaves it enabled.
		labelControlCQLSearchTextField.getControl().disableProperty().bind(floatGroupLabelControlCiceroComboBox.selectedItemProperty().isNotNull()
				.or(materialTagLabelControlCiceroComboBox.selectedItemProperty().isNotNull())
				.or(placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty().isNotNull()
						.and(recordProviderIsDBC)
						.and(cqlFieldHasValue.not()))
				.or(notEqual(0, Bindings.size(themeLabelControlCiceroComboBox.getCheckModel().getCheckedItems())))
				.or(markedForDiscardingLabelControlCiceroComboBox.valueProperty().isNotNull())
				.or(materialSearchLoanToDatePicker.getControl().valueProperty().isNotNull()
						.and(recordProviderIsDBC.not())));

		// Reverse direction: once the CQL field has non-blank text, these four criteria can no
		// longer be edited.
		floatGroupLabelControlCiceroComboBox.disableProperty().bind(cqlFieldHasValue);
		materialTagLabelControlCiceroComboBox.disableProperty().bind(cqlFieldHasValue);
		themeLabelControlCiceroComboBox.disableProperty().bind(cqlFieldHasValue);
		markedForDiscardingLabelControlCiceroComboBox.disableProperty().bind(cqlFieldHasValue);
		// The section combo box is disabled by CQL text only under a DBC provider, and the loan-to
		// date on the next line only under a non-DBC provider. Each pairing is therefore allowed
		// exactly when the CQL field's own rule allows it.
		placementHierarchicalControl.getControl().getSectionComboBox().disableProperty().bind(cqlFieldHasValue.and(recordProviderIsDBC));
		materialSearchLoanToDatePicker.disableProperty().bind(cqlFieldHasValue.and(recordProviderIsDBC.not()));

		// States offered while CQL text is present: every MaterialState except CLOSED_ILL.
		List<MaterialState> searchableMaterialStates = Arrays.asList(MaterialState.values()).stream()
				.filter(state -> state != MaterialState.CLOSED_ILL)
				.collect(Collectors.toList());
		// Labels come from translation keys built with the prefix "materialState." followed by the
		// enum value.
		stateLabelControlCiceroComboBox.setConverter(new EnumConverter<>(MaterialState.class, new SimpleStringProperty("materialState.")));
		// Starts with the full state list. The listener below only reacts to changes, so this list
		// stays in place until the CQL field first becomes non-blank.
		stateLabelControlCiceroComboBox.setItems(FXCollections.observableArrayList(MaterialState.values()));

		// The state list is swapped only when the CQL field moves between blank and non-blank.
		cqlFieldHasValue.addListener((observable, oldValue, newValue) -> {
			if (newValue) {
				stateLabelControlCiceroComboBox.setItems(FXCollections.observableArrayList(searchableMaterialStates));
			} else {
				stateLabelControlCiceroComboBox.setItems(FXCollections.observableArrayList(MaterialState.values()));
			}
		});
	}

	private void clearCqlTextField() {
		labelControlCQLSearchTextField.getControl().setText(null);
	}

	@FXML
	public void onResetSearchButtonPressed() {
		materialSearchPresenter.onResetSearchButtonPressed();
	}

	@FXML
	public void performMaterialSearch() {
		materialSearchPresenter.performMaterialSearch();
	}

	/**
	 * The callback is a method reference to one of the two updateTableAfterEdit overloads, and
	 * both end in the presenter's updateTableAfterEdit. The detail view can therefore refresh the
	 * edited row.
	 */
	@FXML
	private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialInfoSearchModel> event) {
		materialController.showMaterialInfo(event.getItemChanged().getMaterialInfo(),
				this::updateTableAfterEdit);
	}

	@FXML
	public void onAddToReservation() {
		// Passes the table's live checked set; setupBindings keeps this button disabled while that
		// set is empty.
		materialSearchPresenter.addToReservation(materialSearchTable.tableView().checkedItems());
	}

	@FXML
	private void onBatchUpdateMaterials() {
		// The presenter decides which materials the dialog receives. Successful updates come back
		// through onBatchUpdateSucceed, which sends them to the presenter's table update.
		List<Material> selectedMaterials = materialSearchPresenter.onBatchUpdateMaterials();
		batchUpdateMaterialsDialog.showDialog(selectedMaterials, this::onBatchUpdateSucceed);
	}

	@Override
	public List<MaterialInfoSearchModel> getOrderedCheckedItems() {
		// Checked items in the table's own ordering, as distinct from the unordered set returned
		// by checkedTableItems.
		return materialSearchTable.tableView().orderedCheckedItems();
	}

	@Override
	public void setAcquisitionDatesErrorLabel(String errorLabel) {
		// The same label is set on both the from control and the to control of the acquisition
		// period.
		materialSearchAcquisitionDatePicker.getControl().getFromControl().setDateIsRequiredErrorLabel(errorLabel);
		materialSearchAcquisitionDatePicker.getControl().getToControl().setDateIsRequiredErrorLabel(errorLabel);
	}

	private void onBatchUpdateSucceed(List<MaterialUpdate> materialUpdates) {
		updateTableAfterEdit(materialUpdates);
	}

	@FXML
	public void onDiscardMaterials() {
		materialSearchPresenter.discardMaterials();
	}

	@FXML
	private void saveListAsXML() {
		searchOutputPresenter.exportAsXML();
	}

	@FXML
	private void saveListAsCSV() {
		searchOutputPresenter.exportAsCSV();
	}

	@FXML
	private void saveListAsHTML() {
		searchOutputPresenter.exportAsHTML();
	}

	@FXML
	private void printList() {
		searchOutputPresenter.print();
	}

	@FXML
	private void onClickUploadCsvFile() {
		// Null when the dialog is cancelled; that case and a file with an empty name are both
		// ignored.
		File file = getShowFileDialogAndGetFile();
		if (null != file && StringUtils.isNotEmpty(file.getName())) {
			// The search is reset before the file-based search runs, so the file search starts
			// from reset criteria.
			onResetSearchButtonPressed();
			materialSearchPresenter.performMaterialSearchFromFile(file);
		}
	}

	/**
	 * Offers an all-files filter and a CSV filter, with CSV preselected. The dialog has no owner
	 * window and returns null on cancel.
	 */
	private File getShowFileDialogAndGetFile() {
		ExtensionFilter all = createExtension(TransformationType.ALL_TRANSFORMATION);
		ExtensionFilter csv = createExtension(TransformationType.CSV_TRANSFORMATION);
		FileChooser fileChooser = new FileChooser();

		fileChooser.setTitle(translate("administration.loanerGroup.import.chooseFile"));
		fileChooser.getExtensionFilters().addAll(all, csv);
		fileChooser.setSelectedExtensionFilter(csv);

		return fileChooser.showOpenDialog(null);
	}

	/**
	 * Description and extension pattern both come from the TransformationType value.
	 */
	private ExtensionFilter createExtension(TransformationType transformationType) {
		return new ExtensionFilter(
				transformationType.getFileDescription(),
				transformationType.getFileExtension()
		);
	}

	private void initializeRFIDScannerButton() {
		rfidScanButton.setOnScanStart(this.materialSearchPresenter::onScanStart);

		rfidScanButton.setOnMaterialScanned(this::onMaterialScanned);
	}

	/**
	 * RFID callback. The presenter update is deferred through runLater, but the scan action
	 * returned to the scanner button is worked out immediately. So getRFIDScanAction reads the
	 * presenter's state before the deferred onMaterialScanned for this same number has run.
	 */
	private RFIDScanAction onMaterialScanned(String materialNumber, RFIDScanStatus status) {
		runLater(() -> materialSearchPresenter.onMaterialScanned(materialNumber));

		return getRFIDScanAction(materialNumber);
	}

	/**
	 * A discarded material gets DEACTIVATE and every other material gets NOTHING. The result is
	 * returned to the scanner button from onMaterialScanned.
	 */
	private RFIDScanAction getRFIDScanAction(String materialNumber) {
		boolean materialIsDiscarded = materialSearchPresenter.isMaterialDiscarded(materialNumber);

		if (materialIsDiscarded) {
			return RFIDScanAction.DEACTIVATE;
		} else {
			return RFIDScanAction.NOTHING;
		}
	}

	private void setupBindings() {
		// The result table is shown only while the presenter's materials-found property is true.
		materialSearchTable.visibleProperty().bind(this.materialSearchPresenter.materialsFoundProperty());
		// Disabled while the checked set is empty; e.g. after one check the size becomes 1 and the
		// button is enabled.
		addToReservationButton.disableProperty().bind(equal(Bindings.size(materialSearchTable.tableView().checkedItems()), 0));
		sendToIMSButton.visibleProperty().bind(imsVisibilityManager.imsEnabledProperty());
	}

	/**
	 * Wraps the single update in a one-element list so both overloads end in the same presenter
	 * call.
	 */
	private void updateTableAfterEdit(MaterialUpdate editedMaterial) {
		this.materialSearchPresenter.updateTableAfterEdit(Collections.singletonList(editedMaterial));
	}

	private void updateTableAfterEdit(Iterable<MaterialUpdate> editedMaterials) {
		this.materialSearchPresenter.updateTableAfterEdit(editedMaterials);
	}

	/**
	 * Asks the table to redraw its current items.
	 */
	@Override
	public void refreshTableContent() {
		this.materialSearchTable.getTableView().refresh();
	}

	/**
	 * Live text property of the CQL field; initialize also listens to it for barcode input.
	 */
	@Override
	public StringProperty cqlSearchString() {
		return labelControlCQLSearchTextField.getControl().textProperty();
	}

	/**
	 * Returns the field's current text, which is the same value cqlSearchString holds.
	 */
	@Override
	public String getCqlDecodedSearchString() {
		return labelControlCQLSearchTextField.getControl().getText();
	}

	/**
	 * From here on the accessors return the controls' own properties rather than snapshots. The
	 * presenter can therefore read them, write them or bind to them directly.
	 */
	@Override
	public ObjectProperty<MaterialGroupEntity> selectedMaterialGroup() {
		return materialGroupLabelControlCiceroComboBox.selectedItemProperty();
	}

	@Override
	public ObjectProperty<MaterialState> selectedMaterialState() {
		return stateLabelControlCiceroComboBox.selectedItemProperty();
	}

	@Override
	public ObjectProperty<FloatGroupEntity> selectedFloatGroup() {
		return floatGroupLabelControlCiceroComboBox.selectedItemProperty();
	}

	@Override
	public ObjectProperty<MaterialTagEntity> selectedMaterialTag() {
		return materialTagLabelControlCiceroComboBox.selectedItemProperty();
	}

	/**
	 * Branch, department, section, location and sublocation all come from the one hierarchical
	 * placement control.
	 */
	@Override
	public ObjectProperty<BranchEntity> selectedBranch() {
		return placementHierarchicalControl.getControl().getBranchComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<DepartmentDescriptorEntity> selectedDepartment() {
		return placementHierarchicalControl.getControl().getDepartmentComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<SectionDescriptorEntity> selectedSection() {
		return placementHierarchicalControl.getControl().getSectionComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<LocationDescriptorEntity> selectedLocation() {
		return placementHierarchicalControl.getControl().getLocationComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<SublocationDescriptorEntity> selectedSublocation() {
		return placementHierarchicalControl.getControl().getSublocationComboBox().selectedItemProperty();
	}

	@Override
	public ObjectProperty<LocalDate> selectedLoanToDate() {
		return materialSearchLoanToDatePicker.getControl().valueProperty();
	}

	@Override
	public ObjectProperty<LocalDate> selectedAcquisitionFromDate() {
		return this.materialSearchAcquisitionDatePicker.getControl().getFromControl().valueProperty();
	}

	/**
	 * Writable minimum-selectable-date property of the acquisition from control; the to control
	 * has its own on the matching accessor below.
	 */
	@Override
	public Property<LocalDate> acquisitionFromDateMinValue() {
		return this.materialSearchAcquisitionDatePicker.getControl().getFromControl().minSelectableDateProperty();
	}

	@Override
	public Property<Boolean> acquisitionFromDateIsRequired() {
		return this.materialSearchAcquisitionDatePicker.getControl().getFromControl().dateIsRequiredProperty();
	}

	@Override
	public ObjectProperty<LocalDate> selectedAcquisitionToDate() {
		return this.materialSearchAcquisitionDatePicker.getControl().getToControl().valueProperty();
	}

	@Override
	public Property<LocalDate> acquisitionToDateMinValue() {
		return this.materialSearchAcquisitionDatePicker.getControl().getToControl().minSelectableDateProperty();
	}

	@Override
	public Property<Boolean> acquisitionToDateIsRequired() {
		return this.materialSearchAcquisitionDatePicker.getControl().getToControl().dateIsRequiredProperty();
	}

	/**
	 * Selected item of the Boolean combo box; null means no value is chosen.
	 */
	@Override
	public ObjectProperty<Boolean> isMarkedForDiscarding() {
		return markedForDiscardingLabelControlCiceroComboBox.selectedItemProperty();
	}

	@Override
	public ObservableList<ThemeEntity> selectedThemes() {
		// Live list of checked themes; its size also drives the CQL disable rule.
		return themeLabelControlCiceroComboBox.getCheckModel().getCheckedItems();
	}

	@Override
	public BooleanProperty searchMaterialButtonDisableProperty() {
		// Handing out the button's disable property lets the presenter decide when searching is
		// possible.
		return searchMaterialButton.disableProperty();
	}

	@Override
	public StringProperty materialNumber() {
		return this.materialNumberTextField.getControl().materialNumberProperty();
	}

	@Override
	public ReadOnlyBooleanProperty acquisitionFromDateHasErrors() {
		return this.materialSearchAcquisitionDatePicker.getControl().getFromControl().hasErrorsProperty();
	}

	@Override
	public ReadOnlyBooleanProperty acquisitionToDateHasErrors() {
		return this.materialSearchAcquisitionDatePicker.getControl().getToControl().hasErrorsProperty();
	}

	@Override
	public ReadOnlyBooleanProperty loanToDateHasErrors() {
		return this.materialSearchLoanToDatePicker.getControl().hasErrorsProperty();
	}

	@Override
	public void resetMaterialSearchTableOrder() {
		// Clearing the sort order lets the table show rows in the order they were supplied.
		this.materialSearchTable.tableView().getSortOrder().clear();
	}

	@Override
	public void clearSelectedThemes() {
		themeLabelControlCiceroComboBox.getCheckModel().clearChecks();
	}

	@Override
	public void stopRFIDScan() {
		rfidScanButton.stopScanAction();
	}

	@Override
	public void checkForAcquisitionFromDateConstraintErrors() {
		this.materialSearchAcquisitionDatePicker.getControl().getFromControl().checkForDateConstraintErrors();
	}

	@Override
	public void checkForAcquisitionToDateConstraintErrors() {
		this.materialSearchAcquisitionDatePicker.getControl().getToControl().checkForDateConstraintErrors();
	}

	@Override
	public ObservableList<MaterialInfoSearchModel> tableItems() {
		// Live items list of the table, unlike the checked set that follows.
		return this.materialSearchTable.getTableView().getItems();
	}

	@Override
	public ObservableSet<MaterialInfoSearchModel> checkedTableItems() {
		return this.materialSearchTable.getTableView().checkedItems();
	}

	@Override
	public void resetBranch() {
		placementHierarchicalControl.getControl().getBranchComboBox().restoreDefaultBranch();
	}

	@Override
	public void deactivateAlarmOnDiscardMaterials() {
		// Calls resetScanAction on the scanner button, while stopRFIDScan calls stopScanAction.
		rfidScanButton.resetScanAction();
	}

	@Override
	public void setLoanToDateMaxSelectableDate(LocalDate maxSelectableDate) {
		materialSearchLoanToDatePicker.getControl().setMaxSelectableDate(maxSelectableDate);
	}

	@Override
	public void setAcquisitionFromDateMaxSelectableDate(LocalDate maxSelectableDate) {
		this.materialSearchAcquisitionDatePicker.getControl().getFromControl().setMaxSelectableDate(maxSelectableDate);
	}

	@Override
	public void setAcquisitionToDateMaxSelectableDate(LocalDate maxSelectableDate) {
		this.materialSearchAcquisitionDatePicker.getControl().getToControl().setMaxSelectableDate(maxSelectableDate);
	}

	@Override
	public void setSelectedAndFocusFirst(boolean isSelectedAndFocusFirst) {
		// Passes the flag on to the table, whose setSelectAndFocusFirst decides how it is used.
		this.materialSearchTable.tableView().setSelectAndFocusFirst(isSelectedAndFocusFirst);
	}

	@Override
	public void showTableItems(ObservableList<MaterialInfoSearchModel> items) {
		this.materialSearchTable.getTableView().showItems(items);
	}

	@Override
	public void startPagination(PageFetcher fetcher, PaginationModel<MaterialInfoSearchModel> paginationModel) {
		// The table receives the fetcher and the pagination model; stopPagination below ends this
		// mode on the same table.
		this.materialSearchTable.getTableView().startPagination(fetcher, paginationModel);
	}

	@Override
	public void stopPagination() {
		this.materialSearchTable.getTableView().stopPagination();
	}

	@Override
	public void clearCheckedTableItems() {
		this.materialSearchTable.getTableView().clearCheckedItems();
	}

	@Override
	public SearchOutputModel getSearchResultModel() {
		// Builds the output title from three parts joined by " / ": the translated desk label, the
		// translated search tab label and the current radio button's name.
		String title = translate("mainpanel.button.desk") + " / " + translate("desk.tab.search") + " / " + root.getRadioButtonName();
		// Headers and rows are read from the table view as it is at call time, so export and print
		// show the current result.
		TableViewModel model = buildFromTableView(this.materialSearchTable.tableView());
		return new DefaultSearchOutputModel(title, materialSearchContent, model.getHeaders(), model.getRows());
	}

	@Override
	public ObjectProperty<LocalDate> selectedLatestStateChangeDateStart() {
		return latestStateChangeTimePicker.getControl().getFromControl().valueProperty();
	}

	@Override
	public ObjectProperty<LocalDate> selectedLatestStateChangeDateEnd() {
		return latestStateChangeTimePicker.getControl().getToControl().valueProperty();
	}

	@Override
	public void showErrorMessage(String captionResourceKey, String contentResourceKey) {
		// Both arguments are resource keys and are translated before the message is shown.
		messageService.showErrorMessage(translate(captionResourceKey), translate(contentResourceKey));
	}

	@FXML
	public void onSendToIMSList() {
		// All four values are read from the presenter when the button is clicked, so the dialog
		// reflects the latest search.
		sendIMSMaterialsListDialog.showDialog(
				materialSearchPresenter.getImsMaterialListSearchData(),
				materialSearchPresenter.getTotalNumberOfResults(),
				materialSearchPresenter.isCqlMaterialSearch(),
				materialSearchPresenter.isAccurate()
		);
	}

	@FXML
	public void onOverrideFaustNumberInfoToTransfer(OverrideTransferValueEvent<MaterialInfoSearchModel, FaustNumberInfo> overrideTransferValueEvent) {
		// Replaces the value the column would transfer with one built from the row's material
		// details. It combines the record's faust number with the periodical number, volume and
		// year.
		MaterialDetails materialDetails = overrideTransferValueEvent.getSelectedItem().getMaterialInfo().getMaterialDetails();

		overrideTransferValueEvent.setOverriddenTransferValue(
				new FaustNumberInfo(
						materialDetails.getRecordId().getFaustNumber(),
						materialDetails.getPeriodicalNumber(),
						materialDetails.getPeriodicalVolume(),
						materialDetails.getPeriodicalYear()
				)
		);
	}

}
