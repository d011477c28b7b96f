/*
 * Flat, mutable view of a ship notice that ShipNoticeService and the search resource return. It is
 * either built empty and filled through setters, or copied field by field from a ShipNoticeEntity,
 * with the creation time taken from the entity's audit trail.
 */
package com.lorrovik.dl.shipnotice.api;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeEntity;
import com.lorrovik.dl.shipnotice.domain.ShipNoticeStatus;

import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;

public class ShipNoticeDTO {
    private Long id;
    private AgencyId agencyId;
    private String shipNoticeNumber;
    private String editxShipNotice;
    private ShipNoticeStatus status;
    private LocalDateTime created;
    /**
     * Starts as an empty list, so an instance made with the no-argument constructor returns an
     * empty list from getOrders, not null.
     */
    private List<OrderEntity> orders = new ArrayList<>();

    public ShipNoticeDTO() {
    }

    /**
     * Reads the entity's getters directly, so a null entity throws NullPointerException.
     */
    public ShipNoticeDTO(ShipNoticeEntity shipNoticeEntity) {
        this.id = shipNoticeEntity.getId();
        this.agencyId = shipNoticeEntity.getAgencyId();
        this.shipNoticeNumber = shipNoticeEntity.getShipNoticeNumber();
        this.editxShipNotice = shipNoticeEntity.getEditxShipNotice();
        this.status = shipNoticeEntity.getStatus();
        // The entity has no field of its own for this value; it comes from the audit trail's
        // creation time.
        this.created = shipNoticeEntity.getAuditTrail().getCreatedTime();
        // ShipNoticeEntity.getOrders returns its own field, so this DTO and the entity share one
        // list, and a change made through either is seen by both.
        this.orders = shipNoticeEntity.getOrders();
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getShipNoticeNumber() {
        return shipNoticeNumber;
    }

    public void setShipNoticeNumber(String shipNoticeNumber) {
        this.shipNoticeNumber = shipNoticeNumber;
    }

    public String getEditxShipNotice() {
        return editxShipNotice;
    }

    public void setEditxShipNotice(String editxShipNotice) {
        this.editxShipNotice = editxShipNotice;
    }

    public ShipNoticeStatus getStatus() {
        return status;
    }

    public void setStatus(ShipNoticeStatus status) {
        this.status = status;
    }

    public LocalDateTime getCreated() {
        return created;
    }

    public void setCreated(LocalDateTime created) {
        this.created = created;
    }

    public List<OrderEntity> getOrders() {
        return orders;
    }

    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }
}
