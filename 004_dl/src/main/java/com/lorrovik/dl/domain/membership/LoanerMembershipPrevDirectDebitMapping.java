/*
 * Carries one row of the entity's previous-direct-debit native query: a membership id plus the id,
 * end date and category direct-debit flag of one earlier expired membership of the same loaner.
 * The four-argument constructor is the target of a constructor result mapping, so its parameter
 * order and types must match the columns listed there; the empty constructor and setters allow
 * building it by hand.
 */
package com.lorrovik.dl.domain.membership;

import java.time.LocalDate;

public class LoanerMembershipPrevDirectDebitMapping {
  Long loanerMembershipId;
  /**
   * Null together with the next two fields when the left join finds no earlier expired membership.
   */
  Long prevExpiredMembershipId;
  LocalDate prevExpiredMembershipEndDate;
  /**
   * Boxed so that this absent case stays null instead of defaulting to false.
   */
  Boolean prevExpiredMembershipDirectDebit;

  public LoanerMembershipPrevDirectDebitMapping() {
  }

  public LoanerMembershipPrevDirectDebitMapping(final Long loanerMembershipId,
                                                final Long prevExpiredMembershipId,
                                                final LocalDate prevExpiredMembershipEndDate,
                                                final Boolean prevExpiredMembershipDirectDebit) {
    this.loanerMembershipId = loanerMembershipId;
    this.prevExpiredMembershipId = prevExpiredMembershipId;
    this.prevExpiredMembershipEndDate = prevExpiredMembershipEndDate;
    this.prevExpiredMembershipDirectDebit = prevExpiredMembershipDirectDebit;
  }

  public Long getLoanerMembershipId() {
    return loanerMembershipId;
  }

  public void setLoanerMembershipId(final Long loanerMembershipId) {
    this.loanerMembershipId = loanerMembershipId;
  }

  public Long getPrevExpiredMembershipId() {
    return prevExpiredMembershipId;
  }

  public void setPrevExpiredMembershipId(final Long prevExpiredMembershipId) {
    this.prevExpiredMembershipId = prevExpiredMembershipId;
  }

  public LocalDate getPrevExpiredMembershipEndDate() {
    return prevExpiredMembershipEndDate;
  }

  public void setPrevExpiredMembershipEndDate(final LocalDate prevExpiredMembershipEndDate) {
    this.prevExpiredMembershipEndDate = prevExpiredMembershipEndDate;
  }

  public Boolean getPrevExpiredMembershipDirectDebit() {
    return prevExpiredMembershipDirectDebit;
  }

  public void setPrevExpiredMembershipDirectDebit(final Boolean prevExpiredMembershipDirectDebit) {
    this.prevExpiredMembershipDirectDebit = prevExpiredMembershipDirectDebit;
  }
}
