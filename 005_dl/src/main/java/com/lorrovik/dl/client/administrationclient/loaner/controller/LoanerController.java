/*
 * Controls the loaner view shown in the sliding pane, either to create a new loaner or to show an
 * existing one across details, loans, reservations, balance and notifications tabs. Callers first
 * register callbacks through onFinished, onUpdated, onDeleted and
 * setShowLoanerStatusInSlidingPaneCallback, then call activateCreate or activateView. activateView
 * hands one LoanerStatus to every tab controller and records which details controller, full or
 * anonymized, is active. Print and export events raised inside the view become a
 * LoanerStatusSummaryModel, built from a freshly fetched status plus the rows now in the tab
 * tables, and go to the print service or the transform task. Leaving a tab discards that tab's
 * pending edits, and the shared unsaved-changes flag is cleared on create, save, delete and when
 * another loaner replaces one with pending edits.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

import static com.lorrovik.dl.materialnumber.BibliomatikBarcodeConversion.convertLorrovikNumberToShortVersion;
import static com.lorrovik.dl.translation.client.Translations.translate;
import static com.lorrovik.dl.translation.client.Translations.translateEnumValue;
import static java.lang.Boolean.FALSE;

import com.lorrovik.dl.administrationclient.slidingpane.SlidingPane;
import com.lorrovik.dl.balancebll.api.Balance;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.configuration.ReceiptPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.configuration.StandardPrintJobConfiguration;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ActiveAgencyProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.enums.TransformationType;
import com.lorrovik.dl.client.administrationclient.loaner.event.PrintLoanerStatusEvent;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.BalanceTableElement;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.LoansTableElement;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.AnonymizedLoanerStatusController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LSTController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.LoanerStatusControllerBase;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.notificationstab.view.NotificationsTabController;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.reservationsstatustab.ReservationsStatusTabController;
import com.lorrovik.dl.client.administrationclient.loaner.model.UnsavedChangesModel;
import com.lorrovik.dl.client.administrationclient.task.TransformAndPrintService;
import com.lorrovik.dl.client.administrationclient.task.TransformTask;
import com.lorrovik.dl.client.administrationclient.util.LoanerLocaleHelper;
import com.lorrovik.dl.client.administrationclient.util.PrintingUtils;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.money.MoneyFormatter;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.javafx.cdi.FbsComponent;
import com.lorrovik.dl.javafx.cdi.LoadFxml;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.LoanerStatus;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.materialloan.domain.LoanSuspensionReason;
import com.lorrovik.dl.materialloan.domain.MaterialLoanStatus;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.template.model.BasicBibliographicRecordModel;
import com.lorrovik.dl.template.model.FeeModel;
import com.lorrovik.dl.template.model.LoanModel;
import com.lorrovik.dl.template.model.LoanerStatusSummaryModel;
import com.lorrovik.dl.template.model.ReservationInfoModel;
import com.lorrovik.dl.template.model.UnderageLoanerModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistory;
import com.lorrovik.dl.ui.controls.loanerhistorywindow.LoanerHistoryList;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerNameAndStateLabel;
import com.lorrovik.dl.ui.controls.tabpane.CustomTab;
import com.lorrovik.dl.ui.controls.tabpane.CustomTabPane;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.context.ApplicationScoped;
import jakarta.inject.Inject;

import java.net.URL;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.ResourceBundle;
import java.util.function.Consumer;
import java.util.stream.Collectors;

import javafx.fxml.FXML;
import javafx.fxml.Initializable;
import javafx.scene.control.SingleSelectionModel;
import javafx.scene.control.Tab;
import javafx.scene.layout.BorderPane;
import javafx.scene.layout.VBox;

/**
 * ApplicationScoped gives one instance for the application, so these FXML nodes, the callbacks and
 * activeLoanerStatusController carry over from one opened loaner to the next.
 */
@ApplicationScoped
@LoadFxml("/fxml/loaner/LoanerView.fxml")
public class LoanerController implements Initializable, FbsComponent<BorderPane> {

    @FXML
    private BorderPane root;

    // loaner header
    @FXML
    private LoanerNameAndStateLabel loanerNameAndStateLabel;

    // tab content
    @FXML
    private CustomTab statusLoanerTab;
    @FXML
    private CustomTab statusLoansTab;
    @FXML
    private CustomTab statusReservationTab;
    @FXML
    private CustomTab statusBalanceTab;
    @FXML
    private CustomTab notificationTab;

