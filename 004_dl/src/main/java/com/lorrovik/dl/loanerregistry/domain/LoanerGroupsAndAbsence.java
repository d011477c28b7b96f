/*
 * Pairs a set of loaner groups with a single absence period given by a from date and a to date.
 * createFromLoanerGroupAndAbsence turns a record holding at most one group into this set form.
 * merge then folds the groups of a second instance into the first, so several such records can be
 * combined into one that keeps a single absence period.
 */
package com.lorrovik.dl.loanerregistry.domain;

import java.time.LocalDate;
import java.util.HashSet;
import java.util.Set;

public final class LoanerGroupsAndAbsence {

    private Set<LoanerGroupEntity> loanerGroups;
    private LocalDate absenceFromDate;
    private LocalDate absenceToDate;

    public LoanerGroupsAndAbsence(Set<LoanerGroupEntity> loanerGroups, LocalDate absenceFromDate, LocalDate absenceToDate) {
        this.loanerGroups = loanerGroups;
        this.absenceFromDate = absenceFromDate;
        this.absenceToDate = absenceToDate;
    }

    public static LoanerGroupsAndAbsence createFromLoanerGroupAndAbsence(LoanerGroupAndAbsence loanerGroupAndAbsence) {
        // The set holds zero or one element. A null group gives an empty set, not a set containing
        // null.
        Set<LoanerGroupEntity> loanerGroups = new HashSet<>(1);
        if (loanerGroupAndAbsence.getLoanerGroup() != null) {
            loanerGroups.add(loanerGroupAndAbsence.getLoanerGroup());
        }
        return new LoanerGroupsAndAbsence(loanerGroups, loanerGroupAndAbsence.getAbsenceFromDate(), loanerGroupAndAbsence.getAbsenceToDate());
    }

    /**
     * Mutates and returns lg1, leaving lg2 unchanged. The set of lg1 must accept additions, which
     * holds for sets built by createFromLoanerGroupAndAbsence. Groups already present collapse by
     * LoanerGroupEntity equality.
     */
    public static LoanerGroupsAndAbsence merge(LoanerGroupsAndAbsence lg1, LoanerGroupsAndAbsence lg2) {
        lg1.getLoanerGroups().addAll(lg2.getLoanerGroups());
        // The absence dates of lg2 are ignored; lg1 keeps its own.

        return lg1;
    }

    /**
     * Returns the live set rather than a copy, so changes made by callers, including merge, alter
     * this instance.
     */
    public Set<LoanerGroupEntity> getLoanerGroups() {
        return loanerGroups;
    }

    public LocalDate getAbsenceFromDate() {
        return absenceFromDate;
    }

    public LocalDate getAbsenceToDate() {
        return absenceToDate;
    }

    @Override
    public String toString() {
        return "LoanerGroupsAndAbsence{" + "loanerGroups=" + loanerGroups +
                ", absenceFromDate=" + absenceFromDate +
                ", absenceToDate=" + absenceToDate +
                '}';
    }
}
