/*
 * Holds one row of an inter-library loan search result as a mutable bean: the full constructor
 * fills every field, and setters cover most fields. The loaner fields carry LoanerDataField tags
 * (LOANER_NAME, DO_NOT_ANONYMIZE or ANONYMIZE) for code that reads those annotations. refresh
 * rewrites four fields in place, reaching into the held ILLMaterialNumbers. equals and hashCode
 * use the same thirteen fields and skip loanerPickupBranch and loanerClassGroupNames. getId
 * exposes the loan id through HasLongId.
 */
package com.lorrovik.dl.ill.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.ill.states.InterLibraryLoanStatus;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Author;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.time.LocalDateTime;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InterLibraryLoanListSearchResult extends POJO implements HasLoanerData, HasLongId {

    /**
     * Also returned by getId, so it is null until set by the full constructor or the setter.
     */
    private Long interLibraryLoanId;
    private ILLMaterialNumbers materialNumbers;
    private String orderNumber;
    private Author author;
    private Title title;
    private InterLibraryLoanStatus status;
    private LocalDateTime orderDate;

    /**
     * The LoanerDataField tag only labels the field; this class applies no treatment based on it.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;

    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;

    /**
     * This class has no getter or setter for this list, so only the full constructor sets it.
     */
    @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
    private List<String> loanerClassGroupNames;

    private String orderedFrom;
    private String pickupBranchAbbrv;
    private String faustNr;
    private Long reservationId;

    /**
     * Leaves every field null, so refresh throws NullPointerException until materialNumbers is
     * set.
     */
    public InterLibraryLoanListSearchResult() {
    }

    /**
     * Stores each argument as given, without null checks or copying the class group list.
     */
    public InterLibraryLoanListSearchResult(Long interLibraryLoanId, ILLMaterialNumbers materialNumbers, String orderNumber, Author author, Title title, InterLibraryLoanStatus status, LocalDateTime orderDate, String loanerName, String loanerNumber, BranchId loanerPickupBranch, List<String> loanerClassGroupNames, String orderedFrom, String pickupBranchAbbrv, String faustNr, Long reservationId) {
        this.interLibraryLoanId = interLibraryLoanId;
        this.materialNumbers = materialNumbers;
        this.orderNumber = orderNumber;
        this.author = author;
        this.title = title;
        this.status = status;
        this.orderDate = orderDate;
        this.loanerName = loanerName;
        this.loanerNumber = loanerNumber;
        this.loanerPickupBranch = loanerPickupBranch;
        this.loanerClassGroupNames = loanerClassGroupNames;
        this.orderedFrom = orderedFrom;
        this.pickupBranchAbbrv = pickupBranchAbbrv;
        this.faustNr = faustNr;
        this.reservationId = reservationId;
    }

    /**
     * Updates the material number, status, pickup branch and loaner name of this result.
     */
    public void refresh(String materialNumber, InterLibraryLoanStatus status, String pickupBranch, String loaner) {
        // Mutates the held ILLMaterialNumbers object rather than replacing it, so any other holder
        // of the same object sees the new number too.
        this.materialNumbers.setMaterialNumber(materialNumber);
        this.status = status;
        // The branch string lands in pickupBranchAbbrv; the BranchId in loanerPickupBranch is left
        // unchanged.
        this.pickupBranchAbbrv = pickupBranch;
        // status, pickupBranchAbbrv and loanerName all feed equals and hashCode, so refreshing an
        // instance while it sits in a hash-based set or map key can make it unfindable there.
        this.loanerName = loaner;
    }

    public Long getInterLibraryLoanId() {
        return interLibraryLoanId;
    }

    public void setInterLibraryLoanId(Long interLibraryLoanId) {
        this.interLibraryLoanId = interLibraryLoanId;
    }

    public ILLMaterialNumbers getMaterialNumbers() {
        return materialNumbers;
    }

    public void setMaterialNumbers(ILLMaterialNumbers materialNumbers) {
        this.materialNumbers = materialNumbers;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public Author getAuthor() {
        return author;
    }

    public void setAuthor(Author author) {
        this.author = author;
    }

    public Title getTitle() {
        return title;
    }

    public void setTitle(Title title) {
        this.title = title;
    }

    public InterLibraryLoanStatus getStatus() {
        return status;
    }

    public void setStatus(InterLibraryLoanStatus status) {
        this.status = status;
    }

    public LocalDateTime getOrderDate() {
        return orderDate;
    }

    public void setOrderDate(LocalDateTime orderDate) {
        this.orderDate = orderDate;
    }

    public String getLoanerName() {
        return loanerName;
    }

    public void setLoanerName(String loanerName) {
        this.loanerName = loanerName;
    }

    public String getLoanerNumber() {
        return loanerNumber;
    }

    public void setLoanerNumber(String loanerNumber) {
        this.loanerNumber = loanerNumber;
    }

    public String getOrderedFrom() {
        return orderedFrom;
    }

    public void setOrderedFrom(String orderedFrom) {
        this.orderedFrom = orderedFrom;
    }

    public String getPickupBranchAbbrv() {
        return pickupBranchAbbrv;
    }

    public void setPickupBranchAbbrv(String pickupBranchAbbrv) {
        this.pickupBranchAbbrv = pickupBranchAbbrv;
    }

    public String getFaustNr() {
        return faustNr;
    }

    public void setFaustNr(String faustNr) {
        this.faustNr = faustNr;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
        this.reservationId = reservationId;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Comparing getClass rather than using instanceof means a subclass instance is never equal
        // to this class.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        InterLibraryLoanListSearchResult other = (InterLibraryLoanListSearchResult) o;
        final EqualsBuilder equalsBuilder = new EqualsBuilder();
        // EqualsBuilder compares each pair with equals and treats two nulls as equal, so a field
        // that is null on one side only makes the results unequal.
        equalsBuilder.append(getInterLibraryLoanId(), other.getInterLibraryLoanId())
                .append(getMaterialNumbers(), other.getMaterialNumbers())
                .append(getOrderNumber(), other.getOrderNumber())
                .append(getAuthor(), other.getAuthor())
                .append(getTitle(), other.getTitle())
                .append(getStatus(), other.getStatus())
                .append(getOrderDate(), other.getOrderDate())
                .append(getLoanerName(), other.getLoanerName())
                .append(getLoanerNumber(), other.getLoanerNumber())
                .append(getOrderedFrom(), other.getOrderedFrom())
                .append(getFaustNr(), other.getFaustNr())
                .append(getPickupBranchAbbrv(), other.getPickupBranchAbbrv())
                .append(getReservationId(), other.getReservationId());
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        final HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        // Appends the same fields in the same order as equals, keeping equal objects on equal hash
        // codes.
        hashCodeBuilder.append(getInterLibraryLoanId())
                .append(getMaterialNumbers())
                .append(getOrderNumber())
                .append(getAuthor())
                .append(getTitle())
                .append(getStatus())
                .append(getOrderDate())
                .append(getLoanerName())
                .append(getLoanerNumber())
                .append(getOrderedFrom())
                .append(getFaustNr())
                .append(getPickupBranchAbbrv())
                .append(getReservationId());
        // HashCodeBuilder.hashCode returns the built value, the same as toHashCode.
        return hashCodeBuilder.hashCode();
    }

    @Override
    public String toString() {
        // Quotes most values, including the numeric reservationId, and prints loanerName in full
        // while leaving out loanerPickupBranch and loanerClassGroupNames.
        return "InterLibraryLoanListSearchResult{" +
                "interLibraryLoanId=" + interLibraryLoanId +
                ", materialNumbers='" + materialNumbers + '\'' +
                ", orderNumber='" + orderNumber + '\'' +
                ", author='" + author + '\'' +
                ", title='" + title + '\'' +
                ", status=" + status +
                ", orderDate=" + orderDate +
                ", loanerName='" + loanerName + '\'' +
                ", loanerNumber='" + loanerNumber + '\'' +
                ", orderedFrom='" + orderedFrom + '\'' +
                ", pickupBranchAbbrv='" + pickupBranchAbbrv + '\'' +
                ", faustNr='" + faustNr + '\'' +
                ", reservationId='" + reservationId + '\'' +
                '}';
    }

    /**
     * The only accessor for loanerPickupBranch; there is no matching setter.
     */
    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    @Override
    public Long getId() {
        return getInterLibraryLoanId();
    }
}
