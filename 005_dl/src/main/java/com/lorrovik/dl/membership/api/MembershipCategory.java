/*
 * Describes a membership category for API use: id, name, a direct debit flag, a period given as a
 * time unit plus a number, an optional matching rate and a count of memberships. Jackson fills it
 * through the annotated constructor. The empty constructor and setters let code build or change it
 * one field at a time. Unlike MatchingMembershipCategoryAndRate, which holds entities and is
 * immutable, this carries the API MembershipRate and every field is writable.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.membershipcategory.TimeUnit;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class MembershipCategory extends POJO {


    private Long id;
    private String name;
    /**
     * Primitive, so it is false when not set, and it is exposed as isDirectDebit.
     */
    private boolean directDebit;
    private TimeUnit periodTimeUnit;
    /**
     * Together with periodTimeUnit this gives the period length. The two are stored separately,
     * and nothing here converts them to days or dates.
     */
    private Integer periodValue;
    private MembershipRate matchingRate;
    /**
     * A nullable Long, so a missing count and zero stay distinct.
     */
    private Long numberOfCorrespondingMemberships;

    public MembershipCategory() {
    }

    @JsonCreator
    public MembershipCategory(@JsonProperty("id") Long id,
                              @JsonProperty("name") String name,
                              @JsonProperty("directDebit") boolean directDebit,
                              @JsonProperty("periodTimeUnit") TimeUnit periodTimeUnit,
                              @JsonProperty("periodValue") Integer periodValue,
                              @JsonProperty("matchingRate") MembershipRate matchingRate,
                              @JsonProperty("numberOfCorrespondingMemberships") Long numberOfCorrespondingMemberships) {
        this.id = id;
        this.name = name;
        this.directDebit = directDebit;
        this.periodTimeUnit = periodTimeUnit;
        this.periodValue = periodValue;
        this.matchingRate = matchingRate;
        this.numberOfCorrespondingMemberships = numberOfCorrespondingMemberships;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isDirectDebit() {
        return directDebit;
    }

    public void setDirectDebit(boolean directDebit) {
        this.directDebit = directDebit;
    }

    public TimeUnit getPeriodTimeUnit() {
        return periodTimeUnit;
    }

    public void setPeriodTimeUnit(TimeUnit periodTimeUnit) {
        this.periodTimeUnit = periodTimeUnit;
    }

    public Integer getPeriodValue() {
        return periodValue;
    }

    public void setPeriodValue(Integer periodValue) {
        this.periodValue = periodValue;
    }

    public MembershipRate getMatchingRate() {
        return matchingRate;
    }

    public void setMatchingRate(MembershipRate matchingRate) {
        this.matchingRate = matchingRate;
    }

    public Long getNumberOfCorrespondingMemberships() {
        return numberOfCorrespondingMemberships;
    }

    public void setNumberOfCorrespondingMemberships(Long numberOfCorrespondingMemberships) {
        this.numberOfCorrespondingMemberships = numberOfCorrespondingMemberships;
    }

}
