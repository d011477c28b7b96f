package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

/**
 * Shared contract for embedded company identifiers, so one validator covers both loaner and
 * library identifiers.
 */
public interface CompanyIdentifier {
    /**
     * Danish CVR includes 8 numbers
     */
    String REGEX_DANISH_CVR_NUMBER = "\\d{8}|(^$)";

    /**
     * Swedish CVR includes 10 numbers and '-' after sixth digit
     */
    String REGEX_SWEDISH_CVR_NUMBER = "\\d{6}-\\d{4}|(^$)";

    /**
     * Norwegian CVR includes 9 numbers
     */
    String REGEX_NORWEGIAN_CVR_NUMBER = "\\d{9}|(^$)";

    /**
     * Null is allowed here; the validator then only checks the value against its maximum length.
     */
    CompanyNationalityIdentifier getCompanyNationalityIdentifierType();

    void setCompanyNationalityIdentifierType(CompanyNationalityIdentifier companyIdentifierType);

    String getValue();

    void setValue(String value);
}
