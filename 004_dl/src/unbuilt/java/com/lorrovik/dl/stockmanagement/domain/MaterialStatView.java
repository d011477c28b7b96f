/*
 * Maps the MATERIAL_STAT table as a read-only material snapshot. It holds the stock number,
 * placement, periodical details, state, price, subscription, agency and key dates. The entity has
 * only getters, and @Immutable tells Hibernate not to write changes back. The agency check that
 * other entities get is skipped through AgencyIdVerifier.Skip. The only derived value is the
 * temporary inter-library-loan test.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.money.Money;

import java.time.LocalDate;
import java.time.LocalDateTime;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;

import org.hibernate.annotations.Immutable;

@Entity
@Table(name = "MATERIAL_STAT")
@Immutable
@AgencyIdVerifier.Skip(
	reason =
		"This is a view and not an agency resource, it simply has an optional AgencyISIL column.")
public class MaterialStatView extends AbstractGenIdtEntity {

  private String faustNumber;

  private long activeMaterialGroupId;

  /**
   * Boxed so that it can be null. A non-null value by itself marks the material as a temporary
   * inter-library-loan item in isTemporaryInterLibraryLoanMaterial.
   */
  private Long interLibraryLoanId;

  private LocalDate expectedDeliveryDate;

  private LocalDateTime createdTime;

  @ManyToOne
  @JoinColumn(name = "activePlacementId")
  private PlacementEntity activePlacement;

  private String periodicalNumber;

  private String periodicalVolume;

  private String periodicalYear;

  /**
   * Stored as the constant's name, so renaming a MaterialState constant stops rows that still hold
   * the old text from loading.
   */
  @Enumerated(EnumType.STRING)
  private MaterialState state;

  /**
   * Read from a decimal column with 19 digits, 2 of them after the point, for example 149.95.
   */
  @Column(precision = 19, scale = 2, columnDefinition = "decimal")
  private Money priceVatIncl;

  @ManyToOne
  @JoinColumn(name = "subscriptionId")
  private SubscriptionEntity subscription;

  @Column(name = "ThemeId")
  private Long themeId;

  @Column(name = "ItemNumber")
  private String itemNumber;

  @Column(name = "DiscardedDateTime")
  private LocalDateTime discardedDateTime;

  /**
   * The mapping and the validation both require an agency value on every row, even though the
   * verifier is skipped for this view.
   */
  @NotNull
  @Column(name = "AgencyISIL", nullable = false)
  protected AgencyId agencyId;

  private LocalDateTime acquisitionDate;

  private long recordId;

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
   * Either condition is enough. An item with interLibraryLoanId 42 and state AVAILABLE gives true.
   * An item with a null id and state CLOSED_ILL gives true. An item with a null id and state
   * LENDOUT gives false.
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
