package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

/**
 * Defines various types of jurisdiction that a company can
 * have. For example the cvr number and tax numbers can vary
 * depending on the country. This enum defines all possible jurisdictions.
 */
public enum CompanyNationalityIdentifier {
    /**
     * Company loaner in Denmark.
     */
    DANISH,
    /**
     * Each constant except UNSPECIFIED maps to a fixed length and pattern in
     * CompanyIdentifierValidator; adding one needs a new case there or validation throws.
     */
    SWEDISH,
    NORWEGIAN,
    FINNISH,
    /**
     * Values under UNSPECIFIED are only checked against the 50 character limit.
     */
    UNSPECIFIED;
}
