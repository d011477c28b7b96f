/*
 * Names three outcomes a record-deletion validation can report.
 */
package com.lorrovik.dl.bibliographicrecordbll.domain;

public enum RecordDeleteValidationResult {
    BLOCKED,
    DELETABLE_WITH_OLD_ORDERS,
    DELETABLE;
}
