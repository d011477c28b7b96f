/*
 * Declares the loaner membership service: single-record create, update, delete and id lookup,
 * status-filtered lookups for one loaner within an agency, batch lookups keyed by loaner id,
 * per-category counts, two anonymization routes and report projections.
 */
package com.lorrovik.dl.api.membership;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.membership.LoanerMembershipEntity;
import com.lorrovik.dl.domain.membership.LoanerMembershipPrevDirectDebitMapping;
import com.lorrovik.dl.domain.membership.MembershipReportInfo;
import com.lorrovik.dl.domain.membership.MembershipStatus;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.List;
import java.util.Map;

public interface LoanerMembershipService {

  LoanerMembershipEntity createLoanerMembership(LoanerMembershipEntity loanerMembership);
  LoanerMembershipEntity updateLoanerMembership(LoanerMembershipEntity loanerMembership); // Returns LoanerMembership
  void deleteLoanerMembership(Long loanerMembershipId);
  LoanerMembershipEntity getLoanerMembershipById(Long loanerMembershipId);
  /**
   * Returns a single entity for one status; the overload below takes a status list and returns a
   * list instead.
   */
  LoanerMembershipEntity getLoanerMembershipWithStatus(AgencyId agencyId, Long loanerId, MembershipStatus status);
    List<LoanerMembershipEntity> getLoanerMembershipsWithStatus(AgencyId agencyId, Long loanerId, List<MembershipStatus> membershipStatuses);

    /**
     * Apply mapping: loanerId -> list of loaner memberships with statuses
     */
    Map<Long, List<LoanerMembershipEntity>>
    getLoanerIdsToMembershipsWithStatusesMapWithDatesNotNull(AgencyId agencyId, List<Long> loanerIds,
                                                                    List<MembershipStatus> paidMembershipStatuses);

    /**
     * Apply mapping: loanerId -> list of loaner paid memberships with statuses
     */
    Map<Long, List<LoanerMembershipEntity>>
    getLoanerIdsToPaidMembershipsWithStatusesMap(AgencyId agencyId, List<Long> loanerIds, List<MembershipStatus> statuses);

  List<Long> getLoanerMembershipIdsForAgency(AgencyId agencyId);

  /**
   * The parameters mirror the entity's per-category count query, whose rows pair a category id
   * with a count and where paidOnly true keeps only rows with a payment date.
   */
  Map<Long, Long> countLoanerMembershipsWithCategoryStatus(AgencyId agencyId, List<Long> selectedCategoryIds, List<MembershipStatus> statusList, boolean paidOnly);

  /**
   * Agency-scoped and bounded by a timestamp; the overload below takes loaner ids and no agency.
   */
  void anonymizeLoanerMemberships(AgencyId agencyId, LocalDateTime anonymizationThreshold);

  void anonymizeLoanerMemberships(List<Long> loanerId);

  boolean hasNoMembership(Long loanerId);

  List<LoanerMembershipEntity> getCurrentPaidAndExpiringBeforeToday(AgencyId agencyId);

  /**
   * filterSepaLoaners is a boolean selector; each element pairs one membership with at most one
   * earlier expired membership, so a membership can appear in several elements.
   */
  List<LoanerMembershipPrevDirectDebitMapping> getLoanerMembershipToPreviousDirectDebitMap(AgencyId agencyId, LocalDate fromDate, LocalDate toDate, boolean filterSepaLoaners);

  List<MembershipReportInfo> getMembershipReportInfoByIds(AgencyId agencyId, List<Long> loanerMembershipIds);
}
