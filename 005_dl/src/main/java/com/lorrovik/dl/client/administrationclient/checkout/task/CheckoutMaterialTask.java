/*
 * Checks out every material currently listed in the checkout model for its loaner in a single
 * server call, then updates the screen from the per-item responses. onExecuteWith builds one
 * CheckoutInput per listed material and passes the forced flag and the model's send-receipt
 * setting. onSucceeded prints a receipt for newly created loans when printing is on. If every item
 * succeeded, it resets both models for the next loaner; otherwise it rebuilds the material list
 * from the failures and reports them. Both models must be set through their setters before the
 * task runs.
 */
package com.lorrovik.dl.client.administrationclient.checkout.task;

import com.lorrovik.dl.administrationclient.columns.WorkflowHelper;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.client.administrationclient.LoginBranchManager;
import com.lorrovik.dl.client.administrationclient.checkout.controller.event.CheckoutFocusItem;
import com.lorrovik.dl.client.administrationclient.checkout.helper.CheckoutReceiptPrinterHelper;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.ConfigurationFacade;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.configuration.keys.ConfigurationConstants;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.materialloanbll.api.MaterialLoanResource;
import com.lorrovik.dl.materialloanbll.domain.CheckoutInput;
import com.lorrovik.dl.materialloanbll.domain.CheckoutRequest;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResponse;
import com.lorrovik.dl.materialloanbll.domain.CheckoutResult;
import com.lorrovik.dl.materialloanbll.domain.LoanerSummaryUtil;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.util.PredicatesUtil;
import com.lorrovik.dl.workflow.WorkflowResponse;

import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Typed(CheckoutMaterialTask.class)
public class CheckoutMaterialTask extends BusyTask<List<CheckoutResponse>, Boolean> {

    public static final String NAME = "CheckoutMaterialTask";

    protected final Logger logger = LoggerFactory.getLogger(getClass());

    @Inject
    private Event<CheckoutFocusItem> uiFocusEvent;

    @Inject
    private MaterialLoanResource materialLoanResource;

    @Inject
    private User user;

    @Inject
    private LoginBranchManager loginBranchManager;
    
    @Inject
    private CheckoutReceiptPrinterHelper checkoutReceiptPrinter;

    @Inject
    private ConfigurationFacade configurationFacade;

    /**
     * Assigned by setLoanerSummaryModel and read in onSucceeded, both to build the receipt's
     * updated summary and to reset it after a fully successful checkout.
     */
    private LoanerSummaryModel loanerSummaryModel;

    /**
     * Supplies the loaner id, the material list and the receipt flags; it must be set before
     * execution, because onExecuteWith dereferences it at once.
     */
    private CheckoutModel checkoutModel;

    public void setLoanerSummaryModel(LoanerSummaryModel loanerSummaryModel) {
        this.loanerSummaryModel = loanerSummaryModel;
    }

