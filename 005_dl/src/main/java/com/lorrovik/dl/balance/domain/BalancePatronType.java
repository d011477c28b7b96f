/*
 * Role of a party in BalancePatronInfoEntity, stored there by constant name.
 */
package com.lorrovik.dl.balance.domain;

public enum BalancePatronType {
    LOANER, FINANCIAL_RESPONSIBLE
}
