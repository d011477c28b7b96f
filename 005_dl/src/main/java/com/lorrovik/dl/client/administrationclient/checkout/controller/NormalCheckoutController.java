/*
 * Runs the normal checkout screen. The user picks a loaner by library card number (typed, scanned
 * or found through quick search), may enter a pincode, and adds materials by typed, scanned or
 * RFID number; each material is evaluated into a row of a table with an editable return date, and
 * the checkout is then completed normally or forced. One CheckoutModel holds the state: initialize
 * hands it to every injected task and binds the controls to its properties, so button visibility
 * and enabling follow the model. Observed CheckoutFocusItem events move focus from card to pincode
 * to material field, and on reaching the material stage the rows already listed are evaluated
 * again against the current loaner.
 */
package com.lorrovik.dl.client.administrationclient.checkout.controller;

import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.ui.utils.FxUtils.runLater;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static javafx.beans.binding.Bindings.createBooleanBinding;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.barcodeclient.BarcodeScannerForTextFields;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.controller.event.CheckoutFocusItem;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.administrationclient.checkout.task.CheckoutMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkout.task.EvaluateMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkout.task.FindLoanerTask;
import com.lorrovik.dl.client.administrationclient.checkout.task.ValidatePincodeTask;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutStatusTableColumn;
import com.lorrovik.dl.client.administrationclient.common.FetchLoanerSummaryTask;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.ui.controls.columns.OverrideTransferValueEvent;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryPanel;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.ui.controls.templates.content.labelcontrol.LabelControlTextField;
import com.lorrovik.dl.ui.controls.transfer.FaustNumberInfo;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.LOG;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.net.URL;
import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.Set;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.TableColumn;
import javafx.scene.control.TextField;
import javafx.scene.input.KeyCode;
import javafx.scene.input.KeyEvent;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;

@Singleton
public class NormalCheckoutController implements Initializable {

    private static final Logger logger = LOG.get();

    @FXML
    private Button completeCheckoutButton;
    @FXML
    private Button completeForcedCheckoutButton;
    @FXML
    private Button quickLoanerSearchButton;
    @FXML
    private CheckBox checkBoxSendReceipt;
    @FXML
    private CheckBox checkBoxPrintReceipt;
    @FXML
    private Button cancelCheckoutButton;
    @FXML
    private Button removeMaterialLoanItemButton;
    @FXML
    private LabelControlTextField libraryCardNumberTextField;
    @FXML
    private TextField pincodeTextField;
    @FXML
    private SearchMaterialBox materialNumberTextField;
    @FXML
    private RFIDScannerButton rfidScanButton;

    @FXML
    private ContentTableDetailsTemplate<MaterialLoanUI> tblMaterialToLoan;

    @FXML
    private TableColumn<MaterialLoanUI, LocalDate> deliveryDateColumn;

    @FXML
    private TableCellDatePickerFactory<MaterialLoanUI> deliveryDateCellFactory;

    @FXML
    private CheckinCheckoutStatusTableColumn<MaterialLoanUI> statusColumn;

    @FXML
    private LoanerSummaryPanel loanerPanel;

    @Inject
    private MaterialController materialController;

    /**
     * Created with the controller, so it already exists when initialize hands it to the tasks and
     * binds controls to it; every task and binding works on this same object.
     */
    private final CheckoutModel checkoutModel = new CheckoutModel();

    @Inject
    private RFIDScannerRepository rfidScannerRepository;

    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;

    @Inject
    private FindLoanerTask findLoanerTask;

    @Inject
    private ValidatePincodeTask validatePincodeTask;

    @Inject
    private EvaluateMaterialTask evaluateMaterialTask;

    @Inject
    private CheckoutMaterialTask checkoutMaterialTask;

    @Inject
    private MessageService messageService;

    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private DataProviderManager dataProviderManager;

    @Inject
    private FetchLoanerSummaryTask fetchLoanerSummaryTask;

    @Inject
    private BarcodeScannerForTextFields barcodeScannerForTextFields;

    /**
     * Set from the configuration by the handler registered in initStatusColumn and parsed with
     * Integer.parseInt, so a non-numeric value makes that handler throw NumberFormatException.
     */
    private int allowedRenewPeriod;