    @FXML
    private CustomTabPane loanerStatusTabPane;
    @FXML
    private VBox loanerStatusTab;
    @FXML
    private VBox loanerStatusTab2;

    /**
     * Controllers of the included tab views, injected by the FXML loader; each holds one tab's
     * content and its own pending edits.
     */
    @FXML
    private BalanceStatusTabController balanceStatusTabController;
    @FXML
    private LoansStatusTabController loansStatusTabController;
    @FXML
    private ReservationsStatusTabController reservationsStatusTabController;
    @FXML
    private NotificationsTabController notificationsViewController;
    /**
     * lstController shows the full, editable loaner details and lstAnonymizedController the
     * anonymized ones; updateloanerStatusView keeps exactly one of them visible.
     */
    @FXML
    private LSTController lstController;
    @FXML
    private AnonymizedLoanerStatusController lstAnonymizedController;

    @Inject
    private SlidingPane slidingPane;

    @Inject
    private LoginBranchManager loginBranchManager;

    @Inject
    private MessageService ms;

    @Inject
    private TransformAndPrintService transformAndPrintService;
    /**
     * One task instance serves every HTML export, so onExportLoanerAsHTML sets its success handler
     * again before each run.
     */
    @Inject
    private TransformTask<LoanerStatusSummaryModel> transformTask;
    @Inject
    @Login
    private ActiveAgencyProvider activeAgencyProvider;

    @Inject
    @Login
    private BranchProvider branchProvider;
    @Inject
    PrintingUtils printingUtils;

    /**
     * Shared dirty flag that is passed to the sliding pane on each show; this controller only ever
     * resets it to false.
     */
    @Inject
    private UnsavedChangesModel unsavedChangedProperty;
    @Inject
    private LoanerHistoryList loanerHistoryList;

    /**
     * Used to fetch a current loaner status each time a print or export model is built.
     */
    @Inject
    private LoanerResource loanerResource;
    @Inject
    private User user;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private LoanerLocaleHelper loanerLocaleHelper;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Set by onFinished and passed to the sliding pane on each show, so it must be registered
     * before activateCreate or activateView.
     */
    private Runnable onClosed;

    /**
     * Set by onUpdated and run at the end of onUpdate; onUpdate relies on it having been
     * registered.
     */
    private Consumer<LoanerEntity> successCallback;
    /**
     * Set by onDeleted and run at the end of onDelete, after the pane is asked to hide.
     */
    private Runnable deletedCallback;
    /**
     * Forwarded to lstController only in activateCreate, so it has to be set before that call to
     * take effect.
     */
    private Consumer<Long> showLoanerStatusInSlidingPaneCallback;
    /**
     * The details controller that updateloanerStatusView made visible; it stays unset until
     * activateView has run once, and the print and export paths read it.
     */
    private LoanerStatusControllerBase activeLoanerStatusController;

