/*
 * Carries one interlibrary loan's details, with its loaner, material, reservation and periodical
 * data, as a single object. Instances come from the nested ILLDTOBuilder: its constructor takes
 * id, version and status, grouped methods fill the rest, and build passes the builder to the
 * private constructor, which copies the values across. After building, a subset of setters lets
 * callers adjust status, notes, dates, queue data and the return agency. Derived getters compute
 * material id and version, the effective return agency and a closed flag, and two @AssertTrue
 * methods are checked by Bean Validation against the current state.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.VersionedIdDTO;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.MaterialType;

import jakarta.validation.constraints.AssertTrue;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import org.apache.commons.lang3.StringUtils;

/**
 * Data Transfer Object representing an Interlibrary loan in domain terms.
 */
public class ILLDetailDTO extends POJO implements HasLoanerData {

    /**
     * Id and version of the loan; both come from the builder constructor and have no setter, so
     * they cannot change after build.
     */
    private Long illId;

    private Long illVersion;

    private String orderNumber;

    private InterLibraryLoanStatus status;

    /**
     * Pending target status; the builder never sets it, so it stays null until setStatusChange is
     * called, and while non-null it replaces status in isAllowedNoMaterialNumber.
     */
    private InterLibraryLoanStatus statusChange;

    private String materialNumber;

    private String sentMaterialNumber;

    private String author;

    private String title;

    private String callNumber;

    private LocalDate expectedDeliveryDate;

    private LocalDate dueDate;

    private String publisher;

    private String faustNumber;

    private LocalDate statusDate;

    private String deliveryNote;

    private String internalNote;

    private String classification;

    private LocalDate expirationDate;

    private LocalDateTime orderDate;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String illLoanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String illLoanerName;

    private String illRequesterInitials;

    private String orderedFromBranch;

    /**
     * The ordered-from branch id is also the fallback in getEffectiveReturnToAgencyId when no
     * return agency is stored.
     */
    private String orderedFromBranchId;

    private String orderedByBranch;

    private String orderedByBranchId;

    private String materialTypeCode;

    /**
     * Compensation flags are primitives, so a DTO built without calling ill reports both as false.
     */
    private boolean supplyingAgencyCompensated;

    private boolean requestingAgencyCompensated;

    /**
     * The builder's ill method copies the caller's list, but build hands that same copy to every
     * DTO it produces.
     */
    private List<MaterialType> materialTypes;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loaner;

    /**
     * Loaner's own pickup branch, set by the builder's loaner method; it is separate from
     * pickupBranch, which the reservation method sets and setPickupBranch changes.
     */
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranchId;

    @LoanerDataField
    private List<String> loanerClassGroupNames;

    /**
     * Source of getMaterialId and getMaterialVersion; null means no material is linked, which
     * isAllowedNoMaterialNumber treats as its own case.
     */
    private VersionedIdDTO materialVersionedId;

    private Long materialGroupId;

    private Money replacementPrice;

    private Integer enclosedItems;

    private BranchId pickupBranch;

    /**
     * isQueueNumberValid requires this to be non-null and non-zero while the reservation state is
     * ACTIVE or IN_TRANSIT.
     */
    private Integer queueNumber;

    private LocalDate dateOfInterest;

    private LocalDate latestPickupDate;

    private String reservationNumber;

    private String periodicalName;

    private ReservationState reservationState;

    //Periodical
    private String periodicalYear;
    private String periodicalVolume;
    private String periodicalIssue;
    private String pagination;

    /**
     * Set only through the builder's materialLoan; while true, isPermanentlyClosed returns false
     * even for a closed status.
     */
    private boolean hasReturnableLoan;

    /**
     * Stored stripped to null by both the constructor and setReturnToAgencyId, so it is either
     * null or non-blank with no surrounding whitespace.
     */
    private String returnToAgencyId;

