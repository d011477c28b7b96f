/*
 * Looks up the loaner for the library card number typed into the checkout model and prepares the
 * screen for pincode entry. onExecute trims the number and skips the server call when it is null
 * or blank. On success it stores the summary and loaner id, marks the pincode not valid and moves
 * focus to the pincode field. A not-found error goes to a replaceable callback; other errors show
 * a generic error and return focus to the card field.
 */
package com.lorrovik.dl.client.administrationclient.checkout.task;

import com.lorrovik.dl.client.administrationclient.checkout.controller.event.CheckoutFocusItem;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryExceptionUtil;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.ui.controls.loanersummary.LoanerSummaryModel;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import java.util.function.Consumer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Typed(FindLoanerTask.class)
public class FindLoanerTask extends BusyTask<LoanerSummary, Void> {

    private final Logger logger = LoggerFactory.getLogger(getClass());

    @Inject
    private Event<CheckoutFocusItem> uiFocusEvent;

    @Inject
    private LoanerResource loanerResource;

    @Inject
    private User user;

    private LoanerSummaryModel loanerSummaryModel;

    private CheckoutModel checkoutModel;

    /**
     * Kept between onExecute and onFailed so the not-found callback receives the trimmed number
     * that was searched for.
     */
    private String libraryCardNumber = null;

    /**
     * The default ignores the card number and shows the card-not-found dialog; callers can replace
     * it through onLoanerNotFound.
     */
    private Consumer<String> onLoanerNotFound = loaner -> showLoanerNotFound();

    public void setLoanerSummaryModel(LoanerSummaryModel loanerSummaryModel) {
        this.loanerSummaryModel = loanerSummaryModel;
    }

    public void setCheckoutModel(CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    /**
     * "  1234 " becomes "1234" and returns true; "   " becomes "" and null stays null, and both
     * return false.
     */
    private boolean prepareInsertedLibraryCardNumber() {
        libraryCardNumber = checkoutModel.libraryCardProperty().getValue();
        if (libraryCardNumber != null) {
            libraryCardNumber = libraryCardNumber.trim();
        }
        return libraryCardNumber != null && !libraryCardNumber.isEmpty();
    }

    @Override
    public LoanerSummary onExecute() {
        if (!prepareInsertedLibraryCardNumber()) {
            // Returning null skips the server; onSucceeded treats null as an empty card number and
            // only logs it.
            return null;
        }
        return loanerResource.fetchLoanerSummary(user.getAgencyId(), libraryCardNumber);
    }

    @Override
    public void onSucceeded(LoanerSummary loanerSummary) {
        if (loanerSummary == null) {
            logger.error("Library card number was empty");
            return;
        }
        loanerSummaryModel.setLoanerSummary(loanerSummary);
        checkoutModel.setLoanerId(loanerSummary.getLoanerId());
        // Setting the pincode to not valid means each newly found loaner must authenticate before
        // materials can be added.
        checkoutModel.pincodeValidProperty().setValue(false);
        uiFocusEvent.fire(CheckoutFocusItem.PINCODE_TEXTFIELD);
    }

    public void onLoanerNotFound(Consumer<String> onLoanerNotFound) {
        this.onLoanerNotFound = onLoanerNotFound;
    }

    @Override
    public void onFailed(Throwable error) {
        // Only ENTITY_NOT_FOUND counts as not found; in that case focus is left as it is, and the
        // callback decides what happens next.
        if (LibraryExceptionUtil.isLibraryExceptionWithErrorType(error, ErrorType.ENTITY_NOT_FOUND)) {
            onLoanerNotFound.accept(libraryCardNumber);
        } else {
            logger.error("An error occurred while finding a loaner at the desk", error);
            showUnexpectedServerError(error);
            uiFocusEvent.fire(CheckoutFocusItem.LIBRARY_CARD_NUMBER_TEXTFIELD);
        }
    }

    private void showLoanerNotFound() {
        messageService.showErrorMessage(Translations.translate("task.findLoanerCardNotFoundCaption"),
                Translations.translate("task.findLoanerCardNotFoundMessage"));
    }
}
