/*
 * Drives the history panel of one material: a paged list of its log entries, its current
 * unreturned loan, and renewing that loan. showHistoryForMaterial stores the material id, creates
 * a fresh PaginationModel for the view, requests the first page and fetches the active loan, whose
 * status decides whether renewing is enabled. A renewal's result sets a feedback icon and tooltip
 * on the newest loaner-related log entry and toggles the force-renew button. On full success it
 * also re-fetches the loan and may print a receipt after fetching the loaner summary. Task
 * callbacks share state through fields such as materialId, activeMaterialLoan and renewalToPrint.
 */
package com.lorrovik.dl.client.administrationclient.detailedviewmaterial.presenter;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.administrationclient.customtable.PaginationModel;
import com.lorrovik.dl.api.PaginationQuery;
import com.lorrovik.dl.api.PaginationResult;
import com.lorrovik.dl.client.administrationclient.PersistentClientState;
import com.lorrovik.dl.client.administrationclient.checkout.helper.CheckoutReceiptPrinterHelper;
import com.lorrovik.dl.client.administrationclient.dataprovider.DataProviderManager;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationProvider;
import com.lorrovik.dl.client.administrationclient.detailedviewmaterial.task.RenewLoansTask;
import com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task.RenewLoansTaskArgs;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.stockmanagement.api.StockManagementResource;
import com.lorrovik.dl.stockmanagement.domain.MaterialLogDTO;
import com.lorrovik.dl.stockmanagement.domain.RenewFeedbackIconData;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.templates.content.ContentTableDetailsTemplate;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.lorrovik.dl.workflow.WorkflowResult;

import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import javafx.beans.property.BooleanProperty;
import javafx.beans.property.SimpleBooleanProperty;

import jakarta.annotation.PostConstruct;
import jakarta.inject.Inject;

public class MaterialHistoryPresenter implements MaterialHistoryPresenterActions {
    @Inject
    private BusyTask<PaginationResult<MaterialLogDTO>, Integer> paginationTask;
    @Inject
    private BusyTask<LoanerSummary, Long> fetchLoanerSummaryTask;
    @Inject
    private BusyTask<MaterialLoanEntity, Long> fetchActiveMaterialLoanTask;
    @Inject
    private RenewLoansTask renewLoansTask;
    @Inject
    private StockManagementResource stockManagementResource;
    @Inject
    private PersistentClientState persistentClientState;
    @Inject
    private User user;
    @Inject
    private LoanerResource loanerResource;
    @Inject
    private MaterialLoanResource materialLoanResource;
    @Inject
    private CheckoutReceiptPrinterHelper checkoutReceiptPrinterHelper;
    @Inject
    private MessageService messageService;
    @Inject
    private DataProviderManager dataProviderManager;
    @Inject
    private StockManagementBllResource stockManagementBllResource;

    private View view;
    private MaterialLoanEntity activeMaterialLoan;
    /**
     * Set by handlePrinting and read by onFetchLoanerSummarySucceeded once the loaner summary
     * arrives.
     */
    private List<CheckoutResponse> renewalToPrint;
    /**
     * Filled from configuration; it stays 0 until the configuration handler has run.
     */
    private int allowedRenewPeriodDays;
    private Long materialId;
    private PaginationModel<MaterialLogDTO> paginationModel;

    /**
     * Starts true so renewing stays disabled until an active loan that has not ended has been
     * fetched.
     */
    private final BooleanProperty disableRenewLoanButtonProperty = new SimpleBooleanProperty(true);
    private final BooleanProperty showForceRenewLoanButtonProperty = new SimpleBooleanProperty(false);

    @Override
    public void initialize(View view) {
        this.view = view;

        initializeTasks();
    }

    @Override
    public void showHistoryForMaterial(final Long materialId) {
        setMaterialId(materialId);
        // A null id is still stored, which turns later onPagination calls into no-ops, but the
        // previous paginationModel and loan state are left as they were.
        if (materialId != null) {
            showForceRenewLoanButtonProperty.setValue(Boolean.FALSE);
            // Must be created before onPagination, because onPaginationTaskSuccess appends each
            // page to this model.
            paginationModel = new PaginationModel<MaterialLogDTO>();
            view.startPagination(paginationModel);
            onPagination(0);
            fetchActiveMaterialLoanTask.runWith(materialId);
        }
    }