    /**
     * Yields a DTO with every reference null and every flag false; only the public setters can
     * fill it afterwards.
     */
    public ILLDetailDTO() {}

    /**
     * Collects the DTO's values in groups before build; each group method overwrites the fields it
     * covers and returns the builder, so calls chain in any order and a repeated call keeps the
     * last values. Groups never called leave their fields null or false.
     */
    public static class ILLDTOBuilder {

        /**
         * Id, version and status are final and required by the constructor, so every builder
         * carries them, though null is not rejected.
         */
        private final Long illId;

        private final Long illVersion;

        private String orderNumber;

        private final InterLibraryLoanStatus status;

        private String materialNumber;

        private String sentMaterialNumber;

        private String author;

        private String title;

        private String callNumber;

        private LocalDate expectedDeliveryDate;

        private LocalDate dueDate;

        private String orderedByBranch;

        private String publisher;

        private String faustNumber;

        private LocalDate statusDate;

        private String deliveryNote;

        private String internalNote;

        private String classification;

        private LocalDate expirationDate;

        private LocalDateTime orderDate;

        private List<MaterialType> materialTypes;

        private String periodicalName;

        private String illLoanerNumber;

        private String illLoanerName;

        private String illRequesterInitials;

        private String orderedFromBranch;

        private String orderedFromBranchId;

        private String orderedByBranchId;

        private String materialTypeCode;

        private boolean supplyingAgencyCompensated;

        private boolean requestingAgencyCompensated;

        private String loanerNumber;

        private String loaner;

        private BranchId loanerPickupBranchId;

        private List<String> loanerClassGroupNames;

        private VersionedIdDTO materialVersionedId;

        private Long materialGroupId;

        private Money replacementPrice;

        private Integer enclosedItems;

        private BranchId pickupBranch;

        private Integer queueNumber;

        private LocalDate dateOfInterest;

        private LocalDate latestPickupDate;

        private String reservationNumber;

        private ReservationState reservationState;

        //Periodical
        private String periodicalYear;
        private String periodicalVolume;
        private String periodicalIssue;
        private String pagination;

        private boolean hasReturnableLoan;

        private String returnToAgencyId;

        public ILLDTOBuilder(Long illId, Long illVersion, InterLibraryLoanStatus status) {
            this.illId = illId;
            this.illVersion = illVersion;
            this.status = status;
        }

        /**
         * Sets the core loan, bibliographic and ILL loaner fields in one positional call; many
         * parameters are adjacent Strings and the order differs from the field order, e.g.
         * orderedByBranch comes before orderedFromBranch, so callers must match positions exactly.
         */
        public ILLDTOBuilder ill(String orderNumber,
                                 String materialNumber,
                                 String sentMaterialNumber,
                                 String faustNumber,
                                 String author,
                                 String title,
                                 String callNumber,
                                 String publisher,
                                 String orderedByBranch,
                                 String orderedFromBranch,
                                 String orderedFromBranchId,
                                 LocalDate expectedDeliveryDate,
                                 LocalDate dueDate,
                                 LocalDate statusDate,
                                 LocalDate expirationDate,
                                 LocalDateTime orderDate,
                                 String classification,
                                 String deliveryNote,
                                 String internalNote,
                                 List<MaterialType> materialTypes,
                                 String illLoanerNumber,
                                 String illLoanerName,
                                 String illRequesterInitials,
                                 Boolean supplyingAgencyCompensated,
                                 Boolean requestingAgencyCompensated,
                                 String returnToAgencyId) {
            this.orderNumber = orderNumber;
            this.materialNumber = materialNumber;
            this.sentMaterialNumber = sentMaterialNumber;
            this.faustNumber = faustNumber;
            this.author = author;
            this.title = title;
            this.callNumber = callNumber;
            this.publisher = publisher;
            this.orderedFromBranch = orderedFromBranch;
            this.orderedFromBranchId = orderedFromBranchId;
            this.orderedByBranch = orderedByBranch;
            this.expectedDeliveryDate = expectedDeliveryDate;
            this.dueDate = dueDate;
            this.statusDate = statusDate;
            this.expirationDate = expirationDate;
            this.orderDate = orderDate;
            this.classification = classification;
            // Copying keeps later changes to the caller's list out of the builder; a null list
            // throws NullPointerException here.
            this.materialTypes = new ArrayList<>(materialTypes);
            this.deliveryNote = deliveryNote;
            this.internalNote = internalNote;
            this.illLoanerNumber = illLoanerNumber;
            this.illLoanerName = illLoanerName;
            this.illRequesterInitials = illRequesterInitials;
            // The Boolean arguments are unboxed into primitive fields, so passing null for either
            // compensation flag throws NullPointerException.
            this.supplyingAgencyCompensated = supplyingAgencyCompensated;
            this.requestingAgencyCompensated = requestingAgencyCompensated;
            this.returnToAgencyId = returnToAgencyId;
            return this;
        }

