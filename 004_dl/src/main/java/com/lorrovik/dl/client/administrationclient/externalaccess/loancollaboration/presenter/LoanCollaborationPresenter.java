/*
 * Loads the loan collaborations for the current user's agency and saves password changes, using
 * two busy tasks wired up in initialize. A fetch reads the list from UserInfoResource and then
 * adds one new, unsaved entry for every LoanCollaborationProtocol that is missing, so the view
 * shows every protocol. A save creates the entry when it has no versioned id and otherwise
 * modifies it by protocol. On success it clears the view's selection, refetches and shows a
 * notification. initialize must run before any fetch or save, because it stores the view and
 * registers every callback.
 */
package com.lorrovik.dl.client.administrationclient.externalaccess.loancollaboration.presenter;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.concurrent.IBusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.security.api.LoanCollaborationUserInfoDTOUser;
import com.lorrovik.dl.security.api.UserInfoResource;
import com.lorrovik.dl.security.api.UserManagementResource;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;
import com.lorrovik.dl.userrealm.LoanCollaborationProtocol;

import java.util.Collection;
import java.util.List;

import jakarta.inject.Inject;

public class LoanCollaborationPresenter implements Presenter<LoanCollaborationPresenter.View> {

    @Inject
    private UserInfoResource userInfoResource;

    @Inject
    private UserManagementResource userManagementResource;

    @Inject
    private IBusyTask<List<LoanCollaborationUserInfoDTOUser>> fetchLoanCollaborationsTask;

    @Inject
    private BusyTask<LoanCollaborationUserInfoDTOUser, LoanCollaborationUserInfoDTOUser> saveTask;

    @Inject
    private User user;

    @Inject
    private MessageService messageService;

    private View view;

    @Override
    public void initialize(View view) {
        this.view = view;
        initializeTasks();
    }

    public void save(LoanCollaborationUserInfoDTOUser loanCollaboration) {
        saveTask.runWith(loanCollaboration);
    }

    public void fetchLoanCollaborations() {
        fetchLoanCollaborationsTask.run();
    }

    private void initializeTasks() {
        fetchLoanCollaborationsTask.onExecute(this::onFetchLoanCollaborations);
        fetchLoanCollaborationsTask.onSucceeded(this::onFetchLoanCollaborationsSucceeded);
        saveTask.onExecuteWith(loanCollaboration -> onSave(loanCollaboration));
        saveTask.onSucceeded(this::onSaveSucceeded);
    }

    /**
     * Runs as the fetch task's execute step; its returned list reaches
     * onFetchLoanCollaborationsSucceeded.
     */
    protected List<LoanCollaborationUserInfoDTOUser> onFetchLoanCollaborations() {
        return userInfoResource.getAllLoanCollaborations(user.getAgencyId());
    }

    protected void onFetchLoanCollaborationsSucceeded(Collection<LoanCollaborationUserInfoDTOUser> loanCollaborations) {
        for (LoanCollaborationProtocol protocol : LoanCollaborationProtocol.values()) {
            // For example, if the server returns an entry for just one protocol, every other
            // protocol gets a new DTO carrying the agency id and no versioned id. The loop adds to
            // the collection it receives, so that collection must be modifiable.
            boolean created = loanCollaborations.stream().anyMatch(lc -> lc.getProtocol() == protocol);
            if (!created) {
                loanCollaborations.add(createLoanCollaboration(protocol));
            }
        }

        view.setLoanCollaborations(loanCollaborations);
    }

    private LoanCollaborationUserInfoDTOUser createLoanCollaboration(LoanCollaborationProtocol protocol) {
        return new LoanCollaborationUserInfoDTOUser(protocol, user.getAgencyId());
    }

    protected LoanCollaborationUserInfoDTOUser onSave(LoanCollaborationUserInfoDTOUser loanCollaboration) {
        // A null versioned id marks an entry that was never stored, such as a placeholder from
        // createLoanCollaboration.
        if (loanCollaboration.getVersionedId() == null) {
            return userManagementResource.createLoanCollaboration(user.getAgencyId(), loanCollaboration);
        }
        return userManagementResource.modifyLoanCollaboration(user.getAgencyId(), loanCollaboration.getProtocol(), loanCollaboration);
    }

    protected void onSaveSucceeded(LoanCollaborationUserInfoDTOUser loanCollaboration) {
        // The selection is cleared before the refetch so the editor is not left bound to a DTO
        // that the reload replaces.
        view.clearSelected();
        fetchLoanCollaborations();
        messageService.showInformalNotification(Translations.translate("administration.externalAccess.loanCollaboration.passwordchanged"));
    }

    /**
     * The controller calls this each time its table becomes visible.
     */
    public void onSelected() {
        fetchLoanCollaborationsTask.run();
    }

    public interface View {

        void setLoanCollaborations(Collection<LoanCollaborationUserInfoDTOUser> values);

        void clearSelected();
    }
}
