/*
 * Presenter of the dialog that temporarily closes a branch and names a replacement.
 * setBranchToClose must be called before getBranchesToDisplay or closeBranch, because both read
 * that field. closeBranch calls the server directly on the calling thread, then marks the branch
 * closed, reloads the branch provider, closes the dialog and shows a notice. The caller reads the
 * outcome through isBranchClosed.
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

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class CloseBranchTemporarilyDialogPresenter implements CloseBranchTemporarilyDialogPresenterActions {
    public interface View {
        void closeDialog();
    }

    private View view;
    private BranchEntity branchToClose;
    /**
     * Starts false; it becomes true only after the server accepts the close, or through
     * setBranchClosed.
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
        // The cached branches are copied, so removing the branch being closed leaves the
        // provider's cache intact and keeps that branch from being chosen as its own replacement.
        // The rest then pass through the provider's closed-branch filter.
        List<BranchEntity> branchesToDisplay = new ArrayList<>(branchProvider.getCachedData());
        branchesToDisplay.remove(branchToClose);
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
            branchClosed = true;
            branchProvider.fetchData();
            view.closeDialog();
            messageService.showInformalNotification(Translations.translate("administration.branchconfiguration.details.message.branchWasClosed"));
        } catch (Exception e) {
            messageService.showErrorMessage(Translations.translate("administration.branchconfiguration.details.error.couldNotCloseBranch.title"),
                    Translations.translate("administration.branchconfiguration.details.error.couldNotCloseBranch.message"));
        }

    }

}
