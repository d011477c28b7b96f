/*
 * JPA entity for one entry belonging to a ship notice, stored in ShipNoticeMessage. It holds a
 * required message type, optional copy numbers, an order line reference and a line number, plus a
 * required parent ShipNoticeEntity. The parent link here is the owning side and so decides the
 * ShipNoticeId column. A named query maps a collection of ship notice ids to their message ids.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.FetchType;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Binds a collection to shipNoticeIds and returns only message ids, not entities.
 */
@Entity
@NamedQuery(name = ShipNoticeMessageEntity.FETCH_SHIP_NOTICE_MESSAGE_IDS_FOR_SHIP_NOTICE_IDS,
        query = "SELECT message.id FROM ShipNoticeMessageEntity message WHERE message.shipNotice.id IN (:shipNoticeIds)")
@Table(name = "ShipNoticeMessage")
public class ShipNoticeMessageEntity extends AbstractGenIdtEntity {

    public static final String FETCH_SHIP_NOTICE_MESSAGE_IDS_FOR_SHIP_NOTICE_IDS = "ShipNoticeMessageEntity.fetchShipNoticeMessageIdsForShipNoticeIds";


    /**
     * Required, and stored by constant name.
     */
    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(name = "Type", nullable = false)
    private ShipNoticeMessageType type;

    /**
     * This field and the next two reference strings are optional, and Bean Validation caps each at
     * 400 characters.
     */
    @SuppressWarnings("squid:S1948")
    @Column(name = "CopyNumber")
    @Size(max = 400)
    private String copyNumber;

    @Column(name = "AppliedCopyNumber")
    @Size(max = 400)
    private String appliedCopyNumber;

    @Column(name = "BuyersOrderLineReference")
    @Size(max = 400)
    private String buyersOrderLineReference;

    @Column(name = "LineNumber")
    private Integer lineNumber;

    /**
     * Eager, so loading a message also loads its ship notice. The field must be set before
     * persisting because the column is not nullable.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ShipNoticeId", nullable = false)
    @NotNull
    private ShipNoticeEntity shipNotice;


    public ShipNoticeMessageType getType() {
        return type;
    }

    public void setType(ShipNoticeMessageType type) {
        this.type = type;
    }

    public String getCopyNumber() {
        return copyNumber;
    }

    public void setCopyNumber(String copyNumber) {
        this.copyNumber = copyNumber;
    }

    public String getAppliedCopyNumber() {
        return appliedCopyNumber;
    }

    public void setAppliedCopyNumber(String appliedCopyNumber) {
        this.appliedCopyNumber = appliedCopyNumber;
    }

    public String getBuyersOrderLineReference() {
        return buyersOrderLineReference;
    }

    public void setBuyersOrderLineReference(String buyersOrderLineReference) {
        this.buyersOrderLineReference = buyersOrderLineReference;
    }

    public ShipNoticeEntity getShipNotice() {
        return shipNotice;
    }

    public void setShipNotice(ShipNoticeEntity shipNotice) {
        this.shipNotice = shipNotice;
    }


    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }
}
