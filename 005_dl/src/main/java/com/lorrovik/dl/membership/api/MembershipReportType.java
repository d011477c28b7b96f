package com.lorrovik.dl.membership.api;

/**
 * Types of membership report.
 */
public enum MembershipReportType {

    /**
     * Order matters if ordinal values are stored or compared anywhere.
     */
    NEW_DIRECT_DEBIT,
    RENEWED_DIRECT_DEBIT,
}
