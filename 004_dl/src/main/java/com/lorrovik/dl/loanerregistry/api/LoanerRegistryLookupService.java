/*
 * Declares loaner lookup by one id or many; both signatures also appear in LoanerRegistryService.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.Collection;
import java.util.List;

public interface LoanerRegistryLookupService {

    LoanerEntity findLoaner(Long loanerId);

    List<LoanerEntity> findLoaners(Collection<Long> loanerIds);

}
