package com.lorrovik.dl.loaner.api;

/**
 * Consent state for syncing with the National Registry
 */
public enum SyncConsentState {
    /**
     * REMOVE, ADD, KEEP: the consent actions passed to handleNationalRegistrySynchronization.
     */
    REMOVE_CONSENT,
    ADD_CONSENT,
    KEEP_CONSENT,
}
