package com.lorrovik.dl.loanerregistry.domain;

/**
 * Type of import
 */
public enum ImportType {
    /**
     * The declaration order gives each constant its ordinal value.
     */
    UNIC, UC, GENERAL_IMPORT
}
