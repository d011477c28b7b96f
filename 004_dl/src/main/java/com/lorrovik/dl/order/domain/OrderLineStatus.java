/*
 * Defines the lifecycle states of an order line and two fixed groupings of them, which the
 * instance methods check for membership.
 */
package com.lorrovik.dl.order.domain;

import java.util.EnumSet;

public enum OrderLineStatus {
    ORDERED,PARTIALLY_RECEIVED,RECEIVED,SOLD_OUT,NOT_ACQUIRABLE,CANCELLED;

    public static final EnumSet<OrderLineStatus> endStates = EnumSet.of(RECEIVED,SOLD_OUT,NOT_ACQUIRABLE,CANCELLED);
    /**
     * This is endStates minus RECEIVED, so every state here is also an end state.
     */
    private static final EnumSet<OrderLineStatus> deletedMaterialsStates = EnumSet.of(SOLD_OUT,NOT_ACQUIRABLE,CANCELLED);

    public boolean hasDeletedMaterials(){
        return deletedMaterialsStates.contains(this);
    }

    public boolean isEndState(){
        return endStates.contains(this);
    }
}
