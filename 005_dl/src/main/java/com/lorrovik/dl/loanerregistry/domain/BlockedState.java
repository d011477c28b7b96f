package com.lorrovik.dl.loanerregistry.domain;

/**
 * Blocked-state condition of a loaner group rule. EMPTY means the rule sets no condition on
 * whether the loaner is blocked.
 */
public enum BlockedState {
    /**
     * Matches loaners whether blocked or not.
     */
    EMPTY,
    BLOCKED,
    NOT_BLOCKED
}
