package com.lorrovik.dl.economy.api.domain;

/**
 * Lifecycle state of an economy account; only OPEN accounts take new transactions.
 */
public enum EconomyAccountState {
    OPEN,
    CLOSED
}
