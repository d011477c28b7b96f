/*
 * Represents one row of a membership search result, filled field by field through setters and read
 * back through getters. Its identity comes from a VersionedIdDTO, which also satisfies HasLongId
 * through getId. Fee, home branch and group id are held as strings rather than numbers.
 * directDebit is a primitive flag that is false until set.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.VersionedIdDTO;

import java.time.LocalDate;

public class LoanerMembershipSearchResultInfo extends POJO implements HasLongId {

    private VersionedIdDTO versionedId;
    private String patronName;
    private String membershipName;
    private boolean directDebit;
    private String loanerGroupId;
    private LocalDate endDate;
    private String homeBranch;
    private String fee;
    private String patronNumber;

    public void setPatronName(String patronName) {
        this.patronName = patronName;
    }

    public void setDirectDebit(boolean directDebit) {
        this.directDebit = directDebit;
    }

    /**
     * This is the only source of getId, so replacing it changes the id this row reports.
     */
    public void setVersionedId(VersionedIdDTO versionedId) {
        this.versionedId = versionedId;
    }

    public void setMembershipName(String membershipName) {
        this.membershipName = membershipName;
    }

    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public void setHomeBranch(String homeBranch) {
        this.homeBranch = homeBranch;
    }

    public void setLoanerGroupId(String loanerGroupId) {
        this.loanerGroupId = loanerGroupId;
    }

    public void setPatronNumber(String patronNumber) {
        this.patronNumber = patronNumber;
    }

    public void setFee(String fee) {
        this.fee = fee;
    }

    public String getPatronNumber() {
        return patronNumber;
    }

    /**
     * Uses the get prefix rather than is for a boolean, and Jackson still maps it to the property
     * directDebit.
     */
    public boolean getDirectDebit() {
        return directDebit;
    }

    public String getMembershipName() {
        return membershipName;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    public String getHomeBranch() {
        return homeBranch;
    }

    public String getLoanerGroupId() {
        return loanerGroupId;
    }

    /**
     * Reads through versionedId, so calling this before setVersionedId throws
     * NullPointerException.
     */
    public Long getId() {
        return versionedId.getId();
    }

    public VersionedIdDTO getVersionedId() {
        return versionedId;
    }

    public String getPatronName() {
        return patronName;
    }

    public String getFee() {
        return fee;
    }

}
