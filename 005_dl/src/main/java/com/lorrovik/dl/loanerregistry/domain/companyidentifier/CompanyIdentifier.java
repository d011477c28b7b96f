/*
 * Declares the contract shared by the embeddable company and library loaner identifiers: a
 * nationality type plus a value, and per-country regular expressions, each of which also accepts
 * an empty string through its (^$) branch.
 */
package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

public interface CompanyIdentifier {
    String REGEX_DANISH_CVR_NUMBER = "\\d{8}|(^$)";
    String REGEX_NORWEGIAN_CVR_NUMBER = "\\d{9}|(^$)";
    String REGEX_SWEDISH_CVR_NUMBER = "\\d{6}-\\d{4}|(^$)";

    String REGEX_FINNISH_CVR_NUMBER_ONLY_DIGITS = "\\d{8}|(^$)";
    String REGEX_FINNISH_CVR_NUMBER_WITH_HYPHEN = "\\d{7}-\\d|(^$)";

    CompanyNationalityIdentifier getCompanyNationalityIdentifierType();
    void setCompanyNationalityIdentifierType(CompanyNationalityIdentifier companyNationalityIdentifier);
    String getValue();
    void setValue(String value);
}
