/*
 * Mutable holder of the filters for an interlibrary loan list search, filled through its setters
 * and read back through its getters. Every field starts as null, and the class does no validation,
 * defaulting or combining of the values; how each filter is applied is left to the code that reads
 * it. It has no equals, hashCode or toString of its own, so two criteria objects compare by
 * identity.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;

import java.time.LocalDate;

public class InterLibraryLoanListSearchCriteria {
    private String materialNumber;
    private String title;
    private String author;
    private String faustNumber;
    private String orderNumber;
    private String orderedFrom;
    /**
     * Branches are typed BranchId values here, while orderedFrom is kept as a plain string.
     */
    private BranchId pickupBranch;
    private BranchId orderedByBranch;
    /**
     * Dates are LocalDate and carry no time of day or zone, unlike the LocalDateTime order date on
     * the search result.
     */
    private LocalDate dateOfInterest;
    private String identifierNumber;
    private String initials;
    /**
     * A single status value, so these criteria can hold at most one status at a time.
     */
    private InterLibraryLoanStatus status;
    private LocalDate expirationDate;
    /**
     * Boxed Booleans hold three states: null, true and false. A null here is distinct from false,
     * and unboxing it into a boolean would throw a NullPointerException.
     */
    private Boolean supplyingAgencyCompensated;
    private Boolean requestingAgencyCompensated;

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public void setFaustNumber(String faustNumber) {
        this.faustNumber = faustNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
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

    public void setPickupBranch(BranchId pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public void setDateOfInterest(LocalDate dateOfInterest) {
        this.dateOfInterest = dateOfInterest;
    }

    public String getIdentifierNumber() {
        return identifierNumber;
    }

    public void setIdentifierNumber(String identifierNumber) {
        this.identifierNumber = identifierNumber;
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

    public void setStatus(InterLibraryLoanStatus status) {
        this.status = status;
    }

    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    public void setExpirationDate(LocalDate expirationDate) {
        this.expirationDate = expirationDate;
    }

    /**
     * The ordered-by branch accessors sit apart from the field order above, but they read and
     * write orderedByBranch like the others.
     */
    public BranchId getOrderedByBranch() {
        return orderedByBranch;
    }

    public void setOrderedByBranch(BranchId orderedByBranch) {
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
}
