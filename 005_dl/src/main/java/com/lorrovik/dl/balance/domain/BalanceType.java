/*
 * Two kinds of balance: fee and compensation.
 */
package com.lorrovik.dl.balance.domain;

public enum BalanceType {
    FEE,
    COMPENSATION;
}
