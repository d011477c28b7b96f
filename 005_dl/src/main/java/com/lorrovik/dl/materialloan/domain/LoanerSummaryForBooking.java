/*
 * Carries a loaner summary for the booking flow. The constructor is a Jackson creator: it forwards
 * the shared loaner fields to LoanerSummary and keeps two extra fields, the branches the loaner
 * can book from and the date of birth. Both extra fields carry the LoanerDataField marker from the
 * anonymization package. The JSON key for the branch list is spelled branchedLoanerCanBookfrom in
 * both the creator and the getter, so serialized output reads back into the same field.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.List;

public class LoanerSummaryForBooking extends LoanerSummary {

    /**
     * Stored as given, without a copy or a check, so null or an empty list passes through
     * unchanged.
     */
    @LoanerDataField private final List<BranchId> branchesLoanerCanBookfrom;
    @LoanerDataField private LocalDate dateOfBirth;

    @JsonCreator
    public LoanerSummaryForBooking(@JsonProperty("loanerId") long loanerId, @JsonProperty("name") String name,
            @JsonProperty("numberOfLoans") long numberOfLoans,
            @JsonProperty("numberOfReservedReady") long numberOfReservedReady, @JsonProperty("balance") long balance,
            @JsonProperty("blocked") boolean blocked, @JsonProperty("pickupBranchId") BranchId pickupBranchId,
            @JsonProperty("nextReturnDate") LocalDate nextReturnDate,
            @JsonProperty("lateMaterialLoans") long numberOfLateMaterialLoans,
            @JsonProperty("numberOfReservations") long numberOfReservations,
            @JsonProperty("branchedLoanerCanBookfrom") List<BranchId> branchesLoanerCanBookfrom,
            @JsonProperty("dateOfBirth") LocalDate dateOfBirth,
            @JsonProperty("loanerNumber") String loanerNumber,
            @JsonProperty("loanerGroupNames") List<String> loanerGroupNames,
            @JsonProperty("loanerGroupsWithHierarchyNamesRootFirst") List<List<String>> loanerGroupsWithHierarchyNamesRootFirst,
            @JsonProperty("internalNote") boolean internalNote, @JsonProperty("note") boolean note,
            @JsonProperty("absent") boolean absent,
            @JsonProperty("loanerClassGroupNames") List<String> loanerClassGroupNames,
            @JsonProperty("loanerLibraryCardNumbers") List<String> loanerLibraryCardNumbers) {
        // This creator takes no JSON property for the eleventh parent argument and passes null
        // there; every other shared value is forwarded in the creator's order.
        super(loanerId, name, numberOfLoans, numberOfReservedReady, balance, blocked, pickupBranchId, nextReturnDate,
                numberOfLateMaterialLoans, numberOfReservations, null, loanerNumber, loanerGroupNames,
                loanerGroupsWithHierarchyNamesRootFirst, internalNote, note, absent, loanerClassGroupNames,
                loanerLibraryCardNumbers);
        this.branchesLoanerCanBookfrom = branchesLoanerCanBookfrom;
        this.dateOfBirth = dateOfBirth;
    }

    /**
     * Must keep the same JSON name as the creator parameter; changing only one side would drop the
     * list on a serialize and deserialize round trip.
     */
    @JsonProperty("branchedLoanerCanBookfrom")
    public List<BranchId> getBranchesLoanerCanBookFrom() {
        return branchesLoanerCanBookfrom;
    }

    public LocalDate getDateOfBirth() {
        return dateOfBirth;
    }
}
