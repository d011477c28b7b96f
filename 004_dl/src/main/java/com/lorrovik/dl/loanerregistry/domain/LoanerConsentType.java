package com.lorrovik.dl.loanerregistry.domain;

/**
 * NOTE: This enum is used in named query
 * LoanerConsentEntity.FETCH_KEEP_HISTORICAL_DATA_CONSENT_BY_LOANER_ID
 */
public enum LoanerConsentType {
    /**
     * Consent to keep historical loan data.
     */
    KEEP_HISTORICAL_LOAN_DATA,

    /**
     * Consent for synchronizing loaner data with the national registry.
     */
    SYNC_WITH_NATIONAL_REGISTRY,
}
