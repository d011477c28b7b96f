/*
 * States an order as a whole can take, independent of lines.
 */
package com.lorrovik.dl.order.domain;

public enum OrderStatus {
    NOT_SENT, SENT,CANCELLED,PAID
}
