/*
 * Declares fee creation for a loaner on a date from loan data in three variants: standard, on
 * renewal, and one that returns the created fee, if any, as an Optional. It also declares a lookup
 * of the fees expected for an agency and instance.
 */
package com.lorrovik.dl.balancebll.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balance.domain.BalanceFeeEntity;

import java.time.LocalDate;
import java.util.List;
import java.util.Optional;

public interface FeeCreationBllService {
    void createFeeIfApplicable(Long loanerId, LocalDate date, FeeCreationLoanData loanData);
    void createFeeOnRenewIfApplicable(Long loanerId, LocalDate date, FeeCreationLoanData loanData);
    Optional<BalanceFeeEntity> createFeeWithoutNotificationIfApplicable(Long loanerId, LocalDate date, FeeCreationLoanData loanData);
    List<BalanceFeeEntity> getExpectedFees(AgencyId agencyId, Long instanceId, LocalDate date);
}
