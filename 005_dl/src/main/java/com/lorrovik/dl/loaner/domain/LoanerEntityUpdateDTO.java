/*
 * Request payload pairing a loaner entity with an optional homebound delivery route id. Jackson
 * builds it through the annotated constructor, and it is read-only afterwards.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.NotNull;

public class LoanerEntityUpdateDTO extends POJO {

  @Valid @NotNull
  private LoanerEntity loanerEntity;
  /**
   * Has no constraint, so it may be null.
   */
  private Long homeboundDeliveryRouteEntityId;

  @JsonCreator
  public LoanerEntityUpdateDTO(@JsonProperty("loanerEntity") LoanerEntity loanerEntity, @JsonProperty("homeboundDeliveryRouteEntityId") Long homeboundDeliveryRouteEntityId) {
    this.loanerEntity = loanerEntity;
    this.homeboundDeliveryRouteEntityId = homeboundDeliveryRouteEntityId;
  }

  public LoanerEntity getLoanerEntity() {
    return loanerEntity;
  }

  public Long getHomeboundDeliveryRouteEntityId() {
    return homeboundDeliveryRouteEntityId;
  }
}
