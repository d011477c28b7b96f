/*
 * Maps an order line to the OrderLine table, together with the ids it links to and, for
 * periodicals, three sets of year, volume and number strings. Each line belongs to exactly one
 * order through the required order reference. The ids of materials made from the line sit in the
 * separate OrderLineMaterial table. Only getPriceSumVatIncl derives a value; every other method
 * reads or writes one field.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.ArrayList;
import java.util.List;

import jakarta.persistence.CollectionTable;
import jakarta.persistence.Column;
import jakarta.persistence.ElementCollection;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Min;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * One line of an order: a number of copies of one bibliographic record at a unit price, with the
 * placement, material group and account the received materials get. Periodical lines also carry
 * the issue (year, volume, number) and the issues before and after it.
 */
@Entity
@Table(name = "OrderLine")
@EntityListeners(AgencyIdVerifier.class)
public class OrderLineEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    /**
     * Kept on the line as well as on the order. Nothing in this class copies it from the order, so
     * it must be set on each line.
     */
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // The line side owns the foreign key to its order.
    @JsonIgnore
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "OrderId", nullable = false)
    private OrderEntity order;

    /**
     * Optional, at most 50 characters, like the order number on the order.
     */
    @Size(max = 50)
    @Column(name = "OrderLineNumber")
    private String orderLineNumber;

    /**
     * Required: a line without a record fails both validation and the NOT NULL column.
     */
    @NotNull
    @Column(name = "RecordId", nullable = false)
    private Long recordId;

    /**
     * At least 1 and never null; it is also the multiplier in getPriceSumVatIncl.
     */
    @NotNull
    @Min(1)
    @Column(name = "NumberOfCopies", nullable = false)
    private Integer numberOfCopies;

    /**
     * May be null; when set it must be 0 or more, and no rule here links it to numberOfCopies.
     */
    @Min(0)
    @Column(name = "NumberOfCopiesPaid")
    private Integer numberOfCopiesPaid;

    // Stored with two decimal places, so amounts are rounded to cents in the database.
    @Column(name = "PriceVatIncl", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatIncl;

    /**
     * Stored by name, so renaming an OrderLineStatus constant breaks existing rows.
     */
    @NotNull
    @Enumerated(EnumType.STRING)
    @Column(name = "Status", nullable = false)
    private OrderLineStatus status;

    /**
     * Optional plain string, with no length rule here.
     */
    @Column(name = "AccountNumber")
    private String accountNumber;

    /**
     * The placement id and its label are stored side by side; nothing here keeps the label in step
     * with the id.
     */
    @Column(name = "PlacementId")
    private Long placementId;

    @Column(name = "PlacementLabel")
    private String placementLabel;

    /**
     * This and the other id columns below are plain values, not mapped relations, so no join or
     * cascade applies to them.
     */
    @Column(name = "MaterialGroupId")
    private Long materialGroupId;

    @Column(name = "ReservedEconomyTransactionId")
    private Long reservedEconomyTransactionId;

    @Column(name = "DiscardRecordId")
    private Long discardRecordId;

    /**
     * Primitive boolean, so it defaults to false and cannot hold null.
     */
    @Column(name = "MarkPreviousEditionsForDiscarding")
    private boolean markPreviousEditionsForDiscarding;

    @Column(name = "SupplierSubscriptionNumber")
    private String supplierSubscriptionNumber;

    /**
     * The issue fields are all strings, so any form of year, volume or number is stored as given;
     * none is checked or compared here.
     */
    @Column(name = "PeriodicalYear")
    private String periodicalYear;
    @Column(name = "PeriodicalVolume")
    private String periodicalVolume;
    @Column(name = "PeriodicalNumber")
    private String periodicalNumber;

    /**
     * The same three parts for the preceding issue, all nullable.
     */
    @Column(name = "PreviousPeriodicalYear")
    private String previousPeriodicalYear;
    @Column(name = "PreviousPeriodicalVolume")
    private String previousPeriodicalVolume;
    @Column(name = "PreviousPeriodicalNumber")
    private String previousPeriodicalNumber;

    /**
     * The same three parts for the following issue.
     */
    @Column(name = "NextPeriodicalYear")
    private String nextPeriodicalYear;
    @Column(name = "NextPeriodicalVolume")
    private String nextPeriodicalVolume;
    @Column(name = "NextPeriodicalNumber")
    private String nextPeriodicalNumber;

    // Ids of the materials created for this line.
    @ElementCollection
    @CollectionTable(name = "OrderLineMaterial", joinColumns = @JoinColumn(name = "OrderLineId"))
    @Column(name = "MaterialId")
    private List<Long> materialIds = new ArrayList<>();

    /**
     * Unit price times number of copies; null when either is missing.
     */
    @JsonIgnore
    public Money getPriceSumVatIncl() {
        // If either field is null the result is null instead of zero, so callers can tell an
        // unpriced line from a free one.
        if (priceVatIncl == null || numberOfCopies == null) {
            return null;
        }
        // The Integer is unboxed and widened to long for Money.multiply; for example, a unit price
        // of 12.50 with 3 copies gives 37.50. The sum is computed on each call and never stored,
        // and JsonIgnore keeps it out of the line's JSON.
        return priceVatIncl.multiply((long) numberOfCopies);
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public OrderEntity getOrder() {
        return order;
    }

    /**
     * Sets only this side and does not add the line to the order's list; use
     * OrderEntity.addOrderLine to link both sides.
     */
    public void setOrder(OrderEntity order) {
        this.order = order;
    }

    public String getOrderLineNumber() {
        return orderLineNumber;
    }

    public void setOrderLineNumber(String orderLineNumber) {
        this.orderLineNumber = orderLineNumber;
    }

    public Long getRecordId() {
        return recordId;
    }

    public void setRecordId(Long recordId) {
        this.recordId = recordId;
    }

    public Integer getNumberOfCopies() {
        return numberOfCopies;
    }

    /**
     * No check happens here; the minimum of 1 is enforced only when the entity is validated.
     */
    public void setNumberOfCopies(Integer numberOfCopies) {
        this.numberOfCopies = numberOfCopies;
    }

    public Integer getNumberOfCopiesPaid() {
        return numberOfCopiesPaid;
    }

    /**
     * Accepts any value; only validation enforces the minimum of 0.
     */
    public void setNumberOfCopiesPaid(Integer numberOfCopiesPaid) {
        this.numberOfCopiesPaid = numberOfCopiesPaid;
    }

    public Money getPriceVatIncl() {
        return priceVatIncl;
    }

    /**
     * Replaces the unit price; the derived sum follows it, because it is computed on each call.
     */
    public void setPriceVatIncl(Money priceVatIncl) {
        this.priceVatIncl = priceVatIncl;
    }

    public OrderLineStatus getStatus() {
        return status;
    }

    public void setStatus(OrderLineStatus status) {
        this.status = status;
    }

    public String getAccountNumber() {
        return accountNumber;
    }

    public void setAccountNumber(String accountNumber) {
        this.accountNumber = accountNumber;
    }

    public Long getPlacementId() {
        return placementId;
    }

    public void setPlacementId(Long placementId) {
        this.placementId = placementId;
    }

    public String getPlacementLabel() {
        return placementLabel;
    }

    public void setPlacementLabel(String placementLabel) {
        this.placementLabel = placementLabel;
    }

    public Long getMaterialGroupId() {
        return materialGroupId;
    }

    public void setMaterialGroupId(Long materialGroupId) {
        this.materialGroupId = materialGroupId;
    }

    public Long getReservedEconomyTransactionId() {
        return reservedEconomyTransactionId;
    }

    public void setReservedEconomyTransactionId(Long reservedEconomyTransactionId) {
        this.reservedEconomyTransactionId = reservedEconomyTransactionId;
    }

    public Long getDiscardRecordId() {
        return discardRecordId;
    }

    public void setDiscardRecordId(Long discardRecordId) {
        this.discardRecordId = discardRecordId;
    }

    public boolean isMarkPreviousEditionsForDiscarding() {
        return markPreviousEditionsForDiscarding;
    }

    public void setMarkPreviousEditionsForDiscarding(boolean markPreviousEditionsForDiscarding) {
        this.markPreviousEditionsForDiscarding = markPreviousEditionsForDiscarding;
    }

    public String getSupplierSubscriptionNumber() {
        return supplierSubscriptionNumber;
    }

    public void setSupplierSubscriptionNumber(String supplierSubscriptionNumber) {
        this.supplierSubscriptionNumber = supplierSubscriptionNumber;
    }

    public String getPeriodicalYear() {
        return periodicalYear;
    }

    public void setPeriodicalYear(String periodicalYear) {
        this.periodicalYear = periodicalYear;
    }

    public String getPeriodicalVolume() {
        return periodicalVolume;
    }

    public void setPeriodicalVolume(String periodicalVolume) {
        this.periodicalVolume = periodicalVolume;
    }

    public String getPeriodicalNumber() {
        return periodicalNumber;
    }

    public void setPeriodicalNumber(String periodicalNumber) {
        this.periodicalNumber = periodicalNumber;
    }

    public String getPreviousPeriodicalYear() {
        return previousPeriodicalYear;
    }

    public void setPreviousPeriodicalYear(String previousPeriodicalYear) {
        this.previousPeriodicalYear = previousPeriodicalYear;
    }

    public String getPreviousPeriodicalVolume() {
        return previousPeriodicalVolume;
    }

    public void setPreviousPeriodicalVolume(String previousPeriodicalVolume) {
        this.previousPeriodicalVolume = previousPeriodicalVolume;
    }

    public String getPreviousPeriodicalNumber() {
        return previousPeriodicalNumber;
    }

    public void setPreviousPeriodicalNumber(String previousPeriodicalNumber) {
        this.previousPeriodicalNumber = previousPeriodicalNumber;
    }

    public String getNextPeriodicalYear() {
        return nextPeriodicalYear;
    }

    public void setNextPeriodicalYear(String nextPeriodicalYear) {
        this.nextPeriodicalYear = nextPeriodicalYear;
    }

    public String getNextPeriodicalVolume() {
        return nextPeriodicalVolume;
    }

    public void setNextPeriodicalVolume(String nextPeriodicalVolume) {
        this.nextPeriodicalVolume = nextPeriodicalVolume;
    }

    public String getNextPeriodicalNumber() {
        return nextPeriodicalNumber;
    }

    public void setNextPeriodicalNumber(String nextPeriodicalNumber) {
        this.nextPeriodicalNumber = nextPeriodicalNumber;
    }

    public List<Long> getMaterialIds() {
        // Recreates an empty list when the field is null, so callers can add ids without a null
        // check.
        if (materialIds == null) {
            materialIds = new ArrayList<>();
        }
        return materialIds;
    }

    public void setMaterialIds(List<Long> materialIds) {
        // Stores the given list itself, not a copy, so later changes to the caller's list show up
        // here. Null is allowed, and the getter replaces it with an empty list.
        this.materialIds = materialIds;
    }
}
