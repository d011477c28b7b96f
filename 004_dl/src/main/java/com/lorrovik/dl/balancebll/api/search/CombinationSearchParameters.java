/*
 * Carries the filter criteria for a combined loaner balance search. Jackson builds it through the
 * annotated constructor, and it is read-only afterwards. The criteria are a subtype, a set of
 * balance states, and From/To pairs over creation date, remaining amount, total remaining amount
 * and last statement date. LoanerBalanceSearchResource.combinationSearch receives it as the
 * content of its paginated query.
 */
package com.lorrovik.dl.balancebll.api.search;

import com.lorrovik.dl.balance.domain.BalanceState;
import com.lorrovik.dl.balance.domain.BalanceSubtype;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

public class CombinationSearchParameters {

  private final BalanceSubtype balanceSubtype;
  /**
   * Never null after construction. getStates returns this same list rather than a copy, so a
   * caller that adds to it changes this object.
   */
  private final List<BalanceState> states;
  /**
   * Each From/To field below is stored as given and is null when the JSON omits it; the
   * constructor does not check that From comes before To.
   */
  private final LocalDate createdFrom;
  private final LocalDate createdTo;
  private final Money remainingAmountFrom;
  private final Money remainingAmountTo;
  private final Money totalRemainingAmountFrom;
  private final Money totalRemainingAmountTo;
  private final LocalDate balanceStatementLastSentFrom;
  private final LocalDate balanceStatementLastSentTo;

  /**
   * Each JSON property maps to the parameter of the same name; a missing property arrives as null.
   */
  @JsonCreator
  public CombinationSearchParameters(
      @JsonProperty("balanceSubtype") BalanceSubtype balanceSubtype,
      @JsonProperty("states") List<BalanceState> states,
      @JsonProperty("createdFrom") LocalDate createdFrom,
      @JsonProperty("createdTo") LocalDate createdTo,
      @JsonProperty("remainingAmountFrom") Money remainingAmountFrom,
      @JsonProperty("remainingAmountTo") Money remainingAmountTo,
      @JsonProperty("totalRemainingAmountFrom") Money totalRemainingAmountFrom,
      @JsonProperty("totalRemainingAmountTo") Money totalRemainingAmountTo,
      @JsonProperty("balanceStatementLastSentFrom") LocalDate balanceStatementLastSentFrom,
      @JsonProperty("balanceStatementLastSentTo") LocalDate balanceStatementLastSentTo) {
    this.balanceSubtype = balanceSubtype;
    // A missing or null states array becomes an empty list; for example, the JSON {} gives states
    // = [].
    this.states = Optional.ofNullable(states).orElseGet(ArrayList::new);
    this.createdFrom = createdFrom;
    this.createdTo = createdTo;
    this.remainingAmountFrom = remainingAmountFrom;
    this.remainingAmountTo = remainingAmountTo;
    this.totalRemainingAmountFrom = totalRemainingAmountFrom;
    this.totalRemainingAmountTo = totalRemainingAmountTo;
    this.balanceStatementLastSentFrom = balanceStatementLastSentFrom;
    this.balanceStatementLastSentTo = balanceStatementLastSentTo;
  }

  public BalanceSubtype getBalanceSubtype() {
    return balanceSubtype;
  }

  public List<BalanceState> getStates() {
    return states;
  }

  public LocalDate getCreatedFrom() {
    return createdFrom;
  }

  public LocalDate getCreatedTo() {
    return createdTo;
  }

  public Money getRemainingAmountFrom() {
    return remainingAmountFrom;
  }

  public Money getRemainingAmountTo() {
    return remainingAmountTo;
  }

  public Money getTotalRemainingAmountFrom() {
    return totalRemainingAmountFrom;
  }

  public Money getTotalRemainingAmountTo() {
    return totalRemainingAmountTo;
  }

  public LocalDate getBalanceStatementLastSentFrom() {
    return balanceStatementLastSentFrom;
  }

  public LocalDate getBalanceStatementLastSentTo() {
    return balanceStatementLastSentTo;
  }
}
