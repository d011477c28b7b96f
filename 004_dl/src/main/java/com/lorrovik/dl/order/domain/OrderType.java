/*
 * Values for an order's type, queried as QOrderEntity.orderType.
 */
package com.lorrovik.dl.order.domain;

public enum OrderType {
    SELECTION_LIST, PERIODICAL,BIBLIOTEKSENTRALEN,MANUAL,EXTERNAL_JSON
}
