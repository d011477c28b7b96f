/*
 * Declares storage operations for historical material loans: fetching by loaner, creating, listing
 * ids per agency, and deleting either by agency and date threshold or by loaner ids.
 */
package com.lorrovik.dl.materialloan.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.materialloan.domain.HistoricalMaterialLoanEntity;

import java.time.LocalDate;
import java.util.List;

public interface HistoricalMaterialLoanService {
  List<HistoricalMaterialLoanEntity> fetchByLoanerId(Long loaner);

  HistoricalMaterialLoanEntity create(HistoricalMaterialLoanEntity historicalMaterialLoan);

  void deleteHistoricalLoansForThreshold(AgencyId agencyId, LocalDate threshold);

  void deleteHistoricalLoansForLoaners(List<Long> loanerIds);

  List<Long> fetchHistoricalLoanIdsForAgency(AgencyId agencyId);
}
