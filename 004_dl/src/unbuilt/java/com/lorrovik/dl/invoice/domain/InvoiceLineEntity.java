/*
 * JPA entity for one line on an invoice, mapped to the InvoiceLine table. It ties a required
 * invoice and a required order line to a line number, an invoiced material count, and price, VAT
 * and preparation cost amounts. It also declares two named JPQL queries, which callers look up by
 * the constant names and bind with the matching parameter constants. The accessors only read or
 * assign fields and no method checks or derives values, so keeping the amounts consistent is up to
 * callers.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.OrderLineEntity;

import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.JoinColumn;
import javax.persistence.ManyToOne;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * The InvoiceLineEntity domain entity represents a line that's connected to a single
 * invoice.
 */
@Entity
@Table(name = "InvoiceLine")
@NamedQueries({
        // Both query strings append the PARAM constants after the colon, so the bound parameter
        // names always match the constants, and renaming a constant renames the parameter too.
        @NamedQuery(name = InvoiceLineEntity.FETCH_INVOICELINES_BY_ORDERLINEID,
                query = "SELECT i FROM InvoiceLineEntity i WHERE i.orderLine.id = :" + InvoiceLineEntity.PARAM_ORDERLINE_ID),
        @NamedQuery(name = InvoiceLineEntity.FETCH_INVOICELINE_IDS_BY_INVOICE_IDS,
                query = "SELECT i.id FROM InvoiceLineEntity i WHERE i.invoice.id IN (:" + InvoiceLineEntity.PARAM_INVOICE_IDS + ")")
})
public class InvoiceLineEntity extends AbstractGenIdtEntity {
    /**
     * Query name.
     */
    public static final String FETCH_INVOICELINES_BY_ORDERLINEID = "InvoiceLineEntity.namedquery.fetchInvoiceLinesByOrderLineId";
    public static final String FETCH_INVOICELINE_IDS_BY_INVOICE_IDS = "InvoiceLineEntity.namedquery.fetchInvoiceLineIdsByInvoiceIds";

    /**
     * Query parameter.
     */
    public static final String PARAM_ORDERLINE_ID = "orderLineId";
    // Bound to a collection of invoice ids for the IN clause. That query returns line ids only,
    // not entities.
    public static final String PARAM_INVOICE_IDS = "invoiceIds";

    // Required in three ways: optional=false and nullable=false shape the mapping and the schema,
    // and @NotNull fails bean validation.
    @NotNull
    @ManyToOne(optional = false)
    @JoinColumn(name = "InvoiceId", referencedColumnName = "Id", nullable = false)
    private InvoiceEntity invoice;

    /**
     * Invoice line number.
     */
    @NotNull
    @Column(name = "InvoiceLineNumber", nullable = false)
    @Size(max = 50)
    private String invoiceLineNumber;

    /**
     * Price including VAT.
     */
    @NotNull
    @Column(name = "PriceVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatIncl;

    /**
     * This field represents the invoiced number of materials.
     */
    @NotNull
    @Column(nullable = false, name = "NumberOfMaterials")
    private Integer numberOfMaterials;

    /**
     * Reference to the order line that's attached to this invoice line.
     */
    @ManyToOne(optional = false)
    @NotNull
    @JoinColumn(name = "OrderLineId", nullable = false)
    private OrderLineEntity orderLine;

    // This column and the next three carry no not-null constraint, so their getters can return
    // null.
    @Column(name = "VatAmount", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money vatAmount;

    // Precision 5 with scale 2 allows at most three digits before the decimal point, so the
    // largest value is 999.99.
    @Column(name = "VatRate", columnDefinition = "decimal", precision = 5, scale = 2)
    private BigDecimal vatRate;

    @Column(name = "PriceVatExcl", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money priceVatExcl;

    @Column(name = "PreparationCostAmount", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money preparationCostAmount;

    public InvoiceEntity getInvoice() {
        return invoice;
    }

    // Sets only this side of the relation; the invoice's own line list is not updated here.
    public void setInvoice(InvoiceEntity invoice) {
        this.invoice = invoice;
    }

    public String getInvoiceLineNumber() {
        return invoiceLineNumber;
    }

    public void setInvoiceLineNumber(String invoiceLineNumber) {
        this.invoiceLineNumber = invoiceLineNumber;
    }

    public Money getPriceVatIncl() {
        return priceVatIncl;
    }

    /**
     * @param priceVatIncl the price to set
     */
    public void setPriceVatIncl(Money priceVatIncl) {
        this.priceVatIncl = priceVatIncl;
    }

    // Returns a boxed Integer, so unboxing the value from an entity whose count was never set
    // throws a NullPointerException.
    public Integer getNumberOfMaterials() {
        return numberOfMaterials;
    }

    public void setNumberOfMaterials(Integer numberOfMaterials) {
        this.numberOfMaterials = numberOfMaterials;
    }

    public OrderLineEntity getOrderLine() {
        return orderLine;
    }

    public void setOrderLine(OrderLineEntity orderLine) {
        this.orderLine = orderLine;
    }

    public Money getVatAmount() {
        return vatAmount;
    }

    public void setVatAmount(Money vatAmount) {
        this.vatAmount = vatAmount;
    }

    public BigDecimal getVatRate() {
        return vatRate;
    }

    public void setVatRate(BigDecimal vatRate) {
        this.vatRate = vatRate;
    }

    public Money getPriceVatExcl() {
        return priceVatExcl;
    }

    public void setPriceVatExcl(Money priceVatExcl) {
        this.priceVatExcl = priceVatExcl;
    }

    public Money getPreparationCostAmount() {
        return preparationCostAmount;
    }

    public void setPreparationCostAmount(Money preparationCostAmount) {
        this.preparationCostAmount = preparationCostAmount;
    }
}
