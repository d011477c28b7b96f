/*
 * Backs an invoice search screen where invoices can be searched, approved or disapproved, and
 * their details opened. initialize stores the view, registers the callbacks of the four busy
 * tasks, and binds the single shared invoice list to the view. Each public action builds its input
 * and starts a task. The task's execute callback calls InvoiceBLLResource with the current user's
 * agency id, and its success or failure handler updates the list, shows a notification or error,
 * and refreshes the view's table. initialize must be called before any other public method.
 */
package com.lorrovik.dl.client.administrationclient.order.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.invoice.api.exception.InvoiceException;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.materialacquisition.order.api.InvoiceBLLResource;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.time.LocalDate;
import java.util.Collection;
import java.util.List;

import javafx.collections.FXCollections;
import javafx.collections.ObservableList;

import jakarta.inject.Inject;

public class InvoiceSearchPresenter implements Presenter<InvoiceSearchPresenter.View>{

    private View view;

    /**
     * Created once and handed to the view in initialize; searches change its contents with setAll
     * instead of replacing it, so the view keeps showing this same instance.
     */
    private ObservableList<InvoiceInfo> invoices = FXCollections.observableArrayList();

    @Inject
    private BusyTask<List<InvoiceInfo>, InvoiceSearchParametersDTO> searchInvoicesTask;

    @Inject
    private BusyTask<InvoiceEntity, Long> approveInvoiceTask;

    @Inject
    private BusyTask<InvoiceEntity, Long> disapproveInvoiceTask;

    @Inject
    private BusyTask<List<InvoiceDetailDTO>, Long> loadInvoiceDetailsTask;

