package com.lorrovik.dl.economy.api.domain;

/**
 * Lifecycle state of an economy period; a CLOSED period can no longer be changed.
 */
public enum EconomyPeriodState {
    OPEN,
    CLOSED
}
