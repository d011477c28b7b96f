/*
 * Holds one loaner's account data as typed values and picks the identifier that represents the
 * loaner globally. The first constructor turns raw strings into typed values: blank CPR/CVR become
 * null, the blocked date is parsed, and enum names are resolved. The second constructor passes
 * through to the first with no blocked date. getGlobalIdentifier then returns CPR or CVR depending
 * on loanerType, so its result depends on the constructor's blank-to-null normalisation.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.POJO;

import java.time.LocalDate;

public class CulrAccountPOJO extends POJO {

    private Long    loanerId;
    private String loanerCpr;
    private String loanerCvr;
    private Integer loanerMunicipalityNo;
    private LocalDate loanerBlockedDate;
    private String loanerIdentifierNumber;
    private LoanerIdentifierType loanerIdentifierType;
    private LoanerIdentifierStatus loanerIdentifierStatus;
    private LoanerType loanerType;

    public CulrAccountPOJO(Long loanerId,
                           String loanerCpr,
                           String loanerCvr,
                           Integer loanerMunicipalityNo,
                           String loanerBlockedDate,
                           String loanerIdentifierNumber,
                           String loanerIdentifierType,
                           String loanerIdentifierStatus,
                           String loanerType) {
        super();
        this.loanerId = loanerId;
        // Empty CPR/CVR strings are stored as null, so getGlobalIdentifier returns null rather
        // than "" when the caller passed a blank value.
        this.loanerCpr      = loanerCpr != null && !loanerCpr.isEmpty() ? loanerCpr : null;
        this.loanerCvr      = loanerCvr != null && !loanerCvr.isEmpty() ? loanerCvr : null;
        this.loanerMunicipalityNo = loanerMunicipalityNo;
        // Only null is skipped here, not empty; LocalDate.parse needs ISO year-month-day text, and
        // an empty string or any other format throws DateTimeParseException.
        this.loanerBlockedDate = loanerBlockedDate == null            ? null : LocalDate.parse( loanerBlockedDate );
        this.loanerIdentifierNumber = loanerIdentifierNumber;
        // Both identifier enums go through valueOf without case conversion, so the text must match
        // a constant name exactly; an unknown name throws IllegalArgumentException, while null
        // leaves the field null.
        this.loanerIdentifierType = loanerIdentifierType == null? null : LoanerIdentifierType.valueOf(loanerIdentifierType);
        this.loanerIdentifierStatus = loanerIdentifierStatus == null? null : LoanerIdentifierStatus.valueOf(loanerIdentifierStatus);
        // loanerType is required: null throws NullPointerException. It is upper-cased first, so
        // "person" and "PERSON" both resolve to LoanerType.PERSON.
        this.loanerType = LoanerType.valueOf(loanerType.toUpperCase());
    }

    /**
     * Same conversions as the main constructor, with loanerBlockedDate passed as null so the
     * blocked date stays unset.
     */
    public CulrAccountPOJO(Long loanerId,
                           String loanerCpr,
                           String loanerCvr,
                           Integer loanerMunicipalityNo,
                           String loanerIdentifierNumber,
                           String loanerIdentifierType,
                           String loanerIdentifierStatus,
                           String loanerType) {
        this(loanerId,loanerCpr, loanerCvr,loanerMunicipalityNo, null, loanerIdentifierNumber,loanerIdentifierType, loanerIdentifierStatus, loanerType);
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public String getLoanerCpr() {
        return loanerCpr;
    }

    /**
     * Setters store values as given, so setLoanerCpr("") keeps an empty string that the
     * constructor would have turned into null.
     */
    public void setLoanerCpr(String loanerCpr) {
        this.loanerCpr = loanerCpr;
    }

    public String getLoanerCvr() {
        return loanerCvr;
    }

    public void setLoanerCvr(String loanerCvr) {
        this.loanerCvr = loanerCvr;
    }

    public Integer getLoanerMunicipalityNo() {
        return loanerMunicipalityNo;
    }

    public void setLoanerMunicipalityNo(Integer loanerMunicipalityNo) {
        this.loanerMunicipalityNo = loanerMunicipalityNo;
    }

    public LocalDate getLoanerBlockedDate() {
        return loanerBlockedDate;
    }

    public void setLoanerBlockedDate(LocalDate loanerBlockedDate) {
        this.loanerBlockedDate = loanerBlockedDate;
    }

    public String getLoanerIdentifierNumber() {
        return loanerIdentifierNumber;
    }

    public void setLoanerIdentifierNumber(String loanerIdentifierNumber) {
        this.loanerIdentifierNumber = loanerIdentifierNumber;
    }

    public LoanerIdentifierType getLoanerIdentifierType() {
        return loanerIdentifierType;
    }

    public void setLoanerIdentifierType(LoanerIdentifierType loanerIdentifierType) {
        this.loanerIdentifierType = loanerIdentifierType;
    }

    public LoanerIdentifierStatus getLoanerIdentifierStatus() {
        return loanerIdentifierStatus;
    }

    public void setLoanerIdentifierStatus(LoanerIdentifierStatus loanerIdentifierStatus) {
        this.loanerIdentifierStatus = loanerIdentifierStatus;
    }

    public LoanerType getLoanerType() {
        return loanerType;
    }

    public void setLoanerType(LoanerType loanerType) {
        this.loanerType = loanerType;
    }

    /**
     * A PERSON yields the CPR and a COMPANY the CVR; a null loanerType or any other constant
     * yields null, as does a blank number that the constructor normalised to null.
     */
    public String getGlobalIdentifier() {
        if(loanerType == LoanerType.PERSON){
            return loanerCpr;
        } else if (loanerType == LoanerType.COMPANY){
            return loanerCvr;
        }
        return null;
    }
}
