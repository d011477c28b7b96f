/*
 * Pairs a membership category entity with a rate entity, optionally with a count of memberships
 * per category. All three fields are final and set only by the constructors, so an instance cannot
 * change after it is built.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.membershipcategory.MembershipCategoryEntity;
import com.lorrovik.dl.domain.membershipcategory.MembershipRateEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MatchingMembershipCategoryAndRate extends POJO {

    private final MembershipCategoryEntity membershipCategory;
    private final MembershipRateEntity membershipRate;
    /**
     * Left null by the two-argument constructor and when JSON lacks it, so callers must handle
     * null and not read it as zero.
     */
    private final Long numberOfMembershipsPerCategory;

    /**
     * Sets the count to null. Its property annotations take no part in deserialization, because
     * the other constructor is the Jackson creator.
     */
    public MatchingMembershipCategoryAndRate(@JsonProperty("membershipCategory") MembershipCategoryEntity membershipCategory,
                                             @JsonProperty("membershipRate") MembershipRateEntity membershipRate) {
        this.membershipCategory = membershipCategory;
        this.membershipRate = membershipRate;
        this.numberOfMembershipsPerCategory = null;
    }

    /**
     * The creator Jackson uses; a count missing from the JSON stays null.
     */
    @JsonCreator
    public MatchingMembershipCategoryAndRate(@JsonProperty("membershipCategory") MembershipCategoryEntity membershipCategory,
                                             @JsonProperty("membershipRate") MembershipRateEntity membershipRate,
                                             @JsonProperty("numberOfMembershipsPerCategory") Long numberOfMembershipsPerCategory) {
        this.membershipCategory = membershipCategory;
        this.membershipRate = membershipRate;
        this.numberOfMembershipsPerCategory = numberOfMembershipsPerCategory;
    }

    public MembershipCategoryEntity getMembershipCategory() {
        return membershipCategory;
    }

    public MembershipRateEntity getMembershipRate() {
        return membershipRate;
    }

    public Long getNumberOfMembershipsPerCategory() {
        return numberOfMembershipsPerCategory;
    }

}
