package com.lorrovik.dl.loanerservice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;

/**
 * Defines import LoanerService.
 */
public interface ImportLoanerService {

    /**
     * Import all UNIC loaners.
     *
     * @param agencyId              Agency identifier for import operation, required
     * @param excludeIncorrectLines Exclude incorrect loaner entries from import
     */
    void importLoaners(AgencyId agencyId, boolean excludeIncorrectLines);
}
