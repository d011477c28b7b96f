/*
 * Describes one branch's loan, reservation and booking permissions for a loaner group. The object
 * is copied from a stored rule entity, built by Jackson, or filled with defaults when no rule
 * exists. isDefaultValues reports whether it still matches those defaults: all permissions allowed
 * and no rule id.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerGroupBranchRuleEntity;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoanerGroupBranchRuleDTO extends POJO {

  private BranchEntity branch;
  private Long loanerGroupRuleId;
  private boolean allowLoans;
  private boolean allowReservations;
  private boolean allowBookings;

  /**
   * Jackson entry point. JSON keys bind to parameters by the names in the annotations, not by
   * parameter order.
   */
  @JsonCreator
  public LoanerGroupBranchRuleDTO(@JsonProperty("branch") BranchEntity branch,
        @JsonProperty("loanerGrouodRuleId")
      Long loanerGroupRuleId,
        @JsonProperty("allowLoans")
      boolean allowLoans,
        @JsonProperty("allowReservations")
      boolean allowReservations,
        @JsonProperty("allowBookings")
      boolean allowBookings) {
    this.branch = branch;
    this.loanerGroupRuleId = loanerGroupRuleId;
    this.allowLoans = allowLoans;
    this.allowReservations = allowReservations;
    this.allowBookings = allowBookings;
  }

  /**
   * Copies the id and the three permission flags out of the stored rule as values, so later setter
   * calls on this object leave the entity untouched.
   */
  public LoanerGroupBranchRuleDTO(BranchEntity branch, LoanerGroupBranchRuleEntity loanerGroupBranchRule) {
    this.branch = branch;
    loanerGroupRuleId = loanerGroupBranchRule.getId();
    allowLoans = loanerGroupBranchRule.hasLoanPermissions();
    allowReservations = loanerGroupBranchRule.hasReservationPermissions();
    allowBookings = loanerGroupBranchRule.hasBookingPermissions();
  }

  /**
   * Default for a branch with no stored rule: every permission is true and the id is null. This is
   * exactly the state isDefaultValues reports as true.
   */
  public LoanerGroupBranchRuleDTO(BranchEntity branch) {
    this.branch = branch;
    this.loanerGroupRuleId = null;
    this.allowLoans = true;
    this.allowReservations = true;
    this.allowBookings = true;
  }

  public BranchEntity getBranch() {
    return branch;
  }

  public void setBranch(BranchEntity branch) {
    this.branch = branch;
  }

  public Long getLoanerGroupRuleId() {
    return loanerGroupRuleId;
  }

  public void setLoanerGroupRuleId(Long loanerGroupRuleId) {
    this.loanerGroupRuleId = loanerGroupRuleId;
  }

  public boolean getAllowLoans() {
    return allowLoans;
  }

  public void setAllowLoans(boolean allowLoans) {
    this.allowLoans = allowLoans;
  }

  public boolean getAllowReservations() {
    return allowReservations;
  }

  public void setAllowReservations(boolean allowReservations) {
    this.allowReservations = allowReservations;
  }

  public boolean getAllowBookings() {
    return allowBookings;
  }

  public void setAllowBookings(boolean allowBookings) {
    this.allowBookings = allowBookings;
  }

  /**
   * True only when all three flags are true and the id is null. Example: a rule copied from an
   * entity with id 7 is never default, even with every permission allowed. An object from the
   * one-argument constructor is default until a setter changes it.
   */
  public boolean isDefaultValues() {
    return allowLoans && allowReservations && allowBookings && loanerGroupRuleId == null;
  }
}
