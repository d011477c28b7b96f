/*
 * Request to add extra copies for a subscription: the subscription, a copy count and a flag for
 * updating the numbering. Jackson builds it through the annotated constructor, while the
 * no-argument constructor with setters offers a second way to fill it.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.POJO;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import javax.validation.Valid;
import javax.validation.constraints.Max;
import javax.validation.constraints.Min;
import javax.validation.constraints.NotNull;

public class SubscriptionExtraMaterialsParametersDTO extends POJO {

    /**
     * Validation cascades into the nested SubscriptionEntity, so its own constraints are checked
     * along with this object's.
     */
    @Valid
    private SubscriptionEntity subscription;
    /**
     * Required, from 1 to 100 inclusive: 0 or 101 fails validation.
     */
    @NotNull
    @Min(1)
    @Max(100)
    private Integer numberOfCopies;
    /**
     * Primitive, so a JSON body without updateNumbering yields false.
     */
    private boolean updateNumbering;

    @JsonCreator
    public SubscriptionExtraMaterialsParametersDTO(
            @JsonProperty("subscription") SubscriptionEntity subscription,
            @JsonProperty("numberOfCopies") Integer numberOfCopies,
            @JsonProperty("updateNumbering") boolean updateNumbering) {
        this.subscription = subscription;
        this.numberOfCopies = numberOfCopies;
        this.updateNumbering = updateNumbering;
    }

    /**
     * Leaves numberOfCopies null, which fails the not-null check until setNumberOfCopies runs.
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

    public boolean getUpdateNumbering() {
        return updateNumbering;
    }

    public void setUpdateNumbering(boolean updateNumbering) {
        this.updateNumbering = updateNumbering;
    }
}
