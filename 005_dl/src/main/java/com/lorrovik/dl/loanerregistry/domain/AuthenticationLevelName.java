package com.lorrovik.dl.loanerregistry.domain;

/**
 * Assurance level a loaner was authenticated with; stored by name.
 */
public enum AuthenticationLevelName {
    /**
     * Stored by name, so renaming a constant leaves existing rows unreadable.
     */
    LOW,
    SUBSTANTIAL,
    HIGH
}
