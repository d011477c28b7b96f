/*
 * Units that periodTimeUnit pairs with periodValue in membership category queries.
 */
package com.lorrovik.dl.domain.membershipcategory;

public enum TimeUnit {
    YEAR,
    MONTH,
    WEEK,
    DAY
}
