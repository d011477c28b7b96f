/*
 * Declares three revision change kinds: ADD, MOD and DEL.
 */
package com.lorrovik.dl.loanerregistry.domain.audit.history;

public enum RevisionChangeType {
    ADD, MOD, DEL
}
