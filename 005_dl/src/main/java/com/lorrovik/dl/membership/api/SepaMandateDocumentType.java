package com.lorrovik.dl.membership.api;

/**
 * Kinds of SEPA mandate documents.
 */
public enum SepaMandateDocumentType {

    /**
     * Document for creating a direct debit membership.
     */
    CREATE,

    /**
     * Document for updating an existing membership's direct debit.
     */
    UPDATE,

    /**
     * Document for cancelling an existing membership's direct debit.
     */
    CANCEL,

}
