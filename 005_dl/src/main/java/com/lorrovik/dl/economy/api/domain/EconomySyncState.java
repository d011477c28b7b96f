package com.lorrovik.dl.economy.api.domain;

/**
 * Synchronisation state of an economy transaction towards the external economy system; stored by
 * name. PENDING rows are the ones still waiting to be sent.
 */
public enum EconomySyncState {
    /**
     * Stored by name, so renaming a constant leaves existing rows unreadable.
     */
    PENDING,
    SYNCHRONIZED,
    FAILED
}
