/*
 * Lists the two values a loan suspension reason can take.
 */
package com.lorrovik.dl.materialloan.domain;

public enum LoanSuspensionReason {
    SUSPENDED,
    ALLEGEDLY_RETURNED,
}
