/*
 * Carries the loan ids and three flags for RenewLoansTask. There are no setters, and the list is
 * stored as given, without a copy.
 */
package com.lorrovik.dl.client.administrationclient.loaner.loanerstatus.loansstatustab.task;

import com.lorrovik.dl.domain.VersionedIdDTO;

import java.util.List;

public class RenewLoansTaskArgs {

    private List<VersionedIdDTO> loanIds;
    private boolean forced;
    /**
     * RenewLoansTask never puts this flag in its request; callers read it back through the task's
     * stored arguments.
     */
    private boolean printReceipt;
    private boolean sendReceipt;

    public RenewLoansTaskArgs(List<VersionedIdDTO> loanIds, boolean forced, boolean printReceipt, boolean sendReceipt) {
        this.loanIds = loanIds;
        this.forced = forced;
        this.printReceipt = printReceipt;
        this.sendReceipt = sendReceipt;
    }

    public List<VersionedIdDTO> getLoanIds() {
        return loanIds;
    }

    public boolean isForced() {
        return forced;
    }

    public boolean isPrintReceipt() {
        return printReceipt;
    }

    public boolean isSendReceipt() {
        return sendReceipt;
    }
}
