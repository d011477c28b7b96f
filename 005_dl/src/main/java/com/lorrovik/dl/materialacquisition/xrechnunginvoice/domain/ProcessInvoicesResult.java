package com.lorrovik.dl.materialacquisition.xrechnunginvoice.domain;

import com.lorrovik.dl.xrechnunginvoice.domain.FTPInvoiceSchedulerStatus;

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

/**
 * Domain class for a supplier invoice scheduler. Represents the status and details of a
 * scheduled (or manual) invoice processing run for a specific supplier and agency.
 * This object contains what happened during a complete run of processing invoices from
 * one supplier at a specific agency.
 */
public class ProcessInvoicesResult {
    /**
     * The current state of the scheduled invocation
     */
    private FTPInvoiceSchedulerStatus status;
    /**
     * The number of invoices successfully processed, 0 when status == {@link FTPInvoiceSchedulerStatus#FAILED}
     */
    private Long processedInvoiceCount;
    /**
     * The number of invoices that could not be processed so far.
     * 0 when status == {@link FTPInvoiceSchedulerStatus#COMPLETED} != null when status == {@link FTPInvoiceSchedulerStatus#COMPLETED_WITH_ERRORS}
     */
    private Long failedInvoiceCount;

    /**
     * Plain value holder for one supplier run. The counts are boxed and may be null; the totals in
     * ProcessInvoicesResults unbox them.
     */
    @SuppressFBWarnings({"PRMC_POSSIBLY_REDUNDANT_METHOD_CALLS"})
    public ProcessInvoicesResult(FTPInvoiceSchedulerStatus status, Long processedInvoiceCount, Long failedInvoiceCount) {
        this.status = status;
        this.processedInvoiceCount = processedInvoiceCount;
        this.failedInvoiceCount = failedInvoiceCount;
    }

    public FTPInvoiceSchedulerStatus getStatus() {
        return status;
    }
    public void setStatus(FTPInvoiceSchedulerStatus status) {
        this.status = status;
    }
    public Long getProcessedInvoiceCount() {
        return processedInvoiceCount;
    }
    public void setProcessedInvoiceCount(Long processedInvoiceCount) {
        this.processedInvoiceCount = processedInvoiceCount;
    }
    public Long getFailedInvoiceCount() {
        return failedInvoiceCount;
    }
    public void setFailedInvoiceCount(Long failedInvoiceCount) {
        this.failedInvoiceCount = failedInvoiceCount;
    }

}
