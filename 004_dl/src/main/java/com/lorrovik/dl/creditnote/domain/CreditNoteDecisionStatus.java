/*
 * Approval outcome of a credit note, kept separate from its processing status; stored by name in a
 * column that may be null.
 */
package com.lorrovik.dl.creditnote.domain;

public enum CreditNoteDecisionStatus {

    PENDING_APPROVAL,
    APPROVED,
    REJECTED

}
