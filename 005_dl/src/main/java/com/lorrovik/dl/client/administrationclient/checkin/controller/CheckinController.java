/*
 * Runs the check-in screen. Material numbers come from the search box, from barcode scans or from
 * the RFID scanner button. Each one goes to a check-in task, and the CheckinOutputInformation
 * events that come back are sorted either into one of three shared tables or into a view for each
 * loaner. CheckinModel holds the session state that the bindings, tables and handlers all share.
 * Completing check-in may queue a receipt, then starts route-plan printing and clears the view and
 * model. Edits made in the material detail pane are written back into the matching rows, and every
 * table is then refreshed.
 */
package com.lorrovik.dl.client.administrationclient.checkin.controller;

import com.lorrovik.dl.administrationclient.customtable.TableItemForSlidingPaneChangedEvent;
import com.lorrovik.dl.application.lifecycle.ApplicationLifeCycleManager;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkin.component.CheckinMaterialsTable;
import com.lorrovik.dl.client.administrationclient.checkin.event.CheckinFocusItem;
import com.lorrovik.dl.client.administrationclient.checkin.event.CheckinSelectAllItem;
import com.lorrovik.dl.client.administrationclient.checkin.helper.ProcessedReservationPrintHelper;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinLoanerModel;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinModel;
import com.lorrovik.dl.client.administrationclient.checkin.model.CheckinOutputInformation;
import com.lorrovik.dl.client.administrationclient.checkin.task.CheckinMaterialTask;
import com.lorrovik.dl.client.administrationclient.checkin.task.FetchMaterialLoanInfoTask;
import com.lorrovik.dl.client.administrationclient.checkin.task.PrintRoutePlansOnRequestingAgencyTask;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialLoanUI;
import com.lorrovik.dl.client.administrationclient.common.CheckinCheckoutMaterialArgs;
import com.lorrovik.dl.client.administrationclient.common.FetchLoanerSummaryTask;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.controller.MaterialController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.ShowLoanerStatusTask;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.client.sortingprofilemanager.SortingProfileManager;
import com.lorrovik.dl.configuration.ConfigurationInfoDTO;
import com.lorrovik.dl.configuration.ConfigurationKey;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.javafx.CiceroFXMLLoader;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.materialloanbll.domain.CheckinResponseState;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.ProcessReservationResult;
import com.lorrovik.dl.materialloanbll.domain.checkin.MaterialScanOutput;
import com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion;
import com.lorrovik.dl.stockmanagement.domain.MaterialUsageState;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialUpdate;
import com.lorrovik.dl.template.model.CheckinReceiptLoanerPrintModel;
import com.lorrovik.dl.template.model.CheckinReceiptMaterialPrintModel;
import com.lorrovik.dl.ui.utils.FxUtils;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.enterprise.event.Observes;
import jakarta.inject.Inject;
import jakarta.inject.Singleton;

import java.io.IOException;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;
import java.util.ResourceBundle;
import java.util.stream.Collectors;

import javafx.beans.InvalidationListener;
import javafx.beans.binding.Bindings;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;
import javafx.collections.ListChangeListener;
import javafx.event.ActionEvent;
import javafx.fxml.FXML;
import javafx.fxml.FXMLLoader;
import javafx.fxml.Initializable;
import javafx.scene.Node;
import javafx.scene.control.Button;
import javafx.scene.control.CheckBox;
import javafx.scene.control.ScrollPane;
import javafx.scene.control.TableView;
import javafx.scene.layout.Priority;
import javafx.scene.layout.VBox;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import static com.lorrovik.dl.translation.client.Translations.translate;

/**
 * Because the class is a singleton, every observed event and every FXML callback works on one
 * shared set of view fields, the loaner controller map and the CheckinModel.
 */
@Singleton
public class CheckinController implements Initializable {

    private final Logger logger = LoggerFactory.getLogger(getClass());


    @FXML
    private ScrollPane root;
    @FXML
    private VBox loanerDataBox;

    @FXML
    private SearchMaterialBox materialNumberSearchBox;

    @FXML
    private CheckBox checkBoxReceipt;

    @FXML
    private Button completeCheckinButton;

    @FXML
    private CheckinMaterialsTable materialsNotLentTable;

    @FXML
    private VBox materialsNotLentHeader;

    @FXML
    private VBox materialsNotLentVBox;

    @FXML
    private CheckinMaterialsTable materialsNotCheckedInTable;

    @FXML
    private VBox materialsNotCheckedInHeader;

