/*
 * Carries a route's id, name and next delivery date in a form Jackson can build through the
 * annotated constructor; the object prints as its name and compares by id alone.
 */
package com.lorrovik.dl.loanerregistry.domain.homebounddelivery;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDate;

/**
 * DTO for displaying a reduced bit of info for a route.
 */
public class HomeboundDeliveryRouteInfoDTO extends POJO {

  private long routeId;
  private String routeName;
  private LocalDate nextDeliveryDate;

  /**
   * Creates the reduced route info.
   */
  @JsonCreator
  public HomeboundDeliveryRouteInfoDTO(
      @JsonProperty("routeId") long routeId,
      @JsonProperty("routeName") String routeName,
      @JsonProperty("nextDeliveryDate") LocalDate nextDeliveryDate) {
    this.routeId = routeId;
    this.routeName = routeName;
    this.nextDeliveryDate = nextDeliveryDate;
  }

  public long getRouteId() {
    return routeId;
  }

  public String getRouteName() {
    return routeName;
  }

  public LocalDate getNextDeliveryDate() {
    return nextDeliveryDate;
  }

  @Override
  public String toString() {
    // Returns only the name, so anything that renders this object as text shows the route name; a
    // null name gives null.
    return routeName;
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (o == null || getClass() != o.getClass()) {
      return false;
    }

    HomeboundDeliveryRouteInfoDTO that = (HomeboundDeliveryRouteInfoDTO) o;

    // Name and date are ignored, so two instances for the same route id are equal even if their
    // next delivery dates differ.
    return routeId == that.routeId;
  }

  @Override
  public int hashCode() {
    // XORs the high and low 32 bits of the id, the same value Long.hashCode gives, so equal ids
    // always hash alike.
    return (int) (routeId ^ (routeId >>> 32));
  }
}
