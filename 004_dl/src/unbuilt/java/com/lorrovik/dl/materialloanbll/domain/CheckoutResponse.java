package com.lorrovik.dl.materialloanbll.domain;

import com.lorrovik.dl.materialloan.domain.MaterialLoanEntity;
import com.lorrovik.dl.stockmanagement.domain.CirculationBibliographicRecordData;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.workflow.WorkflowResponse;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.EnumSet;
import java.util.Set;

import javax.validation.Valid;
import javax.validation.constraints.AssertTrue;
import javax.validation.constraints.Size;

/**
 * Response of a checkout, carrying its {@link CheckoutResult}s and the checked out item number.
 */
public class CheckoutResponse extends WorkflowResponse<CheckoutResult> {

    /**
     * The class is serialized; changing this UID breaks deserialization of previously serialized
     * instances.
     */
    private static final long serialVersionUID = 8968768006665950662L;

    /**
     * Item number of the checked out material, or null if not present.
     */
    @Size(min = 1)
    private String itemNumber;

    /* The original checkout input passed to checkout workflow */
    private CheckoutInput checkoutInput;

    @Valid
    private MaterialLoanEntity materialLoan;

    private Material material;

    private CirculationBibliographicRecordData brData;

    private boolean isCollection;

    /*
     * Whether this response is for a material that is part of a collection.
     */
    private boolean partOfMaterialCollection;

    private LocalDate maxReturnDate;

    private String requestingAgencyId;

    private String periodicalName;

    private boolean userCannotForceCheckout;

    private String fulfilledReservationNote;


    public CheckoutResponse() {
    }

    @JsonCreator
    public CheckoutResponse(@JsonProperty("results") Set<CheckoutResult> results) {
        // EnumSet.copyOf throws on an empty plain Set because it cannot infer the enum type, so an
        // empty or absent results set is mapped to an empty EnumSet.
        super(results == null || results.isEmpty() ? EnumSet.noneOf(CheckoutResult.class) : EnumSet.copyOf(results));
    }

    public CheckoutResponse(CheckoutInput checkoutInput) {
        // The item number is taken from the input's material number, so it is null when the
        // material was given only as an object.
        this(checkoutInput.getMaterialNumber());
        this.checkoutInput = checkoutInput;
    }

    public CheckoutResponse(String itemNumber) {
        this.itemNumber = itemNumber;
    }

    public MaterialLoanEntity getMaterialLoan() {
        return materialLoan;
    }

    public String getItemNumber() {
        return itemNumber;
    }

    public void setItemNumber(String itemNumber) {
        this.itemNumber = itemNumber;
    }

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

    public boolean isRenewed() {
        // Renewal counts only for a successful response whose highest-severity results include
        // LOAN_RENEWED. LOAN_RENEWED_TENTATIVELY is reported separately.
        return isSuccessful() && getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.LOAN_RENEWED);
    }

    public boolean isDuplicateCheckout() {
        // Unlike the renewal checks, this does not require isSuccessful and only inspects the
        // highest-severity results.
        return getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.DUPLICATE_CHECKOUT);
    }

    /**
     * @return Whether this checkout is a successful tentative renewal.
     */
    public boolean isRenewedTentatively() {
        return isSuccessful() && getMaxSeverityResults().stream().anyMatch(r -> r == CheckoutResult.LOAN_RENEWED_TENTATIVELY);
    }

    public boolean isCollection() {
        return isCollection;
    }

    public void setCollection(boolean isCollection) {
        this.isCollection = isCollection;
    }

    /**
     * @return Whether this response is a part of a material-collection
     */
    public boolean isPartOfMaterialCollection() {
        return partOfMaterialCollection;
    }

    /**
     * Sets, whether this response is a part of a material-collection.
     *
     * @param partOfMaterialCollection whether the material is part of a collection
     */
    public void setPartOfMaterialCollection(boolean partOfMaterialCollection) {
        this.partOfMaterialCollection = partOfMaterialCollection;
    }

    /**
     * Bean Validation rule: a successful response must carry an item number, while failed or
     * unsuccessful responses may omit it.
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
