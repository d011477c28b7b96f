/*
 * Backs an administration status screen: each public action starts an injected busy task, whose
 * execute callback calls a backend resource with the logged-in user's agency id and whose success
 * callback reports the outcome through the View or the MessageService. initialize must run before
 * any action, because it stores the view and binds every task's callbacks; before that, the mail
 * actions would dereference a null view. The mail-test actions clear the shown mail error first,
 * then turn the returned string into a success or failure popup. The CSV import reads the chosen
 * file as UTF-8 text and reports parse errors apart from other server errors.
 */
package com.lorrovik.dl.client.administrationclient.status.presenter;

import com.lorrovik.dl.balance.domain.UpdateCompensationsWithNoMaterialCostResult;
import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.bibliographicrecordbll.api.OnlineHoldingBllResource;
import com.lorrovik.dl.bookingbll.api.BookingBllResource;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.holdingsitemsupdate.api.HoldingsItemsUpdateClientResource;
import com.lorrovik.dl.loaner.api.CulrSynchronizationResource;
import com.lorrovik.dl.mail.MailResource;
import com.lorrovik.dl.materiallogistics.api.MaterialLogisticsSynchronizationResource;
import com.lorrovik.dl.statisticsprep.api.StatisticsReportTransferResource;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import jakarta.inject.Inject;

import org.apache.commons.io.FileUtils;
import org.apache.commons.lang3.StringUtils;

/**
 * The only state besides the injected collaborators is the view; each backend call reads the
 * agency id from the user when the task executes, not when the action is triggered.
 */
public class AgencyStatusPresenter implements AgencyStatusPresenterActions {

    /**
     * Supplies the agency id passed to every backend call in this presenter.
     */
    @Inject
    private User user;
    @Inject
    private HoldingsItemsUpdateClientResource holdingsItemsUpdateClientResource;

    @Inject
    private OnlineHoldingBllResource onlineHoldingBllResource;

    @Inject
    private MailResource mailResource;
    @Inject
    private BookingBllResource bookingBllResource;

    @Inject
    private BalanceBllResource balanceBllResource;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private MaterialLogisticsSynchronizationResource materialLogisticsSynchronizationResource;

    @Inject
    private CulrSynchronizationResource culrSynchronizationResource;
    @Inject
    private StatisticsReportTransferResource statisticsReportTransferResource;

    /**
     * Takes a recipient address and yields an error text, where null means both test mails went
     * out.
     */
    @Inject
    private BusyTask<String, String> testSendMailTask;

    /**
     * Runs with a null input; its numeric result means the settings test passed.
     */
    @Inject
    private BusyTask<String, String> testShipNoticeImapSettingsTask;

    @Inject
    private BusyTask<String, String> testLibraryOrderProposalImapSettingsTask;

    /**
     * Its result goes straight into the mail error area, with no popup.
     */
    @Inject
    private BusyTask<String, String> testMailServerConnectivityForAgenciesTask;

    @Inject
    private IBusyTask<Void> updateSubscriptionBasicTitlesTask;

    @Inject
    private IBusyTask<Void> batchUpdateHoldingsTask;

    /**
     * The only task that takes a File, and the only one with a failure handler.
     */
    @Inject
    private BusyTask<Void, File> csvImportHoldingsTask;

    @Inject
    private IBusyTask<Void> batchUpdateBookingTitlesTask;

    /**
     * Yields two counts that the success handler places into its message.
     */
    @Inject
    private IBusyTask<UpdateCompensationsWithNoMaterialCostResult> updateCompensationsTask;

    @Inject
    private IBusyTask<Void> synchronizeWithIMSTask;

    @Inject
    private IBusyTask<Void> synchronizeWithCULRTask;

    @Inject
    private IBusyTask<Void> generateAndSendBestandReport;

    @Inject
    private IBusyTask<Void> generateAndSendDSTReports;

    @Inject
    private MessageService messageService;

    /**
     * Assigned in initialize and used by the handlers to show notifications and mail errors.
     */
    private View view;

    @Override
    public void initialize(View view) {
        // Assigned before the tasks are wired, so any callback that later fires finds the view
        // set.
        this.view = view;
        initializeTasks();
    }

    @Override
    public void batchUpdateHoldings() {
        batchUpdateHoldingsTask.run();
    }

    @Override
    public void getSmtpAndImapConnectivity(String receipientToAddress) {
        // Clears any earlier error so that a stale message is not shown next to the new result.
        view.showMailError(null);
        testMailServerConnectivityForAgenciesTask.runWith(receipientToAddress);
    }

