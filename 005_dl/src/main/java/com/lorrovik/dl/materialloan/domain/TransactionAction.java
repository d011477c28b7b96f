/*
 * Lists the three loan transactions: checkin, checkout and renew.
 */
package com.lorrovik.dl.materialloan.domain;

public enum TransactionAction {
    CHECKIN, CHECKOUT, RENEW
}
