package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab;

import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.translation.client.Translations;

public final class BalanceActionErrorMessages {

    private BalanceActionErrorMessages() {
    }

    /**
     * Shows an error message if we got a {@link LibraryException} that indicates an invalid account configuration/period setup.
     *
     * @param messageService the {@link MessageService} to show the message on if possible
     * @param throwable      the exception that we want to show a message about
     * @return {@code true} if a message was shown, {@code false} otherwise.
     */
    public static boolean showAccountConfigurationError(MessageService messageService, Throwable throwable) {
        // Any other throwable, including null, is left to the caller to report.
        if (!(throwable instanceof LibraryException e)) {
            return false;
        }

        // Only the three account or period setup errors get a dedicated message; every other error
        // type returns false so the caller can fall back to its own handling.
        switch (e.getErrorType()) {
            case ECONOMY_INVALID_PERIOD:
                messageService.showErrorMessage(Translations.translate("desk.loaner.balance.accountConfiguration.periodClosed.caption"),
                        Translations.translate("desk.loaner.balance.accountConfiguration.periodClosed"));
                return true;

            case FEE_ACCOUNT_NOT_CHOSEN:
                messageService.showErrorMessage(Translations.translate("desk.loaner.balance.accountConfiguration.feeAccountNotChosen.caption"),
                        Translations.translate("desk.loaner.balance.accountConfiguration.feeAccountNotChosen"));
                return true;

            case COMPENSATION_ACCOUNT_NOT_CHOSEN:
                messageService.showErrorMessage(Translations.translate("desk.loaner.balance.accountConfiguration.compensationAccountNotChosen.caption"),
                        Translations.translate("desk.loaner.balance.accountConfiguration.compensationAccountNotChosen"));
                return true;

            default:
                return false;
        }
    }
}
