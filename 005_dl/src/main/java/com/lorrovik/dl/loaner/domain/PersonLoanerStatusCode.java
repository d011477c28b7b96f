/*
 * Lists the loaner statuses with fixed integer codes and finds a status from its code.
 */
package com.lorrovik.dl.loaner.domain;

public enum PersonLoanerStatusCode {
    ACTIVE_DANISH(1),
    ACTIVE_DANISH_SPECIAL(3),
    ACTIVE_GREENLAND(5),
    ACTIVE_GREENLAND_SPECIAL(7),

    INACTIVE_FOREIGN(20),
    INACTIVE_CANCELLED(30),
    INACTIVE_DELETED(50),
    INACTIVE_CHANGED(60),
    INACTIVE_MISSING(70),
    INACTIVE_EMIGRATED(80),
    INACTIVE_DEAD(90),

    INVALID(999);

    private final Integer code;

    PersonLoanerStatusCode(Integer code) {
        this.code = code;
    }

    public Integer getCode() {
        return code;
    }

    /**
     * Scans the constants in declaration order and returns the first whose code equals the
     * argument. For example, 5 gives ACTIVE_GREENLAND, while an unmatched 4 or a null argument
     * gives null instead of an exception.
     */
    public static PersonLoanerStatusCode fromValue(Integer code) {
        for (PersonLoanerStatusCode status : PersonLoanerStatusCode.values()) {
            if (status.getCode().equals(code)) {
                return status;
            }
        }
        return null;
    }
}
