/*
 * JPA entity for one price of a membership category, valid for an optional age range and carrying
 * an optional VAT percentage. Each rate belongs to exactly one category. The back reference is
 * required and not updatable, so after insert the stored category does not change. The category's
 * add and remove methods set and clear that reference, and the audit trail listener maintains the
 * embedded audit data.
 */
package com.lorrovik.dl.domain.membershipcategory;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.money.MoneyMin;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

/**
 * Entity representation for a membership rate.
 */
@Entity(name = "MembershipRate")
@Table(name = "MembershipRate")
@EntityListeners(AuditTrailEntityListener.class)
public class MembershipRateEntity extends AbstractGenIdtEntity
    implements AuditTrail.HasAuditTrail {

  @Column(
      name = "Rate",
      nullable = false,
      columnDefinition = "decimal",
      precision = 19,
      scale = 2)
  @NotNull
  @MoneyMin(0)
  private Money rate;

  /**
   * The minimum loaner's age the rate is valid to.
   */
  @Min(0)
  @Max(199)
  @Column(name = "AgeFrom", nullable = true)
  private Integer ageFrom;

  /**
   * The maximum loaner's age the rate is valid to.
   */
  @Min(0)
  @Max(199)
  @Column(name = "AgeTo", nullable = true)
  private Integer ageTo;

  /**
   * The VAT percentage of the rate.
   */
  @Min(0)
  @Max(100)
  @Column(name = "RateVatPercentage", nullable = true)
  private Integer rateVatPercentage;

  /**
   * updatable = false keeps the foreign key out of UPDATE statements, so calling
   * setMembershipCategory on a persisted rate does not move it to another category in the
   * database.
   */
  @ManyToOne(optional = false)
  @NotNull
  @JoinColumn(name = "MembershipCategoryId", referencedColumnName = "Id", updatable = false)
  private MembershipCategoryEntity membershipCategory;

  /**
   * Created up front so a new rate always has an audit trail for the listener to fill.
   */
  @Embedded
  private AuditTrail auditTrail = new AuditTrail();

  @Override
  public AuditTrail getAuditTrail() {
    return auditTrail;
  }

  public void setAuditTrail(AuditTrail auditTrail) {
    this.auditTrail = auditTrail;
  }

  public Money getRate() {
    return rate;
  }

  public void setRate(Money rate) {
    this.rate = rate;
  }

  public Integer getAgeFrom() {
    return ageFrom;
  }

  public void setAgeFrom(Integer ageFrom) {
    this.ageFrom = ageFrom;
  }

  public Integer getAgeTo() {
    return ageTo;
  }

  public void setAgeTo(Integer ageTo) {
    this.ageTo = ageTo;
  }

  public Integer getRateVatPercentage() {
    return rateVatPercentage;
  }

  public void setRateVatPercentage(Integer rateVatPercentage) {
    this.rateVatPercentage = rateVatPercentage;
  }

  public MembershipCategoryEntity getMembershipCategory() {
    return membershipCategory;
  }

  /**
   * Used by the category's add and remove methods to keep this side in step with the category's
   * rate list.
   */
  public void setMembershipCategory(MembershipCategoryEntity membershipCategory) {
    this.membershipCategory = membershipCategory;
  }

}
