package com.lorrovik.dl.creditnote.domain;

public enum CreditNoteProcessingStatus {

    RECEIVED_SUCCESS,
    POSTED,
    POSTED_FAILED,
    RECEIVED_WITH_INVALID_FIELDS,
    RECEIVED_FAIL_DUPLICATE_CREDIT_NOTE

}
