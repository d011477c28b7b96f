package com.lorrovik.dl.materialacquisition.xrechnunginvoice.domain;

import com.lorrovik.dl.xrechnunginvoice.domain.FTPInvoiceSchedulerStatus;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class ProcessInvoicesResults {

    List<ProcessInvoicesResult> results;

    public ProcessInvoicesResults() {
        this.results = new ArrayList<>();
    }

    /**
     * The given list is used as is, not copied, so later changes by the caller show up here. A
     * null list is accepted, which addResult tolerates but the total and status methods do not.
     */
    public ProcessInvoicesResults(List<ProcessInvoicesResult> results) {
        this.results = results;
    }

    public List<ProcessInvoicesResult> getResults() {
        // Returns a copy, so callers cannot change the held results through it. Use addResult or
        // setResults instead.
        return new ArrayList<>(this.results);
    }

    public void setResults(List<ProcessInvoicesResult> results) {
        // Copies the input, so later changes to the caller's list are not seen here. A null
        // argument throws.
        this.results = new ArrayList<>(results);
    }

    public void addResult(ProcessInvoicesResult result) {
        // Guards against a null list from the list constructor. In that case the result is dropped
        // silently.
        if(null != this.results) {
            this.results.add(result);
        }
    }

    /**
     * Unboxes each count, so a result with a null processedInvoiceCount throws
     * NullPointerException. An empty list gives 0. For example, counts 3 and 5 give 8.
     */
    public Long getTotalProcessedInvoiceCount() {
        return results.stream()
                .mapToLong(ProcessInvoicesResult::getProcessedInvoiceCount)
                .sum();
    }

    /**
     * Same unboxing rule as the processed total: a null failedInvoiceCount throws.
     */
    public Long getTotalFailedInvoiceCount() {
        return results.stream()
                .mapToLong(ProcessInvoicesResult::getFailedInvoiceCount)
                .sum();
    }

    /**
     * Determine the overall status of the processing run, as follows:
     * <ul>
     *     <li>If any of the results completed with errors, we "complete with errors"</li>
     *     <li>Otherwise, if any of the results failed, we fail</li>
     *     <li>Otherwise, we complete</li>
     * </ul>
     *
     * @return the overall status to be saved on the scheduler
     */
    public FTPInvoiceSchedulerStatus overallStatus() {
        // Only the presence of each status matters, not how often it occurs. For example,
        // {COMPLETED, FAILED, COMPLETED} gives FAILED.
        final Set<FTPInvoiceSchedulerStatus> statuses = results.stream()
                .map(ProcessInvoicesResult::getStatus)
                .collect(Collectors.toSet());
        if (statuses.contains(FTPInvoiceSchedulerStatus.COMPLETED_WITH_ERRORS)) {
            return FTPInvoiceSchedulerStatus.COMPLETED_WITH_ERRORS;
        } else if (statuses.contains(FTPInvoiceSchedulerStatus.FAILED)) {
            return FTPInvoiceSchedulerStatus.FAILED;
        } else {
            // Also reached with an empty result list, so a run with no suppliers counts as
            // COMPLETED.
            return FTPInvoiceSchedulerStatus.COMPLETED;
        }
    }

}
