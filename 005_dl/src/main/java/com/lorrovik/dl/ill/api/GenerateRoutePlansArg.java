/*
 * Carries the body of a route-plan request: a list of ids of a caller-chosen type, the sending
 * branch and a print flag. The no-argument constructor and the setters let a JSON binder fill it.
 */
package com.lorrovik.dl.ill.api;

import com.lorrovik.dl.api.identifiers.BranchId;

import java.util.List;

/**
 * IDTYPE is Long for the requesting-agency endpoint and PrintRoutePlanOnSupplyingAgencyRequest for
 * the multiplereceivers endpoint in ILLRoutePlanResource.
 */
public class GenerateRoutePlansArg<IDTYPE> {
    private List<IDTYPE> ids;
    private BranchId sendingBranchId;
    /**
     * Stays false when the no-argument or two-argument constructor is used.
     */
    private boolean forcePrinting;

    public GenerateRoutePlansArg() {
    }

    public GenerateRoutePlansArg(BranchId sendingBranchId, List<IDTYPE> ids) {
        this.ids = ids;
        this.sendingBranchId = sendingBranchId;
    }

    public GenerateRoutePlansArg(BranchId sendingBranchId, List<IDTYPE> ids, boolean forcePrinting) {
        this.ids = ids;
        this.sendingBranchId = sendingBranchId;
        this.forcePrinting = forcePrinting;
    }

    public List<IDTYPE> getIds() {
        return ids;
    }

    public void setIds(List<IDTYPE> ids) {
        this.ids = ids;
    }

    public BranchId getSendingBranchId() {
        return sendingBranchId;
    }

    public void setSendingBranchId(BranchId sendingBranchId) {
        this.sendingBranchId = sendingBranchId;
    }

    public boolean isForcePrinting() {
        return forcePrinting;
    }

    public void setForcePrinting(boolean forcePrinting) {
        this.forcePrinting = forcePrinting;
    }
}
