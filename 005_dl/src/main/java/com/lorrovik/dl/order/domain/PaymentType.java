package com.lorrovik.dl.order.domain;

/**
 * How a periodical subscription is paid; stored by name on SubscriptionEntity.
 */
public enum PaymentType {
    /**
     * Stored by name, so renaming a constant breaks existing rows.
     */
    PREPAID,
    ON_INVOICE
}