    /**
     * True when the material table has rows or the loaner summary is visible; built and bound to
     * the table's visibility in setupTableViewVisibleBinding.
     */
    private BooleanBinding tableViewVisibleBinding;

    @FXML
    private void onCancelCheckout() {
        // Confirmation is asked only when rows exist; with an empty table the cancel goes through
        // at once, and declining the question leaves everything as it is.
        if (!tblMaterialToLoan.tableView().itemsProperty().getValue().isEmpty()
                && !messageService.ask(translate("desk.checkout.ask.caption.loanerValidationErrors"),
                translate("desk.checkout.ask.message.loanerValidationErrors"))) {
            return;
        }
        // The running RFID scanner, if any, is stopped before the reset so it adds no more
        // materials to the cleared model.
        rfidScannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);
        resetGui();
    }

    /**
     * Both complete buttons call this handler. The date checks come first, so a row with no return
     * date, or one dated today or earlier, blocks both normal and forced checkout before any
     * question is asked.
     */
    @FXML
    private void onCompleteCheckout(ActionEvent event) {
        if (checkoutModel.isAnyReturnDateNull()) {
            messageService.showErrorMessage(translate("desk.checkout.completeMaterialLoanCaption"),
                    translate("desk.reservation.returnDateIsNullMessage"));
            return;
        }
        if (checkoutModel.isAnyReturnDateInThePastOrAtToday()) {
            messageService.showErrorMessage(translate("desk.checkout.completeMaterialLoanCaption"),
                    translate("desk.reservation.returnDateIsInThePastMessage"));
            return;
        }
        // Identity comparison of the event source: only the forced button gives true, and any
        // other source runs a normal checkout.
        boolean forced = event.getSource() == completeForcedCheckoutButton;
        // A normal checkout starts without asking; a forced one starts only after the user
        // confirms. The scanner is stopped first so the item list does not change while the
        // checkout task runs.
        if (!forced || messageService.ask(translate("desk.checkout.ask.caption.forced"),
                translate("desk.checkout.ask.message.forced"))) {
            rfidScannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);
            checkoutMaterialTask.runWith(forced);
        }
    }

    @FXML
    private void onQuickLoanerSearchClicked() {
        // Only a chosen result is handled; an empty Optional does nothing.
        quickSearchLoanerDialog.showDialog().ifPresent(this::handleSearchResult);
    }

    /**
     * Defers handleSearchResult to a later pass of the FX thread through runLater, rather than
     * running it inside the not-found callback of findLoanerTask.
     */
    private void handleSearchResultLater(SearchLoanerResult searchLoanerResult) {
        runLater(() -> handleSearchResult(searchLoanerResult));
    }

    /**
     * Writing the card number into the model fills the text field through its bidirectional
     * binding. Firing the field's button then runs findLoanerTask, so a search result follows the
     * same path as a typed number. A result with no loaner number shows an error and changes
     * nothing.
     */
    private void handleSearchResult(SearchLoanerResult searchLoanerResult) {
        String libraryCardNumber = searchLoanerResult.getLoanerNumber();
        if (libraryCardNumber != null) {
            checkoutModel.libraryCardProperty().setValue(libraryCardNumber);
            libraryCardNumberTextField.getButton().fire();
        } else {
            messageService.showErrorMessage(translate("desk.checkout.nolibaryCardForLoaner.caption"),
                    translate("desk.checkout.nolibaryCardForLoaner"));
        }
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // initTasks runs first so that every task already holds the model before the later steps
        // attach the handlers that start those tasks.
        initTasks();
        initStatusColumn();
        initLoanerAndLibraryCardBindingsAndEvents();
        initPincodeDatabindingsAndEvents();
        initMaterialNumberBindingsAndEvents();
        initMaterialLoanTableBindingsAndEvents();
        initializeRFID();
        initActionControlsBindings();
        initDeliveryDateCellFactory();
        initLoanerSummaryListener();
        checkoutModel.setPersistentClientState(persistentClientState);
        setupTableViewVisibleBinding();
    }

    private void initStatusColumn() {
        // Registered handler; the value is read from the configuration that the provider delivers.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configuration -> {
            allowedRenewPeriod = Integer.parseInt(configuration
                    .get(ConfigurationConstants.allowedRenewPeriod).getConfigurationValue());
        });

        // The resolver gets the renew period together with each row's first booking date, giving
        // the status column what it needs to word its renew-period and booking-overlap messages.
        statusColumn.setMessageArgumentsProvider(WorkflowHelper.beforeRenewPeriodAndBookingOverlapArgumentResolver(
                allowedRenewPeriod, MaterialLoanUI::getFirstBookingDate));
    }

    /**
     * Wires the tasks to the shared models and routes their outcomes back: an unknown card number
     * opens quick search prefilled with that number, the end of a material evaluation returns
     * focus to the material field, closing the loaner status view reloads the summary, and
     * deleting the loaner resets the screen.
     */
    private void initTasks() {
        findLoanerTask.setLoanerSummaryModel(loanerPanel.getLoanerSummaryModel());
        findLoanerTask.setCheckoutModel(checkoutModel);
        findLoanerTask.onLoanerNotFound(libraryCardNumber -> quickSearchLoanerDialog
                .showDialogAndSearchFor(libraryCardNumber).ifPresent(this::handleSearchResultLater));

        evaluateMaterialTask.setCheckoutModel(checkoutModel);
        evaluateMaterialTask.onTerminated(state -> focusMaterialNumberTextField());

        checkoutMaterialTask.setLoanerSummaryModel(loanerPanel.getLoanerSummaryModel());
        checkoutMaterialTask.setCheckoutModel(checkoutModel);

        validatePincodeTask.setCheckoutModel(checkoutModel);

        showLoanerStatusTask.setOnLoanerStatusClosed(this::onReturnedFromLoanerStatus);
        showLoanerStatusTask.setOnLoanerStatusDeleted(this::onReturnedFromDeletion);
    }

    private void initLoanerAndLibraryCardBindingsAndEvents() {
        StringProperty libraryCardNumberTextFieldTextProperty = libraryCardNumberTextField.textProperty();
        // bindBidirectional makes the field take the model's current value at once; after that,
        // typing updates the model and model changes show in the field.
        libraryCardNumberTextFieldTextProperty.bindBidirectional(checkoutModel.libraryCardProperty());
        // A loaner lookup starts from any of three inputs: a barcode that replaces the field text,
        // the field's button, or Enter in the field.
        barcodeScannerForTextFields.addBarcodeReplaceListenerOnTextField(libraryCardNumberTextField.getControl(), findLoanerTask::run);
        libraryCardNumberTextField.getButton().setOnAction(event -> findLoanerTask.run());
        libraryCardNumberTextField.getControl().setOnAction(event -> findLoanerTask.run());
    }

    private void initPincodeDatabindingsAndEvents() {
        // Visible and managed follow the same configuration flag, so when no pincode is required
        // the field is hidden and takes no layout space.
        pincodeTextField.visibleProperty().bind(persistentClientState.pinCodeRequiredForNormalCheckoutProperty());
        pincodeTextField.managedProperty().bind(persistentClientState.pinCodeRequiredForNormalCheckoutProperty());
        pincodeTextField.disableProperty().bind(checkoutModel.pincodeDisabled());
        pincodeTextField.textProperty().bindBidirectional(checkoutModel.pincodeProperty());
        // Enter starts validation only when the text is not blank, and the key is consumed only
        // then; Enter on an empty field is passed on to other handlers.
        pincodeTextField.addEventHandler(KeyEvent.KEY_PRESSED, keyEvent -> {
            if (keyEvent.getCode() == KeyCode.ENTER && hasPincode()) {
                validatePincodeTask.run();
                keyEvent.consume();
            }
        });
    }

    private boolean hasPincode() {
        // StringUtils.isBlank is true for null, empty and whitespace-only text, so any of those
        // counts as having no pincode.
        return !StringUtils.isBlank(pincodeTextField.getText());
    }

    private void initMaterialNumberBindingsAndEvents() {
        // The search box text and the model's material number stay in sync, so onEvaluateMaterial
        // can clear the box by setting the model value to null.
        materialNumberTextField.searchMaterialNumberTextProperty().bindBidirectional(checkoutModel.materialNumberProperty());
        // A scanned barcode is passed in directly and handled later on the FX thread through
        // runLater; the search button instead reads the number currently held in the model.
        materialNumberTextField.setOnBarcodeScanned(materialNumber -> runLater(() -> onEvaluateMaterial(materialNumber)));
        materialNumberTextField.getSearchButton().setOnAction(event -> onEvaluateMaterial(checkoutModel.getMaterialNumber()));
    }

    private void initializeRFID() {
        // Any status other than SET_NOT_COMPLETE counts as a complete set. The callback only
        // queues the work with runLater and returns DEACTIVATE at once, before the material is
        // evaluated.
        rfidScanButton.setOnMaterialScanned((materialNumber, status) -> {
            boolean setIsComplete = status != RFIDScanStatus.SET_NOT_COMPLETE;
            runLater(() -> {
                // A scan is used only once a loaner is known, and only for a material that is not
                // listed yet or whose set was incomplete. Removing any old row first means a
                // rescan of an incomplete set replaces its row rather than adding a second one.
                // Scans made before a loaner is chosen are dropped.
                if (checkoutModel.isNotInModelOrSetNotComplete(materialNumber) && checkoutModel.getLoanerId() != null) {
                    checkoutModel.removeFromMaterialLoanList(materialNumber);
                    evaluateMaterialTask.setCheckoutModel(checkoutModel);
                    evaluateMaterialTask.runWithInParallel(new CheckinCheckoutMaterialArgs(materialNumber, setIsComplete));
                }
            });
            return RFIDScanAction.DEACTIVATE;
        });
    }

    private void initMaterialLoanTableBindingsAndEvents() {
        // The table shows the model's list itself, so adding to or removing from that list changes
        // the rows directly, and each change also calls infoChanged on the model.
        checkoutModel.getMaterialLoanList().addListener(checkoutModel::infoChanged);
        tblMaterialToLoan.tableView().showItems(checkoutModel.getMaterialLoanList());
    }

    private void initLoanerSummaryListener() {
        // Clicking a field on the loaner panel opens the status view at that field for the current
        // loaner id.
        loanerPanel.setOnFieldClickedListener(field -> {
            showLoanerStatusTask.setField(field);
            showLoanerStatusTask.runWith(checkoutModel.getLoanerId());
        });
        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            String displayLoanerClass =
                    configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
            // Boolean.parseBoolean gives true only for "true" in any letter case; any other value,
            // null included, hides the loaner group class names.
            loanerPanel.loanerGroupClassNamesVisibleProperty().set(
                    Boolean.parseBoolean(displayLoanerClass));
        });
    }

    /**
     * After the loaner is deleted the screen starts over with a new checkout.
     */
    private void onReturnedFromDeletion() {
        resetGui();
    }

    /**
     * The summary is fetched again so changes made in the status view show on the panel.
     */
    private void onReturnedFromLoanerStatus() {
        fetchLoanerSummaryTask.setLoanerSummaryModel(loanerPanel.getLoanerSummaryModel());
        fetchLoanerSummaryTask.run();
    }

    private void initActionControlsBindings() {
        // complete button
        completeCheckoutButton.visibleProperty().bind(checkoutModel.completeButtonVisible());
        completeCheckoutButton.disableProperty().bind(checkoutModel.completeButtonDisabled());

        // force complete button
        completeForcedCheckoutButton.visibleProperty().bind(completeForcedCheckoutButton.managedProperty());
        completeForcedCheckoutButton.managedProperty().bind(checkoutModel.completeForcedButtonVisible());
        completeForcedCheckoutButton.disableProperty().bind(checkoutModel.completeForcedButtonDisabled());

        // cancel button
        cancelCheckoutButton.visibleProperty().bind(checkoutModel.cancelButtonVisible());

        // removeMaterial button
        removeMaterialLoanItemButton.visibleProperty().bind(tblMaterialToLoan.visibleProperty());
        // Size of the selection below 1 means nothing is selected, so the remove button stays
        // disabled until at least one row is selected.
        removeMaterialLoanItemButton.disableProperty().bind(Bindings.lessThan(
                Bindings.size(tblMaterialToLoan.tableView().getSelectionModel().getSelectedItems()), 1));

        // print checkbox
        checkBoxPrintReceipt.visibleProperty().bind(checkoutModel.receiptCheckBoxVisible());
        // Each time the checkbox visibility is invalidated, its selection is reset to the stored
        // print preference, so the user's last click is replaced whenever the checkbox is shown or
        // hidden again.
        checkBoxPrintReceipt.visibleProperty().addListener(observable -> checkBoxPrintReceipt.setSelected(
                persistentClientState.isCheckoutReceiptPrintingEnabled()));

        // send checkbox
        checkBoxSendReceipt.visibleProperty().bind(checkoutModel.receiptCheckBoxVisible());

        // bind checkboxes to model
        checkoutModel.printReceiptActive().bindBidirectional(checkBoxPrintReceipt.selectedProperty());
        checkoutModel.sendReceiptActive().bindBidirectional(checkBoxSendReceipt.selectedProperty());
    }

    private void initDeliveryDateCellFactory() {
        // Today's date is read once, while initialize runs; the date cells refuse earlier dates
        // and require a value, showing the translated error for each case.
        deliveryDateCellFactory.setMinSelectableDate(CiceroDateTime.today());
        deliveryDateCellFactory.setDateBelowMinDateErrorLabel(translate("desk.checkout.returnDateIsInThePastMessage"));
        deliveryDateCellFactory.setDateIsRequired(true);
        deliveryDateCellFactory.setDateIsRequiredErrorLabel(translate("desk.checkout.returnDateIsNullMessage"));
        // Only focus gained matters. If the focused picker's row is not selected, the selection
        // becomes just that row, because onDatePickerValueChanged applies a date only when the
        // edited row is part of the selection.
        deliveryDateCellFactory.setOnDatePickerFocused(event -> {
            if (!event.isFocused()) {
                return;
            }
            MaterialLoanUI materialLoanUI = event.getTableRowItem();
            // datepicker focused, but by clicking on the datepicker a row is not selected
            // so multiselection of datepickers is not working
            if (!tblMaterialToLoan.tableView().getSelectionModel().getSelectedItems().contains(materialLoanUI)) {
                tblMaterialToLoan.tableView().getSelectionModel().clearSelection();
                tblMaterialToLoan.tableView().getSelectionModel().select(materialLoanUI);
            }
        });
    }

    private void setupTableViewVisibleBinding() {
        ObservableList<MaterialLoanUI> tableItems = tblMaterialToLoan.tableView().getItems();
        // Example: with no rows and no loaner summary shown the table is hidden; adding one row,
        // or showing a loaner, makes it visible.
        tableViewVisibleBinding = createBooleanBinding(() -> {
            if (tableItems.isEmpty()) {
                return FALSE;
            }
            return TRUE;
        }, tableItems).or(loanerPanel.getLoanerSummaryModel().getLoanerSummaryVisible());
        tblMaterialToLoan.visibleProperty().bind(tableViewVisibleBinding);
    }

    private void focusMaterialNumberTextField() {
        materialNumberTextField.requestTextFieldFocus();
    }

    private void focusLibraryCardNumberTextField() {
        libraryCardNumberTextField.requestFocus();
    }

    private void focusPincodeTextField() {
        pincodeTextField.requestFocus();
    }

    /**
     * The loaner summary is cleared, then the model, whose bound fields and buttons follow it, and
     * focus goes back to the card number field for the next checkout.
     */
    private void resetGui() {
        loanerPanel.getLoanerSummaryModel().reset();
        checkoutModel.reset();
        focusLibraryCardNumberTextField();
    }

    private void onEvaluateMaterial(String materialNumber) {
        // Blank input is ignored and leaves the field as it is.
        if (StringUtils.isBlank(materialNumber)) {
            return;
        }

        // The field is cleared through its binding before the checks, so the next scan starts in
        // an empty box even if this number is rejected.
        checkoutModel.materialNumberProperty().setValue(null);

        // A number that is already listed gets an error and focus returns to the field; no
        // evaluation is started.
        if (checkoutModel.isAlreadyInModel(materialNumber)) {
            messageService.showErrorMessage(null,
                    translate("desk.checkout.checkoutStateMaterialIsAlreadyScannedMessage"));
            focusMaterialNumberTextField();
            return;
        }

        // we don't know if the material is a set manually - thus we'll assume that a manually added material is a set and check the results
        evaluateMaterialTask.runWith(new CheckinCheckoutMaterialArgs(materialNumber, true));
    }

    @FXML
    void onDatePickerValueChanged(DatePickerInCellChangedEvent<MaterialLoanUI> event) {
        // only apply to the multiselected items when the event is fired from a selected item
        ObservableList<MaterialLoanUI> selectedItems = tblMaterialToLoan.tableView().getSelectionModel().getSelectedItems();
        if (selectedItems.contains(event.getTableRowItem())) {
            selectedItems.forEach(materialLoanUI -> {
                // set the new return date
                materialLoanUI.returnDateProperty().set(event.getNewDate());
                // The booking result is worked out again only for rows that have a first booking
                // date and now hold a non-null return date.
                if (materialLoanUI.getFirstBookingDate() != null && materialLoanUI.returnDateProperty().get() != null) {
                    handleMaterialLoanHasBookingDate(materialLoanUI);
                }
            });
        }
    }

    /**
     * Works out the booking result on the client without asking the server. The row's max-severity
     * results are copied into a set, so duplicates collapse. A return date strictly before the
     * first booking date removes BOOKING_OVERLAP and adds LOAN_CREATED; the same day or later adds
     * BOOKING_OVERLAP. Example: booking on the 10th, return on the 9th gives LOAN_CREATED; return
     * on the 10th gives BOOKING_OVERLAP.
     */
    private void handleMaterialLoanHasBookingDate(MaterialLoanUI materialLoanUI) {
        Set<CheckoutResult> maxSeverityCheckoutResults = new HashSet<>(materialLoanUI.getResponse().getMaxSeverityResults());
        if (materialLoanUI.returnDateProperty().get().isBefore(materialLoanUI.getFirstBookingDate())) {
            maxSeverityCheckoutResults.remove(CheckoutResult.BOOKING_OVERLAP);
            maxSeverityCheckoutResults.add(CheckoutResult.LOAN_CREATED);
        } else {
            maxSeverityCheckoutResults.add(CheckoutResult.BOOKING_OVERLAP);
        }

        // build a new response that contains the adjusted maxSeverityCheckoutResults
        CheckoutResponse newCheckoutResponse = new CheckoutResponse();
        maxSeverityCheckoutResults.forEach(newCheckoutResponse::addResult);
        materialLoanUI.setResponse(newCheckoutResponse);

        materialLoanUI.getStatus().setResults(new ArrayList<>(maxSeverityCheckoutResults));
        // The table is redrawn so the status cell shows the new results, and the button states are
        // worked out again because the row's severity may have changed.
        refreshMaterialLoanTableContent();
        checkoutModel.updateButtonStates();
    }

    /**
     * CDI observer, called when a CheckoutFocusItem event is fired. If no pincode is required, the
     * pincode step is marked as passed and the handler goes straight to the material stage; values
     * other than the three cases do nothing.
     */
    public void onFocusEvent(@Observes CheckoutFocusItem checkoutFocusItem) {
        switch (checkoutFocusItem) {
            case LIBRARY_CARD_NUMBER_TEXTFIELD:
                focusLibraryCardNumberTextField();
                break;
            case PINCODE_TEXTFIELD:
                if (persistentClientState.pinCodeRequiredForNormalCheckoutProperty().getValue()) {
                    focusPincodeTextField();
                } else {
                    checkoutModel.pincodeOK();
                    focusMaterialNumberTextField();
                    evaluateAlreadyAddedMaterialsAgainstLoaner();
                }
                break;
            case MATERIAL_NUMBER_TEXTFIELD:
                focusMaterialNumberTextField();
                evaluateAlreadyAddedMaterialsAgainstLoaner();
                break;
        }
    }

    // re-evaluate all the materials added before the loaner was scanned, since they refer to no loaner at all
    // or to a outdated loaner
    private void evaluateAlreadyAddedMaterialsAgainstLoaner() {
        // The rows are copied before clearing, because the table shows the model's list itself and
        // clearing it would also empty the source being iterated. Each material is evaluated again
        // in parallel with its stored RFID set-complete flag, so the new rows reflect the current
        // loaner.
        List<MaterialLoanUI> materials = new ArrayList<>(tblMaterialToLoan.tableView().getItems());
        checkoutModel.getMaterialLoanList().clear();
        materials.forEach(material -> evaluateMaterialTask.runWithInParallel(
                new CheckinCheckoutMaterialArgs(material.getMaterialNumber(), material.getStatus().isRfidSetComplete())));
    }

    @FXML
    public void onRemoveSelectedMaterialToLoanItem() {
        // Every selected row is removed from the model list, which removes it from the table
        // through the shared list.
        checkoutModel.getMaterialLoanList().removeAll(
                tblMaterialToLoan.tableView().getSelectionModel().getSelectedItems());
        // Rows are numbered again from 1 in table order; example: after removing row 2 of 1, 2, 3
        // the rows read 1, 2.
        int numberCounter = 1;
        for (MaterialLoanUI materialLoanUI : tblMaterialToLoan.tableView().getItems()) {
            materialLoanUI.setNumber(numberCounter++);
        }
        // Redraws the cells so the new numbers show.
        refreshMaterialLoanTableContent();
    }

    private void refreshMaterialLoanTableContent() {
        tblMaterialToLoan.getTableView().refresh();
    }

    /**
     * Gives other code access to this screen's RFID scan button.
     */
    public RFIDScannerButton getRfidScanButton() {
        return rfidScanButton;
    }

    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialLoanUI> event) {
        MaterialLoanUI itemChanged = event.getItemChanged();
        showMaterialFlyin(itemChanged);
    }

    private void showMaterialFlyin(MaterialLoanUI itemChanged) {
        // Nothing opens without a row, a response or a material on that response.
        if (itemChanged == null) {
            return;
        }
        // The cast expects a CheckoutResponse; any other response type throws ClassCastException.
        CheckoutResponse checkoutResponse = (CheckoutResponse) itemChanged.getResponse();
        if (checkoutResponse == null || checkoutResponse.getMaterial() == null) {
            return;
        }
        //Show material flyin
        materialController.showMaterial(checkoutResponse.getMaterial().getId(), this::updateTableAfterEdit);
    }

    private void updateTableAfterEdit(MaterialUpdate materialUpdate) {
        updateTableAfterEdit(Collections.singletonList(materialUpdate));
    }

    /**
     * For each update the first row whose response material equals the edited material gets the
     * new item number and the license number of the branch of its active placement. An update that
     * matches no row is logged and skipped, and the table is redrawn once after all updates.
     */
    private void updateTableAfterEdit(List<MaterialUpdate> materialUpdates) {
        for (MaterialUpdate editedMaterial : materialUpdates) {
            //Update table with returned values from material fly-in
            Optional<MaterialLoanUI> materialLoanUI =
                    tblMaterialToLoan.tableView().getItems()
                            .stream()
                            .filter(materialLoan -> {
                                CheckoutResponse checkoutResponse = (CheckoutResponse) materialLoan.getResponse();
                                return editedMaterial.getMaterial().equals(checkoutResponse.getMaterial());
                            }).findFirst();
            if (materialLoanUI.isPresent()) {
                materialLoanUI.get().setMaterialNumber(editedMaterial.getMaterial().getItemNumber());
                materialLoanUI.get().setLicenseNumber(editedMaterial.getMaterial().getActivePlacementEntity().getBranch().getLicenseNumber());
            } else {
                logger.error(String.format("Edited material with id %s not found in table. It should be there.", editedMaterial.getMaterial().getId()));
            }
        }
        tblMaterialToLoan.tableView().refresh();
    }

    @FXML
    public void onOverrideFaustNumberInfoToTransfer(
            OverrideTransferValueEvent<MaterialLoanUI, FaustNumberInfo> overrideTransferValueEvent) {
        MaterialLoanUI selectedMaterialLoanUI = overrideTransferValueEvent.getSelectedItem();
        // The transfer value is replaced with a FaustNumberInfo built from null and the row's
        // material number.
        overrideTransferValueEvent.setOverriddenTransferValue(new FaustNumberInfo(null, selectedMaterialLoanUI.getMaterialNumber()));
    }
}