    @Inject
    private InvoiceBLLResource invoiceBLLResource;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    /**
     * Must run before any search or action: until it does, the view is null and no task has an
     * execute callback.
     */
    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
        this.view.setInvoices(invoices);
    }

    public void searchInvoices(LocalDate from, LocalDate to, InvoiceStatus invoiceStatus, String orderNumber, String orderLineNumber) {
        // The end date becomes the next day's midnight, so the range covers the whole last day;
        // with from and to both day D, the range runs from D 00:00 to D+1 00:00. A null from or to
        // throws NullPointerException here, before any task starts.
        InvoiceSearchParametersDTO invoiceSearchParametersDTO = new InvoiceSearchParametersDTO(from.atStartOfDay(), to.plusDays(1L).atStartOfDay(), invoiceStatus, orderNumber, orderLineNumber);
        searchInvoicesTask.runWith(invoiceSearchParametersDTO);
    }

    /**
     * An invoice with no source file is rejected with an error and no confirmation prompt;
     * otherwise the server call runs only after the user confirms.
     */
    public void approveInvoice(InvoiceInfo invoiceInfo) {
        if(invoiceInfo.getSourceFileInvoice() == null) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.no.invoice.caption"),
                    Translations.translate("materialacquisition.invoice.error.no.invoice.message"));
        } else {
            if(messageService.ask(Translations.translate("materialacquisition.invoice.ask.approve.caption"),
                    Translations.translate("materialacquisition.invoice.ask.approve.message"))) {
                approveInvoiceTask.runWith(invoiceInfo.getInvoiceId());
            }
        }
    }

    /**
     * Works the same way as approveInvoice, with the same missing-file error but its own
     * confirmation text and task.
     */
    public void disapproveInvoice(InvoiceInfo invoiceInfo) {
        if(invoiceInfo.getSourceFileInvoice() == null) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.no.invoice.caption"),
                    Translations.translate("materialacquisition.invoice.error.no.invoice.message"));
        } else {
            if(messageService.ask(Translations.translate("materialacquisition.invoice.ask.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.ask.disapprove.message"))) {
                disapproveInvoiceTask.runWith(invoiceInfo.getInvoiceId());
            }
        }
    }

    /**
     * Registers the work and result handlers of each task once; the search task has no failure
     * handler here, and loadInvoiceDetailsTask gets its success handler later, in showInvoiceInfo.
     */
    private void initializeTasks() {
        searchInvoicesTask.onExecuteWith(parameters -> onSearchInvoicesExecute(parameters));
        searchInvoicesTask.onSucceeded(this::onSearchInvoicesSucceeded);

        approveInvoiceTask.onExecuteWith(invoiceId -> onApproveInvoiceExecute(invoiceId));
        approveInvoiceTask.onSucceeded(this::onApproveInvoiceSucceeded);
        approveInvoiceTask.onFailed(this::onApproveInvoiceFailed);

        disapproveInvoiceTask.onExecuteWith(invoiceId -> onDisapproveInvoiceExecute(invoiceId));
        disapproveInvoiceTask.onSucceeded(this::onDisapproveInvoiceSucceeded);
        disapproveInvoiceTask.onFailed(this::onDisapproveInvoiceFailed);

        // Fetches the detail lines of one invoice for the user's agency; the result reaches the
        // view only through the handler that showInvoiceInfo sets.
        loadInvoiceDetailsTask.onExecuteWith(invoiceId -> invoiceBLLResource.getInvoiceDetails(user.getAgencyId(), invoiceId));

    }

    private List<InvoiceInfo> onSearchInvoicesExecute(InvoiceSearchParametersDTO invociceSearchParamtersDTO) {
        return invoiceBLLResource.findInvoices(user.getAgencyId(), invociceSearchParamtersDTO);
    }

    /**
     * setAll runs even for an empty result, so old rows are cleared before the "no results" error
     * is shown.
     */
    private void onSearchInvoicesSucceeded(Collection<InvoiceInfo> invoices) {
        this.invoices.setAll(invoices);
        if (invoices.isEmpty()) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.no.search.results.caption")
                    ,
                    Translations.translate("materialacquisition.invoice.error.no.search.results.message"));
        }
    }

    private InvoiceEntity onApproveInvoiceExecute(Long invoiceId) {
        return invoiceBLLResource.approveInvoice(user.getAgencyId(), invoiceId);
    }

    /**
     * The returned entity is not used; the view reloads its rows through refreshTable instead.
     */
    private void onApproveInvoiceSucceeded(InvoiceEntity invoiceEntity) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.invoice.information.approve.message"));
        view.refreshTable();
    }

    /**
     * InvoiceException failures carry an ErrorType that selects a specific message; any other
     * throwable goes to the task's generic unexpected-server-error display.
     */
    private void onApproveInvoiceFailed(Throwable throwable) {
        if (throwable instanceof InvoiceException){
            showErrorMessage(((LibraryException) throwable).getErrorType());
        } else {
            approveInvoiceTask.showUnexpectedServerError(throwable);
        }
    }

    private InvoiceEntity onDisapproveInvoiceExecute(Long invoiceId) {
        return invoiceBLLResource.disapproveInvoice(user.getAgencyId(), invoiceId);
    }

    private void onDisapproveInvoiceSucceeded(InvoiceEntity invoiceEntity) {
        messageService.showInformalNotification(Translations.translate("materialacquisition.invoice.information.disapprove.message"));
        view.refreshTable();
    }

    private void onDisapproveInvoiceFailed(Throwable throwable) {
        if (throwable instanceof InvoiceException){
            showErrorMessage(((LibraryException) throwable).getErrorType());
        } else {
            disapproveInvoiceTask.showUnexpectedServerError(throwable);
        }
    }

    /**
     * Four error types each get their own message text under one shared caption, and every other
     * type falls back to a general message; the table is refreshed in every case so the rows match
     * what the server now holds.
     */
    private void showErrorMessage(ErrorType errorType) {
        if (errorType == ErrorType.CONNECTION_ERROR) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.approve.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.connectionError.approve.disapprove.message"));
        } else if(errorType == ErrorType.SERVICE_PLATFORM_ERROR) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.approve.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.serverError.approve.disapprove.message"));
        } else if(errorType == ErrorType.INVOICE_INCORRECT_ACCOUNT_INFORMATION) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.approve.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.incorrectaccountinformation.approve.disapprove.message"));
        } else if(errorType == ErrorType.INVOICE_NO_DEFAULT_PREPARATION_ACCOUNT) {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.approve.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.missingpreparationaccount.approve.disapprove.message"));
        } else {
            messageService.showErrorMessage(Translations.translate("materialacquisition.invoice.error.approve.disapprove.caption"),
                    Translations.translate("materialacquisition.invoice.generalError.approve.disapprove.message"));
        }
        view.refreshTable();
    }

    /**
     * Returns the same list instance that is bound to the view, not a copy.
     */
    public ObservableList<InvoiceInfo> getInvoices() {
        return invoices;
    }

    /**
     * The success handler is set again on each call so that it captures this call's invoiceInfo,
     * which the view shows next to the loaded detail lines.
     */
    public void showInvoiceInfo(InvoiceInfo invoiceInfo) {
        loadInvoiceDetailsTask.onSucceeded(invoiceDetails -> view.showInvoiceDetails(invoiceInfo, invoiceDetails));
        loadInvoiceDetailsTask.runWith(invoiceInfo.getInvoiceId());
    }

    /**
     * Methods the presenter calls to bind the list, reload rows after approve or disapprove, and
     * show one invoice's details.
     */
    public interface View {

        void setInvoices(ObservableList<InvoiceInfo> invoiceInfoList);

        void refreshTable();

        void showInvoiceDetails(InvoiceInfo invoiceInfo, List<InvoiceDetailDTO> invoiceDetails);

    }

}