    private void initializeTasks() {
        // Each task gets its work function and its success callback here, so initialize must run
        // before any of these tasks is started.
        paginationTask.onExecuteWith(offset -> prepareParametersAndCallPaginationService(offset));
        paginationTask.onSucceeded(this::onPaginationTaskSuccess);

        fetchActiveMaterialLoanTask.onExecuteWith(materialId -> fetchActiveMaterialLoan(materialId));
        fetchActiveMaterialLoanTask.onSucceeded(this::onFetchActiveMaterialLoanSucceeded);

        fetchLoanerSummaryTask.onExecuteWith(loanerId -> fetchLoanerSummary(loanerId));
        fetchLoanerSummaryTask.onSucceeded(this::onFetchLoanerSummarySucceeded);

        renewLoansTask.onSucceeded(this::onRenewLoanSucceeded);
    }

    @PostConstruct
    private void postConstruct() {
        // Integer.parseInt throws NumberFormatException if the configured allowedRenewPeriod value
        // is not a plain integer.
        dataProviderManager.registerHandler(ConfigurationProvider.class, configuration -> {
            allowedRenewPeriodDays = Integer.parseInt(configuration.get(ConfigurationConstants.allowedRenewPeriod).getConfigurationValue());
        });
    }

    /**
     * Supplies message arguments only for CheckoutResult.BEFORE_RENEW_PERIOD, for example [14]
     * when the configured period is 14 days; every other result gets null.
     */
    private Collection<?> getMessageFormatArguments(MaterialLogDTO materialLogDTO, WorkflowResult<?> result) {
        if (result == CheckoutResult.BEFORE_RENEW_PERIOD) {
            return Arrays.asList(allowedRenewPeriodDays);
        }
        return null;
    }

    private PaginationResult<MaterialLogDTO> prepareParametersAndCallPaginationService(Integer pageOffset) {
        // The page offset from the task is combined with the persisted page size and the user's
        // agency id.
        return stockManagementBllResource.getLogEntries(user.getAgencyId(), materialId,
                new PaginationQuery(pageOffset, persistentClientState.getPaginationPageSize()));
    }

    private void onPaginationTaskSuccess(PaginationResult<MaterialLogDTO> result) {
        paginationModel.addPage(result);
    }

    private MaterialLoanEntity fetchActiveMaterialLoan(Long materialId) {
        return materialLoanResource.fetchNotReturnedByMaterialId(user.getAgencyId(), materialId);
    }

    private void onFetchActiveMaterialLoanSucceeded(MaterialLoanEntity materialLoanEntity) {
        activeMaterialLoan = materialLoanEntity;
        // Renewing is disabled when no unreturned loan exists or when its status is an end state.
        disableRenewLoanButtonProperty.setValue(activeMaterialLoan == null || activeMaterialLoan.getStatus().isEndState());
    }

    private LoanerSummary fetchLoanerSummary(Long loanerId) {
        return loanerResource.fetchLoanerSummary(user.getAgencyId(), loanerId);
    }

    private void onFetchLoanerSummarySucceeded(LoanerSummary loanerSummary) {
        checkoutReceiptPrinterHelper.handlePrinting(renewalToPrint, loanerSummary, false);
    }

    @Override
    public void renewMaterialLoan(boolean forced, boolean printReceipt, boolean sendReceipt) {
        // Dereferences activeMaterialLoan without a null check, so it relies on the renew button
        // staying disabled while no loan is known. For an ended loan nothing is sent and the
        // force-renew button is shown instead; otherwise the single loan goes out with its id and
        // version.
        if (!activeMaterialLoan.getStatus().isEndState()) {
            renewLoansTask.runWith(new RenewLoansTaskArgs(
                    Arrays.asList(new VersionedIdDTO(activeMaterialLoan.getId(), activeMaterialLoan.getVersion())),
                    forced,
                    printReceipt,
                    sendReceipt)
            );
        } else {
            showForceRenewLoanButtonProperty.setValue(Boolean.TRUE);
        }
    }