        /**
         * Sets the loaner name, number, pickup branch and class group names; the list is stored by
         * reference, unlike materialTypes in ill.
         */
        public ILLDTOBuilder loaner(String loaner,
                                    String loanerNumber,
                                    BranchId pickupBranchId,
                                    List<String> loanerClassGroupNames) {
            this.loaner = loaner;
            this.loanerNumber = loanerNumber;
            this.loanerPickupBranchId = pickupBranchId;
            this.loanerClassGroupNames = loanerClassGroupNames;
            return this;
        }

        /**
         * Links the material; a null materialVersionedId makes the built DTO report null material
         * id and version.
         */
        public ILLDTOBuilder material(VersionedIdDTO materialVersionedId,
                                      Long materialGroupId,
                                      Money replacementPrice,
                                      Integer enclosedItems) {
            this.materialVersionedId = materialVersionedId;
            this.materialGroupId = materialGroupId;
            this.replacementPrice = replacementPrice;
            this.enclosedItems = enclosedItems;
            return this;
        }

        /**
         * Sets the reservation fields, including periodicalName, which the periodical method does
         * not cover.
         */
        public ILLDTOBuilder reservation(String reservationNumber,
                                         BranchId pickupBranch,
                                         Integer queueNumber,
                                         LocalDate dateOfInterest,
                                         LocalDate latestPickupDate,
                                         String periodicalName,
                                         ReservationState reservationState) {
            this.pickupBranch = pickupBranch;
            this.queueNumber = queueNumber;
            this.dateOfInterest = dateOfInterest;
            this.latestPickupDate = latestPickupDate;
            this.reservationNumber = reservationNumber;
            this.periodicalName = periodicalName;
            this.reservationState = reservationState;
            return this;
        }

        /**
         * Sets periodical year, volume, issue and pagination as plain strings with no format
         * checks.
         */
        public ILLDTOBuilder periodical(String periodicalYear, String periodicalVolume, String periodicalIssue, String pagination) {
            this.periodicalYear = periodicalYear;
            this.periodicalVolume = periodicalVolume;
            this.periodicalIssue = periodicalIssue;
            this.pagination = pagination;
            return this;
        }

        /**
         * Only builder path to hasReturnableLoan; leaving it at false lets isPermanentlyClosed
         * report true for closed statuses.
         */
        public ILLDTOBuilder materialLoan(boolean hasReturnableLoan) {
            this.hasReturnableLoan = hasReturnableLoan;
            return this;
        }

        /**
         * orderedByBranchId and materialTypeCode have their own single-value methods, outside the
         * ill group.
         */
        public ILLDTOBuilder orderedByBranchId(String orderedByBranchId) {
            this.orderedByBranchId = orderedByBranchId;
            return this;
        }

        public ILLDTOBuilder materialTypeCode(String materialTypeCode) {
            this.materialTypeCode = materialTypeCode;
            return this;
        }

