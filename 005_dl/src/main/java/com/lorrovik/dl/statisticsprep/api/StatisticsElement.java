package com.lorrovik.dl.statisticsprep.api;

/**
 * The kinds of data moved to the statistics store, each migrated and transferred on its own.
 * Stored by constant name in the database, so constants must not be renamed.
 */
public enum StatisticsElement {
    /**
     * Since names rather than ordinals are stored, reordering constants leaves stored rows intact.
     */
    BIBLIOGRAPHIC_RECORDS,
    MATERIALS,
    LOANS,
    RESERVATIONS,
    LOANERS,
    BALANCES,
    ORDERS
}
