/*
 * Mutable bean for one row returned by the material pickup list query, filled through setters and
 * read through the periodical, record id and circulation-info interfaces it implements. The
 * placement field is exposed twice, through getPlacement and as the active placement entity.
 * Identity rests on the material id alone: equals and hashCode ignore every other field, so two
 * rows for the same material count as one in a HashSet or as HashMap keys.
 */
package com.lorrovik.dl.stockmanagement.domain.pickuplist;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.stockmanagement.domain.CirculationMaterialInfo;
import com.lorrovik.dl.stockmanagement.domain.HasPeriodicalAttributesAndRecordId;
import com.lorrovik.dl.stockmanagement.domain.PlacementEntity;

import java.time.LocalDateTime;

/**
 * Represents the entry coming back from the database querying for the material pickup list.
 */
public class MaterialPickupListResult
    implements HasPeriodicalAttributesAndRecordId, CirculationMaterialInfo {
  /**
   * recordId, materialId and materialCollectionType are primitives while their accessors use
   * wrapper types, so getters autobox and setters unbox; passing null to those setters throws
   * NullPointerException, and an unset row reads 0 or false.
   */
  private long recordId;
  private PlacementEntity placement;
  private String itemNumber;
  private long materialId;
  private String periodicalYear;
  private String periodicalVolume;
  private String periodicalNumber;
  private AgencyId agencyId;
  private boolean materialCollectionType;
  private Long collectionId;
  private LocalDateTime latestProcessedTime;
  private LocalDateTime acquisitionDate;
  private BranchId lastScannedBranchISIL;
  private Long themeId;
  private Long activeMaterialGroupId;

  public PlacementEntity getPlacement() {
    return placement;
  }

  public void setPlacement(PlacementEntity placement) {
    this.placement = placement;
  }

  @Override
  public String getItemNumber() {
    return itemNumber;
  }

  public void setItemNumber(String itemNumber) {
    this.itemNumber = itemNumber;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  /**
   * @return the materialId
   */
  public Long getMaterialId() {
    return materialId;
  }

  /**
   * @param materialId the materialId to set
   */
  public void setMaterialId(Long materialId) {
    this.materialId = materialId;
  }

  @Override
  public String getPeriodicalYear() {
    return periodicalYear;
  }

  public void setPeriodicalYear(String periodicalYear) {
    this.periodicalYear = periodicalYear;
  }

  @Override
  public String getPeriodicalVolume() {
    return periodicalVolume;
  }

  public void setPeriodicalVolume(String periodicalVolume) {
    this.periodicalVolume = periodicalVolume;
  }

  @Override
  public String getPeriodicalNumber() {
    return periodicalNumber;
  }

  public void setPeriodicalNumber(String periodicalNumber) {
    this.periodicalNumber = periodicalNumber;
  }

  /**
   * @param agencyId the agencyId to set
   */
  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  /**
   * @param materialCollectionType the materialCollectionType to set
   */
  public void setMaterialCollectionType(Boolean materialCollectionType) {
    this.materialCollectionType = materialCollectionType;
  }

  /**
   * @return the materialCollectionType
   */
  public Boolean getMaterialCollectionType() {
    return materialCollectionType;
  }

  /**
   * @param collectionId the collectionId to set
   */
  public void setCollectionId(Long collectionId) {
    this.collectionId = collectionId;
  }

  /**
   * @return the collectionId
   */
  public Long getCollectionId() {
    return collectionId;
  }

  public LocalDateTime getLatestProcessedTime() {
    return latestProcessedTime;
  }

  public void setLatestProcessedTime(LocalDateTime latestProcessedTime) {
    this.latestProcessedTime = latestProcessedTime;
  }

  @Override
  public LocalDateTime getAcquisitionDate() {
    return acquisitionDate;
  }

  public void setAcquisitionDate(LocalDateTime acquisitionDate) {
    this.acquisitionDate = acquisitionDate;
  }

  @Override
  public BranchId getLastScannedBranchISIL() {
    return lastScannedBranchISIL;
  }

  @Override
  public PlacementEntity getActivePlacementEntity() {
    return placement;
  }

  public void setLastScannedBranchISIL(BranchId lastScannedBranchISIL) {
    this.lastScannedBranchISIL = lastScannedBranchISIL;
  }

  public Long getThemeId() {
    return themeId;
  }

  public void setThemeId(Long themeId) {
    this.themeId = themeId;
  }

  @Override
  public Long getActiveMaterialGroupId() {
    return activeMaterialGroupId;
  }

  public void setActiveMaterialGroupId(Long activeMaterialGroupId) {
    this.activeMaterialGroupId = activeMaterialGroupId;
  }

  @Override
  public String toString() {
    // Prints the item number under the label materialNumber and leaves out the record id,
    // placement and dates.
    return String.format(
        "materialNumber='%s', materialId='%s', materialCollectionType='%s', collectionId='%s'",
        itemNumber, materialId, materialCollectionType, collectionId);
  }

  @Override
  public int hashCode() {
    // Uses only materialId, matching equals, so rows that are equal always share a hash code.
    return Long.hashCode(materialId);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    // The getter boxes the other row's id and the == against the primitive field unboxes it, so
    // values are compared rather than Long references; an instance of a subclass can match as
    // well.
    return obj instanceof MaterialPickupListResult
        && materialId == ((MaterialPickupListResult) obj).getMaterialId();
  }

  @Override
  public Long getRecordId() {
    return recordId;
  }

  public void setRecordId(Long recordId) {
    this.recordId = recordId;
  }
}
