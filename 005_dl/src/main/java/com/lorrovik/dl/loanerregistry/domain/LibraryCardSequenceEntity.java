/*
 * JPA entity named LibraryCardSequence. It keeps an agency's card-number range, rangeStart to
 * rangeEnd, a persisted currentValue counter advanced one step at a time by incrementCurrentValue,
 * and an autoTaskCreated flag. Prefix and length are transient: they are not stored, so after a
 * load they are null and 0 until set again. The two named queries return an agency's sequences or
 * only their ids.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Transient;
import jakarta.validation.constraints.NotNull;

@Entity(name = "LibraryCardSequence")
@NamedQueries(value = {
  @NamedQuery(
      name = LibraryCardSequenceEntity.FIND_BY_AGENCY_ID,
      query =
          "SELECT lcs"
              + " FROM LibraryCardSequence lcs"
              + " WHERE lcs.agencyId = :agencyId"),
    @NamedQuery(
      name = LibraryCardSequenceEntity.FIND_ALL_IDS_BY_AGENCY_ID,
      query =
          "SELECT lcs.id"
              + " FROM LibraryCardSequence lcs"
              + " WHERE lcs.agencyId = :agencyId"),
})
@EntityListeners({AgencyIdVerifier.class})
public class LibraryCardSequenceEntity extends AbstractGenIdtEntity implements IsAgencyResource {

  // These names must match the @NamedQuery names above, because callers look the queries up by
  // these strings.
  public static final String FIND_BY_AGENCY_ID = "LibraryCardSequence.findByAgencyId";
  public static final String FIND_ALL_IDS_BY_AGENCY_ID = "LibraryCardSequence.FIND_ALL_IDS_BY_AGENCY_ID";
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  private AgencyId agencyId;

  @Column(nullable = false)
  private long rangeStart;

  @Column(nullable = false)
  private long rangeEnd;

  // The persisted counter, modified only through setCurrentValue and incrementCurrentValue.
  @Column(nullable = false)
  private long currentValue;

  @Column(nullable = false)
  private boolean autoTaskCreated;

  // Not persisted. getPrefix turns an unset prefix into an empty string.
  @Transient
  private String prefix;

  // Not persisted. It defaults to 0 after construction or load.
  @Transient
  private int length;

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

  public void incrementCurrentValue() {
    // Adds exactly one, with no comparison against rangeEnd, so callers must keep the value inside
    // the range themselves.
    this.currentValue += 1;
  }

  public boolean isAutoTaskCreated() {
    return autoTaskCreated;
  }

  public void setAutoTaskCreated(boolean autoTaskCreated) {
    this.autoTaskCreated = autoTaskCreated;
  }

  public String getPrefix() {
    // Returns "" rather than null, so callers can concatenate the prefix without a null check.
    return prefix == null ? "" : prefix;
  }

  public void setPrefix(String prefix) {
    this.prefix = prefix;
  }

  public int getLength() {
    return length;
  }

  public void setLength(int length) {
    this.length = length;
  }
}
