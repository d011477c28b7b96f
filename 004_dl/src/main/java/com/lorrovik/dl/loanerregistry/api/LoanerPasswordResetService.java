/*
 * Declares operations on loaner password reset records: creation, lookup by agency plus UUID or by
 * loaner, deletion by id, listing ids per agency, and expiry-based removal.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerPasswordResetEntity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

public interface LoanerPasswordResetService {

    void createLoanerPasswordReset(LoanerPasswordResetEntity loanerPasswordReset);

    LoanerPasswordResetEntity findLoanerPasswordReset(AgencyId agencyId, UUID uuid);

    List<LoanerPasswordResetEntity> findLoanerPasswordResetsForLoaner(AgencyId agencyId, long loanerId);

    void delete(Long id);

    List<Long> fetchIdsByAgencyId(AgencyId agencyId);

    /**
     * The two trailing long parameters share a type, so swapping id and loanerId still compiles;
     * pass them in declared order.
     */
    void deleteExpiredLoanerPasswordReset(AgencyId agencyId, LocalDateTime expiration, long id, long loanerId);
}
