/*
 * Keys for the three value sets that EDMStandardPriceDTO resolves labels from.
 */
package com.lorrovik.dl.balancebll.domain;

public enum StandardPriceValueSet {
    WORK_TYPE,
    INTENDED_AUDIENCE,
    EXPRESSION_TYPE
}
