/*
 * Maps an order and its lines to the Orders table and keeps both sides of the order–line link in
 * step. Lines join through OrderLineEntity.order, and both addOrderLine and setOrderLines set that
 * back-reference before adding a line to the list, so new lines get this order's id when saved.
 * The list is the one the persistence provider tracks, so callers change it in place rather than
 * replacing it.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.supplier.domain.SupplierAgreementEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jakarta.persistence.CascadeType;
import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * An order sent (or to be sent) to a supplier under one supplier agreement; it owns its order
 * lines.
 */
@Entity
@Table(name = "Orders")
@EntityListeners(AgencyIdVerifier.class)
public class OrderEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    /**
     * Required both by validation and by the column; a null value fails before the row is written.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Optional, at most 50 characters; a longer value fails validation.
     */
    @Size(max = 50)
    @Column(name = "OrderNumber")
    private String orderNumber;

    // Stored by name, so renaming an OrderStatus or OrderType constant breaks existing rows.
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "Status", nullable = false)
    private OrderStatus status;

    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "OrderType", nullable = false)
    private OrderType orderType;

    @Size(max = 4000)
    @Column(name = "Note")
    private String note;

    @Column(name = "LibraryOrder")
    private String libraryOrder;

    @Size(max = 50)
    @Column(name = "PeriodicalOrderproposalNumber")
    private String periodicalOrderproposalNumber;

    /**
     * Optional link, because the join column and the relation default to nullable, so an order can
     * be saved without an agreement.
     */
    @ManyToOne
    @JoinColumn(name = "SupplierAgreementId")
    private SupplierAgreementEntity supplierAgreement;

    // Lines are owned by the order: persist, merge and remove cascade, and a line removed from
    // this list is deleted.
    @OneToMany(mappedBy = "order", cascade = CascadeType.ALL, orphanRemoval = true)
    private List<OrderLineEntity> orderLines = new ArrayList<>();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public OrderStatus getStatus() {
        return status;
    }

    public void setStatus(OrderStatus status) {
        this.status = status;
    }

    public OrderType getType() {
        return orderType;
    }

    /**
     * The accessors are named type, while the field and the column are orderType.
     */
    public void setType(OrderType orderType) {
        this.orderType = orderType;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getLibraryOrder() {
        return libraryOrder;
    }

    public void setLibraryOrder(String libraryOrder) {
        this.libraryOrder = libraryOrder;
    }

    public String getPeriodicalOrderproposalNumber() {
        return periodicalOrderproposalNumber;
    }

    public void setPeriodicalOrderproposalNumber(String periodicalOrderproposalNumber) {
        this.periodicalOrderproposalNumber = periodicalOrderproposalNumber;
    }

    public SupplierAgreementEntity getSupplierAgreement() {
        return supplierAgreement;
    }

    public void setSupplierAgreement(SupplierAgreementEntity supplierAgreement) {
        this.supplierAgreement = supplierAgreement;
    }

    /**
     * Recreates an empty list when the field is null, so callers never get null and always get the
     * live list that cascades.
     */
    public List<OrderLineEntity> getOrderLines() {
        if (orderLines == null) {
            orderLines = new ArrayList<>();
        }
        return orderLines;
    }

    // Refills the tracked list instead of replacing it, so orphan removal deletes dropped lines.
    public void setOrderLines(Collection<OrderLineEntity> orderLines) {
        // The argument must be a different collection from this order's own list. The list is
        // cleared first, so passing getOrderLines() leaves it empty. A null argument throws after
        // the clear has run.
        getOrderLines().clear();
        // Iterates the parameter, which shadows the field of the same name.
        orderLines.forEach(this::addOrderLine);
    }

    // Sets the back-reference first because the line side owns the foreign key.
    public void addOrderLine(OrderLineEntity orderLine) {
        // A null line throws here before anything is added. Adding the same line twice stores it
        // twice in the list.
        orderLine.setOrder(this);
        getOrderLines().add(orderLine);
    }
}
