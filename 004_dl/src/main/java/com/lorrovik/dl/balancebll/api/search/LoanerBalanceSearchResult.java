/*
 * Describes one loaner row returned by the loaner balance searches: the loaner's id, number, name,
 * pickup branch, groups, last statement date and total balance. Only loanerId is fixed at
 * construction; every other field starts null and is filled through setters. The @LoanerDataField
 * tags classify each field for the anonymization package. The HasLoanerData and HasLongId methods
 * expose the loaner's pickup branch and id to code that works with those interfaces.
 */
package com.lorrovik.dl.balancebll.api.search;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.HasLongId;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.loaneranonymization.HasLoanerData;
import com.lorrovik.dl.loaneranonymization.LoanerDataField;
import com.lorrovik.dl.loaneranonymization.LoanerFieldType;
import com.lorrovik.dl.util.ToStringBuilder;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public class LoanerBalanceSearchResult extends POJO implements HasLongId, HasLoanerData {

  /**
   * Final, and the only creator argument; it also serves as the id returned by getId.
   */
  private final Long loanerId;

  /**
   * The number is tagged DO_NOT_ANONYMIZE, the name LOANER_NAME and both group lists ANONYMIZE;
   * pickupBranch, the statement date and totalBalance carry no tag.
   */
  @LoanerDataField(fieldType = LoanerFieldType.DO_NOT_ANONYMIZE)
  private String loanerNumber;
  @LoanerDataField(fieldType = LoanerFieldType.LOANER_NAME)
  private String loanerName;

  private BranchId pickupBranch;

  @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
  private List<String> loanerClassGroupNames;

  @LoanerDataField(fieldType = LoanerFieldType.ANONYMIZE)
  private List<String> loanerGroups;

  private LocalDate balanceStatementLastSent;

  private Money totalBalance;

  @JsonCreator
  public LoanerBalanceSearchResult(@JsonProperty("loanerId") Long loanerId) {
    this.loanerId = loanerId;
  }

  public Long getLoanerId() {
    return loanerId;
  }

  public String getLoanerNumber() {
    return loanerNumber;
  }

  public void setLoanerNumber(String loanerNumber) {
    this.loanerNumber = loanerNumber;
  }

  public String getLoanerName() {
    return loanerName;
  }

  public void setLoanerName(String loanerName) {
    this.loanerName = loanerName;
  }

  public BranchId getPickupBranch() {
    return pickupBranch;
  }

  public void setPickupBranch(BranchId pickupBranch) {
    this.pickupBranch = pickupBranch;
  }

  public List<String> getLoanerGroups() {
    // A null list is replaced by an empty one first, so callers always receive a non-null copy.
    if (loanerGroups == null) {
      loanerGroups = new ArrayList<>();
    }
    return new ArrayList<>(loanerGroups);
  }

  public void setLoanerGroups(List<String> loanerGroups) {
    // Stores a copy, so later changes to the caller's list are not seen here.
    this.loanerGroups = new ArrayList<>(loanerGroups);
  }

  public LocalDate getBalanceStatementLastSent() {
    return balanceStatementLastSent;
  }

  public void setBalanceStatementLastSent(LocalDate balanceStatementLastSent) {
    this.balanceStatementLastSent = balanceStatementLastSent;
  }

  public Money getTotalBalance() {
    return totalBalance;
  }

  public void setTotalBalance(Money totalBalance) {
    this.totalBalance = totalBalance;
  }

  public List<String> getLoanerClassGroupNames() {
    // Unlike getLoanerGroups, this returns the stored list itself, which may be null.
    return loanerClassGroupNames;
  }

  public void setLoanerClassGroupNames(List<String> loanerClassGroupNames) {
    this.loanerClassGroupNames = loanerClassGroupNames;
  }

  @Override
  protected ToStringBuilder toString(ToStringBuilder ts) {
    // Appends these fields after the superclass output; loanerClassGroupNames is not among the
    // appended fields.
    return super.toString(ts)
        .append("loanerId", loanerId)
        .append("loanerNumber", loanerNumber)
        .append("loanerName", loanerName)
        .append("pickupBranch", pickupBranch)
        .append("loanerGroups", loanerGroups)
        .append("balanceStatementLastSent", balanceStatementLastSent)
        .append("totalBalance", totalBalance);
  }

  @Override
  public BranchId getLoanerPickupBranch() {
    // Satisfies HasLoanerData by returning pickupBranch.
    return getPickupBranch();
  }

  @Override
  public Long getId() {
    // Satisfies HasLongId with loanerId, so each row is identified by its loaner.
    return loanerId;
  }
}
