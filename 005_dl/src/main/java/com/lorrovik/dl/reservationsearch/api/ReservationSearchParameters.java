/*
 * Mutable filter bag for a reservation search, filled through setters and read back through
 * getters. Most string setters trim their input and turn blank text into null. Collection setters
 * reject null and store a private copy that getters expose only as read-only views, and interval
 * setters reject null. Unset filters keep their defaults: empty collections, intervals with both
 * ends null, and null for the remaining objects.
 */
package com.lorrovik.dl.reservationsearch.api;

import com.lorrovik.dl.api.Interval;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.reservationregistry.domain.ReservationState;
import com.lorrovik.dl.stockmanagement.domain.PeriodicalAttributesAndRecordId;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.EnumSet;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

import org.apache.commons.lang3.StringUtils;

public class ReservationSearchParameters {
  private String materialNumber;
  private String patronNumber;
  private String faustNumber;
  private Long reservationId;
  /**
   * Defaults to an empty set so callers can iterate without a null check; setReservationStates
   * replaces it with a copy.
   */
  private Collection<ReservationState> reservationStates = Collections.emptySet();
  private List<Long> patronIds = Collections.emptyList();
  private PeriodicalAttributesAndRecordId faustNumberPeriodicalAttributesAndRecordId;
  private PeriodicalAttributesAndRecordId materialNumberPeriodicalAttributesAndRecordId;
  /**
   * Each interval starts as an interval with both ends null rather than as a null reference, and
   * its setter refuses null, so these getters never return null.
   */
  private Interval<LocalDate> creationDateInterval = Interval.interval(null, null);
  private Interval<LocalDate> modificationDateInterval = Interval.interval(null, null);
  private Interval<LocalDate> queueNumberModificationDateInterval = Interval.interval(null, null);
  private Interval<LocalDate> interestDateInterval = Interval.interval(null, null);
  private Interval<Integer> queueNumberInterval = Interval.interval(null, null);
  private List<BranchId> pickupBranches = Collections.emptyList();
  /**
   * Boxed Booleans, so null stays distinct from false for these two filters.
   */
  private Boolean controlReservationFilter;
  private Boolean specialHandlingFilter;
  private Integer minimumNumberOfReservationsOfRecord;
  private Integer minimumNumberOfMaterialsAvailableForReservations;
  private String reservationsCreatedByUserName;
  private Integer daysUnlikelyToFulfill;
  private String pickupNumber;
  /**
   * Unlike the other list fields this one defaults to null, and its setter neither copies the list
   * nor checks it for null.
   */
  private List<String> reservationTypes;

  public PeriodicalAttributesAndRecordId getFaustNumberPeriodicalAttributesAndRecordId() {
    return faustNumberPeriodicalAttributesAndRecordId;
  }

  public void setFaustNumberPeriodicalAttributesAndRecordId(
      PeriodicalAttributesAndRecordId faustNumberPeriodicalAttributesAndRecordId) {
    this.faustNumberPeriodicalAttributesAndRecordId = faustNumberPeriodicalAttributesAndRecordId;
  }

  public PeriodicalAttributesAndRecordId getMaterialNumberPeriodicalAttributesAndRecordId() {
    return materialNumberPeriodicalAttributesAndRecordId;
  }

  public void setMaterialNumberPeriodicalAttributesAndRecordId(
      PeriodicalAttributesAndRecordId materialNumberPeriodicalAttributesAndRecordId) {
    this.materialNumberPeriodicalAttributesAndRecordId = materialNumberPeriodicalAttributesAndRecordId;
  }

  public String getFaustNumber() {
    return faustNumber;
  }

  public void setFaustNumber(String faustNumber) {
    // trimToNull turns " 123 " into "123" and blank or empty input into null, so the getter
    // returns either trimmed text or null; the patron number, material number and user name
    // setters follow the same rule.
    this.faustNumber = StringUtils.trimToNull(faustNumber);
  }

  public String getPatronNumber() {
    return patronNumber;
  }

  public void setPatronNumber(String patronNumber) {
    this.patronNumber = StringUtils.trimToNull(patronNumber);
  }

  public List<Long> getPatronIds() {
    // Read-only view over the internal copy; a later setPatronIds swaps in a new list, and views
    // handed out earlier keep showing the old one.
    return Collections.unmodifiableList(patronIds);
  }

  public void setPatronIds(List<Long> patronIds) {
    // Null is rejected with NullPointerException before copying, so the field is never null, and
    // copying keeps later changes to the caller's list out of these parameters.
    Objects.requireNonNull(patronIds);
    this.patronIds = new ArrayList<>(patronIds);
  }

  public void setMinimumNumberOfMaterialsAvailableForReservations(
      Integer minimumNumberOfMaterialsAvailableForReservations) {
    this.minimumNumberOfMaterialsAvailableForReservations = minimumNumberOfMaterialsAvailableForReservations;
  }

  public void setMaterialNumber(String materialNumber) {
    this.materialNumber = StringUtils.trimToNull(materialNumber);
  }

