/*
 * Kinds of publication a subscription's basic data describes.
 */
package com.lorrovik.dl.order.domain;

public enum SubscriptionBasicDataType {
    YEAR_BOOK,
    MAGAZINE,
    SUBSCRIPTION,
    NEWSPAPER
}
