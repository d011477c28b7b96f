/*
 * Carries one loaner's membership as a mutable data object: its own id, the owning loaner's id,
 * status, start, end and payment dates, payment rate with its VAT percentage, the category and an
 * audit trail. Jackson builds it from JSON through the annotated constructor. Other code can
 * instead start from the empty constructor and fill fields through setters. No method checks
 * anything, so every field may be null and values are kept exactly as passed.
 * LoanerMembershipBllService returns lists of it when reading a loaner's memberships.
 */
package com.lorrovik.dl.membership.api;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.membership.MembershipStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.math.BigDecimal;
import java.time.LocalDate;

public class LoanerMembership extends POJO {
    private Long id;
    private Long loanerId;
    private MembershipStatus status;
    private LocalDate startDate;
    private LocalDate endDate;
    private LocalDate paymentDate;
    /**
     * BigDecimal keeps the rate exact. The VAT share is held apart as a whole-number percentage,
     * and nothing here combines the two.
     */
    private BigDecimal paymentRate;
    private Integer paymentRateVatPercentage;
    private MembershipCategory membershipCategory;
    private AuditTrail auditTrail;

    /**
     * Every field stays null until a setter assigns it.
     */
    public LoanerMembership() {
    }

    /**
     * Jackson calls this with each JSON property matched by name. A property absent from the input
     * arrives as null, and all ten arguments are assigned without checks.
     */
    @JsonCreator
    public LoanerMembership(
        @JsonProperty("id") Long id,
        @JsonProperty("loanerId") Long loanerId,
        @JsonProperty("status") MembershipStatus status,
        @JsonProperty("startDate") LocalDate startDate,
        @JsonProperty("endDate") LocalDate endDate,
        @JsonProperty("paymentDate") LocalDate paymentDate,
        @JsonProperty("paymentRate") BigDecimal paymentRate,
        @JsonProperty("paymentRateVatPercentage") Integer paymentRateVatPercentage,
        @JsonProperty("membershipCategory") MembershipCategory membershipCategory,
        @JsonProperty("auditTrail") AuditTrail auditTrail
    ) {
        this.id = id;
        this.loanerId = loanerId;
        this.status = status;
        this.startDate = startDate;
        this.endDate = endDate;
        this.paymentDate = paymentDate;
        this.paymentRate = paymentRate;
        this.paymentRateVatPercentage = paymentRateVatPercentage;
        this.membershipCategory = membershipCategory;
        this.auditTrail = auditTrail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getLoanerId() {
        return loanerId;
    }

    public void setLoanerId(Long loanerId) {
        this.loanerId = loanerId;
    }

    public MembershipStatus getStatus() {
        return status;
    }

    public void setStatus(MembershipStatus status) {
        this.status = status;
    }

    public LocalDate getStartDate() {
        return startDate;
    }

    public void setStartDate(LocalDate startDate) {
        this.startDate = startDate;
    }

    public LocalDate getEndDate() {
        return endDate;
    }

    /**
     * Stores the value without comparing it to startDate, so an end before the start is accepted
     * here.
     */
    public void setEndDate(LocalDate endDate) {
        this.endDate = endDate;
    }

    public LocalDate getPaymentDate() {
        return paymentDate;
    }

    public void setPaymentDate(LocalDate paymentDate) {
        this.paymentDate = paymentDate;
    }

    public BigDecimal getPaymentRate() {
        return paymentRate;
    }

    public void setPaymentRate(BigDecimal paymentRate) {
        this.paymentRate = paymentRate;
    }

    public Integer getPaymentRateVatPercentage() {
        return paymentRateVatPercentage;
    }

    public void setPaymentRateVatPercentage(Integer paymentRateVatPercentage) {
        this.paymentRateVatPercentage = paymentRateVatPercentage;
    }

    public MembershipCategory getMembershipCategory() {
        return membershipCategory;
    }

    public void setMembershipCategory(MembershipCategory membershipCategory) {
        this.membershipCategory = membershipCategory;
    }

    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    public void setAuditTrail(AuditTrail auditTrail) {
        this.auditTrail = auditTrail;
    }

}
