package com.lorrovik.dl.loanerregistry.domain;

/**
 * Enumeration of genders
 */
public enum Gender {
    /**
     * The declaration order gives each constant its ordinal value.
     */
    MALE,
    FEMALE,
    OTHER,
    UNKNOWN
}
