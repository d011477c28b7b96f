package com.lorrovik.dl.loaner.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

/**
 * Both overloads answer the same question; one takes the loaded loaner entity, the other only its
 * id.
 */
public interface AgeRestrictionService {

    /**
     * Checks age of a loaner and if required age for loaning is satisfied.
     *
     * @param agencyId         - agency of the loaner
     * @param minimumLoanerAge - required age of the loaner for the material to be loaned
     * @param loanerEntity     - Loaner object for which age is checked for
     * @return true if loan should be blocked due to age, false if otherwise.
     */
    public boolean shouldBlockLoan(AgencyId agencyId, int minimumLoanerAge, LoanerEntity loanerEntity);

    /**
     * Checks age of a loaner and if required age for loaning is satisfied.
     *
     * @param agencyId         - agency of the loaner
     * @param minimumLoanerAge - required age of the loaner for the material to be loaned
     * @param loanerId         - id of the loaner object for which age is checked for
     * @return true if loan should be blocked due to age, false if otherwise.
     */
    public boolean shouldBlockLoan(AgencyId agencyId, int minimumLoanerAge, Long loanerId);
}
