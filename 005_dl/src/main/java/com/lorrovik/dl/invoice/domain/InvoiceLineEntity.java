/*
 * JPA entity for one row of the InvoiceLine table: a line that must belong to one invoice and one
 * order line, with a required price including VAT and material count plus optional VAT amount, VAT
 * rate, price excluding VAT and preparation cost. Its two named queries find the full lines for an
 * order line id and only the ids of lines belonging to a set of invoice ids. The public constants
 * give the query names and bind-parameter names, so callers look up and bind with the same strings
 * the queries were built from.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.OrderLineEntity;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.ManyToOne;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

import java.math.BigDecimal;

@Entity
@Table(name = "InvoiceLine")
@NamedQueries({
    // Both query strings splice in the parameter-name constants, so renaming a constant renames
    // the JPQL placeholder too; callers must bind a single id here and a collection of invoice ids
    // for the IN clause below.
    @NamedQuery(name = InvoiceLineEntity.FETCH_INVOICELINES_BY_ORDERLINEID,
      query = "SELECT i FROM InvoiceLineEntity i WHERE i.orderLine.id = :" + InvoiceLineEntity.PARAM_ORDERLINE_ID),
    @NamedQuery(name = InvoiceLineEntity.FETCH_INVOICELINE_IDS_BY_INVOICE_IDS,
      query = "SELECT i.id FROM InvoiceLineEntity i WHERE i.invoice.id IN (:" + InvoiceLineEntity.PARAM_INVOICE_IDS + ")")
})
public class InvoiceLineEntity extends AbstractGenIdtEntity {
  public static final String FETCH_INVOICELINES_BY_ORDERLINEID =
      "InvoiceLineEntity.namedquery.fetchInvoiceLinesByOrderLineId";
  public static final String FETCH_INVOICELINE_IDS_BY_INVOICE_IDS =
      "InvoiceLineEntity.namedquery.fetchInvoiceLineIdsByInvoiceIds";
  // Bind name for the order line id, for example setParameter(PARAM_ORDERLINE_ID, id) on the query
  // named FETCH_INVOICELINES_BY_ORDERLINEID.
  public static final String PARAM_ORDERLINE_ID = "orderLineId";
  public static final String PARAM_INVOICE_IDS = "invoiceIds";

  // Required at two levels: bean validation rejects null before flush, and the join column is
  // declared non-nullable for the schema.
  @NotNull
  @ManyToOne(optional = false)
  @JoinColumn(name = "InvoiceId", referencedColumnName = "Id", nullable = false)
  private InvoiceEntity invoice;

  // The line number is text and not a number, limited by validation to 50 characters.
  @NotNull
  @Column(name = "InvoiceLineNumber", nullable = false)
  @Size(max = 50)
  private String invoiceLineNumber;

  // Stored as decimal with 19 digits in total, 2 of them after the point; unlike the VAT amount
  // and net price below, this price may not be null.
  @NotNull
  @Column(name = "PriceVatIncl", nullable = false, columnDefinition = "decimal", precision = 19, scale = 2)
  private Money priceVatIncl;

  // Boxed Integer, so an unset count stays null and fails @NotNull instead of silently becoming 0.
  @NotNull
  @Column(nullable = false, name = "NumberOfMaterials")
  private Integer numberOfMaterials;

  // The order-line query navigates this association through orderLine.id, so every line is
  // reachable from exactly one order line.
  @ManyToOne(optional = false)
  @NotNull
  @JoinColumn(name = "OrderLineId", nullable = false)
  private OrderLineEntity orderLine;

  // Nullable, as are the rate, net price and preparation cost, so readers must handle a line that
  // carries only the gross price.
  @Column(name = "VatAmount", columnDefinition = "decimal", precision = 19, scale = 2)
  private Money vatAmount;

  // Precision 5 with scale 2 leaves three digits before the point, so the largest storable rate is
  // 999.99, and a rate such as 25 is stored as 25.00.
  @Column(name = "VatRate", columnDefinition = "decimal", precision = 5, scale = 2)
  private BigDecimal vatRate;

  @Column(name = "PriceVatExcl", columnDefinition = "decimal", precision = 19, scale = 2)
  private Money priceVatExcl;

  @Column(name = "PreparationCostAmount", columnDefinition = "decimal", precision = 19, scale = 2)
  private Money preparationCostAmount;

  /**
   * Gibt an, zu welcher Rechnung diese Rechnungszeile gehört.
   */
  public InvoiceEntity getInvoice() {
    return invoice;
  }

  public void setInvoice(InvoiceEntity invoice) {
    this.invoice = invoice;
  }

  /**
   * Die Rechnungszeilennummer.
   */
  public String getInvoiceLineNumber() {
    return invoiceLineNumber;
  }

  public void setInvoiceLineNumber(String invoiceLineNumber) {
    this.invoiceLineNumber = invoiceLineNumber;
  }

  /**
   * Der Preis inklusive MwSt.
   */
  public Money getPriceVatIncl() {
    return priceVatIncl;
  }

  public void setPriceVatIncl(Money priceVatIncl) {
    this.priceVatIncl = priceVatIncl;
  }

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
