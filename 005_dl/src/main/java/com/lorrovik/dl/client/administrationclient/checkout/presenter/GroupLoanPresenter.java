/*
 * Drives a desk screen where staff pair loaners with materials in rows of one shared observable
 * list and then check those pairs out as a group loan. Loaners come from library-card lookups, the
 * quick search dialog or whole loaner groups, and materials come from typed, barcode or RFID
 * scans. Each arrival fills the first row that lacks that half or else becomes a new row, and
 * every completed row is sent to the evaluation task. Its results set each row's status and return
 * date, which the button bindings then read. initialize must run before any other method, because
 * it stores the view, wires every BusyTask and creates the bindings that refresh invalidates.
 */
package com.lorrovik.dl.client.administrationclient.checkout.presenter;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.columns.WorkflowResultMessages;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerFocusedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.DatePickerInCellChangedEvent;
import com.lorrovik.dl.administrationclient.datetablecellfactory.TableCellDatePickerFactory;
import com.lorrovik.dl.administrationclient.treeview.addcomponent.HierarchyPopUpResult;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.helper.CheckoutReceiptPrinterHelper;
import com.lorrovik.dl.client.administrationclient.checkout.model.MaterialAndLoanerUI;
import com.lorrovik.dl.client.administrationclient.configuration.PrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.quicksearch.QuickSearchLoanerDialog;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanAction;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanStatus;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScanner;
import com.lorrovik.dl.client.administrationclient.rfid.RFIDScannerRepository;
import com.lorrovik.dl.client.administrationclient.rfid.ui.RFIDScannerButton;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.materialnumber.MaterialNumberTextField;
import com.lorrovik.dl.client.materialnumber.searchbox.SearchMaterialBox;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupAndLoaners;
import com.lorrovik.dl.loanerregistry.api.LoanerRegistryResource;
import com.lorrovik.dl.loanerregistry.api.SearchLoanerResult;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.materialloanbll.domain.LoanerSummaryUtil;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.MaterialInfo;
import com.lorrovik.dl.template.model.CheckoutGroupLoanModel;
import com.lorrovik.dl.template.model.CheckoutReceiptPrintModel;
import com.lorrovik.dl.template.model.LoanerSummaryModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.customcontrols.LoanergroupDefaultAddFromHierarchyPopUp;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.CiceroDateTime;
import com.lorrovik.dl.util.LOG;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.stream.Collectors;

import javafx.beans.binding.Bindings;
import javafx.beans.binding.BooleanBinding;
import javafx.beans.property.BooleanProperty;
import javafx.beans.property.ReadOnlyObjectProperty;
import javafx.beans.property.SimpleListProperty;
import javafx.beans.property.StringProperty;
import javafx.collections.ObservableList;
import javafx.scene.control.TableView;

import org.slf4j.Logger;

import static com.lorrovik.dl.exceptions.ErrorType.RETURN_DATE_BEFORE_TODAY;
import static com.lorrovik.dl.ui.utils.FxUtils.runLater;
import static com.lorrovik.dl.util.PredicatesUtil.negate;
import static java.lang.Boolean.FALSE;
import static java.lang.Boolean.TRUE;
import static java.util.stream.Collectors.toList;

/**
 * Background calls go through injected BusyTask objects. As the onExecuteWith handlers show, the
 * first type argument is the result and the second is the input. Each task's success and failure
 * handlers bring the outcome back into the row list and the dialogs.
 */
public class GroupLoanPresenter implements GroupLoanPresenterActions {

    private static final Logger logger = LOG.get();

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;

    @Inject
    RFIDScannerRepository rfidScannerRepository;

    @Inject
    private QuickSearchLoanerDialog quickSearchLoanerDialog;

    @Inject
    private BusyTask<LoanerSummary, String> findLoanerTask;

    /**
     * Takes a GroupLoanInput so that the RFID set-complete flag travels with the item number and
     * reaches onMaterialFound.
     */
    @Inject
    private BusyTask<GroupLoanOutput, GroupLoanInput> findMaterialTask;

    /**
     * Takes the loaner groups chosen in the hierarchy popup and returns each group together with
     * its loaners.
     */
    @Inject
    private BusyTask<Collection<LoanerGroupAndLoaners>, List<LoanerGroupEntity>> findLoanersFromLoanergroupsTask;

    /**
     * Its results only update row statuses and suggested return dates in
     * onEvaluateMaterialLoanSucceeded. The actual loans are created through checkoutMaterialTask.
     */
    @Inject
    private BusyTask<Collection<CheckoutResponse>, List<MaterialAndLoanerUI>> evaluateMaterialLoanTask;

    /**
     * The Boolean input is the forced flag, which is passed unchanged into the CheckoutRequest.
     */
    @Inject
    private BusyTask<List<CheckoutResponse>, Boolean> checkoutMaterialTask;

    @Inject
    private LoanerResource loanerResource;

    @Inject
    private LoanerRegistryResource loanerRegistryResource;

    @Inject
    private MessageService messageService;

    @Inject
    private WorkflowResultMessages resultMessages;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    private LoanergroupDefaultAddFromHierarchyPopUp addLoanerGroupPopup;

    @Inject
    private ConfigurationFacade configurationFacade;

    @Inject
    private User user;

    @Inject
    private TransformAndPrintService transformAndPrintService;

    @Inject
    private CheckoutReceiptPrinterHelper checkoutReceiptPrinter;

    @Inject
    private PersistentClientState persistentClientState;

    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;

    /**
     * Stays null until initialize runs, and almost every method reads it.
     */
    private View view;

    /**
     * These bindings are kept in fields because they observe only the row list itself. Changing a
     * field of an existing row fires no list change, so refresh has to invalidate them by hand.
     */
    private BooleanBinding completeForceGroupLoanCheckoutBinding;
    private BooleanBinding completeForceGroupLoanCheckoutDisableBinding;
    private BooleanBinding completeGroupLoanCheckoutDisableBinding;
    private BooleanBinding removeLoanerBooleanBinding;
    private BooleanBinding removeMaterialBooleanBinding;
    private BooleanBinding tableViewVisibleBinding;


    @Override
    public void initialize(final View view) {
        // Stored first, because every setup call below reads the view.
        this.view = view;
        initializeRFIDScannedMaterial();
        initializeFindLoanerTask();
        initializeFindMaterialTask();
        initializeFindLoanerFromLoanergroupsTask();
        initializeEvaluateMaterialLoanTask();
        initializeCheckoutMaterialTask();
        initializeDeliveryDate();
        initializePrintCheckboxes();
        setupBindingForMenuAndSwapButton();
        setupCompleteGroupLoanCheckoutDisableBinding();
        // Must run before the managed-and-visible setup on the next line, whose binding reads
        // completeForceGroupLoanCheckoutDisableBinding while computing.
        setupCompleteForceGroupLoanCheckoutDisableBinding();
        setupCompleteForceGroupLoanManagedAndVisibleBinding();
        setupTableViewVisibleBinding();
    }

