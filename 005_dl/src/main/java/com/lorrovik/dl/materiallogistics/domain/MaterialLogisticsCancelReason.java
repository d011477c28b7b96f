package com.lorrovik.dl.materiallogistics.domain;

/**
 * Why a reservation or booking was deleted, as sent to the material logistics system.
 */
public enum MaterialLogisticsCancelReason {
    CANCELLED_BY_LOANER,
    CANCELLED_BY_LIBRARY,
    EXPIRED,
    MATERIAL_DELETED
}
