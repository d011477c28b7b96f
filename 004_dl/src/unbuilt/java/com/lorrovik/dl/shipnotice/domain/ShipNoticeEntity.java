/*
 * JPA entity for one stored ship notice, holding its agency, notice number, full message text and
 * status. It links to existing orders through the ShipNotice_Order join table and owns
 * ShipNoticeMessageEntity rows that are saved and removed with it. Two named queries, looked up by
 * the constants below, find notices by agency, number and text, or list one agency's notice ids.
 * The message link is stored on the message side, so both ends must be set when a message is
 * added.
 */
package com.lorrovik.dl.shipnotice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.order.domain.OrderEntity;

import java.util.ArrayList;
import java.util.List;

import javax.persistence.CascadeType;
import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.JoinColumn;
import javax.persistence.JoinTable;
import javax.persistence.Lob;
import javax.persistence.ManyToMany;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.OneToMany;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

@Entity
@Table(name = "ShipNotice")
@NamedQueries({
        // All three conditions must match, including the full stored text. No uniqueness is
        // declared on these columns, so callers get a list that may hold several rows or none.
        @NamedQuery(name = ShipNoticeEntity.FIND_SHIP_NOTICES,
                query = " SELECT p FROM ShipNoticeEntity p " +
                        " WHERE p.agencyId = :AgencyISIL " +
                        " AND p.shipNoticeNumber = :ShipNoticeNumber " +
                        " AND p.editxShipNotice = :EditXShipNotice "),
        @NamedQuery(name = ShipNoticeEntity.FETCH_SHIP_NOTICE_IDS_FOR_AGENCY,
                query = " SELECT p.id FROM ShipNoticeEntity p " +
                        " WHERE p.agencyId = :agencyId")
})
@EntityListeners(AgencyIdVerifier.class)
public class ShipNoticeEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Callers look up named queries by these strings, so each must stay equal to the name in its
    // @NamedQuery.
    @SuppressWarnings("squid:S1192")
    public static final String FIND_SHIP_NOTICES = "ShipNoticeEntity.findShipNotices";
    @SuppressWarnings("squid:S1192")
    public static final String FETCH_SHIP_NOTICE_IDS_FOR_AGENCY = "ShipNoticeEntity.fetchShipNoticeIdsForAgency";

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Numbers longer than 50 characters fail Bean Validation before the insert.
    @NotNull
    @Column(name = "ShipNoticeNumber", nullable = false)
    @Size(max = 50)
    private String shipNoticeNumber;

    @Lob
    @NotNull
    @Column(name = "EditxShipNotice", nullable = false)
    private String editxShipNotice;

    // Stored as the constant name; for example, PARTIALLY_OK is written as that text in the status
    // column.
    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(name = "status", nullable = false)
    private ShipNoticeStatus status;

    // Owning side of the order link, so the join rows come from this list. Nothing is cascaded, so
    // each order must already be managed.
    @ManyToMany
    @JoinTable(name = "ShipNotice_Order",
            joinColumns = @JoinColumn(name = "ShipNoticeId", nullable = false, updatable = false),
            inverseJoinColumns = @JoinColumn(name = "OrderId", nullable = false, updatable = false))
    private List<OrderEntity> orders = new ArrayList<>();

    // Inverse side: the ShipNoticeId column is written from each message's shipNotice field, not
    // from this list. Cascade ALL persists, merges and removes messages along with the notice.
    @OneToMany(mappedBy = "shipNotice", cascade = CascadeType.ALL)
    private List<ShipNoticeMessageEntity> messages = new ArrayList<>();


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

    public List<OrderEntity> getOrders() {
        return orders;
    }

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


    // Only adds the message to this list. The caller must also call setShipNotice on the message,
    // because that field fills the non-null ShipNoticeId column.
    public void addMessage(ShipNoticeMessageEntity shipNoticeMessageEntity) {
        messages.add(shipNoticeMessageEntity);
    }

    public void setOrders(List<OrderEntity> orders) {
        this.orders = orders;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) { this.agencyId= agencyId; }

    @Override
    public AgencyId getAgencyId() { return agencyId; }

    public void setMessages(List<ShipNoticeMessageEntity> messages) {
        this.messages = messages;
    }
}