    @FXML
    private VBox materialsNotCheckedInVBox;

    @FXML
    private CheckinMaterialsTable materialsCheckedInWithoutLoaner;

    @FXML
    private VBox materialsCheckedInWithoutLoanerHeader;

    @FXML
    private VBox materialsCheckedInWithoutLoanerVBox;

    @FXML
    private CheckBox checkBoxReservations;

    @FXML
    private RFIDScannerButton rfidScanButton;

    @Inject
    private MaterialController materialController;

    @Inject
    private RFIDScannerRepository rfidScannerRepository;

    @Inject
    private CheckinModel checkinModel;

    @Inject
    private CheckinMaterialTask checkinMaterialTask;

    @Inject
    private FetchMaterialLoanInfoTask fetchMaterialLoanInfoTask;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private ShowLoanerStatusTask showLoanerStatusTask;

    @Inject
    private MessageService messageService;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private FetchLoanerSummaryTask fetchLoanerSummaryTask;

    @Inject
    private TransitNotePrintHelper transitNotePrintHelper;

    @Inject
    private PrintRoutePlansOnRequestingAgencyTask printRoutePlansOnRequestingAgencyTask;

    @Inject
    private SortingProfileManager sortingProfileManager;

    /**
     * Maps a loaner id to the controller of that loaner's view. Entries are added only in
     * loadViewForLoanerData, and only when the loader returns a controller. onAddLoaner reads the
     * map to update the summary of a loaner who is already shown, and updateTableAfterEdit reads
     * it to refresh every loaner table.
     */
    private final Map<Long, CheckinLoanerController> checkinLoanerControllerMap = new HashMap<>();

    @Inject
    private ProcessedReservationPrintHelper processedReservationPrintHelper;

    @Inject
    private LoanerResource loanerResource;
    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;
    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;
    @Inject
    private DataProviderManager dataProviderManager;
    /**
     * Set from the configuration handler registered in setActionControlsBindings. Its value is
     * copied into each loaner controller when that loaner's view is loaded. It is not bound, so a
     * later change does not reach views that are already open.
     */
    private BooleanProperty displayLoanerClassGroupNames = new SimpleBooleanProperty();

    @SuppressWarnings("unused")
    @FXML
    private void onCompleteCheckin(ActionEvent event) {
        rfidScannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);

        // Builds one receipt model per loaner, plus one more model without a loaner summary for
        // all materials checked in without a loaner. That extra model uses the default locale.
        // Example: two loaners and three loanerless items give three print models in one job.
        if (checkBoxReceipt.isSelected()) {
            final String agencyName = activeAgencyProvider.getCachedData().getName();
            final String branch = loginBranchManager.currenctBranchNameProperty().get();
            List<CheckinReceiptLoanerPrintModel> printModels = checkinModel.getCheckinLoanerModels().stream()
                    .map(checkinLoanerModel -> {
                        // The locale is chosen per loaner, so each loaner's material lines are
                        // formatted in that loaner's locale.
                        Locale locale = loanerLocaleHelper.getLocale(checkinLoanerModel != null ? checkinLoanerModel.getLoanerSummary() : null);
                        return new CheckinReceiptLoanerPrintModel(getLoanerSummary(checkinLoanerModel), agencyName,
                                branch, getMaterialModelsFromMaterialLoanUI(checkinLoanerModel.getMaterialLoanList(), locale));
                    }).collect(Collectors.toList());
            if (!checkinModel.getCheckedinMaterialsWithoutLoaner().isEmpty()) {
                printModels.add(new CheckinReceiptLoanerPrintModel(agencyName, branch,
                        getMaterialModelsFromMaterialLoanUI(checkinModel.getCheckedinMaterialsWithoutLoaner(),
                                Locale.getDefault())));
            }
            // All the models go into a single print job that uses the check-in receipt template.
            ReceiptPrintJobConfiguration<CheckinReceiptLoanerPrintModel> printJobConfiguration = new ReceiptPrintJobConfiguration<>(printModels,
                    ConfigurationConstants.templatePrintCheckinReceipt);
            transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
        }

        //start print route plans task
        printRoutePlansOnRequestingAgencyTask.runWith(getMaterialIds(checkinModel.getCheckedinMaterials().values()));

