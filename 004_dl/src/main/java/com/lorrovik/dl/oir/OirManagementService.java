/*
 * Declares operations on debtor accounts and their claims: suspending and unsuspending accounts
 * singly or for an agency, removing them, recording as sent under a message UUID, and updating an
 * ignored payment's text.
 */
package com.lorrovik.dl.oir;

import com.lorrovik.dl.api.identifiers.AgencyId;

import java.util.UUID;

public interface OirManagementService {
    void unsuspendDebtorAccountsForAgency(AgencyId agencyId);

    void unsuspendDebtorAccount(Long debtorAccountId);

    void suspendDebtorAccount(Long debtorAccountId);

    void removeDebtorAccount(Long debtorAccountId);

    void removeClaimsAndUnsuspendDebtorAccount(Long debtorAccountId, String erpDebtorAccountNumber);

    void markDebtorAccountAsSent(Long debtorAccountId, UUID messageId);

    void markClaimAsSent(Long requestId, Long claimId, UUID messageId);

    void markClaimReductionAsSent(Long requestId, Long claimReductionId, UUID messageId);

    void updateIgnoredPayment(Long id, String text);
}
