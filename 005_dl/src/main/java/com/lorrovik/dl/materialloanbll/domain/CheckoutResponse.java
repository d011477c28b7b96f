/*
 * Describes the outcome for one material in an evaluate, checkout or renew call. The
 * CheckoutResult codes are kept by the WorkflowResponse base, and the material, loan and
 * bibliographic data sit alongside them. Jackson builds instances through the results-based
 * @JsonCreator constructor, while code builds them from a CheckoutInput or an item number and
 * fills the rest through setters. isRenewed, isRenewedTentatively and isDuplicateCheckout look
 * only at the highest-severity results the base class reports. The @AssertTrue check requires an
 * item number for any response that is neither a failure nor unsuccessful.
 */
package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.AssertTrue;
import jakarta.validation.constraints.Size;

import java.io.Serial;
import java.time.LocalDate;
import java.util.EnumSet;
import java.util.Set;

/**
 * @implNote Note: Jackson works fine even without having annotations for the fields, as the getters establish the
 * relationships.
 */
public class CheckoutResponse extends WorkflowResponse<CheckoutResult> {

    /**
     * Fixed so that serialized instances stay readable; changing it makes previously serialized
     * data fail to deserialize.
     */
    @Serial
    private static final long serialVersionUID = 8968768006665950662L;

    /**
     * The itemNumber of the Material.
     */
    @Size(min = 1)
    private String itemNumber;

    /**
     * Data passed by client including loanerId etc.
     */
    private CheckoutInput checkoutInput;

    /**
     * Resulting loan if any.
     */
    @Valid
    private MaterialLoanEntity materialLoan;
    private Material material;
    private CirculationBibliographicRecordData brData;
    private boolean isCollection;
    private boolean partOfMaterialCollection;
    private LocalDate maxReturnDate;
    private String requestingAgencyId;
    private String periodicalName;
    private boolean userCannotForceCheckout;
    private String fulfilledReservationNote;

    public CheckoutResponse() {
    }

    /**
     * EnumSet.copyOf throws on an empty set that is not an EnumSet, so an empty or absent results
     * set is mapped to an empty EnumSet.
     */
    @JsonCreator
    public CheckoutResponse(@JsonProperty("results") Set<CheckoutResult> results) {
        // copyOf always produces a new EnumSet, so later changes to the caller's set do not reach
        // this response. For example, null yields an empty EnumSet, and {LOAN_RENEWED} yields a
        // one-element EnumSet.
        super(results == null || results.isEmpty() ? EnumSet.noneOf(CheckoutResult.class) : EnumSet.copyOf(results));
    }

    /**
     * Delegates to the item-number constructor with the input's material number. A null
     * checkoutInput throws NullPointerException here.
     */
    public CheckoutResponse(CheckoutInput checkoutInput) {
        this(checkoutInput.getMaterialNumber());
        this.checkoutInput = checkoutInput;
    }

    public CheckoutResponse(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public MaterialLoanEntity getMaterialLoan() {
        return materialLoan;
    }

    /**
     * @return the itemNumber
     */
    public String getItemNumber() {
        return itemNumber;
    }

    /**
     * @param itemNumber the itemNumber to set
     */
    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    /**
     * Data passed by client including loanerId etc.
     */
    public CheckoutInput getCheckoutInput() {
        return checkoutInput;
    }

    public void setCheckoutInput(CheckoutInput checkoutInput) {
        this.checkoutInput = checkoutInput;
    }

    public void setMaterialLoan(MaterialLoanEntity materialLoan) {
        this.materialLoan = materialLoan;
    }

    public void setBrData(CirculationBibliographicRecordData brData) {
        this.brData = brData;
    }

    public CirculationBibliographicRecordData getBrData() {
        return brData;
    }

    /**
     * Requires both overall success and LOAN_RENEWED among the top-severity results. A
     * LOAN_RENEWED outranked by a more severe result returns false.
     */
    public boolean isRenewed() {
        return isSuccessful() && getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.LOAN_RENEWED);
    }

    /**
     * Unlike isRenewed, this does not require success, so a failed response can still report a
     * duplicate checkout.
     */
    public boolean isDuplicateCheckout() {
        return getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.DUPLICATE_CHECKOUT);
    }

    public boolean isRenewedTentatively() {
        return isSuccessful() && getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.LOAN_RENEWED_TENTATIVELY);
    }

    /**
     * Because the field is named isCollection, the accessors are isCollection and setCollection,
     * which bean-style tools read as the property "collection".
     */
    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean collection) {
        isCollection = collection;
    }

    public boolean isPartOfMaterialCollection() {
        return partOfMaterialCollection;
    }

    public void setPartOfMaterialCollection(boolean partOfMaterialCollection) {
        this.partOfMaterialCollection = partOfMaterialCollection;
    }

    /**
     * Example: a response built from a results set with no failure or unsuccessful outcome has no
     * itemNumber, so it fails validation until setItemNumber is called.
     */
    @AssertTrue
    private boolean isValid() {
        return isFailure() || isUnsuccessful() || itemNumber != null;
    }

    public LocalDate getMaxReturnDate() {
        return maxReturnDate;
    }

    public void setMaxReturnDate(LocalDate maxReturnDate) {
        this.maxReturnDate = maxReturnDate;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(Material material) {
        this.material = material;
    }

    public String getRequestingAgencyId() {
        return requestingAgencyId;
    }

    public void setRequestingAgencyId(String requestingAgencyId) {
        this.requestingAgencyId = requestingAgencyId;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public void setPeriodicalName(String periodicalName) {
        this.periodicalName = periodicalName;
    }

    public boolean isUserCannotForceCheckout() {
        return userCannotForceCheckout;
    }

    public void setUserCannotForceCheckout(boolean userCannotForceCheckout) {
        this.userCannotForceCheckout = userCannotForceCheckout;
    }

    public String getFulfilledReservationNote() {
        return fulfilledReservationNote;
    }

    public void setFulfilledReservationNote(String fulfilledReservationNote) {
        this.fulfilledReservationNote = fulfilledReservationNote;
    }
}
