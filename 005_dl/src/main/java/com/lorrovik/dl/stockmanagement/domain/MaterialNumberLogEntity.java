/*
 * Holds one agency's number range, from rangeStart to rangeEnd, and a current value that advances
 * one step at a time. Two named queries return an agency's rows or only their ids.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.validation.constraints.NotNull;

@Entity(name = "MaterialNumberLog")
@NamedQueries({
        // Matches on agencyId alone, so it returns every range row the agency has, not just one.
        @NamedQuery(name = MaterialNumberLogEntity.fetchNumberRoll, query = "SELECT mnl FROM MaterialNumberLog mnl WHERE mnl.agencyId = :agencyId"),
        @NamedQuery(name = MaterialNumberLogEntity.FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY, query = "SELECT mnl.id FROM MaterialNumberLog mnl WHERE mnl.agencyId = :agencyId"),
})
@EntityListeners({ AgencyIdVerifier.class })
public class MaterialNumberLogEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  public static final String fetchNumberRoll = "MaterialNumberLog.fetchNumberRoll";
  public static final String FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY = "MaterialNumberLog.FETCH_MATERIAL_NUMBER_LOG_IDS_FOR_AGENCY";

  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  // Lower bound of the range; the class itself never compares currentValue with rangeStart or
  // rangeEnd.
  @Column(nullable = false)
  private long rangeStart;

  @Column(nullable = false)
  private long rangeEnd;

  @Column(nullable = false)
  private long currentValue;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public void setAgencyId(AgencyId agencyId) {
    this.agencyId = agencyId;
  }

  public long getRangeStart() {
    return rangeStart;
  }

  public void setRangeStart(long rangeStart) {
    this.rangeStart = rangeStart;
  }

  public long getRangeEnd() {
    return rangeEnd;
  }

  public void setRangeEnd(long rangeEnd) {
    this.rangeEnd = rangeEnd;
  }

  public long getCurrentValue() {
    return currentValue;
  }

  public void setCurrentValue(long currentValue) {
    this.currentValue = currentValue;
  }

  // Adds one with no check against rangeEnd. For example, currentValue 100 with rangeEnd 100
  // becomes 101, so callers decide when the range is used up.
  public void incrementCurrentValue() {
    this.currentValue++;
  }
}
