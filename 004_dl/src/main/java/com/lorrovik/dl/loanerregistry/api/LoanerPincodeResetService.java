/*
 * Declares operations on loaner pincode reset records: creation, lookup by agency and UUID,
 * deletion by id, listing ids per agency, and expiry-based removal.
 */
package com.lorrovik.dl.loanerregistry.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.loanerregistry.domain.LoanerPincodeResetEntity;

import java.time.LocalDateTime;
import java.util.List;
import java.util.UUID;

public interface LoanerPincodeResetService {

    /**
     * Interface fields are implicitly public, static and final, so this int is a compile-time
     * constant that callers inline when they compile.
     */
    int PINCODE_EXPIRATION = 30;

    void createLoanerPincodeReset(LoanerPincodeResetEntity loanerPincodeReset);

    LoanerPincodeResetEntity findLoanerPincodeReset(AgencyId agencyId, UUID uuid);

    void delete(Long id);

    List<Long> fetchIdsByAgencyId(AgencyId agencyId);

    void deleteExpiredLoanerPincodeReset(AgencyId agencyId, LocalDateTime expiration);
}
