/*
 * Carries one material's holding data (identifiers, state, group and placement ids, periodical
 * year, volume and number, and key timestamps) as a mutable bean. It is filled either positionally
 * from explicit values or by copying a Material. The getters marked as overrides serve its two
 * interfaces, so the object can be passed to code that needs periodical attributes with a record
 * id, or the properties used to discover loaning profiles.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.NullOrNotBlank;

import java.time.LocalDateTime;

public class MaterialHoldingRequestDTO implements HasPeriodicalAttributesAndRecordId,
                                                  HasPropertiesForDiscoveringLoaningProfiles {
  private Long id;
  private Long recordId;
  private MaterialState state;
  private String itemNumber;
  private Long activeMaterialGroupId;
  private Long activePlacementId;
  private String activeFloatGroupName;
  private LocalDateTime acquisitionDate;
  private LocalDateTime latestLoanTime;
  private LocalDateTime decommissionedTime;
  /**
   * The three periodical strings share the same NullOrNotBlank constraint. It applies only when
   * the object is validated; the setters further down assign whatever they are given, blank
   * strings included.
   */
  @NullOrNotBlank
  private String periodicalYear;
  @NullOrNotBlank
  private String periodicalVolume;
  @NullOrNotBlank
  private String periodicalNumber;

  /**
   * Arguments are positional, and their order differs from field order: the periodical year,
   * volume and number come after acquisitionDate, and latestLoanTime and decommissionedTime come
   * last. Several neighbours share a type (Long ids, String periodical parts, LocalDateTime
   * times), so a swapped pair still compiles and silently fills the wrong field.
   */
  public MaterialHoldingRequestDTO(Long id, Long recordId, MaterialState state, String itemNumber,
                                   Long activeMaterialGroupId, Long activePlacementId,
                                   String activeFloatGroupName, LocalDateTime acquisitionDate,
                                   String periodicalYear, String periodicalVolume,
                                   String periodicalNumber, LocalDateTime latestLoanTime,
                                   LocalDateTime decommissionedTime) {
    this.id = id;
    this.recordId = recordId;
    this.state = state;
    this.itemNumber = itemNumber;
    this.activeMaterialGroupId = activeMaterialGroupId;
    this.periodicalYear = periodicalYear;
    this.periodicalVolume = periodicalVolume;
    this.periodicalNumber = periodicalNumber;
    this.activePlacementId = activePlacementId;
    this.activeFloatGroupName = activeFloatGroupName;
    this.acquisitionDate = acquisitionDate;
    this.latestLoanTime = latestLoanTime;
    this.decommissionedTime = decommissionedTime;
  }

  /**
   * Copies from a Material. The float group name is not copied and stays null. A material
   * without an active placement entity gets a null placement id.
   */
  public MaterialHoldingRequestDTO(Material material) {
    this.id = material.getId();
    this.recordId = material.getRecordId();
    this.state = material.getState();
    this.itemNumber = material.getItemNumber();
    this.activeMaterialGroupId = material.getActiveMaterialGroupId();
    this.periodicalYear = material.getPeriodicalYear();
    this.periodicalVolume = material.getPeriodicalVolume();
    this.periodicalNumber = material.getPeriodicalNumber();
    // A material without an active placement leaves the placement id null.
    this.activePlacementId = material.getActivePlacementEntity() == null ? null
        : material.getActivePlacementEntity().getId();
    this.acquisitionDate = material.getAcquisitionDate();
    this.latestLoanTime = material.getLatestLoanTime();
    this.decommissionedTime = material.getDecommissionedTime();
  }

  /**
   * No setter exists for this field, so it changes only through a constructor; the Material copy
   * takes it straight from the material.
   */
  public LocalDateTime getDecommissionedTime() {
    return decommissionedTime;
  }

  @Override
  public String getPeriodicalYear() {
    return periodicalYear;
  }

  @Override
  public String getPeriodicalVolume() {
    return periodicalVolume;
  }

  @Override
  public String getPeriodicalNumber() {
    return periodicalNumber;
  }

  @Override
  public Long getRecordId() {
    return recordId;
  }

  public MaterialState getState() {
    return state;
  }

  public Long getId() {
    return id;
  }

  public String getItemNumber() {
    return itemNumber;
  }

  @Override
  public Long getActiveMaterialGroupId() {
    return activeMaterialGroupId;
  }

  /**
   * Null when the copied Material had no active placement entity, or when null was passed to the
   * explicit constructor.
   */
  public Long getActivePlacementId() {
    return activePlacementId;
  }

  /**
   * No setter exists and the Material copy leaves it null, so only the explicit-value constructor
   * can give it a value.
   */
  public String getActiveFloatGroupName() {
    return activeFloatGroupName;
  }

  public LocalDateTime getAcquisitionDate() {
    return acquisitionDate;
  }

  public LocalDateTime getLatestLoanTime() {
    return latestLoanTime;
  }

  public void setLatestLoanTime(LocalDateTime latestLoanTime) {
    this.latestLoanTime = latestLoanTime;
  }

  public void setId(Long id) {
    this.id = id;
  }

  public void setRecordId(Long recordId) {
    this.recordId = recordId;
  }

  public void setState(MaterialState state) {
    this.state = state;
  }

  public void setItemNumber(String itemNumber) {
    this.itemNumber = itemNumber;
  }

  public void setActiveMaterialGroupId(Long activeMaterialGroupId) {
    this.activeMaterialGroupId = activeMaterialGroupId;
  }

  /**
   * Like every setter here, this assigns directly with no null or blank check, so the periodical
   * constraint is only enforced when validation runs later.
   */
  public void setPeriodicalYear(String periodicalYear) {
    this.periodicalYear = periodicalYear;
  }

  public void setPeriodicalVolume(String periodicalVolume) {
    this.periodicalVolume = periodicalVolume;
  }

  public void setPeriodicalNumber(String periodicalNumber) {
    this.periodicalNumber = periodicalNumber;
  }

  /**
   * Only the id is stored; changing it does not touch any placement entity or the float group
   * name.
   */
  public void setActivePlacementId(Long activePlacementId) {
    this.activePlacementId = activePlacementId;
  }

  public void setAcquisitionDate(LocalDateTime acquisitionDate) {
    this.acquisitionDate = acquisitionDate;
  }


}
