/*
 * BusyTask that takes a CPR string and returns the PersonLoanerInformationDTO found for it. The
 * lookup goes through the injected resource under the current user's agency id. On failure, a
 * LibraryException is mapped by its error type to a translated title and message shown by the
 * message service. Any other throwable goes to showUnexpectedServerError.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.api.PersonLoanerInformationRessource;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

/**
 * Task which queries the PersonLoanerInformationRessource for loaner information using a given CPR number.
 */
public class FetchCprInformationTask extends BusyTask<PersonLoanerInformationDTO, String> {
    @Inject
    private PersonLoanerInformationRessource personLoanerInformationRessource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    @Override
    protected PersonLoanerInformationDTO onExecuteWith(final String cpr) {
        // The lookup is scoped by the injected user's agency id together with the given CPR.
        return personLoanerInformationRessource.findPersonLoanerInformation(user.getAgencyId(), cpr);
    }

    protected void onFailed(final Throwable throwable) {
        // Only LibraryException carries an error type; any other throwable goes to the else
        // branch.
        if (throwable instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                // Each of the three named error types shares the lookup-error title and has its
                // own translated message.
                case CONNECTION_ERROR:
                    messageService.showErrorMessage(Translations.translate("cpr.lookuperror.title"),
                                                    Translations.translate("cpr.lookuperror.message"));
                    break;
                case CONFIGURATION_VALUE_MISSING:
                    messageService.showErrorMessage(Translations.translate("cpr.lookuperror.title"),
                                                    Translations.translate("cpr.uuidmissing.message"));
                    break;
                case INVALID_CONFIGURATION:
                    messageService.showErrorMessage(Translations.translate("cpr.lookuperror.title"),
                                                    Translations.translate("cpr.configurationerror.message"));
                    break;
                // Any other error type uses the lookup-failed title and appends the exception
                // message on a new line. For example, the message "X" gives the translated text, a
                // line break, then "X".
                default:
                    messageService.showErrorMessage(Translations.translate("cpr.lookupfailed.title"),
                                                    Translations.translate("cpr.serviceplatform.error.message") + "\n" + libraryException.getMessage());
            }
        } else {
            // Throwables that are not LibraryException skip the error-type mapping.
            showUnexpectedServerError(throwable);
        }
    }
}
