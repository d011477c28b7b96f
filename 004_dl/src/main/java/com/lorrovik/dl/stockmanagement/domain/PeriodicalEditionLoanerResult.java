/*
 * Two workflow results for periodical editions, each carrying a fixed ResultType that
 * getResultType returns.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum PeriodicalEditionLoanerResult implements WorkflowResult<PeriodicalEditionLoanerResult> {
    SUCCESS(ResultType.SUCCESSFUL),
    /**
     * This result maps to UNSUCCESSFUL_FORCEABLE rather than to a plain failure.
     */
    ALREADY_LOANED_BY_LOANER(ResultType.UNSUCCESSFUL_FORCEABLE);

    private final ResultType resultType;

    PeriodicalEditionLoanerResult(ResultType resultType) {
        this.resultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return resultType;
    }
}
