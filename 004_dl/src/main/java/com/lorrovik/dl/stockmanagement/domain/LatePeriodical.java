/*
 * A mutable holder with no checks: either the material or the subscription may be null. Nothing
 * links the two beyond being stored in the same object, and either can be replaced through its
 * setter.
 */
package com.lorrovik.dl.stockmanagement.domain;

/**
 * Pairs a periodical material with the subscription it belongs to.
 */
public class LatePeriodical {

    private Material material;
    private SubscriptionEntity subscription;

    public LatePeriodical(final Material material, final SubscriptionEntity subscription) {
        this.material = material;
        this.subscription = subscription;
    }

    public Material getMaterial() {
        return material;
    }

    public void setMaterial(final Material material) {
        this.material = material;
    }

    public SubscriptionEntity getSubscription() {
        return subscription;
    }

    public void setSubscription(final SubscriptionEntity subscription) {
        this.subscription = subscription;
    }

}
