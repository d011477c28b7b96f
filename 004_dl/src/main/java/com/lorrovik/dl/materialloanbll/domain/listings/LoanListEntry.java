/*
 * Holds one loan as a row in a loaner's loan listing: who borrowed it, which record and copy, when
 * it was lent and when it is due, plus descriptive fields that are filled in afterwards. Instances
 * come from two constructors. A convenience constructor copies the loaner id and dates out of a
 * MaterialLoanShortDescription. An annotated constructor is used by Jackson. Title, author and
 * similar fields start null and are set through setters, while equality and hashing use only seven
 * identity and loan fields.
 */
package com.lorrovik.dl.materialloanbll.domain.listings;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.bibliographicrecord.domain.RecordId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.materialloan.domain.MaterialLoanShortDescription;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Objects;

/**
 * 1 loan for loaner
 *
 */
public class LoanListEntry extends POJO {

    /**
     * Marked ignored for Jackson, so the loaner id is left out of the JSON written for an entry,
     * yet it still takes part in equals and hashCode.
     */
    @JsonIgnore
    private final Long loanerId;

    /**
     * Ignored by Jackson in the same way as loanerId, but still part of equality.
     */
    @JsonIgnore
    private final RecordId recordId;

    private final LocalDateTime loanTime;
    private final LocalDate returnDate;


    /**
     * Neither constructor sets these descriptive fields, so they stay null until a caller fills
     * them through the setters, and none of them affects equality or hashing.
     */
    private String faustNo;
    private String title;
    private String author;

    private String materialNumber; //Mat nr

    private Integer licenseNumber; //License number
    private String dk5;
    private Boolean isLongTermLoan;

    /**
     * Set only through the constructors and, like the descriptive fields, left out of equals and
     * hashCode.
     */
    private Money materialPriceVatIncl;


    public LoanListEntry(MaterialLoanShortDescription essentials, 
                         String materialNumber,
                         RecordId recordId, 
                         boolean isLongTermLoan,
                         Integer licenseNumber,
                         Money materialPriceVatIncl ) {
        // Takes the loaner id, loan time and return date from essentials, which must not be null.
        // It reorders its own arguments to match the main constructor, with recordId before
        // materialNumber. The primitive isLongTermLoan is boxed, so entries built this way start
        // with a non-null flag.
        this(essentials.getLoanerId(), recordId, materialNumber, essentials.getLoanTime(), essentials.getReturnDate(), isLongTermLoan, licenseNumber, materialPriceVatIncl);
    }


    /**
     * Main constructor, also used by Jackson, which maps each JSON property to the parameter with
     * the matching annotated name; every argument may be null.
     */
    @JsonCreator
    public LoanListEntry(@JsonProperty("loanerId")     Long loanerId,
                         @JsonProperty("recordId")      RecordId recordId,
                         @JsonProperty("materialNumber") String materialNumber,
                         @JsonProperty("loanTime")          LocalDateTime loanTime,
                         @JsonProperty("returnDate")        LocalDate returnDate,
                         @JsonProperty("isLongTermLoan")    Boolean isLongTermLoan,
                         @JsonProperty("licenseNumber")    Integer licenseNumber,
                         @JsonProperty("materialPriceVatIncl") Money materialPriceVatIncl) {
        this.loanerId = loanerId;
        this.recordId = recordId;
        this.materialNumber = materialNumber;
        this.licenseNumber = licenseNumber;
        this.loanTime = loanTime;
        this.returnDate = returnDate;
        this.isLongTermLoan = isLongTermLoan;
        this.materialPriceVatIncl = materialPriceVatIncl;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LoanListEntry that = (LoanListEntry) o;
        // Each helper returns true when its field differs and treats two nulls as equal, so the
        // first mismatch ends the check with false. For example, equal loaner ids but different
        // record ids return false at the record id check.
        if (equalsLoanerId(that)) return false;
        if (equalsRecordId(that)) return false;
        if (equalsMaterialNumber(that)) return false;
        if (equalsLicenseNumber(that)) return false;
        if (equalsLoanTime(that)) return false;
        if (equalsReturnDate(that)) return false;
        if (equalsIsLongTermLoan(that)) return false;

        return true;
    }

    /**
     * True when the ids differ: a null on this side matches only a null on the other.
     */
    private boolean equalsLoanerId(LoanListEntry that) {
        return loanerId != null ? !loanerId.equals(that.loanerId) : that.loanerId != null;
    }

    private boolean equalsRecordId(LoanListEntry that) {
        return recordId != null ? !recordId.equals(that.recordId) : that.recordId != null;
    }

    private boolean equalsMaterialNumber(LoanListEntry that) {
        return materialNumber != null ? !materialNumber.equals(that.materialNumber) : that.materialNumber != null;
    }

    private boolean equalsLicenseNumber(LoanListEntry that) {
        return licenseNumber != null ? !licenseNumber.equals(that.licenseNumber) : that.licenseNumber != null;
    }

    private boolean equalsLoanTime(LoanListEntry that) {
        return loanTime != null ? !loanTime.equals(that.loanTime) : that.loanTime != null;
    }

    private boolean equalsReturnDate(LoanListEntry that) {
        return returnDate != null ? !returnDate.equals(that.returnDate) : that.returnDate != null;
    }

    private boolean equalsIsLongTermLoan(LoanListEntry that) {
        return isLongTermLoan != null ? !isLongTermLoan.equals(that.isLongTermLoan) : that.isLongTermLoan != null;
    }

    @Override
    public int hashCode() {
        // Hashes the same seven fields that equals compares, so equal entries hash alike. Because
        // materialNumber and isLongTermLoan have setters, changing either one alters the hash of
        // an entry already stored in a hash-based collection.
        return Objects.hash(loanerId, recordId, materialNumber, licenseNumber, loanTime, returnDate, isLongTermLoan);
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public RecordId getRecordId() {
        return recordId;
    }

    public String getMaterialNumber() {
        return materialNumber;
    }

    public void setMaterialNumber(String materialNumber) {
        this.materialNumber = materialNumber;
    }

    public Integer getLicenseNumber() {
        return licenseNumber;
    }

    public LocalDateTime getLoanTime() {
        return loanTime;
    }

    public LocalDate getReturnDate() {
        return returnDate;
    }

    public String getFaustNo() {
        return faustNo;
    }

    public void setFaustNo(String faustNo) {
        this.faustNo = faustNo;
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

    public String getDk5() {
        return dk5;
    }

    public void setDk5(String dk5) {
        this.dk5 = dk5;
    }

    public Boolean getIsLongTermLoan() {
        return isLongTermLoan;
    }

    public void setIsLongTermLoan(Boolean longTermLoan) {
        isLongTermLoan = longTermLoan;
    }

    public Money getMaterialPriceVatIncl() {
        return materialPriceVatIncl;
    }
}
