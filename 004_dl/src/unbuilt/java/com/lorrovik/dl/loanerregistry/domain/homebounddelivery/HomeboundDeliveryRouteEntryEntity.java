package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.OneToOne;
import javax.persistence.Table;
import javax.validation.Valid;
import javax.validation.constraints.Digits;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

/**
 * Represents a single pairing of a loaner and a route on which this loaner is to be delivered.
 * <p>
 * Consists essentially of a {@link OneToOne one-to-one mapping} to a {@link LoanerEntity loaner}
 * and a {@link ManyToOne many-to-one mapping} to a {@link HomeboundDeliveryRouteEntity delivery route},
 * together with the loaner's position on that route.
 */
@Entity
@Table(name = "HomeboundDeliveryRouteEntry")
public class HomeboundDeliveryRouteEntryEntity extends AbstractGenIdtEntity {

  /**
   * Declared one-to-one, so each loaner can be on at most one route entry.
   */
  @Valid
  @NotNull
  @OneToOne
  @JoinColumn(name = "LoanerId")
  private LoanerEntity loaner;

  @NotNull
  @Min(1)
  @Column(name = "NumberOnRoute")
  @Digits(integer = 10, fraction = 0)
  private int numberOnRoute;

  @Valid
  @NotNull
  @ManyToOne
  @JoinColumn(name = "HomeboundDeliveryRouteId")
  private HomeboundDeliveryRouteEntity homeboundDeliveryRoute;

  /**
   * <em>Required by JPA</em>
   */
  public HomeboundDeliveryRouteEntryEntity() {
    // required by JPA
  }

  public LoanerEntity getLoaner() {
    return loaner;
  }

  public void setLoaner(LoanerEntity loaner) {
    this.loaner = loaner;
  }

  /**
   * Boxes the primitive, so the result is never null.
   */
  public Integer getNumberOnRoute() {
    return numberOnRoute;
  }

  /**
   * Passing null throws a NullPointerException when it is unboxed.
   */
  public void setNumberOnRoute(Integer numberOnRoute) {
    this.numberOnRoute = numberOnRoute;
  }

  public HomeboundDeliveryRouteEntity getHomeboundDeliveryRoute() {
    return homeboundDeliveryRoute;
  }

  /**
   * Does not add this entry to the route's list; use addRouteEntry on the route to keep both sides
   * in step.
   */
  public void setHomeboundDeliveryRoute(
      HomeboundDeliveryRouteEntity homeboundDeliveryRoute) {
    this.homeboundDeliveryRoute = homeboundDeliveryRoute;
  }
}