    @Override
    public void testShipNoticeImapSettings() {
        view.showNotification("administration.status.testShipNoticeImapSettingsExecutePopup");
        view.showMailError(null);
        // The execute handler ignores its argument and uses only the agency id, so null is enough.
        testShipNoticeImapSettingsTask.runWith(null);
    }

    @Override
    public void testLibraryOrderProposalImapSettings() {
        view.showNotification("administration.status.testLibraryOrderProposalImapSettingsExecutePopup");
        view.showMailError(null);
        testLibraryOrderProposalImapSettingsTask.runWith(null);
    }

    @Override
    public void sendMail(String recipientToAddress) {
        view.showNotification("administration.status.testMailExecutePopup");
        view.showMailError(null);
        testSendMailTask.runWith(recipientToAddress);
    }

    @Override
    public void updateAllBookingTitles() {
        batchUpdateBookingTitlesTask.run();
    }

    @Override
    public void updateCompensations() {
        updateCompensationsTask.run();
    }

    @Override
    public void updateSubscriptionBasicTitles() {
        updateSubscriptionBasicTitlesTask.run();
    }

    @Override
    public void synchronizeWithIMS() {
        synchronizeWithIMSTask.run();
    }

    @Override
    public void synchronizeWithCULR() {
        synchronizeWithCULRTask.run();
    }

    @Override
    public void generateAndSendBestandReport() {
        generateAndSendBestandReport.run();
    }

    @Override
    public void generateAndSendDSTReports() {
        generateAndSendDSTReports.run();
    }

    /**
     * Binds each task's execute and success callbacks; tasks that take input use onExecuteWith,
     * which hands the runWith argument to the handler.
     */
    private void initializeTasks() {
        batchUpdateHoldingsTask.onExecute(this::onBatchUpdateHoldingsTaskExecute);
        batchUpdateHoldingsTask.onSucceeded(this::onUpdateHoldingsTaskSuccess);

        csvImportHoldingsTask.onExecuteWith(value -> this.onCSVImportTaskExecute(value));
        csvImportHoldingsTask.onSucceeded(this::onCSVImportTaskSuccess);
        // Only this task needs onFailed, because it must tell a CSV parse error apart from other
        // failures.
        csvImportHoldingsTask.onFailed(this::onCSVImportTaskFailed);

        testSendMailTask.onExecuteWith(value -> this.onSendTestMailTaskExecute(value));
        testSendMailTask.onSucceeded(this::onTestSendMailTaskSuccess);

        testShipNoticeImapSettingsTask.onExecuteWith(value -> this.onTestShipnoticeImapSettingsTaskExecute(value));
        testShipNoticeImapSettingsTask.onSucceeded(this::onTestShipnoticeImapSettingsTaskSuccess);

        testLibraryOrderProposalImapSettingsTask
                .onExecuteWith(value -> this.onTestLibraryOrderProposalImapSettingsTaskExecute(value));
        testLibraryOrderProposalImapSettingsTask.onSucceeded(this::onTestLibraryOrderProposalImapSettingsTaskSuccess);

        testMailServerConnectivityForAgenciesTask
                .onExecuteWith(value -> this.onTestMailServerConnectivityForAgenciesTaskExecute(value));
        testMailServerConnectivityForAgenciesTask.onSucceeded(this::onTestMailServerConnectivityForAgenciesTaskSuccess);

        batchUpdateBookingTitlesTask.onExecute(this::onUpdateBookingTitlesTaskExecute);
        batchUpdateBookingTitlesTask.onSucceeded(this::onUpdateBookingTitlesTaskSuccess);

        updateCompensationsTask.onExecute(this::onUpdateCompensationsExecute);
        updateCompensationsTask.onSucceeded(this::onUpdateCompensationsSuccess);

        updateSubscriptionBasicTitlesTask.onExecute(this::onUpdateSubscriptionBasicTitlesTaskExecute);
        updateSubscriptionBasicTitlesTask.onSucceeded(this::updateSubscriptionBasicTitlesTaskSuccess);

        synchronizeWithIMSTask.onExecute(this::onSynchronizeWithIMSTaskExecute);
        synchronizeWithIMSTask.onSucceeded(this::onSynchronizeWithIMSTaskSuccess);

        synchronizeWithCULRTask.onExecute(this::onSynchronizeWithCULRTaskExecute);
        synchronizeWithCULRTask.onSucceeded(this::onSynchronizeWithCULRTaskSuccess);

        generateAndSendBestandReport.onExecute(this::onGenerateAndSendBestandReportExecute);
        generateAndSendBestandReport.onSucceeded(this::onGenerateAndSendBestandReportSuccess);

        generateAndSendDSTReports.onExecute(this::onGenerateAndSendDSTReportExecute);
        generateAndSendDSTReports.onSucceeded(this::onGenerateAndSendDSTReportSuccess);
    }

