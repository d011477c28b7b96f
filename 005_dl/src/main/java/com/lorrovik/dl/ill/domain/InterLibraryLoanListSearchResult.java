/*
 * Represents one row of an interlibrary loan list search, a flat mix of loan, order, bibliographic
 * and loaner values. It implements HasLongId by returning the loan id from getId, and
 * HasLoanerData, with the three loaner fields tagged by LoanerDataField annotations for the
 * loaner-data handling. refresh updates the material number, status, pickup branch and loaner name
 * on an existing row. equals, hashCode and toString each run over the same field list, which
 * leaves out loanerPickupBranch.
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

import edu.umd.cs.findbugs.annotations.SuppressFBWarnings;

import java.time.LocalDateTime;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class InterLibraryLoanListSearchResult extends POJO implements HasLoanerData, HasLongId {

    private Long interLibraryLoanId;
    private ILLMaterialNumbers materialNumbers;
    private String orderNumber;
    private Author author;
    private Title title;
    private InterLibraryLoanStatus status;
    private LocalDateTime orderDate;
    /**
     * The fieldType tag is what sets this field apart from the loaner number and pickup branch
     * below, which are tagged DO_NOT_ANONYMIZE.
     */
    @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
    private String loanerName;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private String loanerNumber;
    @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
    private BranchId loanerPickupBranch;
    private String orderedFrom;
    private String pickupBranchAbbrv;
    private String faustNr;
    private Long reservationId;

    public InterLibraryLoanListSearchResult() {
    }

    /**
     * The suppression marks that the constructor stores the given objects by reference, including
     * the ILLMaterialNumbers instance; a caller that keeps and mutates them changes this row too.
     */
    @SuppressFBWarnings("EI_EXPOSE_REP2")
    public InterLibraryLoanListSearchResult(Long interLibraryLoanId, ILLMaterialNumbers materialNumbers, String orderNumber, Author author, Title title, InterLibraryLoanStatus status, LocalDateTime orderDate,
                                            String loanerName, String loanerNumber, BranchId loanerPickupBranch, String orderedFrom, String pickupBranchAbbrv, String faustNr, Long reservationId) {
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
        this.orderedFrom = orderedFrom;
        this.pickupBranchAbbrv = pickupBranchAbbrv;
        this.faustNr = faustNr;
        this.reservationId = reservationId;
    }

    /**
     * The material number is written into the existing ILLMaterialNumbers object rather than a new
     * one. So materialNumbers must be non-null or this throws a NullPointerException, and any
     * other holder of that same object sees the change; the sent material number is left as it
     * was.
     */
    public void refresh(String materialNumber, InterLibraryLoanStatus status, String pickupBranch, String loaner) {
        this.materialNumbers.setMaterialNumber(materialNumber);
        // Status, pickup branch abbreviation and loaner name are replaced outright. Since all four
        // values feed equals and hashCode, a row refreshed while held in a hash-based set or map
        // no longer hashes to its slot.
        this.status = status;
        pickupBranchAbbrv = pickupBranch;
        loanerName = loaner;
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
        if (this == o) return true;
        // Uses getClass rather than instanceof, so an instance of a subclass never equals an
        // instance of this class.
        if (o == null || getClass() != o.getClass()) return false;

        InterLibraryLoanListSearchResult other = (InterLibraryLoanListSearchResult) o;

        // EqualsBuilder compares each appended pair with null-safe equals, and the result turns
        // false once any pair differs; Author, Title and ILLMaterialNumbers contribute through
        // their own equals.
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(this.getInterLibraryLoanId(), other.getInterLibraryLoanId());
        equalsBuilder.append(this.getMaterialNumbers(), other.getMaterialNumbers());
        equalsBuilder.append(this.getOrderNumber(), other.getOrderNumber());
        equalsBuilder.append(this.getAuthor(), other.getAuthor());
        equalsBuilder.append(this.getTitle(), other.getTitle());
        equalsBuilder.append(this.getStatus(), other.getStatus());
        equalsBuilder.append(this.getOrderDate(), other.getOrderDate());
        equalsBuilder.append(this.getLoanerName(), other.getLoanerName());
        equalsBuilder.append(this.getLoanerNumber(), other.getLoanerNumber());
        equalsBuilder.append(this.getOrderedFrom(), other.getOrderedFrom());
        equalsBuilder.append(this.getFaustNr(), other.getFaustNr());
        equalsBuilder.append(this.getPickupBranchAbbrv(), other.getPickupBranchAbbrv());
        equalsBuilder.append(this.getReservationId(), other.getReservationId());

        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // Appends the same fields in the same order as equals, so equal rows get equal hashes; a
        // field added to one method must be added to the other.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder();
        hashCodeBuilder.append(this.getInterLibraryLoanId());
        hashCodeBuilder.append(this.getMaterialNumbers());
        hashCodeBuilder.append(this.getOrderNumber());
        hashCodeBuilder.append(this.getAuthor());
        hashCodeBuilder.append(this.getTitle());
        hashCodeBuilder.append(this.getStatus());
        hashCodeBuilder.append(this.getOrderDate());
        hashCodeBuilder.append(this.getLoanerName());
        hashCodeBuilder.append(this.getLoanerNumber());
        hashCodeBuilder.append(this.getOrderedFrom());
        hashCodeBuilder.append(this.getFaustNr());
        hashCodeBuilder.append(this.getPickupBranchAbbrv());
        hashCodeBuilder.append(this.getReservationId());
        // HashCodeBuilder's hashCode returns the accumulated value, the same as toHashCode.
        return hashCodeBuilder.hashCode();
    }

    @Override
    public String toString() {
        // Material numbers print through ILLMaterialNumbers.toString, for example 'A (B)' when the
        // sent number differs; the loaner name appears in plain text in this output.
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

    public BranchId getLoanerPickupBranch() {
        return loanerPickupBranch;
    }

    /**
     * Delegates to the loan id, so callers working through HasLongId receive interLibraryLoanId,
     * never reservationId.
     */
    public Long getId() {
        return getInterLibraryLoanId();
    }
}
