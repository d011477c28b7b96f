package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;
import java.util.Set;

public interface LoanerSmsRegistryService {

    /**
     * Finds all loaners and loaner guardians with the given agencyId that have a verified phone number matching any number in normalizedPhoneNumbers.
     */
    List<LoanerEntity> findLoanersByPhoneNumbers(AgencyId agencyId, Set<String> normalizedPhoneNumbers);
}
