package com.lorrovik.dl.loanerregistry.domain;

/**
 * Kind of company a company loaner is; stored by name.
 */
public enum CompanyLoanerType {
    /**
     * Stored by name, so renaming a constant leaves rows already saved under the old name
     * unmatched.
     */
    PRIVATE,
    PUBLIC
}
