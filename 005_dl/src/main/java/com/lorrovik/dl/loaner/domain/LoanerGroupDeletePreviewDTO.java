/*
 * Read-only summary of what deleting a loaner group would touch. It holds counts of affected
 * subgroups, groups holding loaners, groups with open bookings and sorting rules, together with
 * the group's id.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class LoanerGroupDeletePreviewDTO extends POJO {

  private long loanerGroupId;
  private int numberOfAffectedSubGroups;
  private int numberOfGroupsWithLoaners;
  private long numberOfGroupsWithOpenBookings;
  private long numberOfAffectedSortingRules;

  /**
   * Jackson matches JSON keys to parameters by the annotation names, so the parameter order, which
   * differs from the field order, does not matter when deserializing. Java callers must still
   * follow the parameter order.
   */
  @JsonCreator
  public LoanerGroupDeletePreviewDTO(
      @JsonProperty("loanerGroupId") long loanerGroupId,
      @JsonProperty("numberOfGroupsWithLoaners") int numberOfGroupsWithLoaners,
      @JsonProperty("numberOfGroupsWithOpenBookings") long numberOfGroupsWithOpenBookings,
      @JsonProperty("numberOfAffectedSubGroups") int numberOfAffectedSubGroups,
      @JsonProperty("numberOfAffectedSortingRules") int numberOfAffectedSortingRules) {
    this.loanerGroupId = loanerGroupId;
    this.numberOfGroupsWithLoaners = numberOfGroupsWithLoaners;
    this.numberOfGroupsWithOpenBookings = numberOfGroupsWithOpenBookings;
    this.numberOfAffectedSubGroups = numberOfAffectedSubGroups;
    this.numberOfAffectedSortingRules = numberOfAffectedSortingRules;
  }

  public long getLoanerGroupId() {
    return loanerGroupId;
  }

  public void setLoanerGroupId(long loanerGroupId) {
    this.loanerGroupId = loanerGroupId;
  }

  public int getNumberOfGroupsWithLoaners() {
    return numberOfGroupsWithLoaners;
  }

  public int getNumberOfAffectedSubGroups() {
    return numberOfAffectedSubGroups;
  }

  public long getNumberOfGroupsWithOpenBookings() {
    return numberOfGroupsWithOpenBookings;
  }

  public long getNumberOfAffectedSortingRules() {
    return numberOfAffectedSortingRules;
  }
}
