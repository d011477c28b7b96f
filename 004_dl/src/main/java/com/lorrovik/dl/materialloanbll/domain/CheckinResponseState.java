/*
 * Classifies each possible checkin outcome and pairs it with a ResultType, so workflow code can
 * treat it as a success, a failure or an unsuccessful result that may be forced. Only the three
 * compensation or discard states are shown in the UI and carry text.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

public enum CheckinResponseState implements WorkflowResult<CheckinResponseState> {
    MATERIAL_NOT_FOUND(ResultType.FAILURE),
    MATERIAL_LOAN_NOT_FOUND(ResultType.SUCCESSFUL),
    CHECKED_IN(ResultType.SUCCESSFUL),
    OLD_OPERATION(ResultType.SUCCESSFUL),
    ILL_REPEATED_CHECKIN(ResultType.SUCCESSFUL),
    CHECKIN_AFTER_CHECKOUT(ResultType.SUCCESSFUL),
    MATERIAL_CLOSED_ILL(ResultType.SUCCESSFUL),
    MATERIAL_DISCARDED(ResultType.UNSUCCESSFUL_FORCEABLE),
    CHECKED_IN_COMPENSATION_PAID(ResultType.UNSUCCESSFUL_FORCEABLE),
    CANNOT_CHECKIN_COMPENSATION_PAID(ResultType.FAILURE),
    CONFIGURED_DAYS_EXCEEDED_FOR_CHECKIN(ResultType.FAILURE),
    MATERIAL_DISCARDED_WITH_COMPENSATION_PAID(ResultType.UNSUCCESSFUL_FORCEABLE);

    /**
     * Fixed per constant at construction; for example, MATERIAL_LOAN_NOT_FOUND counts as
     * SUCCESSFUL while MATERIAL_NOT_FOUND is FAILURE.
     */
    private final ResultType resultType;

    CheckinResponseState(ResultType resultType) {
        this.resultType = resultType;
    }

    public ResultType getResultType() {
        return resultType;
    }

    @Override
    public boolean isVisibleInUI() {
        // The three states named here are exactly the constants typed UNSUCCESSFUL_FORCEABLE, and
        // hasText checks the same set, so a change to that set needs the same change in both
        // methods.
        return this == CheckinResponseState.CHECKED_IN_COMPENSATION_PAID
                || this == CheckinResponseState.MATERIAL_DISCARDED
                || this == CheckinResponseState.MATERIAL_DISCARDED_WITH_COMPENSATION_PAID;
    }

    @Override
    public boolean hasText() {
        return this == CheckinResponseState.CHECKED_IN_COMPENSATION_PAID
                || this == CheckinResponseState.MATERIAL_DISCARDED
                || this == CheckinResponseState.MATERIAL_DISCARDED_WITH_COMPENSATION_PAID;
    }
}
