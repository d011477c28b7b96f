package com.lorrovik.dl.loanerregistry.domain;

/**
 * Types used when data provided for verifying email addresses for users.
 */
public enum EmailAddressVerificationType {

    /**
     * For regular users aka 'voksen laanere'.
     */
    PATRON,

    /**
     * For guardians aka 'forældre/værge'.
     */
    GUARDIAN
}