        // Runs last because the steps above still read the model data that cleanUp resets.
        cleanUp();
    }

    /**
     * A summary without a loaner id is used as it stands. When an id is present, the summary is
     * fetched again for the active agency, so the receipt shows the loaner data as of completion
     * rather than as captured at scan time.
     */
    private LoanerSummary getLoanerSummary(CheckinLoanerModel checkinLoanerModel) {
        if (checkinLoanerModel.getLoanerSummary().getLoanerId() == null) {
            return checkinLoanerModel.getLoanerSummary();
        }
        return loanerResource.fetchLoanerSummary((activeAgencyProvider.getCachedData().getAgencyId()),
                checkinLoanerModel.getLoanerSummary().getLoanerId());
    }

    /**
     * Turns each row into one receipt line, keeping the order of the collection. The material
     * number is passed through the barcode conversion helper together with the row's license
     * number.
     */
    private List<CheckinReceiptMaterialPrintModel> getMaterialModelsFromMaterialLoanUI(Collection<MaterialLoanUI> materialLoanUIs,
                                                                                       Locale locale) {
        return materialLoanUIs.stream().map(loanUI -> new CheckinReceiptMaterialPrintModel(loanUI.getBrData(),
                loanUI.returnDateProperty().get(), loanUI.getReturnedDate(),
                loanUI.getLoanedTime(),
                BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion(loanUI.getMaterialNumber(),
                        loanUI.getLicenseNumber()),
                loanUI.getPeriodicalName(), locale)).collect(Collectors.toList());
    }

    /**
     * Returns the ids in the iteration order of the given collection; an empty collection gives an
     * empty list.
     */
    private static List<Long> getMaterialIds(Collection<MaterialLoanUI> materialLoanUIs) {
        return materialLoanUIs.stream().map(MaterialLoanUI::getMaterialId).collect(Collectors.toList());
    }

    private void focusMaterialNumberTextField() {
        materialNumberSearchBox.requestTextFieldFocus();
    }

    private void selectAllMaterialNumberTextField() {
        materialNumberSearchBox.getSearchInput().selectAll();
    }

    /**
     * Because the search box text is bound both ways to this model property, clearing it also
     * empties the visible input field. The duplicate check comes after the call: checkinMaterial
     * silently skips a number already in the tables, and this message is the user-facing side of
     * that skip.
     */
    private void executeCheckinMaterial(String materialNumber) {
        checkinModel.getMaterialNumberText().setValue(null);//reset typed text
        checkinMaterial(materialNumber, true);
        if (checkinModel.isAlreadyInCheckinTables(materialNumber)) {
            messageService.showErrorMessage(translate("desk.checkin.materials.materialAlreadyScanned.caption"),
                    translate("desk.checkin.materials.materialAlreadyScanned.message", materialNumber));
        }
    }

    /**
     * Has two guards. A number already in a check-in table is ignored without a message. When no
     * sorting profile is available, an error is shown and no task is started. Keyboard and barcode
     * input always pass isSetComplete as true; only the RFID path can pass a different value.
     */
    private void checkinMaterial(String materialNumber, boolean isSetComplete) {
        if (!checkinModel.isAlreadyInCheckinTables(materialNumber)) {
            if (sortingProfileManager.getSortingProfileId().isPresent()) {
                checkinMaterialTask.runWithInParallel(new CheckinCheckoutMaterialArgs(materialNumber, isSetComplete));
            } else {
                messageService.showErrorMessage(translate("desk.errormessages.sorting.noavailableprofiles.checkin.header"),
                        translate("desk.errormessages.sorting.noavailableprofiles"));
            }
        }
    }

    /**
     * Observes each check-in result and places it in exactly one place: the not-lent table, the
     * loanerless table, or the table of a loaner. The result is then recorded in the checked-in
     * map, a pending not-checked-in entry with the same number is cleared, any auto-loan outcome
     * is handled, and notes are printed. An IOException from loading a loaner view propagates out
     * of the observer.
     */
    private void onAddLoaner(@Observes CheckinOutputInformation checkinOutputInformation) throws IOException {
        MaterialScanOutput checkinOutput = checkinOutputInformation.getCheckinAndProcessResult();
        boolean rfidSetComplete = checkinOutputInformation.isRfidSetComplete();

        String message = getMessage(checkinOutput);
        MaterialLoanInfo materialLoanInfo = checkinOutput.getMaterialLoanInfo();

        MaterialLoanUI materialLoanUI;
        // The order of these checks matters. The not-lent states are tested first, then CHECKED_IN
        // without a summary. Anything else, including other states with a null summary, goes to
        // the loaner branch.
        if (isNotLentMaterial(checkinOutput)) {
            // The row number is the list size before adding, plus one. For example, the third
            // not-lent item gets number 3.
            materialLoanUI = new MaterialLoanUI(checkinOutput, materialLoanInfo, message, checkinModel.getNotLentMaterials().size() + 1, rfidSetComplete);
            checkinModel.getNotLentMaterials().add(materialLoanUI);
        } else if (isMaterialWithoutLoaner(checkinOutput)) {
            materialLoanUI = new MaterialLoanUI(checkinOutput, materialLoanInfo, message, checkinModel.getCheckedinMaterialsWithoutLoaner().size() + 1, rfidSetComplete);
            checkinModel.getCheckedinMaterialsWithoutLoaner().add(materialLoanUI);
        } else {
            Long loanerId = checkinOutput.getLoanerId();

            // For a loaner not yet in the model, the view is loaded first, because
            // loadViewForLoanerData registers the loaner in the model. addMaterialLoan below can
            // then attach the row to that loaner.
            if (!checkinModel.hasLoaner(loanerId)) {
                loadViewForLoanerData(checkinOutput);
            } else {
                CheckinLoanerController checkinLoanerController = checkinLoanerControllerMap.get(loanerId);
                checkinLoanerController.updateLoanerSummary(checkinOutput.getLoanerSummary());
            }
            materialLoanUI = checkinModel.addMaterialLoan(checkinOutputInformation.getCheckinAndProcessResult(), materialLoanInfo, message, loanerId, rfidSetComplete);
        }
        materialLoanUI.setMaterialUsageState(checkinOutput.getMaterialUsageState());
        materialLoanUI.setMaterialUsageStateBranch(checkinOutput.getMaterialUsageStateBranch());
        // Every outcome is recorded by material id. This map is the source of the material ids for
        // route-plan printing when check-in is completed.
        checkinModel.getCheckedinMaterials().put(materialLoanUI.getMaterialId(), materialLoanUI);

        // Rows for an incomplete RFID set are held in the not-checked-in table. Once a material
        // with that number is actually checked in, all of its pending rows are removed.
        if (checkinModel.isAlreadyInNotCheckedInTable(materialLoanUI.getMaterialNumber())) {
            checkinModel.removeAllNotCheckedInMaterialUIsByMaterialNumber(materialLoanUI.getMaterialNumber());
        }

        // When there is no auto-loan response, neither branch runs. On success the material number
        // is remembered, so later RFID scans of it return DEACTIVATE, and the scan button's action
        // is reset.
        if (didAutoLoanFail(checkinOutputInformation)) {
            showAutoLoanFailedErrorMessage(checkinOutputInformation);
        } else if (didAutoLoanSucceed(checkinOutputInformation)) {
            checkinModel.addAutoLoanedMaterialNumber(materialLoanInfo.getMaterialNumber());
            rfidScanButton.resetScanAction();
        }
        handleNotePrinting(checkinOutputInformation, materialLoanUI);
    }

    /**
     * Removing the node and inserting it at index 0 puts the section whose list changed last first
     * in loanerDataBox. If the node is absent, for example after cleanUp cleared the box, the
     * removal does nothing and the insert adds it back.
     */
    private void moveCheckinTableToTop(Node checkinTableVBox) {
        loanerDataBox.getChildren().remove(checkinTableVBox);
        loanerDataBox.getChildren().add(0, checkinTableVBox);
    }

    /**
     * A material counts as not lent for any of four response states, the discarded and closed-ILL
     * states among them.
     */
    private boolean isNotLentMaterial(MaterialScanOutput checkinOutput) {
        return checkinOutput.getCheckinResponseState() == CheckinResponseState.MATERIAL_LOAN_NOT_FOUND
                || checkinOutput.getCheckinResponseState() == CheckinResponseState.MATERIAL_DISCARDED
                || checkinOutput.getCheckinResponseState() == CheckinResponseState.MATERIAL_CLOSED_ILL
                || checkinOutput.getCheckinResponseState() == CheckinResponseState.MATERIAL_DISCARDED_WITH_COMPENSATION_PAID;
    }

    /**
     * Only the CHECKED_IN state with no loaner summary qualifies; any other state goes to the
     * loaner branch in onAddLoaner.
     */
    private boolean isMaterialWithoutLoaner(MaterialScanOutput checkinOutput) {
        return checkinOutput.getCheckinResponseState() == CheckinResponseState.CHECKED_IN
                && checkinOutput.getLoanerSummary() == null;
    }

    /**
     * Reservation notes take precedence. The row's periodical name is copied onto the result
     * before those notes print. Only when there are no notes to print does a SEND_TO_BRANCH state
     * print a send-home note. That note uses the loaner's preferred language tag (for example
     * "en-GB" becomes that locale), or the default locale when there is no summary or no language.
     */
    private void handleNotePrinting(CheckinOutputInformation checkinOutputInformation, MaterialLoanUI materialLoanUI) {
        ProcessReservationResult processReservationResult = checkinOutputInformation.getCheckinAndProcessResult().getProcessReservationResult();
        if (processReservationResult != null && processReservationResult.getNotesToPrint() != null) {
            processReservationResult.setPeriodicalName(materialLoanUI.getPeriodicalName());
            processedReservationPrintHelper.printNotesForProcessedReservation(processReservationResult);
        } else if (checkinOutputInformation.getCheckinAndProcessResult().getMaterialUsageState() == MaterialUsageState.SEND_TO_BRANCH) {
            LoanerSummary loanerSummary = checkinOutputInformation.getCheckinAndProcessResult().getLoanerSummary();
            Locale locale = (loanerSummary != null && loanerSummary.getPreferredLanguage() != null) ?
                    Locale.forLanguageTag(loanerSummary.getPreferredLanguage()) : Locale.getDefault();
            transitNotePrintHelper.printSendHomeNote(materialLoanUI, loginBranchManager.getLoginBranchName(), locale);
        }
    }

    /**
     * Returns false when there is no reservation result or no auto-loan response; otherwise it
     * returns the response's own success flag.
     */
    private boolean didAutoLoanSucceed(CheckinOutputInformation checkinOutputInformation) {
        Optional<CheckoutResponse> autoLoanResponse = getAutoLoanResponse(checkinOutputInformation);
        return autoLoanResponse
                .map(WorkflowResponse::isSuccessful)
                .orElse(Boolean.FALSE);
    }

    /**
     * Mirrors didAutoLoanSucceed but checks the response's failure flag. onAddLoaner calls this
     * one first.
     */
    private boolean didAutoLoanFail(CheckinOutputInformation checkinOutputInformation) {
        Optional<CheckoutResponse> autoLoanResponse = getAutoLoanResponse(checkinOutputInformation);
        return autoLoanResponse
                .map(WorkflowResponse::isUnsuccessful)
                .orElse(Boolean.FALSE);
    }

    /**
     * Called only after didAutoLoanFail returned true, which ensures that both the reservation
     * result and its auto-loan response are present. The message names the material number and the
     * auto-loan loaner number.
     */
    private void showAutoLoanFailedErrorMessage(CheckinOutputInformation checkinOutputInformation) {
        ProcessReservationResult processReservationResult = checkinOutputInformation.getCheckinAndProcessResult().getProcessReservationResult();
        messageService.showErrorMessage(translate("administration.loanerGroup.autoCheckout"),
                translate("desk.checkin.autoloan.failed", processReservationResult.getAutoLoanResponse().getCheckoutInput().getMaterialNumber(),
                        processReservationResult.getAutoLoanLoanerNumber()));
    }

    /**
     * Wraps a missing reservation result or a missing auto-loan response as an empty Optional, so
     * the two callers above never need their own null checks.
     */
    private Optional<CheckoutResponse> getAutoLoanResponse(CheckinOutputInformation checkinOutputInformation) {
        ProcessReservationResult processReservationResult = checkinOutputInformation.getCheckinAndProcessResult().getProcessReservationResult();
        if (processReservationResult != null) {
            return Optional.ofNullable(processReservationResult.getAutoLoanResponse());
        }
        return Optional.empty();
    }

    /**
     * Returns an empty string whenever sorting messages are turned off in the persisted client
     * state. A null sorting message becomes empty. For the own-library-loaner ILL state, a
     * translated label and ". " are put in front, so a null sorting message gives just the label
     * followed by ". ".
     */
    private String getMessage(MaterialScanOutput checkinOutput) {
        if (persistentClientState.getUseSortingMessages()) {
            String sortingMessage = checkinOutput.getSortingMessage() != null ? checkinOutput.getSortingMessage() : "";
            if (checkinOutput.getMaterialUsageState() == MaterialUsageState.ILL_OWN_LIBRARY_LOANER) {
                return translate("desk.checkin.libraryloaner") + ". " + sortingMessage;
            } else {
                return sortingMessage;
            }
        }
        return "";
    }

    /**
     * Loads a new copy of the loaner view for each loaner and puts it at the top of loanerDataBox.
     * The controller is wired up only if the loader returns one: edit callbacks, the copied
     * display flag and the field-click listener are set, then the loaner model is built and
     * registered in both the map and CheckinModel.
     */
    private void loadViewForLoanerData(MaterialScanOutput checkinOutput) throws IOException {
        Long loanerId = checkinOutput.getLoanerId();
        FXMLLoader loader = new CiceroFXMLLoader();
        loader.setLocation(getClass().getResource("/fxml/checkin/CheckinLoanerView.fxml"));
        Node child = loader.load();
        loanerDataBox.getChildren().add(0, child);
        VBox.setVgrow(child, Priority.SOMETIMES);
        if (loader.getController() != null) {
            CheckinLoanerController checkinLoanerController = loader.getController();
            checkinLoanerController.setOnMaterialUpdated(this::updateTableAfterEdit);
            checkinLoanerController.loanerSummaryGroupClassNamesVisibleProperty().set(displayLoanerClassGroupNames.getValue());
            setupShowLoanerListener(checkinLoanerController);
            CheckinLoanerModel checkinLoanerModel = checkinLoanerController.addLoanerData(checkinOutput.getLoanerSummary());
            checkinLoanerControllerMap.put(loanerId, checkinLoanerController);
            checkinModel.addLoaner(loanerId, checkinLoanerModel);
            // Every change to this loaner's material list moves that loaner's view back to the top
            // of the box.
            checkinLoanerModel.getMaterialLoanList().addListener((ListChangeListener<MaterialLoanUI>) change -> moveCheckinTableToTop(child));
        }
    }

    /**
     * Clearing loanerDataBox also removes the three fixed section boxes; moveCheckinTableToTop
     * adds each one back on the next change to its list. The reservations checkbox is selected
     * again, and through its binding so is the model's handle-reservation flag.
     */
    private void cleanUp() {
        loanerDataBox.getChildren().clear();
        checkinModel.reset();
        focusMaterialNumberTextField();
        checkBoxReservations.setSelected(true);
    }

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        // Bindings to the model are set before the tables and the RFID handler are wired. Each
        // time the view becomes visible, focus is applied to the root pane.
        setMaterialNumberBindingsAndEvents();
        setActionControlsBindings();
        initializeNotLentMaterialsTable();
        initializeMaterialsCheckedInWithoutLoanerTable();
        initializeNotCheckedInMaterialsTable();
        initializeRFIDUI();

        ApplicationLifeCycleManager.setOnViewVisible(root, () -> {
            FxUtils.applyFocus(root);
        });
    }

    /**
     * The visible and disable states of the button and the receipt checkbox are bound both ways,
     * so the model can switch them. Each time the checkbox's visibility is invalidated, its
     * selection is reset to the persisted receipt preference. The reservation flag is bound one
     * way, from the checkbox to the model.
     */
    private void setActionControlsBindings() {
        completeCheckinButton.visibleProperty().bindBidirectional(checkinModel.getCompleteButtonVisible());
        checkBoxReceipt.visibleProperty().bindBidirectional(checkinModel.getRecieptCheckBoxVisible());
        completeCheckinButton.disableProperty().bindBidirectional(checkinModel.getCompleteButtonDisabled());
        checkBoxReceipt.disableProperty().bindBidirectional(checkinModel.getRecieptCheckBoxDisabled());
        checkBoxReceipt.visibleProperty().addListener((InvalidationListener) observable -> checkBoxReceipt.setSelected(persistentClientState.isCheckinReceiptPrintingEnabled()));
        checkinModel.getHandleReservationCheckBoxSelected().bind(checkBoxReservations.selectedProperty());

        dataProviderManager.registerHandler(ConfigurationProvider.class, given -> {
            Map<ConfigurationKey, ConfigurationInfoDTO> configurations = given;
            // Boolean.parseBoolean gives true only for "true", ignoring case. Any other value,
            // including null, turns the loaner class group names off.
            String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
            displayLoanerClassGroupNames.set(Boolean.parseBoolean(displayLoanerClass));
        });
    }

    private void setMaterialNumberBindingsAndEvents() {
        // A barcode scan hands its number straight to the check-in path, while the search action
        // reads the text that is bound to the model.
        materialNumberSearchBox.searchMaterialNumberTextProperty().bindBidirectional(checkinModel.getMaterialNumberText());
        materialNumberSearchBox.setOnBarcodeScanned(this::executeCheckinMaterial);
        materialNumberSearchBox.setOnSearchAction(event -> executeCheckinMaterial(checkinModel.getMaterialNumberText().getValue()));
    }

    /**
     * The field and the close callback are set on the shared status task just before it runs, so
     * each click replaces the settings left by any earlier click.
     */
    private void setupShowLoanerListener(CheckinLoanerController checkinLoanerController) {
        checkinLoanerController.setOnFieldClickedListener(field -> {
            showLoanerStatusTask.setField(field);
            showLoanerStatusTask.setOnLoanerStatusClosed(() -> onReturnedFromLoanerStatus(checkinLoanerController));
            showLoanerStatusTask.runWith(checkinLoanerController.getLoanerId());
        });
    }

    /**
     * After the loaner status view closes, the summary model of that loaner's view is reloaded.
     */
    private void onReturnedFromLoanerStatus(CheckinLoanerController checkinLoanerController) {
        fetchLoanerSummaryTask.setLoanerSummaryModel(checkinLoanerController.getLoanerSummaryModel());
        fetchLoanerSummaryTask.run();
    }

    /**
     * The table and its header are visible only while the list is non-empty. Managed follows
     * visible, so a hidden section takes no layout space. Any change to the list moves the section
     * to the top.
     */
    private void initializeNotLentMaterialsTable() {
        materialsNotLentTable.showItems(checkinModel.getNotLentMaterials());
        materialsNotLentTable.setupHeightBindings();
        materialsNotLentTable.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        materialsNotLentTable.visibleProperty().bind(Bindings.notEqual(Bindings.size(checkinModel.getNotLentMaterials()), 0));
        materialsNotLentTable.managedProperty().bind(materialsNotLentTable.visibleProperty());
        materialsNotLentHeader.visibleProperty().bind(materialsNotLentTable.visibleProperty());
        materialsNotLentHeader.managedProperty().bind(materialsNotLentTable.visibleProperty());
        checkinModel.getNotLentMaterials().addListener((ListChangeListener<MaterialLoanUI>) change -> moveCheckinTableToTop(materialsNotLentVBox));
    }

    /**
     * Works like the not-lent table. Rows reach this list from elsewhere and are removed in
     * onAddLoaner once the material is really checked in.
     */
    private void initializeNotCheckedInMaterialsTable() {
        materialsNotCheckedInTable.showItems(checkinModel.getNotCheckedInMaterials());
        materialsNotCheckedInTable.setupHeightBindings();
        materialsNotCheckedInTable.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        materialsNotCheckedInTable.visibleProperty().bind(Bindings.notEqual(Bindings.size(checkinModel.getNotCheckedInMaterials()), 0));
        materialsNotCheckedInTable.managedProperty().bind(materialsNotCheckedInTable.visibleProperty());
        materialsNotCheckedInHeader.visibleProperty().bind(materialsNotCheckedInTable.visibleProperty());
        materialsNotCheckedInHeader.managedProperty().bind(materialsNotCheckedInTable.visibleProperty());
        checkinModel.getNotCheckedInMaterials().addListener((ListChangeListener<MaterialLoanUI>) change -> moveCheckinTableToTop(materialsNotCheckedInVBox));
    }

    /**
     * Works like the not-lent table. These loanerless rows also make up the extra receipt model in
     * onCompleteCheckin.
     */
    private void initializeMaterialsCheckedInWithoutLoanerTable() {
        materialsCheckedInWithoutLoaner.showItems(checkinModel.getCheckedinMaterialsWithoutLoaner());
        materialsCheckedInWithoutLoaner.setupHeightBindings();
        materialsCheckedInWithoutLoaner.setColumnResizePolicy(TableView.UNCONSTRAINED_RESIZE_POLICY);

        materialsCheckedInWithoutLoaner.visibleProperty().bind(Bindings.notEqual(Bindings.size(checkinModel.getCheckedinMaterialsWithoutLoaner()), 0));
        materialsCheckedInWithoutLoaner.managedProperty().bind(materialsCheckedInWithoutLoaner.visibleProperty());
        materialsCheckedInWithoutLoanerHeader.visibleProperty().bind(materialsCheckedInWithoutLoaner.visibleProperty());
        materialsCheckedInWithoutLoanerHeader.managedProperty().bind(materialsCheckedInWithoutLoaner.visibleProperty());
        checkinModel.getCheckedinMaterialsWithoutLoaner().addListener((ListChangeListener<MaterialLoanUI>) change -> moveCheckinTableToTop(materialsCheckedInWithoutLoanerVBox));
    }

    private void initializeRFIDUI() {
        rfidScanButton.setOnMaterialScanned((materialNumber, status) -> {
            // Only the SET_NOT_COMPLETE status counts as an incomplete set; every other status is
            // handled as complete.
            boolean setIsComplete = status != RFIDScanStatus.SET_NOT_COMPLETE;

            //call the checkin material on FX Thread
            FxUtils.runLater(() -> {
                // An incomplete set does not check the material in. Instead the action controls
                // are enabled and loan info is fetched, unless the number is already in the
                // not-checked-in or not-found lists.
                if (setIsComplete) {
                    checkinMaterial(materialNumber, true);
                } else {
                    checkinModel.enableActionControls();
                    if (!checkinModel.isAlreadyInNotCheckedInTable(materialNumber) &&
                            !checkinModel.isAlreadyInMaterialNotFound(materialNumber)) {
                        fetchMaterialLoanInfoTask.runWithInParallel(new FetchMaterialLoanInfoTask.Input(materialNumber, false));
                    }
                }
            });

            //return the appropriate scan action according to whether the set scanned was complete or not
            return getRFIDScanAction(materialNumber, setIsComplete);
        });
    }

    /**
     * An auto-loaned material always gets DEACTIVATE. Otherwise a complete set gets ACTIVATE and
     * an incomplete set gets NOTHING.
     */
    private RFIDScanAction getRFIDScanAction(String materialNumber, boolean setComplete) {
        if (this.checkinModel.wasAutoLoaned(materialNumber)) {
            return RFIDScanAction.DEACTIVATE;
        } else {
            return setComplete ? RFIDScanAction.ACTIVATE : RFIDScanAction.NOTHING;
        }
    }

    @SuppressWarnings("unused")
    public void onFocusEvent(@Observes CheckinFocusItem checkoutFocusItem) {
        // Only the material number text field target is handled; any other value is ignored.
        if (checkoutFocusItem == CheckinFocusItem.MATERIAL_NUMBER_TEXTFIELD) {
            focusMaterialNumberTextField();
        }
    }

    @SuppressWarnings("unused")
    public void onSelectAllEvent(@Observes CheckinSelectAllItem checkinSelectAllItem) {
        // The field is focused first, so the select-all then applies to the field the user is
        // about to type in.
        if (checkinSelectAllItem == CheckinSelectAllItem.MATERIAL_NUMBER_TEXTFIELD) {
            focusMaterialNumberTextField();
            selectAllMaterialNumberTextField();
        }
    }

    @SuppressWarnings("unused")
    @FXML
    private void onTableItemForSlidingPaneChanged(TableItemForSlidingPaneChangedEvent<MaterialLoanUI> event) {
        // Opens the detail view for the clicked row's material and passes the same edit callback
        // that the loaner views use.
        Long materialId = event.getItemChanged().getMaterialId();
        materialController.showMaterial(materialId, this::updateTableAfterEdit);
    }

    private void updateTableAfterEdit(MaterialUpdate materialUpdate) {
        // Wraps the single update so both kinds of callback share one update path.
        updateTableAfterEdit(Collections.singletonList(materialUpdate));
    }

    private void updateTableAfterEdit(List<MaterialUpdate> materialUpdates) {
        for (MaterialUpdate editedMaterial : materialUpdates) {
            // Only updates that carry an old item number change a row. The row is looked up by
            // that old number, then given the new item number and the license number of the active
            // placement's branch.
            if (editedMaterial.getOldItemNumber() != null) {
                Optional<MaterialLoanUI> materialLoanUI = checkinModel.getMaterialLoanUI(editedMaterial.getOldItemNumber());
                if (materialLoanUI.isPresent()) {
                    materialLoanUI.get().setMaterialNumber(editedMaterial.getMaterial().getItemNumber());
                    materialLoanUI.get().setLicenseNumber(editedMaterial.getMaterial().getActivePlacementEntity().getBranch().getLicenseNumber());
                } else {
                    logger.error("Edited material with itemNumber {} not found in table. It should be there.",
                            editedMaterial.getMaterial().getOldItemNumber());
                }
            }
        }
        // All three tables and every loaner table are refreshed after any update, because the rows
        // were changed in place and their cells must be redrawn.
        materialsNotLentTable.refresh();
        materialsNotCheckedInTable.refresh();
        materialsCheckedInWithoutLoaner.refresh();
        checkinLoanerControllerMap.values().forEach(CheckinLoanerController::refreshTable);
    }
}
