/*
 * Outcomes a delete operation can report for one item.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum DeleteResponseEnum {
    ITEM_DELETED,
    ITEM_DOES_NOT_EXIST,
    ITEM_CANNOT_BE_DELETED,
    ITEM_HAS_HARD_BLOCKERS;
}
