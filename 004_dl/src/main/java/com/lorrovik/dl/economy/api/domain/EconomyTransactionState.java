/*
 * Lifecycle states of an economy transaction, stored by constant name.
 */
package com.lorrovik.dl.economy.api.domain;

public enum EconomyTransactionState {
    OPEN,
    CLOSED
}
