/*
 * Lists the two outcomes of a CQL feedback search as workflow results; each constant carries the
 * ResultType, set once in the constructor, that getResultType returns.
 */
package com.lorrovik.dl.ccl.search;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum CQLFeedbackSearchResult implements WorkflowResult<CQLFeedbackSearchResult> {
    SUCCESS(ResultType.SUCCESSFUL), ALREADY_LOANED_BY_LOANER(ResultType.UNSUCCESSFUL_FORCEABLE);

    private final ResultType resultType;

    CQLFeedbackSearchResult(ResultType resultType) {
        this.resultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return resultType;
    }
}
