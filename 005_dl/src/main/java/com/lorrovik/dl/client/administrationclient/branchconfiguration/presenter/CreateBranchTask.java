/*
 * Creates a branch on the server as a busy task whose input and output both pair a branch model
 * with a message. Before sending, it stamps the logged-in user's agency on the branch entity. The
 * server's returned model is then paired again with the caller's unchanged message. Failures for a
 * duplicate name, subdivision name or ISIL get their own translated error dialogs, and all other
 * failures fall back to the base task handling.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter.BranchConfigurationDetailsPresenter.BranchModelAndMessage;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.BranchModel;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class CreateBranchTask extends BusyTask<BranchModelAndMessage, BranchModelAndMessage>
{
    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Override
    protected BranchModelAndMessage onExecuteWith(BranchModelAndMessage branchModelAndMessage) throws Exception
    {
        // The entity is changed in place, so the caller's model also carries the agency id after
        // this call.
        branchModelAndMessage.branchModel.getBranchEntity().setAgencyId(user.getAgencyId());

        BranchModel branchModel = stockManagementBllResource.createBranch(user.getAgencyId(), branchModelAndMessage.branchModel);

        // The server's model replaces the submitted one, so the success handler receives what the
        // server returned; the message is passed through untouched.
        return new BranchModelAndMessage(branchModel, branchModelAndMessage.message);
    }

    @Override
    public void onFailed(Throwable cause)
    {
        // Only a LibraryException carries an error type to switch on; any other cause goes
        // straight to the base handler.
        if(cause instanceof LibraryException) {
            LibraryException e = (LibraryException) cause;

            switch (e.getErrorType()) {
                case BRANCH_NAME_ALREADY_EXISTS:
                    messageService.showErrorMessage(
                            Translations.translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchNameAlreadyExists.message"));
                    break;

                case BRANCH_SUBDIVISION_NAME_ALREADY_EXISTS:
                    messageService.showErrorMessage(
                            Translations.translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchSubdivisionNameAlreadyExists.message"));
                    break;

                case BRANCH_ISIL_ALREADY_EXISTS:
                    messageService.showErrorMessage(
                            Translations.translate("administration.branchconfiguration.details.error.branchISILAlreadyExists.title"),
                            Translations.translate("administration.branchconfiguration.details.error.branchISILAlreadyExists.message"));
                    break;

                // Library errors with any other type get the base handling as well.
                default:
                    super.onFailed(cause);
                    break;
            }
        } else {
            super.onFailed(cause);
        }
    }

}
