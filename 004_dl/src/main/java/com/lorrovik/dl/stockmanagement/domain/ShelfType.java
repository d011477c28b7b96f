/*
 * Lists the two kinds of shelf, regular and pickup.
 */
package com.lorrovik.dl.stockmanagement.domain;

public enum ShelfType {
    REGULAR,
    PICKUP
}