    public void setCheckoutModel(CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    @Override
    public List<CheckoutResponse> onExecuteWith(Boolean forced) {
        List<CheckoutInput> checkoutInputList = createMaterialLoanInput();
        // The second argument is always an empty list here; sendReceiptActive is read when the
        // task executes, not when it is created.
        CheckoutRequest request = new CheckoutRequest(checkoutInputList, Collections.emptyList(), forced,
                checkoutModel.sendReceiptActive().get());
        BranchId branchId = loginBranchManager.getLoginBranch();
        return materialLoanResource.checkoutMaterials(user.getAgencyId(), branchId, request);
    }

    @Override
    public void onSucceeded(List<CheckoutResponse> responses) {
        // Duplicate checkouts count as successful but create no new loan, so they are left out of
        // the receipt; failures are all responses whose isSuccessful is false.
        List<CheckoutResponse> createdLoans = filterResponses(responses, r -> r.isSuccessful() && !r.isDuplicateCheckout());
        List<CheckoutResponse> failures = filterResponses(responses, PredicatesUtil.negate(WorkflowResponse::isSuccessful));
        // Printing depends only on created loans, so a partly failed checkout still prints a
        // receipt for the items that went through.
        if(!createdLoans.isEmpty() && checkoutModel.printReceiptActive().get()) {
            // Combines the new loans with the summary shown on screen, so the receipt reflects the
            // loaner's state after this checkout.
            LoanerSummary updatedLoanerSummary = LoanerSummaryUtil.createUpdatedLoanerSummary(createdLoans, loanerSummaryModel.getLoanerSummary());
            checkoutReceiptPrinter.handlePrinting(createdLoans, updatedLoanerSummary, false);
        }
        // Full success: show the loan-created notice, clear both models and return focus to the
        // library card field so the next loaner can be served.
        if (failures.isEmpty()) {
            messageService.showInformalNotification(WorkflowHelper.getText(
                    WorkflowHelper.Kind.message, null, CheckoutResult.LOAN_CREATED, (item, result) -> null));
            checkoutModel.reset();
            loanerSummaryModel.reset();
            uiFocusEvent.fire(CheckoutFocusItem.LIBRARY_CARD_NUMBER_TEXTFIELD);
        } else {
            // The list is emptied first, so successful items drop out of it; in the permission
            // case it stays empty.
            checkoutModel.getMaterialLoanList().clear();
            // If any item was refused because this user may not force checkout, only the
            // permission message is shown and no per-item detail is given.
            boolean failedToForce = failures.stream().anyMatch(f -> f.isUserCannotForceCheckout());
            if (failedToForce) {
                messageService.showErrorMessage(Translations.translate("MissingPermissionHeader"),
                        Translations.translate("MissingPermissionMessage"));
            } else {
                // Re-adds only failures for which isUnsuccessful is true, each marked complete, so
                // staff can act on them.
                filterResponses(failures, CheckoutResponse::isUnsuccessful).forEach(response -> checkoutModel.addMaterialLoan(response, true));
                StringBuilder sb = new StringBuilder();
                sb.append(Translations.translate("desk.checkout.checkoutMaterialsNotSuccessfullForAllMessage"));
                // For a failed item 123 the text gets a newline, the material number label
                // followed by ": 123", a newline, then that item's highest-severity messages
                // joined by spaces.
                failures.forEach(response -> {
                    sb.append('\n');
                    sb.append(Translations.translate("desk.checkout.materialNumber"))
                            .append(String.format(": %s\n", response.getItemNumber()));
                    sb.append(response.getMaxSeverityResults().stream()
                            .map(result -> getMessage(result, response.getMaxReturnDate())).collect(Collectors.joining(" ")));
                    sb.append('\n');
                });
                messageService.showErrorMessage(Translations.translate("desk.checkout.completeMaterialLoanCaption"), sb.toString());
            }
        }
    }

    /**
     * The models are left as they were, so the same list can be submitted again.
     */
    @Override
    public void onFailed(Throwable throwable) {
        logger.error("Error when completing checking out materials from the desk", throwable);
        showUnexpectedServerError(throwable);
    }

    /**
     * Every input uses the same loaner id; the material number and overridden return date come
     * from each list entry, and the last argument is always null.
     */
    private List<CheckoutInput> createMaterialLoanInput() {
        return checkoutModel.getMaterialLoanList().stream()
                .map(p -> new CheckoutInput(checkoutModel.getLoanerId(), p.getMaterialNumber(), p.getOverridenReturnDate(), null))
                .collect(Collectors.toList());
    }

    private List<CheckoutResponse> filterResponses(List<CheckoutResponse> responses, Predicate<CheckoutResponse> predicate) {
        return responses.stream().filter(predicate).collect(Collectors.toList());
    }

    /**
     * Reads allowedRenewPeriod on every call; the resolver's date function ignores its argument
     * and always returns the response's max return date.
     */
    private String getMessage(CheckoutResult checkoutResult, LocalDate maxReturnDate) {
        Integer allowedRenewPeriod = configurationFacade.getValue(ConfigurationConstants.allowedRenewPeriod);
        return WorkflowHelper.getText(WorkflowHelper.Kind.message, null, checkoutResult, WorkflowHelper
                .beforeRenewPeriodAndBookingOverlapArgumentResolver(allowedRenewPeriod, foo -> maxReturnDate));
    }
}
