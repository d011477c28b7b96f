/*
 * Carries one request to add extra materials to a subscription: the subscription itself, how many
 * copies, and whether to update the subscription's numbering. Jackson builds the object through
 * the annotated constructor. Bean validation limits the copy count to 1–100 and cascades into the
 * subscription through @Valid.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import jakarta.validation.Valid;
import jakarta.validation.constraints.Max;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;

/**
 * Parameter class to expect all parameters and the subscription object at once.
 *
 */
public class SubscriptionExtraMaterialsParametersDTO extends POJO {
    /**
     * The subscription object.
     */
    @Valid
    private SubscriptionEntity subscription;
    /**
     * The number of requested copies.
     */
    @NotNull
    @Min(value = 1)
    @Max(value = 100)
    private Integer numberOfCopies;
    /**
     * UpdateNumbering flag. Set to true if numbering of subscription should be
     * updated.
     */
    private boolean updateNumbering;

    @JsonCreator
    public SubscriptionExtraMaterialsParametersDTO(
            @JsonProperty("subscription") SubscriptionEntity subscription,
            @JsonProperty("numberOfCopies") Integer numberOfCopies,
            @JsonProperty("updateNumbering") boolean updateNumbering
    ) {
        this.subscription = subscription;
        this.numberOfCopies = numberOfCopies;
        this.updateNumbering = updateNumbering;
    }

    /**
     * Leaves subscription and numberOfCopies null and updateNumbering false, so the setters must
     * fill them before validation passes.
     */
    public SubscriptionExtraMaterialsParametersDTO() {
    }

    public SubscriptionEntity getSubscription() {
        return subscription;
    }

    public void setSubscription(SubscriptionEntity subscription) {
        this.subscription = subscription;
    }

    public Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    public void setNumberOfCopies(Integer numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

    /**
     * Named with the get prefix rather than is, so bean-style tools see the property as
     * updateNumbering.
     */
    public boolean getUpdateNumbering() {
        return updateNumbering;
    }

    public void setUpdateNumbering(boolean updateNumbering) {
        this.updateNumbering = updateNumbering;
    }
}
