package com.lorrovik.dl.loanerregistry.domain;

/**
 * Chooses how the current-loans list is laid out across pages.
 */
public enum LoansListPrintType {
    /**
     * Every page holds one individual's current loans
     */
    ONE_LOANER_PER_PAGE,
    /**
     * All loaners in a loaner group have their current loans printed on the same page
     */
    ONE_LOANER_GROUP_PER_PAGE
}
