/*
 * Holds a read-only summary of one loaner: counters for loans, reservations and late loans,
 * balance, flags, group names and pickup branch. Three convenience constructors delegate to the
 * @JsonCreator constructor and fill the values they leave out with false, null or empty lists.
 * LoanerDataField annotations tag each field for anonymization code, and counters and ids carry
 * DO_NOT_ANONYMIZE. The class also serves as a LoanerState through getLoanerPickupBranch.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.LoanerState;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

public class LoanerSummary extends POJO implements LoanerState, HasLoanerData {

    /**
     * Carries no LoanerDataField annotation. It is boxed from a primitive long parameter, so it is
     * never null.
     */
    private final Long loanerId;

    /**
     * Tagged LOANER_NAME rather than DO_NOT_ANONYMIZE, unlike the counters around it.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private final String name;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final long numberOfLoans;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final long numberOfReservedReady;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final long balance;

    @LoanerDataField
    private final boolean blocked;

    @LoanerDataField
    private final List<String> loanerGroupNames;

    @LoanerDataField
    private final List<List<String>> loanerGroupsWithHierarchyNamesRootFirst;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final BranchId pickupBranchId;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final LocalDate nextReturnDate;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final long numberOfLateMaterialLoans;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final long numberOfReservations;

    @LoanerDataField
    private final String preferredLanguage;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private final String loanerNumber;

    @LoanerDataField
    private final boolean hasInternalNote;

    @LoanerDataField
    private final boolean hasNote;

    @LoanerDataField
    private final boolean isAbsent;

    /**
     * Not final, unlike the other fields, but there are no setters, so it is assigned only in the
     * constructor.
     */
    @LoanerDataField
    private List<String> loanerClassGroupNames;

    @LoanerDataField
    private List<String> loanerLibraryCardNumbers;

    public LoanerSummary(
            final long loanerId,
            final String name,
            final long numberOfLoans,
            final long numberOfReservedReady,
            final long balance,
            final long numberOfLateMaterialLoans,
            final long numberOfReservations
    ) {
        this(
                loanerId, name, numberOfLoans, numberOfReservedReady, balance, null,
                numberOfLateMaterialLoans, numberOfReservations, null, null, null, Collections.emptyList()
        );
    }

    /**
     * Delegates with blocked, hasInternalNote, hasNote and isAbsent all false, and pickupBranchId,
     * preferredLanguage and loanerLibraryCardNumbers null.
     */
    public LoanerSummary(final long loanerId,
                         final String name,
                         final long numberOfLoans,
                         final long numberOfReservedReady,
                         final long balance,
                         final LocalDate nextReturnDate,
                         final long numberOfLateMaterialLoans,
                         final long numberOfReservations,
                         final String loanerNumber,
                         final List<String> loanerGroupNames,
                         final List<List<String>> loanerGroupsWithHierarchyNamesRootFirst,
                         final List<String> loanerClassGroupNames) {
        this(loanerId, name, numberOfLoans, numberOfReservedReady, balance, false,
                null, nextReturnDate, numberOfLateMaterialLoans, numberOfReservations, null,
                loanerNumber, loanerGroupNames, loanerGroupsWithHierarchyNamesRootFirst, false, false, false, loanerClassGroupNames, null
        );
    }

    /**
     * Same defaults as the constructor above, except that preferredLanguage is passed through.
     */
    public LoanerSummary(
            final long loanerId,
            final String name,
            final long numberOfLoans,
            final long numberOfReservedReady,
            final long balance,
            final LocalDate nextReturnDate,
            final long numberOfLateMaterialLoans,
            final long numberOfReservations,
            final String preferredLanguage,
            final String loanerNumber,
            final List<String> loanerGroupNames,
            final List<List<String>> loanerGroupsWithHierarchyNamesRootFirst,
            final List<String> loanerClassGroupNames
    ) {
        this(loanerId, name, numberOfLoans, numberOfReservedReady, balance, false, null, nextReturnDate, numberOfLateMaterialLoans, numberOfReservations,
                preferredLanguage, loanerNumber, loanerGroupNames, loanerGroupsWithHierarchyNamesRootFirst, false, false, false, loanerClassGroupNames, null
        );
    }

    /**
     * The JSON key "lateMaterialLoans" fills numberOfLateMaterialLoans, and "hasNote" arrives as
     * the isNote parameter. Only the hierarchy list gets a null replacement. Other lists are
     * stored as given, so their getters can return null.
     */
    @JsonCreator
    public LoanerSummary(
            @JsonProperty("loanerId") final long loanerId,
            @JsonProperty("name") final String name,
            @JsonProperty("numberOfLoans") final long numberOfLoans,
            @JsonProperty("numberOfReservedReady") final long numberOfReservedReady,
            @JsonProperty("balance") final long balance,
            @JsonProperty("blocked") final boolean blocked,
            @JsonProperty("pickupBranchId") final BranchId pickupBranchId,
            @JsonProperty("nextReturnDate") final LocalDate nextReturnDate,
            @JsonProperty("lateMaterialLoans") final long numberOfLateMaterialLoans,
            @JsonProperty("numberOfReservations") final long numberOfReservations,
            @JsonProperty("preferredLanguage") final String preferredLanguage,
            @JsonProperty("loanerNumber") final String loanerNumber,
            @JsonProperty("loanerGroupNames") final List<String> loanerGroupNames,
            @JsonProperty("loanerGroupsWithHierarchyNamesRootFirst") final List<List<String>> loanerGroupsWithHierarchyNamesRootFirst,
            @JsonProperty("hasInternalNote") final boolean hasInternalNote,
            @JsonProperty("hasNote") final boolean isNote,
            @JsonProperty("isAbsent") final boolean isAbsent,
            @JsonProperty("loanerClassGroupNames") List<String> loanerClassGroupNames,
            @JsonProperty("loanerLibraryCardNumbers") List<String> loanerLibraryCardNumbers
    ) {
        this.loanerId = loanerId;
        this.name = name;
        this.numberOfLoans = numberOfLoans;
        this.numberOfReservedReady = numberOfReservedReady;
        this.balance = balance;
        this.blocked = blocked;
        this.pickupBranchId = pickupBranchId;
        this.nextReturnDate = nextReturnDate;
        this.numberOfLateMaterialLoans = numberOfLateMaterialLoans;
        this.numberOfReservations = numberOfReservations;
        this.preferredLanguage = preferredLanguage;
        this.loanerNumber = loanerNumber;
        this.loanerGroupNames = loanerGroupNames;
        // A null hierarchy list becomes Collections.emptyList(), so the getter for this list never
        // returns null.
        this.loanerGroupsWithHierarchyNamesRootFirst = loanerGroupsWithHierarchyNamesRootFirst == null ? Collections.emptyList() : loanerGroupsWithHierarchyNamesRootFirst;
        this.hasInternalNote = hasInternalNote;
        this.hasNote = isNote;
        this.isAbsent = isAbsent;
        this.loanerClassGroupNames = loanerClassGroupNames;
        this.loanerLibraryCardNumbers = loanerLibraryCardNumbers;
    }

    public long getBalance() {
        return balance;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public String getName() {
        return name;
    }

    public long getNumberOfLoans() {
        return numberOfLoans;
    }

    public long getNumberOfReservedReady() {
        return numberOfReservedReady;
    }

    public List<String> getLoanerGroupNames() {
        return loanerGroupNames;
    }

    public List<List<String>> getLoanerGroupsWithHierarchyNamesRootFirst() {
        return loanerGroupsWithHierarchyNamesRootFirst;
    }

    public BranchId getPickupBranchId() {
        return pickupBranchId;
    }

    public LocalDate getNextReturnDate() {
        return nextReturnDate;
    }

    public long getNumberOfLateMaterialLoans() {
        return numberOfLateMaterialLoans;
    }

    public long getNumberOfReservations() {
        return numberOfReservations;
    }

    public String getPreferredLanguage() {
        return preferredLanguage;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public List<String> getLoanerClassGroupNames() {
        return loanerClassGroupNames;
    }

    public boolean isBlocked() {
        return blocked;
    }

    public boolean hasInternalNote() {
        return hasInternalNote;
    }

    public boolean hasNote() {
        return hasNote;
    }

    public boolean isAbsent() {
        return isAbsent;
    }

    /**
     * Compares most fields but skips loanerGroupsWithHierarchyNamesRootFirst and
     * loanerClassGroupNames. Two summaries that differ only in those lists are equal.
     */
    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        final LoanerSummary that = (LoanerSummary) o;
        return numberOfLoans == that.numberOfLoans &&
                numberOfReservedReady == that.numberOfReservedReady &&
                balance == that.balance &&
                blocked == that.blocked &&
                numberOfLateMaterialLoans == that.numberOfLateMaterialLoans &&
                numberOfReservations == that.numberOfReservations &&
                hasInternalNote == that.hasInternalNote &&
                hasNote == that.hasNote &&
                isAbsent == that.isAbsent &&
                Objects.equals(loanerId, that.loanerId) &&
                Objects.equals(name, that.name) &&
                Objects.equals(loanerGroupNames, that.loanerGroupNames) &&
                Objects.equals(pickupBranchId, that.pickupBranchId) &&
                Objects.equals(nextReturnDate, that.nextReturnDate) &&
                Objects.equals(preferredLanguage, that.preferredLanguage) &&
                Objects.equals(loanerNumber, that.loanerNumber) &&
                Objects.equals(loanerLibraryCardNumbers, that.loanerLibraryCardNumbers);
    }

    /**
     * Hashes a subset of the fields that equals compares, leaving out loanerLibraryCardNumbers.
     * Equal objects therefore still get equal hash codes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                loanerId, name, numberOfLoans, numberOfReservedReady, balance, blocked, loanerGroupNames,
                pickupBranchId, nextReturnDate, numberOfLateMaterialLoans, numberOfReservations,
                preferredLanguage, loanerNumber, hasInternalNote, hasNote, isAbsent
        );
    }

    /**
     * Meets the LoanerState contract by returning the same value as getPickupBranchId.
     */
    @Override
    public BranchId getLoanerPickupBranch() {
        return getPickupBranchId();
    }

    public List<String> getLoanerLibraryCardNumbers() {
        return loanerLibraryCardNumbers;
    }
}
