/*
 * Carries a loaner entity and an optional delivery route id. Jackson builds it from JSON through
 * the annotated constructor, and callers read it back through getters, since the class has no
 * setters of its own.
 */
package com.lorrovik.dl.loaner.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.loanerregistry.domain.LoanerEntity;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.NotNull;

public class LoanerEntityUpdateDTO extends POJO {

  @Valid
  @NotNull
  private LoanerEntity loanerEntity;

  /**
   * Has no constraint, so it is null when the JSON omits it.
   */
  private Long homeboundDeliveryRouteEntityId;

  @JsonCreator
  public LoanerEntityUpdateDTO(
          @JsonProperty("loanerEntity") LoanerEntity loanerEntity,
          @JsonProperty("homeboundDeliveryRouteEntityId") Long homeboundDeliveryRouteEntityId) {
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
