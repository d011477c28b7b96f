/*
 * Marks a transaction as actual or a reservation, stored by constant name.
 */
package com.lorrovik.dl.economy.api.domain;

public enum EconomyTransactionType {
    ACTUAL,
    RESERVATION
}
