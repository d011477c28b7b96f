package com.lorrovik.dl.biblioteksentralenorder;

/**
 * Enumeration containing all BiblioteksentralenOrderProcessErrorType values
 */
public enum BiblioteksentralenOrderProcessErrorType {
    /**
     * Cannot read the email input
     */
    CANNOT_READ_EMAIL,

    /**
     * The email input is an empty String
     */
    EMAIL_EMPTY,

    /**
     * Missing record identifier for an orderline
     */
    RECORD_IDENTIFIER_MISSING,

    /**
     * Cannot find a local record corresponding to a supplied record identifier
     */
    CANNOT_FIND_RECORD_BY_IDENTIFIER,

    /**
     * Cannot save the record to the local catalogue
     */
    CANNOT_SAVE_RECORD_TO_CATALOGUE,

    /**
     * At least one 099 field wasn't supplied for a record
     */
    MATERIAL_INFORMATION_099_FIELDS_MISSING_FOR_RECORD,

    /**
     * At least one mandatory field wasn't supplied in an order
     */
    MISSING_MANDATORY_FIELD,

    /**
     * Order contained an unknown branch
     */
    INVALID_BRANCH,

    /**
     * Order contained an unknown supplier code
     */
    INVALID_SUPPLIER_CODE,

    /**
     * Has no description; the name is the only guide to its meaning.
     */
    DEFAULT_MATERIAL_GROUP_DOESNT_EXIST
}
