/*
 * Task that sends a new branch to the server: it stamps the user's agency id on the branch entity,
 * calls createBranch, and pairs the returned model with the original message for
 * BranchConfigurationDetailsPresenter's success handler. On failure, three duplicate-value error
 * types each get their own translated error message. Everything else falls back to the inherited
 * BusyTask handling.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import javax.inject.Inject;

public class CreateBranchTask extends BusyTask<BranchConfigurationDetailsPresenter.BranchModelAndMessage, BranchConfigurationDetailsPresenter.BranchModelAndMessage> {
    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    protected BranchConfigurationDetailsPresenter.BranchModelAndMessage onExecuteWith(BranchConfigurationDetailsPresenter.BranchModelAndMessage branchModelAndMessage) throws Exception {
        // The agency id is written into the entity as well as passed as the call's first argument,
        // so any value the form left there is overwritten.
        branchModelAndMessage.branchModel.getBranchEntity().setAgencyId(user.getAgencyId());
        BranchModel branchModel = stockManagementBllResource.createBranch(user.getAgencyId(), branchModelAndMessage.branchModel);
        // The returned model, not the input, is paired with the message, so the success handler
        // works with what the server sent back.
        return new BranchConfigurationDetailsPresenter.BranchModelAndMessage(branchModel, branchModelAndMessage.message);
    }

    @Override
    public void onFailed(Throwable exception) {
        // Only a LibraryException carries an error type; any other throwable goes straight to the
        // inherited handler.
        if (exception instanceof LibraryException libraryException) {
            switch (libraryException.getErrorType()) {
                case BRANCH_SUBDIVISION_NAME_ALREADY_EXISTS:
                    messageService.showErrorMessage(Translations.translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.message"));
                    break;
                case BRANCH_NAME_ALREADY_EXISTS:
                    messageService.showErrorMessage(Translations.translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.message"));

                    break;
                case BRANCH_ISIL_ALREADY_EXISTS:
                    messageService.showErrorMessage(Translations.translate("administration.branchconfiguration.details.error.branchISILAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchISILAlreadyExists.message"));
                    break;
                // LibraryException types other than the three duplicates also use the inherited
                // handler.
                default:
                    super.onFailed(exception);
                    break;
            }
        } else {
            super.onFailed(exception);
        }
    }
}
