/*
 * Backs the dialog that temporarily closes one branch and names a replacement. The caller sets the
 * branch to close, and the dialog lists candidate replacements from the login branch provider's
 * cache. closeBranch sends both branches to the server directly, then sets the closed flag,
 * refreshes the provider, closes the dialog and shows a notification. The branchClosed flag
 * records success and can be read or set by the caller.
 */
package com.lorrovik.dl.client.administrationclient.branchconfiguration.presenter;

import com.lorrovik.dl.client.administrationclient.dataprovider.Login;
import com.lorrovik.dl.client.administrationclient.dataprovider.implementations.BranchProvider;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagementbll.api.StockManagementBllResource;
import com.lorrovik.dl.stockmanagementbll.domain.CloseBranchTemporarilyDTO;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.ArrayList;
import java.util.List;

public class CloseBranchTemporarilyDialogPresenter implements CloseBranchTemporarilyDialogPresenterActions
{
    public interface View
    {
        void closeDialog();
    }

    private View view;
    private BranchEntity branchToClose;
    /**
     * Becomes true only after the server close call returns without throwing; setBranchClosed can
     * also assign it.
     */
    private boolean branchClosed = false;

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
    public List<BranchEntity> getBranchesToDisplay() {
        // Copies the cache so removing the branch being closed leaves the provider's data
        // untouched; remove matches by equals and changes nothing if the branch is absent or not
        // set.
        List<BranchEntity> branchesToDisplay = new ArrayList<>(branchProvider.getCachedData());
        branchesToDisplay.remove(branchToClose);

        // The provider's closed-branch filter then decides which remaining branches are offered as
        // replacements.
        return branchProvider.filterOutClosedBranches(branchesToDisplay);
    }

    @Override
    public void setBranchToClose(BranchEntity branchToClose) {
        this.branchToClose = branchToClose;
    }

    @Override
    public void setBranchClosed(boolean branchClosed) {
        this.branchClosed = branchClosed;
    }

    @Override
    public boolean isBranchClosed() {
        return branchClosed;
    }

    @Override
    public void closeBranch(BranchEntity replacementBranch) {
        try {
            stockManagementBllResource.closeBranchTemporarilyWithReplacement(user.getAgencyId(), new CloseBranchTemporarilyDTO(branchToClose, replacementBranch));
            // Set only once the server call has returned, before the provider is refreshed.
            branchClosed = true;

            // Reloads the provider so its cached branches reflect the closed branch.
            branchProvider.fetchData();

            view.closeDialog();

            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.details.message.branchWasClosed"));
        } catch (Exception e) {
            messageService.showErrorMessage(
                    Translations.translate("administration.branchconfiguration.details.error.couldNotCloseBranch.title"),
                    Translations.translate("administration.branchconfiguration.details.error.couldNotCloseBranch.message"));
        }
    }
}
