/*
 * Holds the upper amount limit used to validate compensation principals.
 */
package com.lorrovik.dl.balance.domain;

public class BalanceConstants {

    public static final int OIR_COMPATIBLE_MAX_AMOUNT = 99999999;

}
