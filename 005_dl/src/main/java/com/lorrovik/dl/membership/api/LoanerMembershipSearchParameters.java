/*
 * Holds the filters for a membership search, read through getters; patron ids are the only value
 * that also has a setter. Four fields use different names in JSON through @JsonProperty. The wire
 * names patronGroup, homeBranch, renewedFrom and renewedTo must therefore stay unchanged even if
 * the fields are renamed.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.CloudDTO;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;

public class LoanerMembershipSearchParameters extends CloudDTO {

    private String membershipCategory;

    private String paymentType;

    @JsonProperty("patronGroup")
    private List<Long> loanerGroupIds;

    @JsonProperty("homeBranch")
    private List<String> branchIds;

    @JsonProperty("renewedFrom")
    private LocalDate membershipRenewedFrom;

    @JsonProperty("renewedTo")
    private LocalDate membershipRenewedTo;

    /**
     * Plain int, so an unset age limit, like pageOffset, reads as 0 and cannot be told apart from
     * an explicit zero.
     */
    private int minAge;

    private int maxAge;

    private int pageOffset;

    private String paginationResultId;

    private List<Long> patronIds;

    public String getMembershipCategory() {
        return membershipCategory;
    }

    public List<Long> getLoanerGroupIds() {
        // A null list becomes an empty one; otherwise callers get a read-only view of the stored
        // list.
        return loanerGroupIds != null ? Collections.unmodifiableList(loanerGroupIds) : Collections.emptyList();
    }

    public List<Long> getPatronIds() {
        return patronIds != null ? patronIds : Collections.emptyList();
    }

    public void setPatronIds(List<Long> patronIds) {
        // List.copyOf makes an unmodifiable copy and throws NullPointerException for a null
        // element. Passing null stores null, which the getter reports as an empty list.
        this.patronIds = patronIds != null ? List.copyOf(patronIds) : null;
    }

    public String getPaginationResultId() {
        return paginationResultId;
    }

    public int getPageOffset() {
        return pageOffset;
    }

    public int getMaxAge() {
        return maxAge;
    }

    public int getMinAge() {
        return minAge;
    }

    public LocalDate getMembershipRenewedTo() {
        return membershipRenewedTo;
    }

    public LocalDate getMembershipRenewedFrom() {
        return membershipRenewedFrom;
    }

    public List<String> getBranchIds() {
        if (branchIds == null) {
            return Collections.emptyList();
        }
        return Collections.unmodifiableList(branchIds);
    }

    public String getPaymentType() {
        return paymentType;
    }

}
