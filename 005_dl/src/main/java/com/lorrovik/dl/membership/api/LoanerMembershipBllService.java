/*
 * Declares the business operations on loaner memberships: creating, saving, paying and cancelling
 * them, reading them for a loaner, scheduled processing per agency and anonymizing a batch of
 * loaners. The write methods hand back persistence entities, while the two read methods return
 * LoanerMembership objects.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.membership.LoanerMembershipEntity;
import com.lorrovik.dl.domain.membership.MembershipStatus;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import java.util.List;

public interface LoanerMembershipBllService {

    LoanerMembershipEntity createLoanerMembership(LoanerEntity loaner, MembershipStatus status);

    LoanerMembershipEntity saveLoanerMembership(AgencyId agencyId, Long loanerId, Long membershipCategoryId, Long membershipRateId, Long membershipExampleId, MembershipStatus membershipStatus);

    List<LoanerMembership> getLoanerMembershipsForLoanerInfo(AgencyId currentAgencyId, Long loanerId);

    /**
     * Returns the same API type as getLoanerMembershipsForLoanerInfo, with a MembershipStatus
     * passed in addition to the agency and the loaner.
     */
    List<LoanerMembership> getMatchingMembershipInfoForLoanerAndStatus(AgencyId agencyId, Long loanerId, MembershipStatus status);

    Long payLoanerMembership(AgencyId agencyId, Long loanerId, MembershipStatus status, Money paymentRate);

    Long cancelLoanerMembership(LoanerMembershipEntity loanerMembershipEntity);

    boolean hasNoMemberships(Long loanerId);

    LoanerMembershipEntity buildLoanerMembership(LoanerEntity loaner, MembershipStatus status);

    void handleLoanerMembershipsForScheduler(AgencyId agencyId);

    void anonymizeLoanerMembershipsForLoaners(List<Long> loanerIds);
}
