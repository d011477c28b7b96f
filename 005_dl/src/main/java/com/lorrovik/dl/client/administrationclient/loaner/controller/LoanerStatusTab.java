/*
 * Five loaner status tabs: details, loans, reservations, balances and notifications.
 */
package com.lorrovik.dl.client.administrationclient.loaner.controller;

public enum LoanerStatusTab {
    DETAILS,
    LOANS,
    RESERVATIONS,
    BALANCES,
    NOTIFICATIONS
}
