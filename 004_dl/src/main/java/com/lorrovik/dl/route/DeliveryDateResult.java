/*
 * Carries the outcome of a delivery-date resolution, as returned by
 * RouteBllService.resolveDeliveryDate: a date plus a status saying how it was reached. The
 * constructor is private and there are no setters, so instances come only from the two valueOf
 * factories and never change afterwards.
 */
package com.lorrovik.dl.route;

import java.time.LocalDate;

public class DeliveryDateResult {
    public enum DeliveryDateResolveStatus {
        ROUTE_FOUND, TO_SAME_AS_FROM_BRANCH, NO_ROUTE_FOUND
    }

    private DeliveryDateResolveStatus resolveStatus;
    private LocalDate deliveryDate;

    private DeliveryDateResult(LocalDate deliveryDate, DeliveryDateResolveStatus resolveStatus) {
        this.deliveryDate = deliveryDate;
        this.resolveStatus = resolveStatus;
    }

    /**
     * The one-argument form always sets ROUTE_FOUND.
     */
    public static final DeliveryDateResult valueOf(LocalDate deliveryDate) {
        return new DeliveryDateResult(deliveryDate, DeliveryDateResolveStatus.ROUTE_FOUND);
    }

    /**
     * Use this form for TO_SAME_AS_FROM_BRANCH or NO_ROUTE_FOUND.
     */
    public static final DeliveryDateResult valueOf(LocalDate deliveryDate, DeliveryDateResolveStatus resolveStatus) {
        return new DeliveryDateResult(deliveryDate, resolveStatus);
    }

    public DeliveryDateResolveStatus getResolveStatus() {
        return resolveStatus;
    }

    public LocalDate getDeliveryDate() {
        return deliveryDate;
    }
}
