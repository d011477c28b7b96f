package com.lorrovik.dl.loaneranonymization;

/**
 * How the anonymization of loaner data treats a field marked with {@link LoanerDataField}.
 */
public enum LoanerFieldType {
    /** The value is removed or replaced. */
    ANONYMIZE,
    /** The value is kept, e.g. the loaner number and pickup branch. */
    DO_NOT_ANONYMIZE,
    /** The loaner's name, replaced by a neutral name rather than removed. */
    LOANER_NAME,
    /** The loaner's identifiers (library cards, person ids). */
    LOANER_IDENTIFIERS
}
