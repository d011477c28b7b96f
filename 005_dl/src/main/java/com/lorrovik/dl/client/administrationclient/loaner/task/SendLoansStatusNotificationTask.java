/*
 * Sends loan-status notifications for the given loaner ids in the user's agency through the loaner
 * resource, and uses the resource's Boolean reply as the task result.
 */
package com.lorrovik.dl.client.administrationclient.loaner.task;

import com.lorrovik.dl.client.javafx.concurrent.BaseTask;
import com.lorrovik.dl.loaner.api.LoanerResource;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

import java.util.List;

public class SendLoansStatusNotificationTask extends BaseTask<Boolean, List<Long>> {
    
    @Inject private User user;
    @Inject private LoanerResource loanerResource;

    @Override
    public Boolean onExecuteWith(List<Long> ids) {
        return loanerResource.sendLoansStatusNotifications(user.getAgencyId(), ids);
    }
}
