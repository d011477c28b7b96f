/*
 * Delivery frequencies a subscription's basic data can specify.
 */
package com.lorrovik.dl.order.domain;

public enum  SubscriptionBasicDataDeliveryFrequency {
    DAILY,
    WEEKLY,
    MONTHLY,
    QUARTERLY,
    BIANNUALLY,
    ANNUALLY,
    X_TIMES_PER_YEAR
}