    private void initializeDeliveryDate() {
        // Rows cannot pick a return date earlier than today or leave it empty. checkoutMaterials
        // checks the past-date rule again before sending.
        view.getDeliveryDateCellFactory().setMinSelectableDate(CiceroDateTime.today());
        view.getDeliveryDateCellFactory().setDateBelowMinDateErrorLabel(Translations.translate("desk.checkout.returnDateIsInThePastMessage"));
        view.getDeliveryDateCellFactory().setDateIsRequired(TRUE);
        view.getDeliveryDateCellFactory().setDateIsRequiredErrorLabel(Translations.translate("desk.checkout.returnDateIsNullMessage"));
    }

    private void setupTableViewVisibleBinding() {
       // Shows the table only while it has at least one row. After resetGUI clears the list, the
       // table hides again.
       tableViewVisibleBinding = Bindings.createBooleanBinding(()-> {
           if (view.getMaterialAndLoanerUIs().isEmpty()) {
               return FALSE;
           }
           return TRUE;
                    }, view.getMaterialAndLoanerUIs());

        view.tableViewVisibleProperty().bind(tableViewVisibleBinding);
    }


    private void initializePrintCheckboxes() {
        // Both checkboxes start from the persisted client state. resetGUI calls this again, so any
        // change made during a checkout is reverted once it completes or is cancelled.
        view.checkBoxPrintReceiptPrLoanerSelectedProperty().set(persistentClientState.isCheckoutReceiptPrintingEnabled());
        view.checkBoxPrintReceiptSelectedProperty().set(persistentClientState.isCheckoutGroupLoanReceiptPrintingEnabled());
    }


    private void setupCompleteForceGroupLoanManagedAndVisibleBinding() {
        // When any result is unsuccessful and not forceable, the forced-checkout button stays
        // visible but is disabled by the other binding. Otherwise it shows only while it is
        // enabled, so it hides when there is nothing to force.
        completeForceGroupLoanCheckoutBinding = Bindings.createBooleanBinding(() -> {
            if (isAnyRowHavingStatusUnsuccesfulNotForceable()) {
                return TRUE;
            }
            return !completeForceGroupLoanCheckoutDisableBinding.get();
        }, view.getMaterialAndLoanerUIs());

        view.completeForceGroupLoanCheckoutManagedProperty().bind(completeForceGroupLoanCheckoutBinding);
        view.completeForceGroupLoanCheckoutVisibleProperty().bind(completeForceGroupLoanCheckoutBinding);
    }

    private void setupCompleteForceGroupLoanCheckoutDisableBinding() {
        // Disabled whenever some result cannot be forced. Otherwise it is enabled only when a
        // result is unsuccessful or a failure, or when the table mixes loaner-only rows with
        // complete rows. Example: one complete row with all results successful plus one
        // loaner-only row enables it, and the same complete row alone disables it.
        completeForceGroupLoanCheckoutDisableBinding = Bindings.createBooleanBinding(() -> {
            if (isAnyRowHavingStatusUnsuccesfulNotForceable()) {
                return TRUE;
            }

            return !isAnyRowsHavingUnsuccesfulOrFailureStatus()
                    && !isAnyLoanerWithoutMaterialAndAnyRowWithLoanerAndMaterial();
        }, view.getMaterialAndLoanerUIs());

        view.completeForceGroupLoanCheckoutDisableProperty().bind(completeForceGroupLoanCheckoutDisableBinding);
    }

    private void setupCompleteGroupLoanCheckoutDisableBinding() {
        // Normal checkout is disabled when any complete row has a non-successful result, when any
        // loaner is still without a material, or when every row is material-only. An empty list
        // also counts as all material-only, because allMatch on no rows is true, so the button
        // starts disabled.
        completeGroupLoanCheckoutDisableBinding = Bindings.createBooleanBinding(() ->
                        isHavingLoanerWithoutMaterialOrFulfilledRowWithUnsuccesfulStatus()
                        || isAllRowOnlyHavingMaterials()
                , view.getMaterialAndLoanerUIs());

        view.completeGroupLoanCheckoutDisableProperty().bind(completeGroupLoanCheckoutDisableBinding);

    }


    private void setupBindingForMenuAndSwapButton() {
        // Wraps the live selection list so that its sizeProperty can drive the bindings below.
        SimpleListProperty<MaterialAndLoanerUI> selectedItemsListProperty = new SimpleListProperty<>(view.getSelectedItems());
        // Remove is disabled while nothing is selected.
        view.removeLoanerOrMaterialDisableProperty().bind(Bindings.equal(selectedItemsListProperty.sizeProperty(), 0));

        // Remove material is disabled unless at least one selected row holds a material.
        removeMaterialBooleanBinding = Bindings.createBooleanBinding(() ->
                        view.getSelectedItems().stream()
                                .noneMatch(l -> l.getMaterial() != null)
                , view.getSelectedItems());

        view.removeMaterialDisableProperty().bind(removeMaterialBooleanBinding);

        // Remove loaner is disabled unless at least one selected row holds a loaner.
        removeLoanerBooleanBinding = Bindings.createBooleanBinding(() ->
                        view.getSelectedItems().stream()
                                .noneMatch(l -> l.getLoaner() != null)
                , view.getSelectedItems());

        view.removeLoanerDisableProperty().bind(removeLoanerBooleanBinding);

        // Switching or merging needs exactly two selected rows. One row or three rows disable it.
        view.switchMaterialsDisableProperty().bind(Bindings.notEqual(selectedItemsListProperty.sizeProperty(), 2));


    }

    private void initializeCheckoutMaterialTask() {
        // Connects the task's work, success and failure steps. The other initialize*Task methods
        // below follow the same pattern for their tasks.
        checkoutMaterialTask.onExecuteWith(input -> this.checkoutMaterials(input));
        checkoutMaterialTask.onSucceeded(this::onCheckoutMaterialsSucceeded);
        checkoutMaterialTask.onFailed(this::onCheckoutMaterialsFailed);
    }

    private void initializeEvaluateMaterialLoanTask() {
        evaluateMaterialLoanTask.onExecuteWith(input -> this.evaluateMaterialLoan(input));
        evaluateMaterialLoanTask.onSucceeded(this::onEvaluateMaterialLoanSucceeded);
        evaluateMaterialLoanTask.onFailed(this::onEvaluateMaterialLoanFailed);
    }

    private void initializeFindLoanerFromLoanergroupsTask() {
        findLoanersFromLoanergroupsTask.onExecuteWith(input -> this.findLoanersFromLoanerGroups(input));
        findLoanersFromLoanergroupsTask.onSucceeded(this::addLoanersFromLoanerGroupsToTable);
        findLoanersFromLoanergroupsTask.onFailed(this::onAddLoanersFromLoanerGroupsFailed);
    }



    private void initializeFindMaterialTask() {
        findMaterialTask.onExecuteWith(input -> this.findMaterial(input));
        findMaterialTask.onSucceeded(this::onMaterialFound);
        findMaterialTask.onFailed(this::onFindMaterialFailed);
    }

