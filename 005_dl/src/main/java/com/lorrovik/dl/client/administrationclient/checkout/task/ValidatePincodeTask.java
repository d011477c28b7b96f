/*
 * Authenticates the loaner by checking the card number and pincode held in the checkout model
 * against the loaner authentication service. validate is the entry point: a null pincode is
 * rejected locally, and any other value runs the task. A VALID status marks the pincode OK and
 * moves focus to the material number field. The invalid and locked-out statuses clear the pincode,
 * refocus its field and show a matching message, and a server failure clears it the same way.
 */
package com.lorrovik.dl.client.administrationclient.checkout.task;

import com.lorrovik.dl.client.administrationclient.checkout.controller.event.CheckoutFocusItem;
import com.lorrovik.dl.client.administrationclient.checkout.model.CheckoutModel;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerAuthenticateResource;
import com.lorrovik.dl.loanerregistry.domain.LoanerAuthenticateStatus;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.enterprise.event.Event;
import jakarta.enterprise.inject.Typed;
import jakarta.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

@Typed(ValidatePincodeTask.class)
public class ValidatePincodeTask extends BusyTask<LoanerAuthenticateStatus, Void> {

    private static final Logger LOGGER = LoggerFactory.getLogger(ValidatePincodeTask.class);

    @Inject
    private Event<CheckoutFocusItem> uiFocusEvent;

    @Inject
    private LoanerAuthenticateResource loanerAuthenticateResource;

    @Inject
    private User user;

    private CheckoutModel checkoutModel;

    @Override
    public final LoanerAuthenticateStatus onExecute() {
        return loanerAuthenticateResource.authenticateLoaner(user.getAgencyId(), checkoutModel.getLibraryCard(),
                checkoutModel.getPincode());
    }

    @Override
    public final void onSucceeded(LoanerAuthenticateStatus loanerAuthenticateStatus) {
        // Only the listed statuses have a branch; any other status value leaves the model and
        // focus unchanged.
        switch (loanerAuthenticateStatus) {
            case VALID:
                checkoutModel.pincodeOK();
                uiFocusEvent.fire(CheckoutFocusItem.MATERIAL_NUMBER_TEXTFIELD);
                break;
            case INVALID:
            // These four statuses all get the same generic invalid-pincode message, so staff
            // cannot tell them apart.
            case INVALID_IDENTIFER_BLOCKED:
            case INVALID_MULTIPLE_LOANERS:
            case INVALID_LOCKED_OUT_ON_NEXT_ATTEMPT:
                handleInvalidPincode();
                messageService.showErrorMessage(Translations.translate("desk.checkout.invalidPinCodeCaption"),
                        Translations.translate("desk.checkout.invalidPinCodeMessage"));
                break;
            // Lockout gets its own message, but the pincode is cleared the same way.
            case LOANER_LOCKED_OUT:
                handleInvalidPincode();
                messageService.showErrorMessage(Translations.translate("desk.checkout.invalidPinCodeLockedOutCaption"),
                        Translations.translate("desk.checkout.invalidPinCodeLockedOutMessage"));
                break;
        }
    }

    @Override
    public final void onFailed(Throwable ex) {
        // The inherited failure handling runs first, then the pincode is cleared so a fresh entry
        // is required.
        super.onFailed(ex);
        handleInvalidPincode();
    }

    public final void validate() {
        String pincodeText = checkoutModel.getPincode();
        // Only null is rejected here; an empty string still goes to the server.
        if (pincodeText != null) {
            run();
        } else {
            handleInvalidPincode();
        }
    }

    public void setCheckoutModel(CheckoutModel checkoutModel) {
        this.checkoutModel = checkoutModel;
    }

    /**
     * Clearing the pincode property and focusing its field readies the screen for another attempt;
     * every failure path ends here.
     */
    private void handleInvalidPincode() {
        checkoutModel.pincodeProperty().setValue(null);
        uiFocusEvent.fire(CheckoutFocusItem.PINCODE_TEXTFIELD);
    }
}
