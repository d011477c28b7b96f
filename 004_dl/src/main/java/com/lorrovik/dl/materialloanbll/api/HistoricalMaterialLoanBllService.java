/*
 * Declares agency-scoped operations on historical loan data: storing MaterialLoanForAnonymization
 * batches, reacting to a loaner's consent change, and deleting one loaner's data.
 */
package com.lorrovik.dl.materialloanbll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialloan.api.MaterialLoanForAnonymization;

import java.util.List;

public interface HistoricalMaterialLoanBllService {
    void create(List<MaterialLoanForAnonymization> materialLoansForAnonymization, AgencyId agencyId);

    /**
     * Callers supply both the new consent and whether data already exists, which gives four
     * combinations to handle.
     */
    void handleLoanerChangedConsentForHistoricalData(AgencyId agencyId,
                                                     Long loanerId,
                                                     boolean agreedToHistoricalData,
                                                     boolean hasExistingHistoricalData);

    void deleteLoanerHistoricalData(AgencyId agencyId, Long loanerId);
}