    private void onGenerateAndSendBestandReportSuccess(Void aVoid) {
        messageService.showInformalNotification(Translations.translate("administration.tab.generate.bestand.report.toast"));
    }

    private Void onGenerateAndSendBestandReportExecute() {
        // The agency id picks whose stock report the backend generates and sends.
        statisticsReportTransferResource.generateAndSendBestandReport(user.getAgencyId());
        return null;
    }

    private void onGenerateAndSendDSTReportSuccess(Void aVoid) {
        messageService.showInformalNotification(
                Translations.translate("administration.tab.generate.statistics.dst.report.toast"));
    }

    private Void onGenerateAndSendDSTReportExecute() {
        statisticsReportTransferResource.generateAndSendYearlyDSTReports(user.getAgencyId());
        return null;
    }

    @Override
    public void startImportCsv(File value) {
        // Shown at once; completion or an error is reported later by the task callbacks.
        view.showNotification("administration.csv.import.online.holdings.started");
        csvImportHoldingsTask.runWith(value);
    }

    private Void onCSVImportTaskExecute(File file) {
        try {
            // The whole file is read into memory as one string, and that string is what the
            // backend receives.
            String fileString = FileUtils.readFileToString(file, StandardCharsets.UTF_8.name());
            onlineHoldingBllResource.importCSVFile(user.getAgencyId(), fileString);
        } catch (IOException exception) {
            view.showErrorNotification("administration.csv.import.online.holdings.error.title",
                    "administration.csv.import.online.holdings.error.content");
        }
        return null;
    }

    private void onCSVImportTaskSuccess(Void noResult) {
        view.showNotification("administration.csv.import.online.holdings.succeeded");
    }

    private void onCSVImportTaskFailed(Throwable error) {
        // Only a LibraryException typed as a CSV parse error gets the specific import error; any
        // other Throwable, including a non-library exception, goes to the task's generic
        // unexpected-server-error display.
        if (error instanceof LibraryException &&
                ((LibraryException) error).getErrorType() == ErrorType.ONLINE_HOLDING_CSV_FILE_PARSE_ERROR) {
            view.showErrorNotification("administration.csv.import.online.holdings.error.title",
                    "administration.csv.import.online.holdings.error.content");
        } else {
            csvImportHoldingsTask.showUnexpectedServerError(error);
        }
    }

    private void updateSubscriptionBasicTitlesTaskSuccess(Void aVoid) {
        view.showNotification("administration.status.updateSubscriptionBasicTitles.success");
    }

    private Void onUpdateSubscriptionBasicTitlesTaskExecute() {
        stockManagementBllResource.updateSubscriptionBasicTitlesByAgencyId(user.getAgencyId());
        return null;
    }

    // Returns the first non-empty error from the notification mail, otherwise the order mail's result
    protected String onSendTestMailTaskExecute(String receipientToAddress) {
        // Example: if the notification test returns "connection refused", that text is returned
        // and the order mail is never tried; if it returns null or "", the order mail's result is
        // returned unchanged.
        String result = mailResource.testSendNotificationMail(user.getAgencyId(), receipientToAddress);

        if (StringUtils.isNotEmpty(result)) {
            return result;
        }

        return mailResource.testSendOrderMail(user.getAgencyId(), receipientToAddress);
    }

    /**
     * The address parameter is not used; only the agency's stored settings are tested.
     */
    protected String onTestShipnoticeImapSettingsTaskExecute(String receipientToAddress) {
        return mailResource.testShipNoticeImapSettings(user.getAgencyId());
    }

    protected String onTestLibraryOrderProposalImapSettingsTaskExecute(String receipientToAddress) {
        return mailResource.testLibraryOrderProposalImapSettings(user.getAgencyId());
    }

    /**
     * Unlike the IMAP tests, this one passes the recipient address to the backend.
     */
    protected String onTestMailServerConnectivityForAgenciesTaskExecute(String receipientToAddress) {
        return mailResource.testConnectivityForAgencies(user.getAgencyId(), receipientToAddress);
    }

