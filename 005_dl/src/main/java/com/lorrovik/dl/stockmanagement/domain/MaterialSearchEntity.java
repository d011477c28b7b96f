/*
 * Maps a subset of the Material table as a Hibernate @Immutable entity for search results. Changes
 * made to a loaded instance are not written back. FETCH_BY_IDS loads the materials together with
 * their bibliographic record in one query and marks the results read-only. The record is matched
 * on both agency and record id, and the material category is computed from the collection fields
 * by Material's static helper.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.BibliographicRecordDataEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinColumns;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToOne;
import jakarta.persistence.QueryHint;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;

import org.hibernate.annotations.Immutable;

/**
 * This entity is a reduced, read-only Material entity to use for searching and display in search results.
 */
@Entity
@Immutable
@Table(name = "Material")
@NamedQuery(name = MaterialSearchEntity.FETCH_BY_IDS,
    query = "SELECT m FROM MaterialSearchEntity m LEFT JOIN FETCH m.bibliographicRecord WHERE m.id IN :ids",
    hints = @QueryHint(name = "org.hibernate.readOnly", value = "true"))
public class MaterialSearchEntity extends AbstractGenIdtEntity implements HasPeriodicalAttributesAndRecordId {
  /**
   * LEFT JOIN FETCH keeps a material that has no matching record; its bibliographicRecord is then
   * null. The readOnly hint stops Hibernate from keeping snapshots for dirty checking.
   */
  public static final String FETCH_BY_IDS = "MaterialSearchEntity.fetchByIds";

  @NotNull
  @Column(name = "AgencyISIL")
  private AgencyId agencyId;

  @Column(nullable = false)
  private Long recordId;

  @Column(nullable = false)
  private String itemNumber;

  @Enumerated(value = EnumType.STRING)
  @Column(nullable = false)
  private MaterialState state;

  @Column
  private Long activeMaterialGroupId;

  @Column(name = "defaultPlacementId")
  private Long defaultPlacementId;

  @Column(name = "activePlacementId")
  private Long activePlacementId;

  @Column
  private BranchId lastScannedBranchISIL;

  @Column
  private String periodicalYear;

  @Column
  private String periodicalVolume;

  @Column
  private String periodicalNumber;

  @Column
  private LocalDate endDate;

  /**
   * Used together with materialCollectionId only to work out the material category in
   * getMaterialCategory.
   */
  @Column(nullable = false)
  private boolean materialCollectionType;

  @Column
  private Long materialCollectionId;

  /**
   * Joined on the pair (AgencyISIL, RecordId), reusing the columns already mapped by agencyId and
   * recordId. It is therefore marked not insertable or updatable, so each column has exactly one
   * writable mapping.
   */
  @OneToOne
  @JoinColumns(value = {
      @JoinColumn(name = "AgencyISIL", referencedColumnName = "AgencyISIL", insertable = false, updatable = false),
      @JoinColumn(name = "recordId", referencedColumnName = "RecordId", insertable = false, updatable = false) })
  private BibliographicRecordDataEntity bibliographicRecord;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  @Override
  public Long getRecordId() {
    return recordId;
  }

  public String getItemNumber() {
    return itemNumber;
  }

  public MaterialState getState() {
    return state;
  }

  public Long getActiveMaterialGroupId() {
    return activeMaterialGroupId;
  }

  public Long getActivePlacementId() {
    return activePlacementId;
  }

  public Long getDefaultPlacementId() {
    return defaultPlacementId;
  }

  public BranchId getLastScannedBranchISIL() {
    return lastScannedBranchISIL;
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

  public LocalDate getEndDate() {
    return endDate;
  }

  /**
   * Computed from materialCollectionType and materialCollectionId, with the same static rule
   * Material uses, so search results match full materials.
   */
  public MaterialCategory getMaterialCategory() {
    return Material.getMaterialCategory(materialCollectionType, materialCollectionId);
  }

  public BibliographicRecordDataEntity getBibliographicRecord() {
    return bibliographicRecord;
  }
}
