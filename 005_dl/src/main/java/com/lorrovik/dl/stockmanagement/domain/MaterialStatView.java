/*
 * Maps the MATERIAL_STAT view as a Hibernate @Immutable entity for read-only statistics on
 * materials. The agency check that other entities get from AgencyIdVerifier is skipped here, for
 * the reason written in the annotation. Placement and subscription are joined through their id
 * columns, and one derived flag marks temporary inter-library-loan material.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.money.Money;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;

import java.time.LocalDate;
import java.time.LocalDateTime;

import org.hibernate.annotations.Immutable;

/**
 * This material stat view contains some (essential) statistical data on {@link Material material}.
 *
 */
@Entity
@Table(name = "MATERIAL_STAT")
@Immutable
@AgencyIdVerifier.Skip(reason = "This is a view and not an agency resource, it simply has an optional AgencyISIL column.")
public class MaterialStatView extends AbstractGenIdtEntity {

  /**
   * Declared protected rather than private, so subclasses can read it directly.
   */
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  protected AgencyId agencyId;

  private LocalDateTime acquisitionDate;

  /**
   * Primitive long cannot hold NULL, so the view must supply a value in this column for every row;
   * the same holds for activeMaterialGroupId.
   */
  private long recordId;

  private String faustNumber;

  private long activeMaterialGroupId;

  private Long interLibraryLoanId;

  private LocalDate expectedDeliveryDate;

  private LocalDateTime createdTime;

  @ManyToOne
  @JoinColumn(name = "activePlacementId")
  private PlacementEntity activePlacement;

  private String periodicalNumber;

  private String periodicalVolume;

  private String periodicalYear;

  @Enumerated(value = EnumType.STRING)
  private MaterialState state;

  @ManyToOne
  @JoinColumn(name = "subscriptionId")
  private SubscriptionEntity subscription;

  /**
   * Read from a decimal(19,2) column, so amounts carry two decimal places.
   */
  @Column(columnDefinition = "decimal", precision = 19, scale = 2)
  private Money priceVatIncl;

  @Column(name = "ThemeId")
  private Long themeId;

  @Column(name = "ItemNumber")
  private String itemNumber;

  @Column(name = "DiscardedDateTime")
  private LocalDateTime discardedDateTime;

  public AgencyId getAgencyId() {
    return agencyId;
  }

  public LocalDateTime getAcquisitionDate() {
    return acquisitionDate;
  }

  public long getRecordId() {
    return recordId;
  }

  public String getFaustNumber() {
    return faustNumber;
  }

  public long getActiveMaterialGroupId() {
    return activeMaterialGroupId;
  }

  public Long getInterLibraryLoanId() {
    return interLibraryLoanId;
  }

  public PlacementEntity getActivePlacement() {
    return activePlacement;
  }

  public String getPeriodicalNumber() {
    return periodicalNumber;
  }

  public String getPeriodicalVolume() {
    return periodicalVolume;
  }

  public String getPeriodicalYear() {
    return periodicalYear;
  }

  public MaterialState getState() {
    return state;
  }

  public SubscriptionEntity getSubscription() {
    return subscription;
  }

  public LocalDate getExpectedDeliveryDate() {
    return expectedDeliveryDate;
  }

  public LocalDateTime getCreatedTime() {
    return createdTime;
  }

  /**
   * True when either an inter-library-loan id is present or the state is CLOSED_ILL. For example,
   * an id of null with state CLOSED_ILL gives true, and an id of null with any other state gives
   * false.
   */
  public boolean isTemporaryInterLibraryLoanMaterial() {
    return interLibraryLoanId != null || state == MaterialState.CLOSED_ILL;
  }

  public Money getPriceVatIncl() {
    return priceVatIncl;
  }

  public Long getThemeId() {
    return themeId;
  }

  public String getItemNumber() {
    return itemNumber;
  }

  public LocalDateTime getDiscardedDateTime() {
    return discardedDateTime;
  }
}
