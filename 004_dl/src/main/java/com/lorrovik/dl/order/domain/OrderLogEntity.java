/*
 * Maps one row of the OrderLog table: a typed event tied to an order only by its numeric id, with
 * an optional new value and username. The two named queries either load whole entries for one
 * order or only entry ids for several orders at once. timeStamp has no setter; the pre-persist
 * callback fills it just before insert, and the column mapping stops later updates from changing
 * it.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PrePersist;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "OrderLog")
@NamedQueries({
        @NamedQuery(name = OrderLogEntity.FETCH_ALL_LOG_ENTRIES_ON_ORDER,
                query = "SELECT o FROM OrderLogEntity o WHERE o.orderId = :orderId"),
        @NamedQuery(name = OrderLogEntity.FETCH_ALL_LOG_IDS_ON_ORDER,
                query = "SELECT o.id FROM OrderLogEntity o WHERE o.orderId IN (:" + OrderLogEntity.ORDER_IDS_PARAM + ")")
})
public class OrderLogEntity extends AbstractGenIdtEntity {

    public static final String FETCH_ALL_LOG_ENTRIES_ON_ORDER = "fetchAllLogEntriesOnOrder";
    public static final String FETCH_ALL_LOG_IDS_ON_ORDER = "fetchAllLogIdsOnOrder";
    // This name is spliced into the IN clause of the ids query, so callers must bind a collection
    // of order ids under exactly this parameter name.
    public static final String ORDER_IDS_PARAM = "orderIds";

    @NotNull
    @Column
    private Long orderId;
    @Column
    private String newValue;

    @Size(min = 1, max = 255) //Is nullable in db, therefore no @NotNull
    @Column
    private String username;

    @NotNull
    @Column(nullable = false,updatable = false)
    private LocalDateTime timeStamp;

    // Stored as the constant's name, so renaming an OrderLogType constant leaves existing rows
    // unreadable, while reordering constants is harmless.
    @Enumerated(EnumType.STRING)
    @NotNull
    private OrderLogType orderLogType;

    public String getNewValue() {
        return newValue;
    }

    public void setNewValue(String newValue) {
        this.newValue = newValue;
    }

    public OrderLogType getOrderLogType() {
        return orderLogType;
    }

    public void setOrderLogType(OrderLogType orderLogType) {
        this.orderLogType = orderLogType;
    }

    public LocalDateTime getTimeStamp() {
        return timeStamp;
    }

    public String getUsername() {
        return this.username;
    }

    public void setUsername(String username) {
        this.username = username;
    }


    public Long getOrderId() {
        return orderId;
    }

    public void setOrderId(Long orderId) {
        this.orderId = orderId;
    }

    // Runs on first persist only and overwrites anything set earlier, so the stored time is always
    // the insert time taken from CiceroDateTime.
    @PrePersist
    private void updateTimeStamp() {
        this.timeStamp = CiceroDateTime.now();
    }
}
