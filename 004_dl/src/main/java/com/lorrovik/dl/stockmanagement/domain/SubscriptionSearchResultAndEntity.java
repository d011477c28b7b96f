/*
 * Immutable pair of one subscription search result and its subscription entity, built by Jackson
 * through the annotated constructor and read back through two getters.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

public class SubscriptionSearchResultAndEntity extends POJO {

  private final SubscriptionSearchResult subscriptionSearchResult;
  private final SubscriptionEntity subscriptionEntity;

  /**
   * Jackson passes each JSON property to the parameter of the same name; a property missing from
   * the input arrives as null and is stored unchecked.
   */
  @JsonCreator
  public SubscriptionSearchResultAndEntity(
      @JsonProperty("subscriptionSearchResult") SubscriptionSearchResult subscriptionSearchResult,
      @JsonProperty("subscriptionEntity") SubscriptionEntity subscriptionEntity) {
    this.subscriptionEntity = subscriptionEntity;
    this.subscriptionSearchResult = subscriptionSearchResult;
  }

  public SubscriptionEntity getSubscriptionEntity() {
    return subscriptionEntity;
  }

  public SubscriptionSearchResult getSubscriptionSearchResult() {
    return subscriptionSearchResult;
  }
}