    private void initializeFindLoanerTask() {
        findLoanerTask.onExecuteWith(input -> this.findLoaner(input));
        findLoanerTask.onSucceeded(this::onLoanerFound);
        findLoanerTask.onFailed(this::onFindLoanerFailed);
    }



    /**
     * True only for a mixed table: at least one row has a loaner but no material, and at least one
     * other row has both halves.
     */
    private boolean isAnyLoanerWithoutMaterialAndAnyRowWithLoanerAndMaterial() {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getLoaner() != null && m.getMaterial() == null)
                && view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getLoaner() != null && m.getMaterial() != null);
    }


    /**
     * Looks through every result of every row's status for either an unsuccessful or a failure
     * result.
     */
    private boolean isAnyRowsHavingUnsuccesfulOrFailureStatus() {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getStatus().getResults().stream().anyMatch(r -> r.isUnsuccessful()))
               || view.getMaterialAndLoanerUIs().stream()
                       .anyMatch(m -> m.getStatus().getResults().stream().anyMatch(r -> r.isFailure()));
    }


    private boolean isAnyRowHavingStatusUnsuccesfulNotForceable() {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getStatus().getResults().stream().anyMatch(r -> r.isUnsuccessfulAndNotForceable()));
    }

    /**
     * True also for an empty list, which keeps normal checkout disabled until something has been
     * added.
     */
    private boolean isAllRowOnlyHavingMaterials() {
        return view.getMaterialAndLoanerUIs().stream()
                .allMatch(m -> m.getLoaner() == null && m.getMaterial() != null);
    }

    /**
     * A row blocks normal checkout when it has a loaner but no material, or when it is complete
     * but not every one of its results is successful. A complete row with an empty result list
     * passes, because allMatch over no results is true.
     */
    private boolean isHavingLoanerWithoutMaterialOrFulfilledRowWithUnsuccesfulStatus() {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch( m ->  (m.getLoaner() != null && m.getMaterial() != null && !m.getStatus().getResults().stream().allMatch(r -> r.isSuccessful()))
                || (m.getLoaner() != null && m.getMaterial() == null));
    }


    private List<CheckoutResponse> checkoutMaterials(Boolean forced) {

        // Checks every row, complete or not, against today. The exception it throws is recognised
        // by onCheckoutMaterialsFailed, which shows a dedicated message.
        Boolean isSomeReturnDateBeforeToday = view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getReturnDate() != null && m.getReturnDate().isBefore(CiceroDateTime.today()));
        if (isSomeReturnDateBeforeToday) {
            throw new LibraryException(RETURN_DATE_BEFORE_TODAY, "One of the return dates is before today!");
        }

        // Only rows holding both a loaner and a material are sent, and rows already marked
        // DUPLICATE_CHECKOUT are skipped. Incomplete rows simply stay out of the request.
        List<CheckoutInput> checkoutInputs = view.getMaterialAndLoanerUIs().stream().filter(m -> m.getLoaner() != null && m.getMaterial() != null && !m.getStatus().getResults().contains(CheckoutResult.DUPLICATE_CHECKOUT))
                .map(this::createCheckoutInput).collect(Collectors.toList());
        CheckoutRequest request = new CheckoutRequest(checkoutInputs, null, forced, false);
        return materialLoanResource.checkoutMaterials(user.getAgencyId(), loginBranchManager.getLoginBranch(), request);
    }

    private CheckoutInput createCheckoutInput(MaterialAndLoanerUI m) {
        // Unlike the evaluation input below, this one carries the row's return date, which
        // evaluation or the date picker has filled in.
        return new CheckoutInput(m.getLoaner().getLoanerId(), m.getMaterial().getMaterialNumber(), m.getReturnDate(), null);
    }

    private CheckoutInput createCheckoutInputForEvaluation(MaterialAndLoanerUI m) {
        // Evaluation sends no return date, and the response's loan date is then written into the
        // row by onEvaluateMaterialLoanSucceeded.
        return new CheckoutInput(m.getLoaner().getLoanerId(), m.getMaterial().getMaterialNumber(), null, null);
    }


    private void onCheckoutMaterialsSucceeded(final List<CheckoutResponse> checkoutResponses) {
        // If any response failed, the table is left as it is so staff can correct it, and nothing
        // is printed or reset.
        List<CheckoutResponse> failures = checkoutResponses.stream()
                .filter(negate(CheckoutResponse::isSuccessful)).collect(toList());
        if (!failures.isEmpty()) {
            showMaterialCheckoutErrorMessage(failures);
            return;
        }

        // Printing must happen before resetGUI, because building each receipt looks up the
        // matching row in the list that resetGUI clears.
        print(checkoutResponses);
        messageService.showInformalNotification(Translations.translate("desk.workflow.result.message.LOANS_CREATED"));
        resetGUI();
    }

    protected void print(List<CheckoutResponse> checkoutResponses) {
        List<CheckoutResponse> successful = checkoutResponses.stream().filter(CheckoutResponse::isSuccessful).collect(toList());
        // Built once and shared by both receipt kinds, so each primary loaner is fetched at most
        // once per checkout.
        Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary = getPrimaryLoanerSummaryMap(checkoutResponses);
        if (view.checkBoxPrintReceiptPrLoanerSelectedProperty().get()) {
            printReceiptPrLoaner(checkoutResponses, loanerId2PrimaryLoanerSummary);
        }
        if (view.checkBoxPrintReceiptSelectedProperty().get()) {
            printReceiptForAllLoans(checkoutResponses, loanerId2PrimaryLoanerSummary);
        }
        // Route plans are printed for the successful responses whatever the two checkboxes say.
        checkoutReceiptPrinter.printRoutePlansForCheckoutResponses(successful);
    }

    protected void printReceiptForAllLoans(List<CheckoutResponse> checkoutResponses, Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary) {
        List<CheckoutReceiptPrintModel> checkoutReceiptPrintModelList = getCheckoutPrintModelList(checkoutResponses, loanerId2PrimaryLoanerSummary);
        if (!checkoutReceiptPrintModelList.isEmpty()) {
            // The combined receipt wraps all successful responses in one CheckoutGroupLoanModel
            // and sends it as a single job.
            StandardPrintJobConfiguration<CheckoutGroupLoanModel> printJobConfiguration = new StandardPrintJobConfiguration<>(
                    new CheckoutGroupLoanModel(checkoutReceiptPrintModelList), ConfigurationConstants.templatePrintCheckoutGroupLoanReceipt);
            transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
        }
     }

    protected void printReceiptPrLoaner(List<CheckoutResponse> checkoutResponses, Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary) {
        List<CheckoutReceiptPrintModel> checkoutReceiptPrintModelList = getCheckoutPrintModelList(checkoutResponses, loanerId2PrimaryLoanerSummary);
        if (!checkoutReceiptPrintModelList.isEmpty()) {
            // Sends the same model list as printReceiptForAllLoans, but as a
            // ReceiptPrintJobConfiguration with the per-loaner receipt template.
            PrintJobConfiguration<CheckoutReceiptPrintModel> printJobConfiguration = new ReceiptPrintJobConfiguration<>(checkoutReceiptPrintModelList, ConfigurationConstants.templatePrintCheckoutReceipt);
            transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
        }
     }

    protected List<CheckoutReceiptPrintModel> getCheckoutPrintModelList(List<CheckoutResponse> checkoutResponses, Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary) {
        // Failed responses produce no receipt model, so if everything failed the list is empty and
        // both print methods skip their job.
        return checkoutResponses.stream().filter(WorkflowResponse::isSuccessful)
                .map(checkoutResponse -> getCheckoutReceiptPrintModel(loanerId2PrimaryLoanerSummary, checkoutResponse))
                .collect(toList());
    }

    protected CheckoutReceiptPrintModel getCheckoutReceiptPrintModel(Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary, CheckoutResponse checkoutResponse) {
        // Finds the row by the response's item number. The get() throws when no such row exists,
        // so callers must run while the checked-out rows are still in the list.
        MaterialAndLoanerUI materialAndLoanerUI = view.getMaterialAndLoanerUIs().stream()
                .filter(ml -> ml.getMaterial() != null && ml.getMaterial().getMaterialNumber().equals(checkoutResponse.getItemNumber()))
                .findFirst()
                .get();
        // Returns null unless some successful response in the batch named this id as a primary
        // loaner different from its own loaner, since only such ids are put in the map.
        LoanerSummary primaryLoanerSummary = loanerId2PrimaryLoanerSummary.get(checkoutResponse.getMaterialLoan().getPrimaryLoanerId());
        LoanerSummaryModel primaryLoaner = new LoanerSummaryModel(primaryLoanerSummary);

        // Each receipt model holds a single response, and the loaner summary is updated from the
        // row's loaner using just that response.
        return new CheckoutReceiptPrintModel(Arrays.asList(checkoutResponse),
                    LoanerSummaryUtil.createUpdatedLoanerSummary(Collections.singletonList(checkoutResponse), materialAndLoanerUI.getLoaner().getLoanerSummary()),
                    activeAgencyProvider.getCachedData().getName(),
                    loginBranchManager.currenctBranchNameProperty().get(),
                    false,primaryLoaner,
                    loanerLocaleHelper.getLocale(primaryLoanerSummary));
    }



    private Map<Long, LoanerSummary> getPrimaryLoanerSummaryMap(List<CheckoutResponse> checkoutResponseList) {
        Map<Long, LoanerSummary> loanerId2PrimaryLoanerSummary = new HashMap<>();
        // Duplicates are avoided because the stream handles one element at a time. forEach puts an
        // entry before the next element reaches the containsKey filter. Example: three loans whose
        // primary loaner is 7 lead to one fetch. Loans where the primary loaner is the loaner
        // itself are never fetched.
        checkoutResponseList.stream()
                .filter(WorkflowResponse::isSuccessful)
                .filter(c -> !Objects.equals(c.getMaterialLoan().getPrimaryLoanerId(), c.getMaterialLoan().getLoanerId()))
                .filter(c -> !loanerId2PrimaryLoanerSummary.containsKey(c.getMaterialLoan().getPrimaryLoanerId()))
                .forEach(c -> {
                    LoanerSummary primaryLoanerSummary = loanerResource.fetchLoanerSummary(user.getAgencyId(), c.getMaterialLoan().getPrimaryLoanerId());
                    // Keyed by the id reported by the fetched summary, which is the id later
                    // lookups use.
                    loanerId2PrimaryLoanerSummary.put(primaryLoanerSummary.getLoanerId(), primaryLoanerSummary);
                });
        return loanerId2PrimaryLoanerSummary;
    }

    private void showMaterialCheckoutErrorMessage(final List<CheckoutResponse> failures) {
        // Builds a caption line followed by one block per failure. Each block is a blank line,
        // then "material number: <item>", then that response's highest-severity messages joined by
        // spaces, then a newline.
        StringBuilder sb = new StringBuilder();
        sb.append(Translations.translate("desk.checkout.checkoutMaterialsNotSuccessfullForAllMessage"));

        failures.forEach(response -> {
            sb.append('\n');
            sb.append(Translations.translate("desk.checkout.materialNumber")).append(String.format(": %s\n", response.getItemNumber()));
            sb.append(response.getMaxSeverityResults().stream()
                    .map(result -> this.getMessage(result, response.getMaxReturnDate()))
                    .collect(Collectors.joining(" ")));
            sb.append('\n');
        });

        messageService.showErrorMessage(
                Translations.translate("desk.checkout.completeMaterialLoanCaption"),
                sb.toString()
        );
    }

    private String getMessage(final CheckoutResult checkoutResult, LocalDate maxReturnDate) {
        // Read from configuration again for each result shown.
        Integer allowedRenewPeriod = configurationFacade.getValue(ConfigurationConstants.allowedRenewPeriod);

        return WorkflowHelper.getText(WorkflowHelper.Kind.message,
                null,
                checkoutResult,
                WorkflowHelper.beforeRenewPeriodAndBookingOverlapArgumentResolver(allowedRenewPeriod, foo -> maxReturnDate));
    }

    private void onCheckoutMaterialsFailed(Throwable t) {
        // A past return date found by checkoutMaterials gets its own message and is not logged.
        // Every other throwable is logged and shown as an unexpected server error.
        if (t instanceof LibraryException exception && exception.getErrorType() == ErrorType.RETURN_DATE_BEFORE_TODAY) {
            messageService.showErrorMessage(Translations.translate("desk.checkout.completeMaterialLoanCaption"),
                    Translations.translate("desk.reservation.returnDateIsInThePastMessage"));
            return;
        }

        logger.error("Error when completing checking out materials from the desk", t);
        checkoutMaterialTask.showUnexpectedServerError(t);
    }


    private void resetGUI() {
        // Clearing the list updates the list-based bindings. The loaner warning is hidden
        // explicitly, and the print checkboxes go back to their persisted values.
        view.getMaterialAndLoanerUIs().clear();
        view.showLoanerDoNotHaveMaterialWarning(false);
        initializePrintCheckboxes();
    }

     /**
      * Callers pass only rows with both a loaner and a material, because
      * createCheckoutInputForEvaluation dereferences both.
      */
     Collection<CheckoutResponse> evaluateMaterialLoan(List<MaterialAndLoanerUI> materialAndLoanerUIs) {
        BranchId branchId = loginBranchManager.getLoginBranch();
        List<CheckoutInput> checkoutInputs = materialAndLoanerUIs.stream().map(this::createCheckoutInputForEvaluation).collect(toList());
        CheckoutRequest checkoutRequest = new CheckoutRequest(checkoutInputs);
        return materialLoanResource.evaluateMaterials(user.getAgencyId(), branchId, checkoutRequest);
    }

    void onEvaluateMaterialLoanSucceeded(Collection<CheckoutResponse> checkoutResponse) {
        // A set, so the same result reported by several responses is shown only once.
        Set<CheckoutResult> failures = new HashSet<>();

        for (CheckoutResponse response : checkoutResponse) {

            if (response.isFailure()) {
                failures.addAll(response.getMaxSeverityResults());
            }

             // Each response updates the first row whose material number matches. A response with
             // no matching row changes nothing.
             view.getMaterialAndLoanerUIs().stream().filter(m ->  m.getMaterial() != null && response.getItemNumber().equals(m.getMaterial().getMaterialNumber()))
                     .findFirst().ifPresent(materialAndLoanerUI -> {
                         // The previous results are replaced rather than added to, so a
                         // re-evaluated row shows only its latest status.
                         materialAndLoanerUI.getStatus().getResults().clear();
                         materialAndLoanerUI.getStatus().getResults().addAll(response.getMaxSeverityResults());
                         if (response.getMaterialLoan() != null) {
                             // Overwrites any date picked earlier, each time the row is evaluated
                             // again.
                             materialAndLoanerUI.setReturnDate(response.getMaterialLoan().getReturnDate());
                             materialAndLoanerUI.setFirstBookingDate(response.getMaxReturnDate());
                         }
             });

        }
        if (!failures.isEmpty()) {
            showErrorResonseMessage(failures);
        }
        // Refreshes even when errors were shown, so the new statuses reach the buttons and the
        // table.
        refresh();
    }



    private void onEvaluateMaterialLoanFailed(Throwable t) {
        logger.error("Error when searching for material to checkout from the desk", t);
        evaluateMaterialLoanTask.showUnexpectedServerError(t);
    }

    private void showErrorResonseMessage(Set<CheckoutResult> results) {
        // Only failure-level results make it into the dialog, one translated message per line, and
        // the dialog has no title.
        String message = results.stream().filter(CheckoutResult::isFailure)
                .map(resultMessages::getMessage)
                .collect(Collectors.joining("\n"));

        messageService.showErrorMessage(null, message);
    }

    @Override
    public void onDatePickerFocused(DatePickerFocusedEvent<MaterialAndLoanerUI> event) {
            // When a date cell gains focus, its row becomes the only selection unless it is
            // already selected. This keeps an existing multi-selection, so a date change then
            // applies to all selected rows.
            if (event.isFocused()) {
                MaterialAndLoanerUI materialAndLoanerUI = event.getTableRowItem();
                if (!view.getSelectedItems().contains(materialAndLoanerUI)) {
                    view.clearSelectionFromSelectionModel();
                    view.selectMaterialAndLoanerUIFromSelectionModel(materialAndLoanerUI);
                }
            }
    }


    @Override
    public void onGroupLoanCheckout(boolean forced) {
        checkoutMaterialTask.runWith(forced);
    }


    @Override
    public void findLoanerForScannedLibraryCard(String extractedBarcode) {
        findLoanerTask.runWith(extractedBarcode);
    }



    @Override
    public void onAddLoanerGroupsLoanerToTable() {
       // The popup opens with nothing preselected. Any result other than OK adds nothing.
       if (addLoanerGroupPopup.showAddFromHierarchyPopup(Collections.emptyList()) == HierarchyPopUpResult.OK) {
            // Passes a copy of the popup's selection to the task.
            findLoanersFromLoanergroupsTask.runWith(new ArrayList<>(addLoanerGroupPopup.getSelectedItems()));
        }
    }

    private Collection<LoanerGroupAndLoaners> findLoanersFromLoanerGroups(List<LoanerGroupEntity> loanerGroups) {
        return loanerResource.fetchLoanerGroupsAndLoaners(user.getAgencyId(), loanerGroups);
    }


    void addLoanersFromLoanerGroupsToTable(Collection<LoanerGroupAndLoaners> loanerGroupAndLoaners) {
        // Groups are handled in name order, and within each group the loaners are handled in name
        // order, so rows are added in that order.
        List<LoanerGroupAndLoaners> loanerGroupsAndLoanersList = sortLoanerGroupsAndLoanersByLoanerGroupNameAlphabetically(loanerGroupAndLoaners);
        List<MaterialAndLoanerUI> readyToEvaluateList = new ArrayList<>();

        for (LoanerGroupAndLoaners lgAndLs : loanerGroupsAndLoanersList) {
            readyToEvaluateList.addAll(mergeOrAddLoanerToTableView(lgAndLs.getLoanerSummaries().stream()
                    .sorted(Comparator.comparing(LoanerSummary::getName))
                    .map(l -> createTableViewLoaner(lgAndLs, l))
                    .collect(toList())));
        }
        // Only loaners that were attached to waiting material-only rows are evaluated. Loaners
        // that got a new row have nothing to evaluate yet.
        if (!readyToEvaluateList.isEmpty()) {
            evaluateMaterialLoanTask.runWith(readyToEvaluateList);
        }

    }

    private List<LoanerGroupAndLoaners> sortLoanerGroupsAndLoanersByLoanerGroupNameAlphabetically(Collection<LoanerGroupAndLoaners> loanerGroupAndLoaners) {
      return loanerGroupAndLoaners.stream().sorted((l1,l2) -> l1.getLoanerGroup().getName().compareTo(l2.getLoanerGroup().getName())).collect(Collectors.toList());
    }

    private MaterialAndLoanerUI.TableViewLoaner createTableViewLoaner(LoanerGroupAndLoaners loanergroupAndloaners, LoanerSummary l) {
        // Reorders the summary's own group-name list in place, so the group the loaner was added
        // through is listed first.
        sortLoanerGroups(loanergroupAndloaners.getLoanerGroup().getName(), l);
        return new MaterialAndLoanerUI.TableViewLoaner(l);
    }

    void sortLoanerGroups(final String loanerGroupToPutInFront, final LoanerSummary l) {
        // Puts the given group first and sorts the rest by natural order. Example: with "B" to put
        // in front, [C, A, B] becomes [B, A, C].
        l.getLoanerGroupNames().sort((s1, s2) -> {
            if (s1.equals(loanerGroupToPutInFront)) {
                return -1;
            }
            if (s2.equals(loanerGroupToPutInFront)) {
                return 1;
            }
            return s1.compareTo(s2);
        });
    }

    void onAddLoanersFromLoanerGroupsFailed(Throwable t) {
        // Only the too-many-loaners error is shown, together with the configured limit. Other
        // errors from this task produce no message here.
        if (t instanceof LibraryException exception && exception.getErrorType() == ErrorType.LOANER_COUNT_FOR_LOANERGROUPS_TO_HIGH) {
            Integer limit = configurationFacade.getValue(ConfigurationConstants.loanerGroupSizeLimit);
            messageService.showErrorMessage(Translations.translate("desk.checkout.grouploan.tooManyLoanersInLoanerGroupsHeader"),
                   Translations.translate("desk.checkout.grouploan.tooManyLoanersInLoanerGroupsMessage", limit));
        }
    }

    @Override
    public void onQuickLoanerSearchClicked() {
        quickSearchLoanerDialog.showDialog().ifPresent(this::handleSearchResult);
    }

    private void handleSearchResult(SearchLoanerResult searchLoanerResult) {
        // Fetched directly in the calling method rather than through a BusyTask, and then merged
        // like a found loaner.
        LoanerSummary loanerSummary = loanerResource.fetchLoanerSummary(user.getAgencyId(), Long.valueOf(searchLoanerResult.getLoanerId()));
        MaterialAndLoanerUI.TableViewLoaner tableViewLoaner = new MaterialAndLoanerUI.TableViewLoaner(loanerSummary);

        List<MaterialAndLoanerUI> readyToEvaluateList = mergeOrAddLoanerToTableView(Collections.singletonList(tableViewLoaner));
        if (!readyToEvaluateList.isEmpty()) {
            evaluateMaterialLoanTask.runWith(readyToEvaluateList);
        }

    }

    @Override
    public void onMaterialBarcodeScanned() {
        // Only installs the handler. The scanned number it receives is ignored, and on the FX
        // thread the search reads the item-number field as a typed search would.
        view.getSearchMaterialBox().setOnBarcodeScanned(itemNumber -> runLater(this::onSearchMaterialClicked));
    }

    @Override
    public void onCancelGroupLoanCheckout() {

        // Confirmation is asked only when rows exist. Declining keeps everything as it is.
        if (view.getMaterialAndLoanerUIs().size() > 0) {
            if (!messageService.ask(Translations.translate("desk.checkout.ask.caption.loanerValidationErrors"),
                    Translations.translate("desk.checkout.ask.message.loanerValidationErrors"))) {
                return;
            }
        }
        // Stops a running RFID scan, if there is a current scanner, before the screen is cleared.
        rfidScannerRepository.getCurrentScanner().ifPresent(RFIDScanner::stop);
        resetGUI();
    }

    @Override
    public void onSwitchMaterialsOrMerge() {
        ObservableList<MaterialAndLoanerUI> selectedItems = view.getSelectedItems();
        List<MaterialAndLoanerUI> readyToEvaluateList = new ArrayList<>();
        // Does nothing unless exactly two rows are selected, which matches the switch button's
        // disable binding.
        if (selectedItems.size() == 2) {
            MaterialAndLoanerUI.TableViewLoaner loaner1 = selectedItems.get(0).getLoaner();
            MaterialAndLoanerUI.TableViewLoaner loaner2 = selectedItems.get(1).getLoaner();
            MaterialAndLoanerUI.TableViewMaterial material1 = selectedItems.get(0).getMaterial();
            MaterialAndLoanerUI.TableViewMaterial material2 = selectedItems.get(1).getMaterial();
            selectedItems.get(0).getReturnDate();
            selectedItems.get(1).getReturnDate();

            // Merges when exactly one of the two rows has a loaner and exactly one has a material.
            // Example: row 0 holds loaner A only and row 1 holds material 123 only, so row 0
            // becomes A with 123 and row 1 is removed and the rows renumbered. In every other case
            // the two materials are swapped.
            boolean merge = isExactlyOneObjectNull(loaner1, loaner2) && isExactlyOneObjectNull(material1, material2);
            if (merge) {
                if (loaner1 != null) {
                    selectedItems.get(0).setMaterial(material2);
                }

                else {
                    selectedItems.get(0).setLoaner(loaner2);
                }

                readyToEvaluateList.add(selectedItems.get(0));
                removeMaterialOrLoanerFromTable(Collections.singletonList(selectedItems.get(1)));
            }
            else {
                // Swapping clears both rows' results, because the old statuses belonged to the old
                // pairs. Return dates are not swapped.
                selectedItems.get(0).getStatus().getResults().clear();
                selectedItems.get(0).setMaterial(material2);
                selectedItems.get(1).getStatus().getResults().clear();
                selectedItems.get(1).setMaterial(material1);
            }

            // Every selected row that now holds both halves is queued for evaluation.
            for (MaterialAndLoanerUI selectedItem : selectedItems) {
                if (selectedItem.getMaterial() != null && selectedItem.getLoaner() != null) {
                    readyToEvaluateList.add(selectedItem);
                }
            }

            if (!readyToEvaluateList.isEmpty()) {
                evaluateMaterialLoanTask.runWith(readyToEvaluateList);
            }
        }
    }


    private boolean isExactlyOneObjectNull(Object o1, Object o2) {
        // Behaves as exclusive-or on nullness. For example (x, null) gives true, while (null,
        // null) and (x, y) give false.
        return o1 == null ? o2 != null : o2 == null;
    }


    @Override
    public void onDatePickerValueChanged(DatePickerInCellChangedEvent<MaterialAndLoanerUI> event) {
        ObservableList<MaterialAndLoanerUI> selectedItems = view.getSelectedItems();
        // A change made in an unselected row is not copied to other rows here.
        if (selectedItems.contains(event.getTableRowItem())) {
            selectedItems.forEach(materialAndLoanerUI -> {
                LocalDate newDate = event.getNewDate();
                // Applies the new date to every editable selected row whose date differs.
                // Non-editable rows keep their date.
                if (materialAndLoanerUI.isEditable() && !Objects.equals(newDate, materialAndLoanerUI.getReturnDate())) {
                    materialAndLoanerUI.setReturnDate( newDate);
                }
            });
            view.refreshTable();
        }
    }

    public void initializeRFIDScannedMaterial() {
        view.getRFIDScannerButton().setOnMaterialScanned((itemNumber, status) -> {
            // Only a SET_NOT_COMPLETE status marks the scan as an incomplete set. The search
            // itself is deferred to the FX thread.
            runLater(() -> onSearchMaterialClicked(itemNumber, status != RFIDScanStatus.SET_NOT_COMPLETE));
            // The scanner is deactivated after each scanned item.
            return RFIDScanAction.DEACTIVATE;
        });
    }

    private void showError(String titleResource, String messageResource) {
        String title = Translations.translate(titleResource);
        String text = Translations.translate(messageResource);
        messageService.showErrorMessage(title, text);
    }

    @Override
    public void onSearchLoanerClicked() {
        findLoanerTask.runWith(view.getLibraryCardNumber());
    }

    @Override
    public void onSearchMaterialClicked() {
        // A typed number is always treated as a complete set.
        onSearchMaterialClicked(view.getItemNumberTextField().getMaterialNumber(), true);
    }

    private void onSearchMaterialClicked(String itemNumber, boolean isRFIDcomplete) {
        findMaterialTask.runWith(new GroupLoanInput(itemNumber, isRFIDcomplete));
    }



    private LoanerSummary findLoaner(String libraryCardNumber) {
        return loanerResource.fetchLoanerSummary(user.getAgencyId(), libraryCardNumber);
    }


    private List<MaterialAndLoanerUI> mergeOrAddLoanerToTableView(List<MaterialAndLoanerUI.TableViewLoaner> tableViewLoanerList) {
       List<MaterialAndLoanerUI> readyToEvaluateList = new ArrayList<>();

        for (MaterialAndLoanerUI.TableViewLoaner tableViewLoaner : tableViewLoanerList) {
            // A loaner already in the table, matched by loaner number, is skipped, so scanning the
            // same card twice adds nothing.
            if (!isLoanerAlreadyInList(tableViewLoaner.getLoanerSummary().getLoanerNumber())) {
                // The new loaner is attached to the first material-only row in list order. Only
                // when there is none does it get a new row of its own.
                Optional<MaterialAndLoanerUI> first = view.getMaterialAndLoanerUIs().stream().filter(m -> m.getMaterial() != null && m.getLoaner() == null).findFirst();

                if (first.isPresent()) {
                    first.get().setLoaner(tableViewLoaner);
                    // This path does not call refresh. The caller starts the evaluation, whose
                    // success handler refreshes the screen.
                    readyToEvaluateList.add(first.get());
                }
                else {
                    addMaterialAndLoanerUITotable(new MaterialAndLoanerUI(tableViewLoaner), true);
                }
            }
        }

        // Clears the card field and returns focus to it even when nothing was added.
        view.clearLibraryCardNumberAndRequestFocus();
        return readyToEvaluateList;
    }


    void mergeOrAddMaterialToTableView(List<MaterialAndLoanerUI.TableViewMaterial> tableViewMaterialList, boolean isRFIDComplete) {
        List<MaterialAndLoanerUI> readyToEvaluateList = new ArrayList<>();
        for (MaterialAndLoanerUI.TableViewMaterial tableViewMaterial : tableViewMaterialList) {
            // An item number already in the table never creates a second row.
            if (!isItemNumberAlreadyInList(tableViewMaterial.getMaterialNumber())) {
                Optional<MaterialAndLoanerUI> first = view.getMaterialAndLoanerUIs().stream().filter(m -> m.getLoaner() != null && m.getMaterial() == null).findFirst();
                if (first.isPresent()) {
                    MaterialAndLoanerUI materialAndLoanerUI = first.get();
                    materialAndLoanerUI.setMaterial(tableViewMaterial);
                    // The RFID flag is stored on the row's status, so an incomplete scanned set
                    // can be flagged on that row.
                    materialAndLoanerUI.getStatus().setRfidSetComplete(isRFIDComplete);
                    readyToEvaluateList.add(materialAndLoanerUI);
                }
                else {
                    addMaterialAndLoanerUITotable(new MaterialAndLoanerUI(tableViewMaterial), isRFIDComplete);
                }

            }
            else {
                // Scanning an item number that is already present only updates that row's RFID
                // set-complete flag. A later complete scan can therefore clear an earlier
                // incomplete one.
                view.getMaterialAndLoanerUIs().stream()
                        .filter(ml -> ml.getMaterial() != null &&  ml.getMaterial().getMaterialNumber().equals(tableViewMaterial.getMaterialNumber()))
                        .findFirst()
                        .ifPresent(m -> m.getStatus().setRfidSetComplete(isRFIDComplete));
                refresh();
            }
        }
        if (!readyToEvaluateList.isEmpty()) {
            evaluateMaterialLoanTask.runWith(readyToEvaluateList);
        }

        // Clears the item field and returns focus to it after every search result, whether or not
        // rows changed.
        view.clearItemNumberAndRequestFocus();
    }

    private boolean isItemNumberAlreadyInList(String itemNumber) {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch(m -> m.getMaterial() != null && m.getMaterial().getMaterialNumber().equals(itemNumber));
    }

    private boolean isLoanerAlreadyInList(String loanerNumber) {
        return view.getMaterialAndLoanerUIs().stream()
                .anyMatch(l -> l.getLoaner() != null && l.getLoaner().getLoanerSummary().getLoanerNumber().equals(loanerNumber));
    }



    void onLoanerFound(LoanerSummary loanerSummary) {
        MaterialAndLoanerUI.TableViewLoaner tableViewLoaner = new MaterialAndLoanerUI.TableViewLoaner(loanerSummary);
        List<MaterialAndLoanerUI> readyToEvaluateList = mergeOrAddLoanerToTableView(Collections.singletonList(tableViewLoaner));
        if (!readyToEvaluateList.isEmpty()) {
            evaluateMaterialLoanTask.runWith(readyToEvaluateList);
        }
    }

    private void onFindLoanerFailed(Throwable error) {
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.ENTITY_NOT_FOUND)) {
            quickSearchLoanerDialog.showDialogAndSearchFor(view.getLibraryCardNumber())
                    .ifPresent(this::handleSearchResult);
            return;
        }
        findLoanerTask.showUnexpectedServerError(error);
    }

    private GroupLoanOutput findMaterial(GroupLoanInput groupLoanInput) {
        // One item number can return several MaterialInfo entries, and each becomes its own row.
        // An empty result returns null, which onMaterialFound reports as not found.
        Collection<MaterialInfo> materialInfos =  stockManagementBllResource.fetchMaterialOrMaterialsFromCollection(user.getAgencyId(), groupLoanInput.itemNumber);
        if (materialInfos.isEmpty()) {
            return null;
        }
        return new GroupLoanOutput(materialInfos, groupLoanInput.isRFIDComplete);
    }

    void onMaterialFound(GroupLoanOutput groupLoanOutput) {
        if (groupLoanOutput == null) {
            showMaterialNotFoundMessage();
            return;
        }

        List<MaterialAndLoanerUI.TableViewMaterial> materialList = new ArrayList<>();
        groupLoanOutput.materialInfos.stream().forEach(m -> {
            // A row's material keeps only the author, title and item number.
            MaterialAndLoanerUI.TableViewMaterial t = new MaterialAndLoanerUI.TableViewMaterial(m.getMaterialDetails().getAuthor(), m.getMaterialDetails().getTitle(),  m.getMaterial().getItemNumber() );
            materialList.add(t);
        });
        mergeOrAddMaterialToTableView(materialList, groupLoanOutput.isRFIDComplete);
    }

    private void onFindMaterialFailed(Throwable t) {
        // Throwables that are not a LibraryException show no message from this handler.
        if (t instanceof LibraryException exception) {
            if (exception.getErrorType() == ErrorType.NO_AVAILABLE_MATERIAL_IN_MATERIALCOLLECTION) {

                messageService.showErrorMessage(Translations.translate("desk.checkout.grouploan.noAvailableMaterialForCollectionHeader"),
                        Translations.translate("desk.checkout.grouploan.noAvailableMaterialForCollectionMessage"));
            }
            else {
                logger.error("Unable to find material", t);
                showMaterialNotFoundMessage();
            }
        }

    }

    private void showMaterialNotFoundMessage() {
        messageService.showErrorMessage(Translations.translate("desk.checkout.grouploan.materialNotFoundHeader"),
                Translations.translate("desk.checkout.grouploan.materialNotFoundMessage"));
    }



    @Override
    public void onRemoveLoanerFromTable() {
        // Works on a copy of the selection, because removing rows changes the live selection list.
        Collection<MaterialAndLoanerUI> selectedItems = new ArrayList<>(view.getSelectedItems());
        Collection<MaterialAndLoanerUI> forRemoval = new ArrayList<>();

        for (MaterialAndLoanerUI selectedItemFromTable : selectedItems) {
            // A row that also holds a material keeps it and loses only the loaner, date and
            // results. A loaner-only row is removed entirely.
            if (selectedItemFromTable.getMaterial() != null) {
                selectedItemFromTable.setLoaner(null);
                selectedItemFromTable.setReturnDate(null);
                selectedItemFromTable.getStatus().getResults().clear();
            }
            else {
                forRemoval.add(selectedItemFromTable);
            }
        }
        removeMaterialOrLoanerFromTable(forRemoval);
        refresh();
    }


    private void removeMaterialOrLoanerFromTable(Collection<MaterialAndLoanerUI> materialAndLoanerUIsToRemove) {
        ObservableList<MaterialAndLoanerUI> materialAndLoanerUIs = view.getMaterialAndLoanerUIs();
        materialAndLoanerUIs.removeAll(materialAndLoanerUIsToRemove);

        // Renumbers the remaining rows 1..n in their old number order. Example: removing row 2
        // from rows 1, 2, 3, 4 leaves 1, 3, 4, which become 1, 2, 3.
        AtomicInteger i = new AtomicInteger(1);
        materialAndLoanerUIs.stream().sorted((m1, m2) -> m1.getNumber() - m2.getNumber())
                .forEach(m -> m.setNumber(i.getAndIncrement()));
    }

    @Override
    public void onRemoveMaterialFromTable() {
        Collection<MaterialAndLoanerUI> selectedItems = new ArrayList<>(view.getSelectedItems());
        Collection<MaterialAndLoanerUI> forRemoval = new ArrayList<>();

        // Mirrors onRemoveLoanerFromTable: a row that also holds a loaner keeps it, and a
        // material-only row is removed.
        for (MaterialAndLoanerUI selectedItemFromTable : selectedItems) {
            if (selectedItemFromTable.getLoaner() != null) {
                selectedItemFromTable.setMaterial(null);
                selectedItemFromTable.setReturnDate(null);
                selectedItemFromTable.getStatus().getResults().clear();
            }
            else {
                forRemoval.add(selectedItemFromTable);
            }
        }

        removeMaterialOrLoanerFromTable(forRemoval);
        refresh();
    }



    private void addMaterialAndLoanerUITotable(MaterialAndLoanerUI materialAndLoanerUI, boolean isRFIDComplete) {
        // Numbering by size + 1 depends on the numbers staying contiguous, which
        // removeMaterialOrLoanerFromTable keeps true.
        materialAndLoanerUI.setNumber(view.getMaterialAndLoanerUIs().size() + 1);
        materialAndLoanerUI.getStatus().setRfidSetComplete(isRFIDComplete);
        view.getMaterialAndLoanerUIs().add(materialAndLoanerUI);
        refresh();
    }



    /**
     * Needed after any change to the fields of existing rows, because the bindings observe only
     * the list and would keep stale values otherwise.
     */
    private void refresh() {
        tableViewVisibleBinding.invalidate();
        removeMaterialBooleanBinding.invalidate();
        removeLoanerBooleanBinding.invalidate();
        completeForceGroupLoanCheckoutDisableBinding.invalidate();
        completeGroupLoanCheckoutDisableBinding.invalidate();
        completeForceGroupLoanCheckoutBinding.invalidate();
        updateLoanerGroupIcon();
        view.refreshTable();
    }

    void updateLoanerGroupIcon(){
        // The warning shows while at least one row has a loaner but no material, which is the same
        // case that keeps normal checkout disabled.
        boolean shouldShowLoanerDoNotHaveMaterialWarning = false;
        for(MaterialAndLoanerUI materialAndLoanerUI : view.getMaterialAndLoanerUIs()) {
            if (materialAndLoanerUI.getLoaner() != null && materialAndLoanerUI.getMaterial() == null) {
                shouldShowLoanerDoNotHaveMaterialWarning = true;
                break;
            }
        }

        if (shouldShowLoanerDoNotHaveMaterialWarning) {
            view.showLoanerDoNotHaveMaterialWarning(true);
        }
        else{
            view.showLoanerDoNotHaveMaterialWarning(false);
        }
    }

    /**
     * The screen the presenter drives. It owns the row list and the selection that all bindings
     * and handlers read, and it exposes the properties bound in initialize.
     */
    public interface View {

        /**
         * The single row list shared by the presenter, the table and every binding.
         */
        ObservableList<MaterialAndLoanerUI> getMaterialAndLoanerUIs();

        SearchMaterialBox getSearchMaterialBox();

        RFIDScannerButton getRFIDScannerButton();

        MaterialNumberTextField getItemNumberTextField();

        TableView.TableViewSelectionModel<MaterialAndLoanerUI> getSelectionModel();

        TableCellDatePickerFactory<MaterialAndLoanerUI> getDeliveryDateCellFactory();

        String getLibraryCardNumber();

        StringProperty getLibraryCardNumberTextProperty();

        void clearLibraryCardNumberAndRequestFocus();

        void clearItemNumberAndRequestFocus();

        void refreshTable();

        void selectMaterialAndLoanerUIFromSelectionModel(MaterialAndLoanerUI materialAndLoanerUI);

        void clearSelectionFromSelectionModel();

        MaterialAndLoanerUI getSelectedItemFromTable();

        BooleanProperty removeLoanerOrMaterialDisableProperty();

        /**
         * The live selection. Handlers copy it before removing rows from the table.
         */
        ObservableList<MaterialAndLoanerUI> getSelectedItems();

        ReadOnlyObjectProperty<MaterialAndLoanerUI> selectedItemProperty();

        BooleanProperty removeLoanerDisableProperty();

        BooleanProperty removeMaterialDisableProperty();

        BooleanProperty switchMaterialsDisableProperty();

        BooleanProperty completeForceGroupLoanCheckoutVisibleProperty();

        BooleanProperty completeForceGroupLoanCheckoutManagedProperty();

        BooleanProperty completeForceGroupLoanCheckoutDisableProperty();

        BooleanProperty completeGroupLoanCheckoutDisableProperty();

        BooleanProperty tableViewVisibleProperty();

        BooleanProperty checkBoxPrintReceiptPrLoanerSelectedProperty();

        BooleanProperty checkBoxPrintReceiptSelectedProperty();

        void showLoanerDoNotHaveMaterialWarning(boolean visible);

    }

   /**
    * Task input pairing an item number with whether its RFID set was complete.
    */
   static class GroupLoanInput {
        String itemNumber;
        boolean isRFIDComplete;


       public GroupLoanInput(String itemNumber, boolean isRFIDComplete) {
           this.itemNumber = itemNumber;
           this.isRFIDComplete = isRFIDComplete;
       }


   }

    /**
     * Task result carrying the found materials along with the RFID flag from the input, so that
     * onMaterialFound can apply it to the rows.
     */
    static class GroupLoanOutput {
        Collection<MaterialInfo> materialInfos;
        boolean isRFIDComplete;

        public GroupLoanOutput(Collection<MaterialInfo> materialInfos, boolean isRFIDComplete) {
            this.materialInfos = materialInfos;
            this.isRFIDComplete = isRFIDComplete;
        }

    }
}
