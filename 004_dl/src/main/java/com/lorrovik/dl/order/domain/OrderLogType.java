/*
 * Kinds of event an order log entry records, persisted by name.
 */
package com.lorrovik.dl.order.domain;

public enum OrderLogType {

    ORDER_CREATED,
    ORDER_NOT_SENT,
    ORDER_STATUS_CHANGED,
    NOTE_ADDED,
    NOTE_CHANGED,
    NOTE_REMOVED,
    ORDER_SENT,
    REMINDER,
    REMINDER_FAILED
}
