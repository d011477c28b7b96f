package com.lorrovik.dl.bookingbll.domain;

import com.lorrovik.dl.workflow.ResultType;
import com.lorrovik.dl.workflow.WorkflowResult;

import static com.lorrovik.dl.workflow.ResultType.SUCCESSFUL;
import static com.lorrovik.dl.workflow.ResultType.UNSUCCESSFUL_FORCEABLE;
import static com.lorrovik.dl.workflow.ResultType.UNSUCCESSFUL_NOT_FORCEABLE;

/**
 * Outcomes of creating or changing a booking. A loaner below the material's minimum age can be
 * booked anyway when the user forces it; the other failures cannot be forced.
 */
public enum BookingUpdateResult implements WorkflowResult<BookingUpdateResult> {

    SUCCESS(SUCCESSFUL),
    /**
     * Not forceable: a return date in the past is refused even when the user forces it.
     */
    RETURN_DATE_IN_THE_PAST(UNSUCCESSFUL_NOT_FORCEABLE),
    /**
     * The only failure the user may override; a forced retry books the too-young loaner anyway.
     */
    LOANER_IS_TOO_YOUNG(UNSUCCESSFUL_FORCEABLE),
    LOANER_HAS_NO_BOOKING_PERMISSION_ON_BRANCH(UNSUCCESSFUL_NOT_FORCEABLE);

    private final ResultType resultType;

    BookingUpdateResult(ResultType resultType) {
        this.resultType = resultType;
    }

    @Override
    public ResultType getResultType() {
        return resultType;
    }
}
