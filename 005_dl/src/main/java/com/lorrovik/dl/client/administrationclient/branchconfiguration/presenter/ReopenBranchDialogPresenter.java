/*
 * Backs the dialog that reopens a closed branch. Once the branch is set, reopenBranch calls the
 * server directly with the user's agency and the branch id. On success it sets the reopened flag,
 * refreshes the login branch provider, closes the dialog and shows a notification. Any exception
 * shows a translated error instead.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class ReopenBranchDialogPresenter implements ReopenBranchDialogPresenterActions {

    public interface View {
        void closeDialog();
    }

    private View view;
    private BranchEntity branchToReopen;
    /**
     * Becomes true only after the server reopen call returns; exposed through isBranchReopened and
     * settable through setBranchReopened.
     */
    private boolean branchReopened = false;

    @Inject
    private MessageService messageService;

    @Inject
    private StockManagementBllResource stockManagementBllResource;

    @Inject
    private User user;

    @Inject
    @Login
    private BranchProvider branchProvider;


    @Override
    public void initialize(View view) {
        this.view = view;
    }

    @Override
    public void setBranchToReopen(BranchEntity branchToReopen) {
        this.branchToReopen = branchToReopen;
    }

    @Override
    public void setBranchReopened(boolean branchReopened) {
        this.branchReopened = branchReopened;
    }

    @Override
    public boolean isBranchReopened() {
        return branchReopened;
    }

    @Override
    public void reopenBranch() {
        try {
            // branchToReopen must be set first; if this call throws, the flag stays false and the
            // dialog stays open.
            stockManagementBllResource.reopenBranch(user.getAgencyId(), branchToReopen.getBranchId());
            branchReopened = true;

            // Reloads the provider so its cached branches reflect the reopened branch.
            branchProvider.fetchData();

            view.closeDialog();

            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.details.message.branchWasReopened"));
        } catch (Exception e) {
            messageService.showErrorMessage(
                    Translations.translate("administration.branchconfiguration.details.error.couldNotReopenBranch.title"),
                    Translations.translate("administration.branchconfiguration.details.error.couldNotReopenBranch.message"));
        }
    }
}
