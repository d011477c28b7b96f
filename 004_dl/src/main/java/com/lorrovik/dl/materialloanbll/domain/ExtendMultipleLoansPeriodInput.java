/*
 * Holds a request to change the return date of several loans, scoped by an entireAgency flag and
 * an optional branch, built by Jackson from JSON. entireAgency and newReturnDate are required,
 * while branchId and userBranch may be null. All fields are final, so the object cannot change
 * after construction.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Objects;

public class ExtendMultipleLoansPeriodInput extends POJO {

    /**
     * This is a boxed Boolean, so JSON may leave it out; the constructor then throws
     * NullPointerException rather than defaulting to false.
     */
    private final Boolean entireAgency;
    private final LocalDate newReturnDate;
    private final BranchId branchId;
    private final BranchId userBranch;

    @JsonCreator
    public ExtendMultipleLoansPeriodInput(@JsonProperty("entireAgency") final Boolean entireAgency, 
                                          @JsonProperty("newReturnDate") final LocalDate newReturnDate,
                                          @JsonProperty("branchId") final BranchId branchId,
                                          @JsonProperty("userBranch") final BranchId userBranch) {

        Objects.requireNonNull(entireAgency);
        Objects.requireNonNull(newReturnDate);

        this.entireAgency = entireAgency;
        this.newReturnDate = newReturnDate;
        this.branchId = branchId;
        this.userBranch = userBranch;
    }

    public BranchId getUserBranch() {
        return userBranch;
    }

    public Boolean getEntireAgency() {
        return entireAgency;
    }

    public LocalDate getNewReturnDate() {
        return newReturnDate;
    }

    public BranchId getBranchId() {
        return branchId;
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final ExtendMultipleLoansPeriodInput that = (ExtendMultipleLoansPeriodInput) o;
        // userBranch is not compared, so two requests that differ only in user branch are equal;
        // entireAgency and newReturnDate are dereferenced directly because the constructor rejects
        // null for them.
        return entireAgency.equals(that.entireAgency) &&
                newReturnDate.equals(that.newReturnDate) &&
                Objects.equals(branchId, that.branchId);
    }

    @Override
    public int hashCode() {
        return Objects.hash(entireAgency, newReturnDate, branchId);
    }

    @Override
    public String toString() {
        // userBranch is not printed.
        return "ExtendLoanPeriodBulkInput{" +
                "entireAgency=" + entireAgency +
                ", newReturnDate=" + newReturnDate +
                ", branchId=" + branchId +
                '}';
    }
}