    protected Void onTestSendMailTaskSuccess(String string) {
        // Only null counts as success, so an empty string from the order mail goes to the failed
        // branch and shows an empty mail error.
        if (string == null) {
            view.showNotification("administration.status.testMailSuccessPopup");
        } else {
            view.showNotification("administration.status.testMailFailedPopup");
            view.showMailError(string);
        }
        return null;
    }

    protected Void onTestShipnoticeImapSettingsTaskSuccess(String string) {
        // StringUtils.isNumeric accepts digits only: "42" shows success, while null, "", "-1" or
        // any error text shows the failure popup and puts the string in the mail error area.
        if (StringUtils.isNumeric(string))
            view.showNotification("administration.status.testShipNoticeImapSettingsSuccessPopup");
        else {
            view.showNotification("administration.status.testShipNoticeImapSettingsFailedPopup");
            view.showMailError(string);
        }
        return null;
    }

    protected Void onTestLibraryOrderProposalImapSettingsTaskSuccess(String string) {
        // The same digits-only check as the ship-notice test: a numeric result is success, and
        // anything else is shown as the error.
        if (StringUtils.isNumeric(string))
            view.showNotification("administration.status.testLibraryOrderProposalImapSettingsSuccessPopup");
        else {
            view.showNotification("administration.status.testLibraryOrderProposalImapSettingsFailedPopup");
            view.showMailError(string);
        }
        return null;
    }

    protected Void onTestMailServerConnectivityForAgenciesTaskSuccess(String string) {
        // Shows the result whatever it is, so a null result leaves the area as cleared when the
        // action started.
        view.showMailError(string);
        return null;
    }

    protected Void onBatchUpdateHoldingsTaskExecute() {
        // Asks the backend to bulk-update the holdings items of this agency only.
        holdingsItemsUpdateClientResource.clientBulkUpdateForAgency(user.getAgencyId());
        return null;
    }

    protected void onUpdateHoldingsTaskSuccess(Void aVoid) {
        view.showNotification("administration.status.holdingItemsUpdatePopup");
    }

    protected Void onUpdateBookingTitlesTaskExecute() {
        bookingBllResource.updateAllBookingTitles(user.getAgencyId());
        return null;
    }

    protected void onUpdateBookingTitlesTaskSuccess(Void v) {
        view.showNotification("administration.status.bookingUpdateSucces");
    }

    /**
     * The returned result is passed by the task to onUpdateCompensationsSuccess.
     */
    private UpdateCompensationsWithNoMaterialCostResult onUpdateCompensationsExecute() {
        return balanceBllResource.updateCompensationsWithNoMaterialCost(user.getAgencyId());
    }

    private void onUpdateCompensationsSuccess(UpdateCompensationsWithNoMaterialCostResult result) {
        // The two counts fill the message's placeholders in order, for example 5 updated and 2
        // with no material cost.
        messageService.showInformalNotification(
                Translations.translate(
                        "administration.status.message.compensationsUpdate",
                        result.getAmountOfCompensationsUpdated(),
                        result.getAmountOfCompensationsWithNoMaterialCost()));
    }

    private Void onSynchronizeWithIMSTaskExecute() {
        // Synchronization is scoped to the current agency; the success toast is only shown if this
        // call completes.
        materialLogisticsSynchronizationResource.synchronize(user.getAgencyId());
        return null;
    }

    private void onSynchronizeWithIMSTaskSuccess(Void aVoid) {
        messageService.showInformalNotification(Translations.translate("administration.status.imsSynchronization.success"));
    }

    private Void onSynchronizeWithCULRTaskExecute() {
        // Scoped to the current agency, like the IMS synchronization above.
        culrSynchronizationResource.synchronize(user.getAgencyId());
        return null;
    }

    private void onSynchronizeWithCULRTaskSuccess(Void aVoid) {
        messageService
                .showInformalNotification(Translations.translate("administration.status.culrSynchronization.success"));
    }

    /**
     * Implemented by the screen; it receives translation keys, whereas MessageService calls here
     * get text already translated through Translations.
     */
    public interface View {
        void showNotification(String key);

        /**
         * Receives null before each mail test, and later the error text a test returned.
         */
        void showMailError(String message);

        /**
         * Both arguments are keys, one for the title and one for the body.
         */
        void showErrorNotification(String titleKey, String contentKey);
    }
}