        /**
         * Each call creates a new DTO from the builder's current values, so a builder can be
         * reused, but the materialTypes list is then shared between the results.
         */
        public ILLDetailDTO build() {
            return new ILLDetailDTO(this);
        }
    }

    /**
     * Constructor initializing all properties.
     */
    private ILLDetailDTO(ILLDTOBuilder builder) {
        // Copies every builder field across; statusChange has no builder field and stays null.
        this.illId = builder.illId;
        this.illVersion = builder.illVersion;
        this.materialVersionedId = builder.materialVersionedId;
        this.materialNumber = builder.materialNumber;
        this.sentMaterialNumber = builder.sentMaterialNumber;
        this.orderNumber = builder.orderNumber;
        this.author = builder.author;
        this.title = builder.title;
        this.callNumber = builder.callNumber;
        this.status = builder.status;
        this.dateOfInterest = builder.dateOfInterest;
        this.loaner = builder.loaner;
        this.orderedFromBranch = builder.orderedFromBranch;
        this.orderedFromBranchId = builder.orderedFromBranchId;
        this.orderedByBranch = builder.orderedByBranch;
        this.orderedByBranchId = builder.orderedByBranchId;
        this.materialTypeCode = builder.materialTypeCode;
        this.orderDate = builder.orderDate;
        this.publisher = builder.publisher;
        this.faustNumber = builder.faustNumber;
        this.expectedDeliveryDate = builder.expectedDeliveryDate;
        this.enclosedItems = builder.enclosedItems;
        this.materialGroupId = builder.materialGroupId;
        this.statusDate = builder.statusDate;
        this.latestPickupDate = builder.latestPickupDate;
        this.replacementPrice = builder.replacementPrice;
        this.deliveryNote = builder.deliveryNote;
        this.loanerNumber = builder.loanerNumber;
        this.loanerPickupBranchId = builder.loanerPickupBranchId;
        this.loanerClassGroupNames = builder.loanerClassGroupNames;
        this.pickupBranch = builder.pickupBranch;
        this.queueNumber = builder.queueNumber;
        this.internalNote = builder.internalNote;
        this.classification = builder.classification;
        this.reservationNumber = builder.reservationNumber;
        this.periodicalYear = builder.periodicalYear;
        this.periodicalVolume = builder.periodicalVolume;
        this.periodicalIssue = builder.periodicalIssue;
        this.pagination = builder.pagination;
        this.dueDate = builder.dueDate;
        this.expirationDate = builder.expirationDate;
        this.illLoanerName = builder.illLoanerName;
        this.illLoanerNumber = builder.illLoanerNumber;
        this.illRequesterInitials = builder.illRequesterInitials;
        this.periodicalName = builder.periodicalName;
        this.reservationState = builder.reservationState;
        this.supplyingAgencyCompensated = builder.supplyingAgencyCompensated;
        this.requestingAgencyCompensated = builder.requestingAgencyCompensated;
        // Assigned by reference, so mutating this list also changes the builder's list and any
        // other DTO built from the same builder.
        this.materialTypes = builder.materialTypes;
        this.hasReturnableLoan = builder.hasReturnableLoan;
        // stripToNull trims whitespace and turns blank input into null, e.g. " 123 " becomes "123"
        // and "   " becomes null, so a blank value still reaches the fallback in
        // getEffectiveReturnToAgencyId.
        this.returnToAgencyId = StringUtils.stripToNull(builder.returnToAgencyId);
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public String getSentMaterialNumber() {
        return sentMaterialNumber;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getAuthor() {
        return author;
    }

    public String getTitle() {
        return title;
    }

    public String getCallNumber() {
        return callNumber;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    public InterLibraryLoanStatus getStatusChange() {
        return statusChange;
    }

    public LocalDate getDateOfInterest() {
        return dateOfInterest;
    }

    public String getLoaner() {
        return loaner;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getFaustNumber() {
        return faustNumber;
    }

    public LocalDate getExpectedDeliveryDate() {
        return expectedDeliveryDate;
    }

    public Integer getEnclosedItems() {
        return enclosedItems;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public LocalDate getStatusDate() {
        return statusDate;
    }

    public LocalDate getExpirationDate() {
        return expirationDate;
    }

    public LocalDate getLatestPickupDate() {
        return latestPickupDate;
    }

    /**
     * Only selected fields can change after build: pickup date and branch, queue data, status and
     * status change, notes, material number and group, price, due date, ILL loaner number,
     * reservation state, supplying compensation and return agency.
     */
    public void setLatestPickupDate(LocalDate latestPickupDate) {
        this.latestPickupDate = latestPickupDate;
    }

    public Money getReplacementPrice() {
        return replacementPrice;
    }

    public String getDeliveryNote() {
        return deliveryNote;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public BranchId getPickupBranch() {
        return pickupBranch;
    }

    public void setPickupBranch(BranchId pickupBranch) {
        this.pickupBranch = pickupBranch;
    }

    public Integer getQueueNumber() {
        return queueNumber;
    }

    public String getInternalNote() {
        return internalNote;
    }

    public Long getIllId() {
        return illId;
    }

    public Long getIllVersion() {
        return illVersion;
    }

    /**
     * Returns null when no material is linked rather than throwing.
     */
    public Long getMaterialVersion() {
        return materialVersionedId != null ? materialVersionedId.getVersion() : null;
    }

    public String getClassification() {
        return classification;
    }

    public String getIllLoanerName() {
        return illLoanerName;
    }

    public String getIllLoanerNumber() {
        return illLoanerNumber;
    }

    public void setIllLoanerNumber(String illLoanerNumber) {
        this.illLoanerNumber = illLoanerNumber;
    }

    public String getIllRequesterInitials() {
        return illRequesterInitials;
    }

    public String getOrderedFromBranch() {
        return orderedFromBranch;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public void setStatus(InterLibraryLoanStatus status) {
        this.status = status;
    }

    public void setStatusChange(InterLibraryLoanStatus statusChange) {
        this.statusChange = statusChange;
    }

    public void setQueueNumber(Integer queueNumber) {
        this.queueNumber = queueNumber;
    }

    public void setDateOfInterest(LocalDate dateOfInterest) {
        this.dateOfInterest = dateOfInterest;
    }

    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public void setInternalNote(String internalNote) {
        this.internalNote = internalNote;
    }

    public void setReplacementPrice(Money replacementPrice) {
        this.replacementPrice = replacementPrice;
    }

    public String getReservationNumber() {
        return reservationNumber;
    }

    public LocalDate getDueDate() { return dueDate; }

    public void setDueDate(LocalDate dueDate) {
        this.dueDate = dueDate;
    }

    /**
     * Same null rule as getMaterialVersion, reading the id part of materialVersionedId.
     */
    public Long getMaterialId() {
        return materialVersionedId != null ? materialVersionedId.getId() : null;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public String getPeriodicalIssue() {
        return periodicalIssue;
    }

    public String getPagination() {
        return pagination;
    }

    public String getPeriodicalName() {
        return periodicalName;
    }

    public LocalDateTime getOrderDate() {
        return orderDate;
    }

    public List<MaterialType> getMaterialTypes() {
        return materialTypes;
    }

    public String getOrderedByBranch() {
        return orderedByBranch;
    }

    public ReservationState getReservationState() {
        return reservationState;
    }

    public void setReservationState(ReservationState reservationState) {
        this.reservationState = reservationState;
    }

    /**
     * Returns a fresh predicate that is true only for ACTIVE, IN_TRANSIT and AT_RESERVATION_SHELF;
     * a null state gives false, since the list holds no null.
     */
    public static Predicate<ReservationState> isReservationChangeAllowed() {
        return state -> Arrays.asList(
                ReservationState.ACTIVE, ReservationState.IN_TRANSIT, ReservationState.AT_RESERVATION_SHELF).contains(state);
    }

    public boolean isRequestingAgencyCompensated() {
        return requestingAgencyCompensated;
    }

    public boolean isSupplyingAgencyCompensated() {
        return supplyingAgencyCompensated;
    }

    public void setSupplyingAgencyCompensated(boolean supplyingAgencyCompensated) {
        this.supplyingAgencyCompensated = supplyingAgencyCompensated;
    }

    public boolean isPermanentlyClosed() {
        // A closed status alone is not enough: with status in the closed set and hasReturnableLoan
        // true the result is false, and with hasReturnableLoan false it is true.
        return InterLibraryLoanStatus.getClosedSet().contains(status) && !hasReturnableLoan;
    }

    public void setReturnToAgencyId(String returnToAgencyId) {
        // Applies the same stripToNull normalisation as the builder path, so a blank value clears
        // the field.
        this.returnToAgencyId = StringUtils.stripToNull(returnToAgencyId);
    }

    public String getReturnToAgencyId() {
        return returnToAgencyId;
    }

    public String getEffectiveReturnToAgencyId() {
        // Falls back to orderedFromBranchId when no return agency is stored; e.g. a
        // returnToAgencyId of "  " was stored as null, so the ordered-from branch id is returned,
        // and if both are null the result is null.
        return Optional.ofNullable(getReturnToAgencyId()).orElse(this.orderedFromBranchId);
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    public String getOrderedFromBranchId() {
        return orderedFromBranchId;
    }

    public String getOrderedByBranchId() {
        return orderedByBranchId;
    }

    public String getMaterialTypeCode() {
        return materialTypeCode;
    }

    /**
     * Named with get rather than is, unlike the other boolean getters in this class.
     */
    public boolean getHasReturnableLoan() {
        return hasReturnableLoan;
    }

    /**
     * Returns the loaner's pickup branch set by loaner, not the reservation's pickupBranch.
     */
    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranchId;
    }

    public VersionedIdDTO getMaterialVersionedId() {
        return materialVersionedId;
    }

    /**
     * Checked by Bean Validation, which reports the message key when this returns false; nothing
     * in this class calls it directly.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.interLibraryLoan.material.number}")
    @SuppressWarnings("unused")
    public boolean isAllowedNoMaterialNumber() {
        // A pending statusChange, when present, decides the rule instead of the current status.
        InterLibraryLoanStatus statusTouse = statusChange != null ? statusChange : status;
        // Trace: material linked and blank number gives false; no material and blank number gives
        // true; any non-blank number gives true.
        if (InterLibraryLoanStatus.isValidStateForCreateOrReuseMaterial(statusTouse)) {
            // In states that create or reuse material, a blank number is accepted only while no material is linked.
            return getMaterialId() == null && StringUtils.isBlank(materialNumber) || !StringUtils.isBlank(materialNumber);
        }
        // In every other state a non-blank material number is required, whether or not a material
        // is linked.
        return !StringUtils.isBlank(materialNumber);
    }

    /**
     * Also run by Bean Validation; a null reservation state, or any state other than ACTIVE and
     * IN_TRANSIT, passes without looking at the queue number.
     */
    @AssertTrue(message = "{com.lorrovik.dl.validation.interLibraryLoan.reservation.queueNumber}")
    @SuppressWarnings("unused")
    public boolean isQueueNumberValid() {
        //Queue number is only mandatory when in certain reservation states
        if (this.reservationState == null || !this.reservationState.in(ReservationState.ACTIVE, ReservationState.IN_TRANSIT)) {
            return true;
        }

        // The null check runs first so unboxing cannot fail; zero fails and any other value
        // passes, including negatives, e.g. 3 passes and 0 fails.
        return queueNumber != null && queueNumber != 0;
    }
}
