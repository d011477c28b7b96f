/*
 * Mutable holder of the filter values for a material pickup list: an agency, a list of branches,
 * three kinds of reservation keys, and id lists for departments, sections, locations, sublocations
 * and material groups. Every list field except branches starts as an empty ArrayList, so a fresh
 * instance can be read and added to without null checks. Setters store the caller's list reference
 * itself, so later changes the caller makes to that list are seen here.
 */
package com.lorrovik.dl.stockmanagement.domain.pickuplist;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.stockmanagement.domain.BranchEntity;
import com.lorrovik.dl.stockmanagement.domain.PeriodicaIdentifier;

import java.util.ArrayList;
import java.util.List;

public class MaterialPickupListCriteria {

  private AgencyId agencyId;
  /**
   * Has no initializer, unlike the lists below, so getBranches returns null until setBranches is
   * called.
   */
  private List<BranchEntity> branches;
  private List<Long> reservationRecordIds = new ArrayList<>();
  private List<Long> reservationMaterialIds = new ArrayList<>();
  private List<PeriodicaIdentifier> reservationPeriodicalRecordIds = new ArrayList<>();
  private List<Long> departementIds = new ArrayList<>();
  private List<Long> sectionIds = new ArrayList<>();
  private List<Long> locationIds = new ArrayList<>();
  private List<Long> sublocationIds = new ArrayList<>();
  private List<Long> materialGroupIds = new ArrayList<>();

  /** @return the sectionIds */
  public List<Long> getSectionIds() {
    return sectionIds;
  }

  /** @param sectionIds the sectionIds to set */
  public void setSectionIds(List<Long> sectionIds) {
    this.sectionIds = sectionIds;
  }

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public List<BranchEntity> getBranches() {
    return branches;
  }

  public void setBranches(List<BranchEntity> branches) {
    this.branches = branches;
  }

  public List<Long> getReservationRecordIds() {
    return reservationRecordIds;
  }

  public void setReservationRecordIds(List<Long> reservationRecordIds) {
    this.reservationRecordIds = reservationRecordIds;
  }

  public List<Long> getReservationMaterialIds() {
    return reservationMaterialIds;
  }

  public void setReservationMaterialIds(List<Long> reservationMaterialIds) {
    this.reservationMaterialIds = reservationMaterialIds;
  }

  public void setReservationPeriodicalRecordIds(
      List<PeriodicaIdentifier> reservationPeriodicalRecordIds) {
    this.reservationPeriodicalRecordIds = reservationPeriodicalRecordIds;
  }

  public List<PeriodicaIdentifier> getReservationPeriodicalRecordIds() {
    return reservationPeriodicalRecordIds;
  }

  /**
   * Adds up the sizes of only the three reservation lists; the department, section, location,
   * sublocation and material group lists are not counted. Example: 2 record ids, 3 material ids
   * and 1 periodical identifier give 6. If any of the three was set to null, this throws
   * NullPointerException.
   */
  public int getHashSize() {
    return reservationRecordIds.size()
        + reservationMaterialIds.size()
        + reservationPeriodicalRecordIds.size();
  }

  public List<Long> getDepartementIds() {
    return departementIds;
  }

  public void setDepartementIds(List<Long> departementIds) {
    this.departementIds = departementIds;
  }

  public List<Long> getLocationIds() {
    return locationIds;
  }

  public void setLocationIds(List<Long> locationIds) {
    this.locationIds = locationIds;
  }

  public List<Long> getSublocationIds() {
    return sublocationIds;
  }

  public void setSublocationIds(List<Long> sublocationIds) {
    this.sublocationIds = sublocationIds;
  }

  public List<Long> getMaterialGroupIds() {
    return materialGroupIds;
  }

  public void setMaterialGroupIds(List<Long> materialGroupIds) {
    this.materialGroupIds = materialGroupIds;
  }
}
