/*
 * Background task that sends an edited branch model to the stock management resource under the
 * logged-in user's agency and hands back the saved model together with the caller's message. On
 * failure it turns three known library error types into translated error dialogs and leaves every
 * other error to the inherited busy-task handling.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import static com.lorrovik.dl.translation.client.Translations.translate;

public class UpdateBranchTask extends BusyTask<BranchConfigurationDetailsPresenter.BranchModelAndMessage, BranchConfigurationDetailsPresenter.BranchModelAndMessage> {

    @Inject
    private StockManagementBllResource resource;
    @Inject
    private User user;

    @Override
    protected BranchConfigurationDetailsPresenter.BranchModelAndMessage onExecuteWith(BranchConfigurationDetailsPresenter.BranchModelAndMessage branchModelAndMessage) throws Exception {
        // The agency id comes from the injected user, so the update always runs against the agency
        // of whoever is logged in, whatever agency the model names.
        BranchModel result = resource.updateBranch(user.getAgencyId(), branchModelAndMessage.branchModel);
        // The server's returned model replaces the sent one, while the message is carried through
        // unchanged so the success handler can still show it.
        return new BranchConfigurationDetailsPresenter.BranchModelAndMessage(result, branchModelAndMessage.message);
    }

    @Override
    public void onFailed(Throwable exception) {
        // Only library exceptions carry an error type; anything else goes straight to the default
        // handling in the else branch.
        if (exception instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                // Each case shows a translated title and message pair built from the same key
                // prefix, differing only in the error-specific key part.
                case CANNOT_MIGRATE_MATERIALS_TO_SERVICE_POINT -> {
                    messageService.showErrorMessage(translate("administration.branchconfiguration.details.error.branchHasStock.title"), translate("administration.branchconfiguration.details.error.branchHasStock.message"));
                }
                case BRANCH_NAME_ALREADY_EXISTS -> {
                    messageService.showErrorMessage(translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.title"), translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.message"));
                }
                case BRANCH_SUBDIVISION_NAME_ALREADY_EXISTS -> messageService.showErrorMessage(
                        translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.title"),
                        translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.message"));
                // Library errors with any other type get the same default treatment as non-library
                // exceptions.
                default -> super.onFailed(exception);
            }
        } else {
            super.onFailed(exception);
        }
    }
}
