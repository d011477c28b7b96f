/*
 * Persists a ship notice of one agency in the ShipNotice table, holding its number, its full EDItX
 * text, a status, the orders linked through the ShipNotice_Order join table, and its messages. The
 * notice owns the order links, but the messages are the owning side of their relation: each
 * message's shipNotice field writes the foreign key. For that reason, adding a message to the list
 * without also setting the notice on that message leaves the link unwritten. Persisting or
 * removing a notice cascades to the messages in its list.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.order.domain.OrderEntity;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.JoinTable;
import jakarta.persistence.Lob;
import jakarta.persistence.ManyToMany;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.util.ArrayList;
import java.util.List;

/**
 * A ship notice of an agency, with its EDItX content, the orders it concerns and its messages.
 */
@NamedQueries({
        // A notice is returned only when agency, number and full EDItX text all match exactly, so
        // the same number with different content yields no result. The parameter names are
        // case-sensitive: AgencyISIL, ShipNoticeNumber and EditXShipNotice.
        @NamedQuery(name = ShipNoticeEntity.FIND_SHIP_NOTICES,
                query = (" SELECT p FROM ShipNoticeEntity p "
                        + " WHERE p.agencyId = :AgencyISIL "
                        + " AND p.shipNoticeNumber = :ShipNoticeNumber "
                        + " AND p.editxShipNotice = :EditXShipNotice "))
        ,
        @NamedQuery(name = ShipNoticeEntity.FETCH_SHIP_NOTICE_IDS_FOR_AGENCY,
                query = (" SELECT p.id FROM ShipNoticeEntity p "
                        + " WHERE p.agencyId = :agencyId"))
})

@Entity
@Table(name = "ShipNotice")
@EntityListeners(AgencyIdVerifier.class)
public class ShipNoticeEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    public static final String FIND_SHIP_NOTICES = "ShipNoticeEntity.findShipNotices";
    public static final String FETCH_SHIP_NOTICE_IDS_FOR_AGENCY = "ShipNoticeEntity.fetchShipNoticeIdsForAgency";

    @Column(name = "AgencyISIL", nullable = false)
    @NotNull
    private AgencyId agencyId;

    @Column(name = "ShipNoticeNumber", nullable = false)
    @NotNull
    @Size(max = 50)
    private String shipNoticeNumber;

    // @Lob stores the whole EDItX document as a large text column.
    @Lob
    @Column(name = "EditxShipNotice", nullable = false)
    @NotNull
    private String editxShipNotice;

    // The status is stored by enum constant name, so renaming a constant leaves existing rows
    // unreadable.
    @Enumerated(EnumType.STRING)
    @Column(name = "status", nullable = false)
    @NotNull
    private ShipNoticeStatus status;

    // This side owns the many-to-many link, so changes to this list write the join rows. There is
    // no cascade, so every order must already be persisted.
    @ManyToMany
    @JoinTable(name = "ShipNotice_Order",
            joinColumns = @JoinColumn(name = "ShipNoticeId", nullable = false),
            inverseJoinColumns = @JoinColumn(name = "OrderId", nullable = false))
    private List<OrderEntity> orders = new ArrayList<>();

    // Inverse side of the relation, keyed by the message's shipNotice field; the cascade applies
    // persist, merge and remove to every message in this list.
    @OneToMany(mappedBy = "shipNotice", cascade = CascadeType.ALL)
    private List<ShipNoticeMessageEntity> messages = new ArrayList<>();

    public String getEditxShipNotice() {
        return editxShipNotice;
    }

    public void setEditxShipNotice(final String editxShipNotice) {
        this.editxShipNotice = editxShipNotice;
    }

    public ShipNoticeStatus getStatus() {
        return status;
    }

    public void setStatus(ShipNoticeStatus status) {
        this.status = status;
    }

    public List<OrderEntity> getOrders() {
        return orders;
    }

    // Appends the order without checking for duplicates, so adding the same order twice lists it
    // twice.
    public void addOrder(OrderEntity order) {
        orders.add(order);
    }

    public String getShipNoticeNumber() {
        return shipNoticeNumber;
    }

    public void setShipNoticeNumber(String shipNoticeNumber) {
        this.shipNoticeNumber = shipNoticeNumber;
    }

    public List<ShipNoticeMessageEntity> getMessages() {
        return messages;
    }

    // Only updates this side of the relation; the message still needs setShipNotice, because its
    // non-null ShipNoticeId column is written from that field.
    public void addMessage(ShipNoticeMessageEntity shipNoticeMessageEntity) {
        messages.add(shipNoticeMessageEntity);
    }

    // Replaces the list reference, so the entity works on the caller's list from then on.
    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    @Override
    public AgencyId getAgencyId() {
        return this.agencyId;
    }

    // Replaces the list reference; each message in the new list must still point back to this
    // notice.
    public void setMessages(List<ShipNoticeMessageEntity> messages) {
        this.messages = messages;
    }
}
