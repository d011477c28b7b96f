/*
 * Scheduler run outcomes, stored by constant name, so renames alter stored values.
 */
package com.lorrovik.dl.xrechnunginvoice.domain;

public enum FTPInvoiceSchedulerStatus {
	COMPLETED,
    COMPLETED_WITH_ERRORS,
    FAILED,
    IN_PROGRESS
}
