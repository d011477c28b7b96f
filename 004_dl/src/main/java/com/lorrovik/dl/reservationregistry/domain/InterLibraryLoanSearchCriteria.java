/*
 * Collects optional filters for an interlibrary loan search in a mutable bean: callers set only
 * the criteria they need and leave the rest null. Every field is a reference type that starts as
 * null. No setter validates or converts its argument, so the object passes on exactly the values
 * it was given to whatever code reads it.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import java.time.LocalDate;
import java.util.List;

public class InterLibraryLoanSearchCriteria {
    private String materialNumber;
    private String title;
    private String author;
    private String faustNumber;
    private String orderNumber;
    /**
     * This criterion is a plain String, unlike pickupBranch and orderedByBranch, which are typed
     * BranchId.
     */
    private String orderedFrom;
    private BranchId pickupBranch;
    private BranchId orderedByBranch;
    /**
     * The date criteria are LocalDate values, with no time of day or zone.
     */
    private LocalDate dateOfInterest;
    /**
     * The setter keeps the caller's list reference and the getter returns that same list, so later
     * changes the caller makes to the list show up in these criteria.
     */
    private List<Long> loanerIds;
    private String initials;
    /**
     * Holds a single InterLibraryLoanStatus, so one criteria object can name at most one status.
     */
    private InterLibraryLoanStatus status;
    private LocalDate expirationDate;
    /**
     * The Boolean wrappers give three states: null means the criterion is unset, which differs
     * from an explicit false.
     */
    private Boolean supplyingAgencyCompensated;
    private Boolean requestingAgencyCompensated;
    private String identifierNumber;

    /**
     * Leaves all sixteen criteria null; the setters then fill in the ones a search needs.
     */
    public InterLibraryLoanSearchCriteria() {
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(final String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(final String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(final String author) {
        this.author = author;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(final String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(final String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getOrderedFrom() {
        return orderedFrom;
    }

    public void setOrderedFrom(String orderedFrom) {
        this.orderedFrom = orderedFrom;
    }

    public BranchId getPickupBranch() {
        return pickupBranch;
    }

    public void setPickupBranch(final BranchId pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public void setDateOfInterest(LocalDate dateOfInterest) {
        this.dateOfInterest = dateOfInterest;
    }

    public List<Long> getLoanerIds() {
        return loanerIds;
    }

    /**
     * No copy is made, and an empty list is stored as empty, which is a different value from null.
     */
    public void setLoanerIds(List<Long> loanerIds) {
        this.loanerIds = loanerIds;
    }

    public String getInitials() {
        return initials;
    }

    public void setInitials(String initials) {
        this.initials = initials;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    public void setStatus(final InterLibraryLoanStatus status) {
        this.status = status;
    }

    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(final LocalDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    public BranchId getOrderedByBranch() {
        return orderedByBranch;
    }

    public void setOrderedByBranch(final BranchId orderedByBranch) {
        this.orderedByBranch = orderedByBranch;
    }

    public Boolean getSupplyingAgencyCompensated() {
        return supplyingAgencyCompensated;
    }

    public void setSupplyingAgencyCompensated(Boolean supplyingAgencyCompensated) {
        this.supplyingAgencyCompensated = supplyingAgencyCompensated;
    }

    public Boolean getRequestingAgencyCompensated() {
        return requestingAgencyCompensated;
    }

    public void setRequestingAgencyCompensated(Boolean requestingAgencyCompensated) {
        this.requestingAgencyCompensated = requestingAgencyCompensated;
    }

    public String getIdentifierNumber() {
        return identifierNumber;
    }

    public void setIdentifierNumber(String identifierNumber) {
        this.identifierNumber = identifierNumber;
    }
}
