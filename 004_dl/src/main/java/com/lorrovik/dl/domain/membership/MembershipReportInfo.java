/*
 * Holds one row of membership report data: a loaner's identity and bank details next to the
 * payment rate, period and category name of one membership. It can be created empty and filled
 * through the setters, or filled in one step through the all-arguments constructor. Nothing is
 * validated, so any field may be null. The fields are package-private, so code in the same package
 * can also read and write them directly, without the accessors.
 */
package com.lorrovik.dl.domain.membership;

import java.math.BigDecimal;
import java.time.LocalDate;

public class MembershipReportInfo {

  /**
   * Package-private rather than private, so same-package code can reach every field without going
   * through a getter or setter.
   */
  Long loanerId;
  String loanerName;
  String loanerNumber;
  String loanerLibraryCard;
  String loanerAccountHolder;
  String loanerIban;
  String loanerBic;
  /**
   * A plain BigDecimal, unlike the Money type used for the payment rate in the loaner membership
   * query type.
   */
  BigDecimal membershipPaymentRate;
  LocalDate membershipStartDate;
  LocalDate membershipEndDate;
  String membershipCategoryName;

  /**
   * Leaves every field null; callers fill in only what they need through the setters.
   */
  public MembershipReportInfo() {
  }

  /**
   * Arguments are positional and several neighbouring ones are Strings (number, library card,
   * account holder, IBAN, BIC), so a caller that swaps two of them still compiles but stores the
   * values in the wrong fields.
   */
  public MembershipReportInfo(Long loanerId, String loanerName, String loanerNumber,
      String loanerLibraryCard, String loanerAccountHolder, String loanerIban,
      String loanerBic, BigDecimal membershipPaymentRate, LocalDate membershipStartDate,
      LocalDate membershipEndDate, String membershipCategoryName) {
    // Stores the references as given; LocalDate and BigDecimal are immutable, so sharing them with
    // the caller cannot change this object later.
    this.loanerId = loanerId;
    this.loanerName = loanerName;
    this.loanerNumber = loanerNumber;
    this.loanerLibraryCard = loanerLibraryCard;
    this.loanerAccountHolder = loanerAccountHolder;
    this.loanerIban = loanerIban;
    this.loanerBic = loanerBic;
    this.membershipPaymentRate = membershipPaymentRate;
    this.membershipStartDate = membershipStartDate;
    this.membershipEndDate = membershipEndDate;
    this.membershipCategoryName = membershipCategoryName;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public void setLoanerId(Long loanerId) {
    this.loanerId = loanerId;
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

  public String getLoanerLibraryCard() {
    return loanerLibraryCard;
  }

  public void setLoanerLibraryCard(String loanerLibraryCard) {
    this.loanerLibraryCard = loanerLibraryCard;
  }

  public String getLoanerAccountHolder() {
    return loanerAccountHolder;
  }

  public void setLoanerAccountHolder(String loanerAccountHolder) {
    this.loanerAccountHolder = loanerAccountHolder;
  }

  public String getLoanerIban() {
    return loanerIban;
  }

  public void setLoanerIban(String loanerIban) {
    this.loanerIban = loanerIban;
  }

  public String getLoanerBic() {
    return loanerBic;
  }

  public void setLoanerBic(String loanerBic) {
    this.loanerBic = loanerBic;
  }

  public BigDecimal getMembershipPaymentRate() {
    return membershipPaymentRate;
  }

  public void setMembershipPaymentRate(
      BigDecimal membershipPaymentRate) {
    this.membershipPaymentRate = membershipPaymentRate;
  }

  public LocalDate getMembershipStartDate() {
    return membershipStartDate;
  }

  public void setMembershipStartDate(LocalDate membershipStartDate) {
    this.membershipStartDate = membershipStartDate;
  }

  public LocalDate getMembershipEndDate() {
    return membershipEndDate;
  }

  public void setMembershipEndDate(LocalDate membershipEndDate) {
    this.membershipEndDate = membershipEndDate;
  }

  public String getMembershipCategoryName() {
    return membershipCategoryName;
  }

  public void setMembershipCategoryName(String membershipCategoryName) {
    this.membershipCategoryName = membershipCategoryName;
  }

}
