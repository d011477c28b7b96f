/*
 * Lists the possible outcomes of discarding a material, each tied to a ResultType. SUCCESS is the
 * only successful one. The others are failures: some can be forced, such as unpaid compensation or
 * a last copy with a reservation or booking on the record, and some cannot, such as an active
 * loan, an active reservation on the material itself, or ILL.
 */
package com.lorrovik.dl.stockmanagementbll.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

import static com.lorrovik.dl.workflow.ResultType.SUCCESSFUL;
import static com.lorrovik.dl.workflow.ResultType.UNSUCCESSFUL_FORCEABLE;
import static com.lorrovik.dl.workflow.ResultType.UNSUCCESSFUL_NOT_FORCEABLE;

public enum MaterialDiscardResult implements WorkflowResult<MaterialDiscardResult> {

    SUCCESS(SUCCESSFUL),
    MATERIAL_HAS_ACTIVE_RESERVATION(UNSUCCESSFUL_NOT_FORCEABLE),
    LAST_MATERIAL_BUT_ACTIVE_RESERVATION_ON_BIB_POST(UNSUCCESSFUL_FORCEABLE),
    LAST_MATERIAL_BUT_ACTIVE_BOOKING_ON_BIB_POST(UNSUCCESSFUL_FORCEABLE),
    MATERIAL_HAS_ACTIVE_LOAN(UNSUCCESSFUL_NOT_FORCEABLE),
    MATERIAL_IS_ILL(UNSUCCESSFUL_NOT_FORCEABLE),
    MATERIAL_HAS_UNPAID_COMPENSATION(UNSUCCESSFUL_FORCEABLE);

    /**
     * Fixed per constant in its declaration, which is what lets the workflow tell forceable
     * failures from hard ones.
     */
    private final ResultType resultType;

    MaterialDiscardResult(ResultType resultType) {
        this.resultType = resultType;
    }

    public ResultType getResultType() {
        return resultType;
    }
}
