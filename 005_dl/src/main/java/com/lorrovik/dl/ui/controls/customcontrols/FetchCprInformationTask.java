/*
 * Busy task that looks up a person's loaner information by CPR number for the user's agency and
 * reports lookup failures to the user. onExecuteWith runs the lookup with the task's String input,
 * and onFailed turns any failure into a translated error message.
 */
package com.lorrovik.dl.ui.controls.customcontrols;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.loaner.api.PersonLoanerInformationRessource;
import com.lorrovik.dl.loaner.domain.PersonLoanerInformationDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class FetchCprInformationTask extends BusyTask<PersonLoanerInformationDTO, String> {

    /**
     * Title shared by the four recognised error types; the default case uses a different title.
     */
    private static final String LOOKUP_ERROR_TITLE_KEY = "cpr.lookuperror.title";
    @Inject
    private PersonLoanerInformationRessource personLoanerInformationRessource;
    @Inject
    private User user;
    @Inject
    private MessageService messageService;

    @Override
    protected PersonLoanerInformationDTO onExecuteWith(String cprNumber) {
        return personLoanerInformationRessource.findPersonLoanerInformation(user.getAgencyId(), cprNumber);
    }

    /**
     * Each recognised LibraryException error type gets its own translated message. Any other error
     * type shows a generic service message, then a newline and the exception's own message. A
     * throwable that is not a LibraryException goes to showUnexpectedServerError.
     */
    @Override
    protected void onFailed(Throwable throwable) {
        if (throwable instanceof LibraryException) {
            LibraryException libraryException = (LibraryException) throwable;
            switch (libraryException.getErrorType()) {
                case CONNECTION_ERROR: {
                    messageService.showErrorMessage(Translations.translate(LOOKUP_ERROR_TITLE_KEY), Translations.translate("cpr.lookuperror.message"));
                    break;
                }
                case CONFIGURATION_VALUE_MISSING: {
                    messageService.showErrorMessage(Translations.translate(LOOKUP_ERROR_TITLE_KEY), Translations.translate("cpr.uuidmissing.message"));
                    break;
                }
                case INVALID_CONFIGURATION: {
                    messageService.showErrorMessage(Translations.translate(LOOKUP_ERROR_TITLE_KEY), Translations.translate("cpr.configurationerror.message"));
                    break;
                }
                case SERVICE_UNAVAILABLE: {
                    messageService.showErrorMessage(Translations.translate(LOOKUP_ERROR_TITLE_KEY), Translations.translate("cpr.registryunavailable.message"));
                    break;
                }
                default: {
                    messageService.showErrorMessage(Translations.translate("cpr.lookupfailed.title"), Translations.translate("cpr.serviceplatform.error.message") + "\n" + libraryException.getMessage());
                    break;
                }
            }
        } else {
            showUnexpectedServerError(throwable);
        }
    }
}
