/*
 * Persists one message of a ship notice in the ShipNoticeMessage table, with a type, optional copy
 * numbers, a buyer's order line reference and a line number. The message owns the link to its
 * notice through the ShipNoticeId column, which the notice's messages list mirrors.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.FetchType;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Collects the message ids for every notice id in the :shipNoticeIds collection by following the
 * message's shipNotice relation.
 */
@NamedQuery(name = ShipNoticeMessageEntity.FETCH_SHIP_NOTICE_MESSAGE_IDS_FOR_SHIP_NOTICE_IDS,
        query = ("SELECT message.id FROM ShipNoticeMessageEntity message "
        + "WHERE message.shipNotice.id IN (:shipNoticeIds)"))

@Entity
@Table(name = "ShipNoticeMessage")
public class ShipNoticeMessageEntity extends AbstractGenIdtEntity {

    public static final String FETCH_SHIP_NOTICE_MESSAGE_IDS_FOR_SHIP_NOTICE_IDS =
            "ShipNoticeMessageEntity.fetchShipNoticeMessageIdsForShipNoticeIds";

    /**
     * The type is stored by enum constant name, so renaming a constant breaks existing rows.
     */
    @Enumerated(EnumType.STRING)
    @Column(name = "Type", nullable = false)
    @NotNull
    private ShipNoticeMessageType type;

    /**
     * Optional, and limited by bean validation to 400 characters, like the two string fields that
     * follow.
     */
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

    /**
     * Sets the foreign key value but does not add this message to the notice's messages list.
     */
    public void setShipNotice(ShipNoticeEntity shipNotice) {
        this.shipNotice = shipNotice;
    }

    /**
     * Eager fetching loads the notice together with every message. The field is both non-null and
     * a non-nullable column, so it must be set before the message is persisted.
     */
    @ManyToOne(fetch = FetchType.EAGER)
    @JoinColumn(name = "ShipNoticeId", nullable = false)
    @NotNull
    private ShipNoticeEntity shipNotice;

    public void setLineNumber(Integer lineNumber) {
        this.lineNumber = lineNumber;
    }

    public Integer getLineNumber() {
        return lineNumber;
    }
}
