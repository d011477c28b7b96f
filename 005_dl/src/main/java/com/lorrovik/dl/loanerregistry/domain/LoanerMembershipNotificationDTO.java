package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;

/**
 * A loaner with the current membership category and the active financial responsible, if any, as
 * selected by LoanerEntity's FETCH_LOANER_MODEL_DTO_BY_LOANER_IDS query for membership
 * notifications.
 */
public class LoanerMembershipNotificationDTO {

    private final LoanerEntity loaner;
    private final LoanerGuardianEntity guardian;
    private final MembershipCategoryEntity membershipCategory;

    /**
     * Built through this constructor by FETCH_LOANER_MODEL_DTO_BY_LOANER_IDS, so the parameter
     * order and types must stay in step with that query's select list.
     */
    public LoanerMembershipNotificationDTO(LoanerEntity loaner, LoanerGuardianEntity guardian,
                                           MembershipCategoryEntity membershipCategory) {
        this.loaner = loaner;
        this.guardian = guardian;
        this.membershipCategory = membershipCategory;
    }

    public LoanerEntity getLoaner() {
        return loaner;
    }

    /**
     * Null when the loaner has no active financial responsible.
     */
    public LoanerGuardianEntity getGuardian() {
        return guardian;
    }

    public MembershipCategoryEntity getMembershipCategory() {
        return membershipCategory;
    }
}
