/*
 * Pairs one loaner group with a set of loaner summaries that grows through addLoaner.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupEntity;
import com.lorrovik.dl.materialloan.domain.LoanerSummary;

import java.util.HashSet;
import java.util.Set;

public class LoanerGroupAndLoaners extends POJO {

  private LoanerGroupEntity loanerGroup;
  private Set<LoanerSummary> loanerSummaries;

  /**
   * Leaves loanerSummaries null. addLoaner therefore needs the one-argument constructor, which
   * creates the set.
   */
  public LoanerGroupAndLoaners() {
  }

  public LoanerGroupAndLoaners(LoanerGroupEntity loanerGroup) {
    this.loanerGroup = loanerGroup;
    loanerSummaries = new HashSet<>();
  }

  public LoanerGroupEntity getLoanerGroup() {
    return loanerGroup;
  }

  public Set<LoanerSummary> getLoanerSummaries() {
    return loanerSummaries;
  }

  public void addLoaner(LoanerSummary loanerSummary){
    // The HashSet drops a summary equal to one already added, as judged by LoanerSummary's equals
    // and hashCode.
    loanerSummaries.add(loanerSummary);
  }

}
