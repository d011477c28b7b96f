/*
 * Fetches the material and handling cost of a compensation from the balance resource for the
 * current user's agency. An item number and a loaner id are bundled into the request that forms
 * the task's single argument, and the editor receives the cost as the task result.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.balancestatustab.editors.compensation;

import com.lorrovik.dl.balancebll.api.BalanceBllResource;
import com.lorrovik.dl.balancebll.api.CompensationCost;
import com.lorrovik.dl.client.javafx.concurrent.BusyTask;
import com.lorrovik.dl.user.User;

import jakarta.inject.Inject;

public class CompensationCostTask extends BusyTask<CompensationCost, CompensationCostTask.CompensationCostRequest> {

    @Inject
    private BalanceBllResource balanceBllResource;
    @Inject
    private User user;

    @Override
    public CompensationCost onExecuteWith(final CompensationCostRequest argument) {
        return balanceBllResource.getCompensationCost(user.getAgencyId(), argument.itemNumber, argument.loanerId);
    }

    /**
     * Immutable pair passed as one task argument. The editor sends a null item number when it only
     * needs the handling cost, and a null loaner id when no entity is mapped.
     */
    public static class CompensationCostRequest {
        private final String itemNumber;
        private final Long loanerId;

        public CompensationCostRequest(String itemNumber, Long loanerId) {
            this.itemNumber = itemNumber;
            this.loanerId = loanerId;
        }

        public String getItemNumber() {
            return itemNumber;
        }

        public Long getLoanerId() {
            return loanerId;
        }
    }

}
