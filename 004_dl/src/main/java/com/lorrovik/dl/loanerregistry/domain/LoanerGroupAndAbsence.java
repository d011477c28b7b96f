/*
 * Carries a loaner id together with a loaner group entity and an absence period. All four values
 * are set once in the constructor and are only read afterwards.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.time.LocalDate;

public final class LoanerGroupAndAbsence {

    private final Long loanerId;
    private final LoanerGroupEntity loanerGroup;
    private final LocalDate absenceFromDate;
    private final LocalDate absenceToDate;

    /**
     * Stores the arguments as given, with no null check and no check that the from date comes
     * before the to date.
     */
    public LoanerGroupAndAbsence(Long loanerId, LoanerGroupEntity loanerGroup, LocalDate absenceFromDate, LocalDate absenceToDate) {
        this.loanerId = loanerId;
        this.loanerGroup = loanerGroup;
        this.absenceFromDate = absenceFromDate;
        this.absenceToDate = absenceToDate;
    }

    public LocalDate getAbsenceFromDate() {
        return absenceFromDate;
    }

    public LocalDate getAbsenceToDate() {
        return absenceToDate;
    }

    public LoanerGroupEntity getLoanerGroup() {
        return loanerGroup;
    }

    public Long getLoanerId() {
        return loanerId;
    }
}
