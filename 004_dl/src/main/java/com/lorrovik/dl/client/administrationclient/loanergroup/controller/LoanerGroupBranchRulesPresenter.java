/*
 * Loads and edits the branch rules of one loaner group through two busy tasks, keeping two lists:
 * the one last returned by the backend and a deep copy that the view edits. initialize must run
 * first, since it stores the view and wires the task callbacks that setGroup and updateGroup
 * depend on. Choosing a group with setGroup runs the fetch task. A successful fetch or update
 * stores the returned list as the original and hands the view a fresh copy of it. Saving sends the
 * edited copy with a cascade flag, then shows a notification and reloads the reply.
 */
package com.lorrovik.dl.client.administrationclient.loanergroup.controller;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.client.javafx.messageservice.MessageService;
import com.lorrovik.dl.client.mvp.Presenter;
import com.lorrovik.dl.loaner.api.LoanerGroupBLLResource;
import com.lorrovik.dl.loaner.domain.LoanerGroupBranchRuleDTO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.translation.client.Translations;
import com.lorrovik.dl.user.User;

import java.io.Serializable;
import java.util.List;

import jakarta.inject.Inject;

import org.apache.commons.lang3.SerializationUtils;

/**
 * Presenter for managing branch rules of a {@link com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity}.
 */
public class LoanerGroupBranchRulesPresenter implements Presenter<LoanerGroupBranchRulesPresenter.View> {

    @Inject
    private LoanerGroupBLLResource loanerGroupBLLResource;

    @Inject
    private MessageService messageService;

    @Inject
    private User user;

    @Inject
    private BusyTask<List<LoanerGroupBranchRuleDTO>, Void> fetchRulesTask;

    @Inject
    private BusyTask<List<LoanerGroupBranchRuleDTO>, Boolean> updateRulesTask;

    private View view;

    private LoanerGroupEntity group;

    /**
     * originalModel holds the list last received from the backend. currentModel is the copy given
     * to the view, edited there, and sent on update.
     */
    private List<LoanerGroupBranchRuleDTO> originalModel;
    private List<LoanerGroupBranchRuleDTO> currentModel;

    @Override
    public void initialize(final View view) {
        this.view = view;
        setupTasks();
    }

    /**
     * Resets all current changes to the original model.
     */
    public void resetChanges() {
        // Deep-copies through Java serialization so that edits to the DTOs in currentModel never
        // reach originalModel. This requires the list and its elements to be serializable.
        currentModel = (List<LoanerGroupBranchRuleDTO>) SerializationUtils.clone((Serializable) originalModel);
        view.setLoanerGroupBranchRules(currentModel);
    }

    private void setupTasks() {
        fetchRulesTask.onExecute(this::fetchRulesTaskOnExecute);
        fetchRulesTask.onSucceeded(this::fetchRulesTaskOnSucceeded);

        // The cascade flag given to runWith is passed straight on to the backend update call.
        updateRulesTask.onExecuteWith(cascade -> this.updateRulesTaskOnExecute(cascade));
        updateRulesTask.onSucceeded(this::updateRulesTaskOnSucceeded);
    }

    LoanerGroupEntity getGroup() {
        return group;
    }

    void setGroup(final LoanerGroupEntity group) {
        this.group = group;
        // The group must be stored before the task runs, because the fetch reads group.getId().
        fetchRulesTask.run();
    }

    /**
     * Updates the branch rules of the current group.
     *
     * @param cascade True, if the changes should cascade to the descendants of the current group; False,
     *                otherwise.
     */
    public void updateGroup(final Boolean cascade) {
        updateRulesTask.runWith(cascade);
    }

    private List<LoanerGroupBranchRuleDTO> fetchRulesTaskOnExecute() {
        return loanerGroupBLLResource.getLoanerGroupBranchRules(user.getAgencyId(), group.getId());
    }

    private List<LoanerGroupBranchRuleDTO> updateRulesTaskOnExecute(final Boolean cascade) {
        return loanerGroupBLLResource.updateLoanerGroupBranchRules(user.getAgencyId(), group.getId(),
                cascade, currentModel);
    }

    private void updateRulesTaskOnSucceeded(final List<LoanerGroupBranchRuleDTO> loanerGroupBranchRules) {

        messageService.showInformalNotification(Translations.translate(
                "administration.loanerGroup.notification.message.updateBranchRulesSucceeded"));
        // Reuses the fetch success path. The list returned by the update becomes the new original,
        // and the view is reset to a copy of it, which drops any leftover edits.
        fetchRulesTaskOnSucceeded(loanerGroupBranchRules);
    }

    private void fetchRulesTaskOnSucceeded(final List<LoanerGroupBranchRuleDTO> loanerGroupBranchRules) {
        originalModel = loanerGroupBranchRules;
        resetChanges();
    }

    interface View {
        /**
         * Updates the branch rules view with the given branch rules.
         *
         * @param loanerGroupBranchRules The branch rules to be displayed.
         */
        void setLoanerGroupBranchRules(List<LoanerGroupBranchRuleDTO> loanerGroupBranchRules);
    }
}