    private void onRenewLoanSucceeded(List<CheckoutResponse> renewLoanTaskResponse) {
        RenewFeedbackIconData.IconType feedbackIcon;

        // Only on full success is the loan fetched again, which refreshes the renew button state,
        // and only then may a receipt be printed.
        if (WorkflowResponse.allSuccessful(renewLoanTaskResponse)) {
            feedbackIcon = RenewFeedbackIconData.IconType.SUCCESSFUL;
            fetchActiveMaterialLoanTask.runWith(materialId);
            displayNotification(Translations.translate("desk.detailedmaterialview.message.successfulRenewal"));
            handlePrinting(renewLoanTaskResponse);
        } else {
            feedbackIcon = RenewFeedbackIconData.IconType.UNSUCCESSFUL;
            displayNotification(Translations.translate("desk.detailedmaterialview.message.unsuccessfulRenewal"));
        }
        addFeedbackIconToLogEntry(renewLoanTaskResponse, feedbackIcon);

        // The force-renew button appears only when every response failed but could be forced.
        showForceRenewLoanButtonProperty.setValue(WorkflowResponse.allUnsuccessfulButForceable(renewLoanTaskResponse));
        view.refreshTable();
    }

    /**
     * Targets the newest log entry that has a loaner name: with loaner entries at times 3 and 7
     * and a loaner-less one at 9, the entry at 7 is chosen. The tooltip joins the messages for the
     * first response's highest-severity results with line breaks. If loaner entries exist, an
     * empty response list makes get(0) throw IndexOutOfBoundsException.
     */
    private void addFeedbackIconToLogEntry(List<CheckoutResponse> renewLoanTaskResponse, RenewFeedbackIconData.IconType feedbackIcon) {
        List<MaterialLogDTO> loanerRelatedLogEntries = paginationModel.getItems().stream()
                .filter(logEntry -> logEntry.getLoanerName() != null)
                .collect(Collectors.toList());

        if (!loanerRelatedLogEntries.isEmpty()) {
            MaterialLogDTO logEntryToUpdate = loanerRelatedLogEntries.stream()
                    .max(Comparator.comparing(MaterialLogDTO::getTime))
                    .get();

            final String tooltipText = WorkflowHelper
                    .getTooltipMessages(
                            logEntryToUpdate,
                            renewLoanTaskResponse.get(0).getMaxSeverityResults(),
                            this::getMessageFormatArguments
                    )
                    .stream()
                    .collect(Collectors.joining("\n"));

            logEntryToUpdate.setRenewFeedbackIconData(new RenewFeedbackIconData(
                    tooltipText,
                    feedbackIcon
            ));
        }
    }

    private void handlePrinting(final List<CheckoutResponse> renewLoanTaskResponse) {
        // Prints only when the submitted task arguments asked for a receipt and at least one
        // response came back; the printing itself waits for the loaner summary fetch.
        if (renewLoansTask.getRenewLoansTaskArgs().isPrintReceipt() && !renewLoanTaskResponse.isEmpty()) {
            renewalToPrint = renewLoanTaskResponse;
            fetchLoanerSummaryTask.runWith(activeMaterialLoan.getLoanerId());
        }
    }

    private void displayNotification(String message) {
        messageService.showInformalNotification(message);
    }

    @Override
    public void onPagination(int pageOffset) {
        if (materialId != null) paginationTask.runWith(pageOffset);
    }

    @Override
    public void setMaterialId(Long materialId) {
        this.materialId = materialId;
    }

    @Override
    public BooleanProperty disableRenewLoanButtonProperty() {
        return disableRenewLoanButtonProperty;
    }

    @Override
    public BooleanProperty showForceRenewLoanButtonProperty() {
        return showForceRenewLoanButtonProperty;
    }

    @Override
    public PaginationModel<MaterialLogDTO> getPaginationModel() {
        return paginationModel;
    }

    public interface View {
        void refreshTable();
        ContentTableDetailsTemplate getRoot();
        void startPagination(PaginationModel<MaterialLogDTO> paginationModel);
    }
}
