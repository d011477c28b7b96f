/*
 * Company nationalities; UNSPECIFIED gets only a length cap, no format check.
 */
package com.lorrovik.dl.loanerregistry.domain.companyidentifier;

public enum CompanyNationalityIdentifier {
    DANISH, SWEDISH, NORWEGIAN, UNSPECIFIED
}