  public String getMaterialNumber() {
    return materialNumber;
  }

  public void setReservationId(Long reservationId) {
    this.reservationId = reservationId;
  }

  public Long getReservationId() {
    return reservationId;
  }

  public void setReservationStates(Collection<ReservationState> reservationStates) {
    // Null is rejected here; duplicates collapse because copyOf always produces a set.
    Objects.requireNonNull(reservationStates);

    this.reservationStates = copyOf(reservationStates);
  }

  public Collection<ReservationState> getReservationStates() {
    return Collections.unmodifiableCollection(reservationStates);
  }

  public void setCreationDateInterval(Interval<LocalDate> creationDateInterval) {
    // requireNonNull returns its argument, so the check and the assignment happen in one step;
    // null throws NullPointerException and leaves the previous interval in place.
    this.creationDateInterval = Objects.requireNonNull(creationDateInterval);
  }

  public Interval<LocalDate> getCreationDateInterval() {
    return creationDateInterval;
  }

  public void setModificationDateInterval(Interval<LocalDate> modificationDateInterval) {
    this.modificationDateInterval = Objects.requireNonNull(modificationDateInterval);
  }

  public Interval<LocalDate> getModificationDateInterval() {
    return modificationDateInterval;
  }

  public void setQueueNumberModificationDateInterval(
      Interval<LocalDate> queueNumberModificationDateInterval) {
    this.queueNumberModificationDateInterval = Objects.requireNonNull(queueNumberModificationDateInterval);
  }

  public Interval<LocalDate> getQueueNumberModificationDateInterval() {
    return queueNumberModificationDateInterval;
  }

  public void setInterestDateInterval(Interval<LocalDate> interestDateInterval) {
    this.interestDateInterval = Objects.requireNonNull(interestDateInterval);
  }

  public Interval<LocalDate> getInterestDateInterval() {
    return interestDateInterval;
  }

  public void setQueueNumberInterval(Interval<Integer> queueNumberInterval) {
    this.queueNumberInterval = Objects.requireNonNull(queueNumberInterval);
  }

  public Interval<Integer> getQueueNumberInterval() {
    return queueNumberInterval;
  }

  public void setPickupBranches(List<BranchId> pickupBranches) {
    Objects.requireNonNull(pickupBranches);
    // Same null check and copy-on-set rule as setPatronIds.
    this.pickupBranches = new ArrayList<>(pickupBranches);
  }

  public List<BranchId> getPickupBranches() {
    return Collections.unmodifiableList(pickupBranches);
  }

  public void setControlReservationFilter(Boolean isControlReservation) {
    this.controlReservationFilter = isControlReservation;
  }

  public Boolean getControlReservationFilter() {
    return controlReservationFilter;
  }

  public void setSpecialHandlingFilter(Boolean isSpecialHandling) {
    this.specialHandlingFilter = isSpecialHandling;
  }

  public Boolean getSpecialHandlingFilter() {
    return specialHandlingFilter;
  }

  public void setMinimumNumberOfReservationsOfRecord(Integer numberOfReservations) {
    this.minimumNumberOfReservationsOfRecord = numberOfReservations;
  }

  public Integer getMinimumNumberOfReservationsOfRecord() {
    return minimumNumberOfReservationsOfRecord;
  }

  public Integer getMinimumNumberOfMaterialsAvailableForReservations() {
    return minimumNumberOfMaterialsAvailableForReservations;
  }

  public void setReservationsCreatedByUserName(String userName) {
    this.reservationsCreatedByUserName = StringUtils.trimToNull(userName);
  }

  public String getReservationsCreatedByUserName() {
    return reservationsCreatedByUserName;
  }

  /**
   * EnumSet.copyOf cannot take an empty plain collection because it has no element to learn the
   * enum type from, so empty input gets a HashSet instead. Non-empty input becomes an EnumSet,
   * which drops duplicates and throws on a null element.
   */
  private <ENUM extends Enum<ENUM>> Collection<ENUM> copyOf(Collection<ENUM> enumValues) {
    return enumValues.isEmpty() ? new HashSet<>() : EnumSet.copyOf(enumValues);
  }

  public Integer getDaysUnlikelyToFulfill() {
    return daysUnlikelyToFulfill;
  }

  public void setDaysUnlikelyToFulfill(Integer daysUnlikelyToFulfill) {
    this.daysUnlikelyToFulfill = daysUnlikelyToFulfill;
  }

  public String getPickupNumber() {
    return pickupNumber;
  }

  public void setPickupNumber(String pickupNumber) {
    // Stored as given: unlike the other string setters it does not trim or turn blank text into
    // null.
    this.pickupNumber = pickupNumber;
  }

  public List<String> getReservationTypes() {
    // Returns the stored list itself, or null when it was never set.
    return reservationTypes;
  }

  public void setReservationTypes(List<String> reservationTypes) {
    this.reservationTypes = reservationTypes;
  }
}
