/*
 * Snapshot of one loaner's state for an agency: the loaner entity, fees and compensations,
 * material loans, ready and active reservations, login attempts, message count, delivery route id
 * and pickup branch. It implements LoanerState by handing the blocked, note, absence, name, number
 * and class-group queries to the wrapped loaner. The full constructor stores every argument by
 * reference. Setters let callers replace the loaner, loans, balances, reservations and pickup
 * branch after construction.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.balancebll.api.BalanceCompensation;
import com.lorrovik.dl.balancebll.api.BalanceFee;
import com.lorrovik.dl.domain.LoanerState;
import com.lorrovik.dl.loanerregistry.domain.LibraryLoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerIdentifierLoginAttemptEntity;
import com.lorrovik.dl.materialloan.domain.MaterialLoanInfo;
import com.lorrovik.dl.reservation.domain.ReservationInfo;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public final class LoanerStatus extends POJO implements LoanerState {

  private AgencyId agencyId;
  private LoanerEntity loaner;
  private Collection<LoanerIdentifierLoginAttemptEntity> loginAttemptEntities;
  private Long homeboundDeliveryRouteEntityId;
  private Collection<BalanceFee> balanceFees;
  private Collection<BalanceCompensation> balanceCompensations;
  private Collection<MaterialLoanInfo> materialLoans;
  /**
   * A boxed Long, so it can be null, which is distinct from a count of zero.
   */
  private Long messageCount;
  private List<ReservationInfo> readyForPickupReservationInfos;
  private List<ReservationInfo> activeReservationInfos;
  private BranchEntity pickupBranch;

  /**
   * Gives empty fee and compensation lists and a new LibraryLoanerEntity, so the delegating
   * LoanerState methods have a loaner to call. agencyId, materialLoans, both reservation lists,
   * loginAttemptEntities, messageCount, the route id and pickupBranch stay null.
   */
  @SuppressWarnings("unused")
  public LoanerStatus() {
    balanceFees = new ArrayList<>();
    balanceCompensations = new ArrayList<>();
    loaner = new LibraryLoanerEntity();
  }

  /**
   * Stores each argument as given, with no copying and no null checks. Changes the caller later
   * makes to a passed collection therefore show through this object.
   */
  public LoanerStatus(AgencyId agencyId, LoanerEntity loaner,
      Collection<BalanceFee> balanceFees,
      Collection<BalanceCompensation> balanceCompensations,
      Collection<MaterialLoanInfo> materialLoans,
      List<ReservationInfo> readyForPickupReservationInfos,
      List<ReservationInfo> activeReservationInfos,
      Long homeboundDeliveryRouteEntityId,
      Collection<LoanerIdentifierLoginAttemptEntity> loginAttemptEntities,
      Long messageCount,
      BranchEntity pickupBranch) {
    this.agencyId = agencyId;
    this.loaner = loaner;
    this.balanceFees = balanceFees;
    this.balanceCompensations = balanceCompensations;
    this.materialLoans = materialLoans;
    this.readyForPickupReservationInfos = readyForPickupReservationInfos;
    this.activeReservationInfos = activeReservationInfos;
    this.homeboundDeliveryRouteEntityId = homeboundDeliveryRouteEntityId;
    this.loginAttemptEntities = loginAttemptEntities;
    this.messageCount = messageCount;
    this.pickupBranch = pickupBranch;
  }

  public LoanerEntity getLoaner() {
    return loaner;
  }

  public Collection<BalanceFee> getBalanceFees() {
    return balanceFees;
  }

  public Collection<BalanceCompensation> getBalanceCompensations() {
    return balanceCompensations;
  }

  public Collection<MaterialLoanInfo> getMaterialLoans() {
    return materialLoans;
  }

  public Long getMessageCount() {
    return messageCount;
  }

  public List<ReservationInfo> getReadyForPickupReservationInfos() {
    return readyForPickupReservationInfos;
  }

  public void setReadyForPickupReservationInfos(
      List<ReservationInfo> readyForPickupReservationInfos) {
    this.readyForPickupReservationInfos = readyForPickupReservationInfos;
  }

  public List<ReservationInfo> getActiveReservationInfos() {
    return activeReservationInfos;
  }

  public void setActiveReservationInfos(List<ReservationInfo> activeReservationInfos) {
    this.activeReservationInfos = activeReservationInfos;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public Long getHomeboundDeliveryRouteEntityId() {
    return homeboundDeliveryRouteEntityId;
  }

  public Collection<LoanerIdentifierLoginAttemptEntity> getLoginAttemptEntities() {
    return loginAttemptEntities;
  }

  /**
   * Replacing the loaner changes what every LoanerState method below reports.
   */
  public void setLoaner(LoanerEntity loaner) {
    this.loaner = loaner;
  }

  public void setMaterialLoans(Collection<MaterialLoanInfo> materialLoans) {
    this.materialLoans = materialLoans;
  }

  public void setBalanceFees(Collection<BalanceFee> balanceFees) {
    this.balanceFees = balanceFees;
  }

  public void setBalanceCompensations(
      Collection<BalanceCompensation> balanceCompensations) {
    this.balanceCompensations = balanceCompensations;
  }

  public BranchEntity getPickupBranch() {
    return pickupBranch;
  }

  public void setPickupBranch(BranchEntity pickupBranch) {
    this.pickupBranch = pickupBranch;
  }

  /**
   * This method and the delegates below it, apart from getLoanerClassGroupNames, dereference
   * loaner directly. loaner must therefore be non-null whenever they run, or they throw
   * NullPointerException.
   */
  @Override
  public boolean isBlocked() {
    return loaner.isBlocked();
  }

  @Override
  public boolean hasInternalNote() {
    return loaner.hasInternalNote();
  }

  @Override
  public boolean hasNote() {
    return loaner.hasNote();
  }

  @Override
  public boolean isAbsent() {
    return loaner.isAbsent();
  }

  @Override
  public String getName() {
    return loaner.getName();
  }

  @Override
  public String getLoanerNumber() {
    return loaner.getLoanerNumber();
  }

  @Override
  public List<String> getLoanerClassGroupNames() {
    // The only delegate that checks for a null loaner; in that case it returns an immutable empty
    // list.
    return loaner != null ? loaner.getLoanerClassGroupNames() : Collections.emptyList();
  }
}
