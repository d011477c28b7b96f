/*
 * A busy task that deletes a single loaner for the injected user's agency and returns the
 * resource's map of delete errors.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.lst.tasks;

import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.loaner.domain.DeleteLoanerError;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.user.User;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

public class DeleteLoanerTask extends BusyTask<Map<Long, Set<DeleteLoanerError>>, LoanerEntity> {

    @Inject
    LoanerResource loanerResource;

    @Inject
    User user;

    @Override
    protected Map<Long, Set<DeleteLoanerError>> onExecuteWith(LoanerEntity loaner) {
        // The resource takes a list of ids, so the one loaner's id is wrapped in a singleton list.
        // Whatever map of Long keys to delete-error sets the resource returns becomes the task's
        // result.
        return loanerResource.deleteLoaners(user.getAgencyId(), Collections.singletonList(loaner.getId()));
    }

}
