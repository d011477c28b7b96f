/*
 * Outcome stored in a sync status row; the named queries treat null or anything but SUCCEEDED as
 * still to process.
 */
package com.lorrovik.dl.loanerregistry.domain;

public enum  NationalRegistrySynchronizationSuccessType {
    SUCCEEDED,
    FAILED,
    CPR_MISSING_ON_LOANER,
    LOANER_IS_NOT_A_PERSON_LOANER,
    BIRTHDAY_MISSING_ON_LOANER,
    PATRON_ID_MISSING,
    PINCODE_DECRYPTION_FAILED,
    LOANER_NAME_MISSING,
    DUPLICATED_IDENTIFIER
}