    @Override
    public void initialize(URL location, ResourceBundle resources) {
        setupTabActions();
        lstController.setSlidingPane(slidingPane);
        // Handlers on the root also receive these events when a node inside the view fires them,
        // during the bubbling phase.
        root.addEventHandler(PrintLoanerStatusEvent.PRINT_LOANER_STATUS, event -> onLoanerStatusPrint(event));
        root.addEventHandler(PrintLoanerStatusEvent.EXPORT_LOANER_STATUS_HTML, event -> onExportLoanerAsHTML(event));
        root.addEventHandler(PrintLoanerStatusEvent.PRINT_LOANER_STATUS_RECEIPT, event -> onLoanerStatusPrintReceipt(event));

        // Runs again each time the configuration provider delivers data; Boolean.parseBoolean
        // gives true only for the text "true" in any case, so null or any other text hides the
        // loaner group class names.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configurations -> {
            String displayLoanerClass = configurations.get(ConfigurationConstants.loanerDisplayClassLoanerGroupsEnabled).getConfigurationValue();
            loanerNameAndStateLabel.loanerGroupClassNamesVisibleProperty().set(Boolean.parseBoolean(displayLoanerClass));
        });
    }

    @Override
    public BorderPane getRoot() {
        return root;
    }

    /**
     * Every tab except notifications discards its pending changes when it is left; only the
     * details and balance tabs also run a hook when entered.
     */
    private void setupTabActions() {
        statusLoanerTab.setOnNavigateFromTab(this::cancelLoanerStatusChanges);
        statusLoanerTab.setOnNavigateToTab(this::onNavigateToStatusLoaner);

        statusReservationTab.setOnNavigateFromTab(this::cancelLoanerReservationStatusChanges);

        statusLoansTab.setOnNavigateFromTab(this::cancelLoansStatusChanges);

        statusBalanceTab.setOnNavigateFromTab(this::cancelBalanceStatusChanges);
        statusBalanceTab.setOnNavigateToTab(this::onNavigateToStatusBalance);
    }

    private void onNavigateToStatusLoaner() {
        lstController.setOnNavigateToTab();
    }

    private void onNavigateToStatusBalance() {
        balanceStatusTabController.setOnNavigateToTab();
    }

    /**
     * Discards unsaved edits in the details tab and also serves as that tab's leave-tab hook.
     */
    public void cancelLoanerStatusChanges() {
        lstController.cancelLoanersChanges();
    }

    private void cancelLoanerReservationStatusChanges() {
        reservationsStatusTabController.cancelReservationChanges();
    }

    private void cancelLoansStatusChanges() {
        loansStatusTabController.cancelLoansChanges();
    }

    private void cancelBalanceStatusChanges() {
        balanceStatusTabController.cancelBalanceChanges();
    }

    public void onFinished(Runnable onClosed) {
        this.onClosed = onClosed;
    }

    /**
     * Undoes hideTabs, so an existing loaner shows its tab headers again after a create session.
     */
    private void setViewMode() {
        showTabs();
    }

    /**
     * removeAll drops every occurrence of the style class, so several earlier hideTabs calls are
     * undone at once.
     */
    private void showTabs() {
        loanerStatusTabPane.getStyleClass().removeAll("blahklasse");
    }

    /**
     * add does not check for duplicates, so each create session adds another copy until showTabs
     * removes them all.
     */
    private void hideTabs() {
        loanerStatusTabPane.getStyleClass().add("blahklasse");
    }

    /**
     * Each tab controller receives the same LoanerStatus together with the text property of its
     * own tab.
     */
    private void updateViewFromLoanerStatus(LoanerStatus loanerStatus) {
        updateloanerStatusView(loanerStatus);

        loanerNameAndStateLabel.refreshTooltipAndUpdateIconStyle(loanerStatus);
        loansStatusTabController.setLoanerStatus(loanerStatus, statusLoansTab.textProperty());
        reservationsStatusTabController.setLoanerStatus(loanerStatus, statusReservationTab.textProperty());
        balanceStatusTabController.setLoanerStatus(loanerStatus, statusBalanceTab.textProperty());
        notificationsViewController.setLoanerStatus(loanerStatus, notificationTab.textProperty());
    }

    private void updateloanerStatusView(LoanerStatus loanerStatus) {
        // A user with access to loaners of this pickup branch gets the full details; any other
        // user gets the anonymized controller.
        if (user.hasAccessToLoanerWithPickupBranch(loanerStatus.getLoaner().getPickupBranchId())) {
            lstController.changeRootVisibility(true);
            lstAnonymizedController.changeRootVisibility(false);
            activeLoanerStatusController = lstController;
        } else {
            lstController.changeRootVisibility(false);
            lstAnonymizedController.changeRootVisibility(true);
            activeLoanerStatusController = lstAnonymizedController;
        }
        // The choice is remembered because printing and export later read the displayed loaner
        // entity and the long-term print option from it.
        activeLoanerStatusController.displayLoanerStatus(loanerStatus);
    }

    /**
     * Create mode always uses the full details controller, hides the tab headers and opens on the
     * details tab; it leaves activeLoanerStatusController unchanged, so printing needs an earlier
     * activateView.
     */
    public void activateCreate() {
        lstController.changeRootVisibility(true);
        lstAnonymizedController.changeRootVisibility(false);
        setCreateView();
        hideTabs();
        // Header tooltip and icon style are cleared because no loaner status exists yet.
        loanerNameAndStateLabel.removeTooltipAndIconStyle();
        lstController.getPresenter().displaySelect();
        lstController.setupShowLoanerStatusInSlidingPaneCallback(showLoanerStatusInSlidingPaneCallback);
        // notifyUserAboutUpdate later reads this mode to choose the "created" message over the
        // "updated" one.
        lstController.setCreateMode(true);
        selectTab(LoanerStatusTab.DETAILS);
        // Cleared before the pane is shown, so an empty form does not start out as unsaved.
        unsavedChangedProperty.getUnsavedChangedProperty().setValue(FALSE);
        slidingPane.show(this, unsavedChangedProperty.getUnsavedChangedProperty(), onClosed, true);
    }

    public void activateView(LoanerStatus loanerStatus, LoanerStatusTab showTab) {
        // When the previous loaner has pending edits, the details, reservations, loans and balance
        // tabs discard them before the new status overwrites the views; notifications has no
        // cancel step.
        if (unsavedChangedProperty.getUnsavedChangedProperty().get()) {
            lstController.cancelLoanersChanges();
            reservationsStatusTabController.cancelReservationChanges();
            loansStatusTabController.cancelLoansChanges();
            balanceStatusTabController.cancelBalanceChanges();
            unsavedChangedProperty.getUnsavedChangedProperty().setValue(FALSE);
        }
        // The details tab title is set from the loaner type, then all tabs are filled, headers
        // shown and the requested tab selected before the pane opens.
        setEditView(loanerStatus);
        updateViewFromLoanerStatus(loanerStatus);
        setViewMode();
        selectTab(showTab);
        slidingPane.show(this, unsavedChangedProperty.getUnsavedChangedProperty(), onClosed, false);
        // Each opened loaner is added to the history list by name and loaner number after the pane
        // is shown.
        loanerHistoryList.addLoanerHistory(new LoanerHistory(loanerStatus.getLoaner().getName(), loanerStatus.getLoaner().getLoanerNumber()));
    }

    private void selectTab(LoanerStatusTab tab) {
        SingleSelectionModel<Tab> selectionModel = loanerStatusTabPane.getSelectionModel();
        // Maps each enum value to its tab, e.g. BALANCES selects statusBalanceTab; a constant with
        // no case leaves the selection unchanged.
        switch (tab) {
            case DETAILS -> selectionModel.select(statusLoanerTab);
            case LOANS -> selectionModel.select(statusLoansTab);
            case RESERVATIONS -> selectionModel.select(statusReservationTab);
            case BALANCES -> selectionModel.select(statusBalanceTab);
            case NOTIFICATIONS -> selectionModel.select(notificationTab);
        }
    }

    private void setCreateView() {
        loanerNameAndStateLabel.setText(translate("desk.loanerview.label.CreateNewLoaner"));
    }

    private void setEditView(LoanerStatus loanerStatus) {
        // The title is a translated template filled with the translated loaner type, whose key is
        // built from the enum name: for a type named T the key is desk.loaner.label.loanerType.T.
        statusLoanerTab.setText(translate("desk.loanerview.tab.loanerWithType",
            translate("desk.loaner.label.loanerType." + loanerStatus.getLoaner().getLoanerType().name())));
    }

    /**
     * Stores the caller's callback and routes lstController's save notifications through onUpdate,
     * which does the bookkeeping before calling it.
     */
    public void onUpdated(Consumer<LoanerEntity> onUpdate) {
        this.successCallback = onUpdate;
        lstController.onUpdate(this::onUpdate);
    }

    /**
     * After a save, the dirty flag is cleared both in the shared model and in lstController, the
     * save button is disabled and a message shown; only then does the caller's callback run.
     */
    public void onUpdate(LoanerEntity loaner) {
        unsavedChangedProperty.getUnsavedChangedProperty().set(false);
        lstController.resetDirtyFlag();
        lstController.disableSaveButton();
        notifyUserAboutUpdate(loaner);
        successCallback.accept(loaner);
    }

    public void onDeleted(Runnable onDelete) {
        this.deletedCallback = onDelete;
        lstController.onDelete(this::onDelete);
    }

    /**
     * The flag is cleared first, so tryHide sees no unsaved changes for the loaner that was just
     * deleted.
     */
    public void onDelete() {
        unsavedChangedProperty.getUnsavedChangedProperty().set(false);
        slidingPane.tryHide();
        ms.showInformalNotification(translate("desk.loaner.messages.loanerDeletedSuccessfully"));
        deletedCallback.run();
    }

    private void notifyUserAboutUpdate(LoanerEntity loaner) {
        // Create mode is read at notification time, so the message tells whether the saved loaner
        // was new.
        if (lstController.isCreateMode()) {
            ms.showInformalNotification(translate("desk.loaner.messages.loanerCreatedSuccessfully"));
        } else {
            ms.showInformalNotification(translate("desk.loaner.messages.loanerUpdatedSuccessfully"));
        }
    }

    /**
     * Standard and receipt printing differ only in the configuration type and template key; both
     * go through the transform-and-print queue.
     */
    private void onLoanerStatusPrint(PrintLoanerStatusEvent printLoanerStatusEvent) {
        StandardPrintJobConfiguration<LoanerStatusSummaryModel> printJobConfiguration = getStandardPrintConfiguration();
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

    private void onExportLoanerAsHTML(PrintLoanerStatusEvent exportLoanerStatusEvent) {
        StandardPrintJobConfiguration<LoanerStatusSummaryModel> printJobConfiguration = getStandardPrintConfiguration();
        // Export reuses the standard print configuration but runs the shared task directly,
        // writing the transformed output to a file as an HTML transformation.
        transformTask.onSucceeded(html -> printingUtils.saveToFile(html, TransformationType.HTML_TRANSFORMATION));
        transformTask.runWith(printJobConfiguration);
    }

    private void onLoanerStatusPrintReceipt(PrintLoanerStatusEvent printLoanerStatusEvent) {
        ReceiptPrintJobConfiguration<LoanerStatusSummaryModel> printJobConfiguration = getReceiptPrintConfiguration();
        transformAndPrintService.transformAndAddToPrintQueue(printJobConfiguration);
    }

    /**
     * A new summary model is built on each call, so each print reflects the tabs at the moment of
     * the request.
     */
    private StandardPrintJobConfiguration<LoanerStatusSummaryModel> getStandardPrintConfiguration() {
        LoanerStatusSummaryModel statusOverviewModel = getLoanerStatusSummaryModel();
        return new StandardPrintJobConfiguration<>(statusOverviewModel, ConfigurationConstants.templatePrintLoanerStatus);
    }

    private ReceiptPrintJobConfiguration<LoanerStatusSummaryModel> getReceiptPrintConfiguration() {
        LoanerStatusSummaryModel statusOverviewModel = getLoanerStatusSummaryModel();
        return new ReceiptPrintJobConfiguration<>(statusOverviewModel, ConfigurationConstants.templatePrintLoanerStatusReceipt);
    }

    /**
     * Combines a status fetched again by the user's agency id and the displayed loaner's id with
     * the rows now in the tab tables, so the printed loans, reservations and fees are the ones the
     * tables hold.
     */
    private LoanerStatusSummaryModel getLoanerStatusSummaryModel() {
        String agencyName = activeAgencyProvider.getCachedData().getName();
        activeLoanerStatusController.getDisplayedLoanerEntity().getLoanerGroups();
        var loanerStatus = loanerResource.fetchLoanerStatus(user.getAgencyId(), activeLoanerStatusController.getDisplayedLoanerEntity().getId());

        List<LoansTableElement> printableLoans = loansStatusTabController.getTable().getItems();
        // Long-term loans are dropped unless the active details controller asks for them; e.g. 5
        // loans with 2 long-term print 3 when printLongTermLoans is false.
        if (!activeLoanerStatusController.printLongTermLoans()) {
            printableLoans = printableLoans.stream().filter((l) -> !l.isLongTermLoan()).collect(Collectors.toList());
        }

        // The loaner's locale is used for reservation and fee bibliographic data, while material
        // types and the underage model use the JVM default locale.
        Locale locale = loanerLocaleHelper.getLocale(loanerStatus.getLoaner());

        // Each loan carries the combined status string computed by the loans tab controller for
        // that row.
        List<LoanModel> printableLoansModel = printableLoans.stream()
            .map(l -> LoanerController.createLoanModel(l, loansStatusTabController.getCombinedStatusString(l)))
            .collect(Collectors.toList());

        // Ready-for-pickup and active reservations come from separate tables and stay in separate
        // lists in the model.
        List<ReservationInfoModel> reservationsForPickupModel = reservationsStatusTabController.getReadyForPickupReservationsTable()
            .getItems().stream()
            .map((ri) -> LoanerController.createReservationInfoModel(ri, reservationsStatusTabController.getReservationType(ri), locale))
            .collect(Collectors.toList());

        List<ReservationInfoModel> pendingReservationsModel = reservationsStatusTabController.getActiveReservationsTable()
            .getItems().stream()
            .map((ri) -> LoanerController.createReservationInfoModel(ri, reservationsStatusTabController.getReservationType(ri), locale))
            .collect(Collectors.toList());

        // Only verified balance rows become fees; e.g. three rows, one of them unverified, give
        // two fee models.
        List<FeeModel> feesModel = balanceStatusTabController.getTable().getItems().stream()
            .filter(BalanceTableElement::isVerified)
            .map(balanceTableElement -> createFeeModel(balanceTableElement, locale)).collect(Collectors.toList());

        // The configured adulthood threshold is passed to the underage model along with the
        // loaner.
        UnderageLoanerModel underageLoanerModel = UnderageLoanerModel.fromLoanerEntity(loanerStatus.getLoaner(),
            configurationFacade.getValue(ConfigurationConstants.balanceThresholdOfAdulthood), Locale.getDefault());

        // Resolved from the loaner's pickup branch id, or null when the fetched status carries no
        // loaner.
        BranchEntity loanerBranch = loanerStatus.getLoaner() == null
            ? null
            : branchProvider.findBranchEntity(loanerStatus.getLoaner().getPickupBranchId());

        // The login branch name is the current session's branch, separate from the loaner's pickup
        // branch.
        return new LoanerStatusSummaryModel(loanerStatus, agencyName, printableLoansModel, reservationsForPickupModel,
            pendingReservationsModel, feesModel, loginBranchManager.getLoginBranchName(),
            underageLoanerModel, loanerBranch);
    }

    /**
     * Turns one loans row into print fields: a null price becomes the empty string, a null
     * category stays null, and only the first material type is used, with null when the list is
     * empty.
     */
    private static LoanModel createLoanModel(LoansTableElement loansTableElement, String combinedStatus) {
        String price = Objects.toString(loansTableElement.getPrice(), "");
        String materialNumber = convertLorrovikNumberToShortVersion(loansTableElement.getMaterialNumber(), loansTableElement.getLicenseNumber());
        String title = loansTableElement.getTitle().getValue();
        String author = loansTableElement.getAuthor().getValue();
        String materialCategory = loansTableElement.getMaterialCategory() != null ? translateEnumValue(loansTableElement.getMaterialCategory()) : null;
        String materialtypes = loansTableElement.getMaterialTypes().isEmpty() ? null : loansTableElement.getMaterialTypes().get(0).getDisplayValue(Locale.getDefault());
        LocalDateTime loanTime = loansTableElement.getLoanTime();
        LocalDate returnDate = loansTableElement.getReturnDate();
        // status is translated text or null, while statusIndicator is the raw enum name or the
        // empty string; both come from the same row status.
        String status = getTranslatedStatus(loansTableElement);
        String statusIndicator = loansTableElement.getStatus() != null ? loansTableElement.getStatus().name() : "";
        String classification = loansTableElement.getClassification();
        return new LoanModel(price, materialNumber, title, author, loansTableElement.getPeriodicalName(),
            materialCategory, materialtypes, classification, loanTime, returnDate, status, statusIndicator, combinedStatus);
    }

    /**
     * Returns null when there is no status; suspended loans are translated by suspension reason,
     * falling back to LoanSuspensionReason.SUSPENDED when none is set, and all others by status.
     * Keys are built by string concatenation, so they use each enum's toString.
     */
    private static String getTranslatedStatus(LoansTableElement loansTableElement) {
        if (null == loansTableElement.getStatus()) {
            return null;
        }

        if (MaterialLoanStatus.SUSPENDED == loansTableElement.getStatus()) {
            return Translations.translate("materialloan.suspensionReason.enum." +
                (null != loansTableElement.getSuspensionReason() ? loansTableElement.getSuspensionReason() : LoanSuspensionReason.SUSPENDED));
        }

        return Translations.translate("materialloan.status.enum." + loansTableElement.getStatus());
    }

    /**
     * The locale only affects the bibliographic record model; the reservation type text comes from
     * the caller.
     */
    private static ReservationInfoModel createReservationInfoModel(ReservationInfo reservationInfo, String reservationType, Locale locale) {

        String materialNumber = convertLorrovikNumberToShortVersion(reservationInfo.getMaterialNumber(), reservationInfo.getLicenseNumber());
        String pickupBranch = reservationInfo.getPickupBranch();
        LocalDate latestPickupDate = reservationInfo.getReservation().getLatestPickupDate();
        String reservationPickupInformation = reservationInfo.getReservation().getReservationPickupInformation();
        LocalDate dateOfInterest = reservationInfo.getReservation().getDateOfInterest();
        Integer queueNo = reservationInfo.getReservation().getQueueNumber();
        LocalDateTime createdTime = reservationInfo.getReservation().getAuditTrail().getCreatedTime();
        BasicBibliographicRecordModel bibliographicRecordModel = new BasicBibliographicRecordModel(reservationInfo.getCirculationBibliographicRecordData(), locale);
        String periodicalName = reservationInfo.getPeriodicalName();
        return new ReservationInfoModel(materialNumber, pickupBranch, latestPickupDate, reservationPickupInformation, dateOfInterest, queueNo, createdTime, reservationType, bibliographicRecordModel, periodicalName);
    }

    /**
     * Material number, author and title are null when the row has no matching tooltip data; both
     * amounts are formatted with grouping.
     */
    private FeeModel createFeeModel(BalanceTableElement balanceTableElement, Locale locale) {
        String billNumber = balanceTableElement.getDisplayBillNumber();
        String status = balanceTableElement.getDisplayState();
        LocalDate balanceDate = balanceTableElement.getBalanceDate();
        String materialNumber = balanceTableElement.getMaterialNumberWithTooltip() != null ?
            convertLorrovikNumberToShortVersion(balanceTableElement.getMaterialNumberWithTooltip().getMaterialNumber(), balanceTableElement.getMaterialNumberWithTooltip().getLicenseNumber()) : null;
        String author = balanceTableElement.getAuthorTitleWithTooltip() != null ? balanceTableElement.getAuthorTitleWithTooltip().getAuthor().getValue() : null;
        String title = balanceTableElement.getAuthorTitleWithTooltip() != null ? balanceTableElement.getAuthorTitleWithTooltip().getTitle().getValue() : null;
        String type = balanceTableElement.getType() != null ? translate("desk.loaner.balance.type." + balanceTableElement.getType().name()) : null;
        String note = balanceTableElement.getNote();
        String remainingAmount = MoneyFormatter.formatWithGrouping(balanceTableElement.getRemainingAmount());
        String amount = MoneyFormatter.formatWithGrouping(balanceTableElement.getAmount());
        Balance balance = balanceTableElement.getSource();
        String feeType = null;
        BasicBibliographicRecordModel bibliographicRecordModel = null;

        // Fee type and bibliographic data are read only from BalanceFee sources; other balance
        // kinds leave both null, and a fee without record data gets no bibliographic model.
        if (balance instanceof BalanceFee) {
            feeType = ((BalanceFee) balance).getFeeType().name();
            if (((BalanceFee) balance).getBibliographicRecordData() != null) {
                bibliographicRecordModel = new BasicBibliographicRecordModel(((BalanceFee) balance).getBibliographicRecordData(), locale);
            }
        }

        return new FeeModel(billNumber, status, balanceDate, materialNumber, author, title, type, note, "", remainingAmount, amount, feeType, bibliographicRecordModel, null);
    }

    /**
     * Returns true only after showing the not-found message for a LibraryException of type
     * ENTITY_NOT_FOUND; any other throwable or error type returns false and shows nothing.
     */
    public boolean handleFailure(Throwable throwable) {
        if (throwable instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case ENTITY_NOT_FOUND:
                    ms.showErrorMessage(translate("desk.loaner.error.message.ENTITY_NOT_FOUND.caption"),
                        translate("desk.loaner.error.message.ENTITY_NOT_FOUND"));
                    return true;
                default:
                    break;
            }
        }

        return false;
    }

    /**
     * Must be set before activateCreate, which passes it on to lstController.
     */
    public void setShowLoanerStatusInSlidingPaneCallback(Consumer<Long> showLoanerStatusInSlidingPaneCallback) {
        this.showLoanerStatusInSlidingPaneCallback = showLoanerStatusInSlidingPaneCallback;
    }
}
