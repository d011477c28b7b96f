package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import jakarta.persistence.Basic;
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
import jakarta.persistence.OneToMany;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Query names are the constants below; the NamedQuery enum at the end exposes the same names and
 * must list every query added here.
 */
@NamedQueries(value = {
        @jakarta.persistence.NamedQuery(name = InvoiceEntity.FETCH_INVOICE_IDS_BY_AGENCY, query = "SELECT i.id FROM InvoiceEntity i WHERE i.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = InvoiceEntity.FIND_INVOICE_BY_SUPPLIER_AND_INVOICE_NUMBER, query = "SELECT i FROM InvoiceEntity i " +
                "WHERE i.agencyId = :agencyId AND i.supplierId = :supplierId AND i.invoiceNumber = :invoiceNumber"),
        @jakarta.persistence.NamedQuery(name = InvoiceEntity.FIND_OTHER_UNPAID_INVOICES_BY_ORDERLINE_IDS, query = "SELECT DISTINCT i FROM InvoiceEntity i " +
                "JOIN i.invoiceLines il " +
                "WHERE i.agencyId = :agencyId " +
                "AND i.id <> :invoiceId " +
                "AND i.status NOT IN (com.lorrovik.dl.invoice.domain.InvoiceStatus.PAID) " +
                "AND il.orderLine.id IN " +
                "(:orderLineIds)")
})
@Entity
@Table(name = "Invoice")
@EntityListeners(AgencyIdVerifier.class)
public class InvoiceEntity extends AbstractGenIdtEntity implements IsAgencyResource {
    /*
     * TODO: Should decide what to do about this. Optimum is not to have null agency entry.
     *  Look into whether it's possible for error invoices since they may not be readable.
     * */
    public static final String AGENCY_NOT_SPECIFIED = "Agency not specified";

    public static final String FIND_INVOICE_BY_SUPPLIER_AND_INVOICE_NUMBER = "InvoiceEntity.findInvoiceBySupplierAndInvoiceNumber";
    public static final String FETCH_INVOICE_IDS_BY_AGENCY = "InvoiceEntity.fetchInvoiceIdsByAgency";

    public static final String FIND_OTHER_UNPAID_INVOICES_BY_ORDERLINE_IDS = "InvoiceEntity.findOtherUnpaidInvoicesByOrderlineIds";

    // Lines are owned by the invoice: persist, merge and remove cascade, and a line removed from
    // this list is deleted.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "invoice")
    private List<InvoiceLineEntity> invoiceLines = new ArrayList<>();

    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    @NotBlank
    @Size(max = 50)
    @Column(name = "InvoiceNumber", nullable = false)
    private String invoiceNumber;

    // Limited to 40 characters, enough for a 36-character UUID string.
    @NotBlank
    @Column(name = "TransportInvoiceUUID", nullable = false)
    @Size(max = 40)
    private String transportInvoiceUUID;

    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(name = "Status", nullable = false)
    private InvoiceStatus status;

    // Stored as decimal with 2 decimal places, so amounts are rounded to cents in the database.
    @Column(name = "TotalAmount", columnDefinition = "decimal", precision = 19, scale = 2)
    private Money totalAmount;

    @NotBlank
    @Basic
    @Lob
    private String sourceFileInvoice;

    @NotNull
    @Column(name = "SupplierId", nullable = false)
    private Long supplierId;

    // Join rows cannot be updated, so changing which orders are linked means deleting and
    // inserting rows.
    @ManyToMany
    @JoinTable(name = "Invoice_Order",
            joinColumns = {
                    @JoinColumn(name = "InvoiceId", nullable = false, updatable = false)
            },
            inverseJoinColumns = {
                    @JoinColumn(name = "OrderId", nullable = false, updatable = false)
            }
    )
    @JsonIgnore
    private List<OrderEntity> orders;

    @Column(name = "IssueDate")
    private LocalDate issueDate;

    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(name = "InvoiceFormat", nullable = false)
    private InvoiceFormat invoiceFormat;

    @Column(name = "Note")
    private String note;

    /**
     * <b>Why OneToOne:</b><br>
     * We only want 0 or 1 rejection entities. InvoiceEntity has a 1-N relation with InvoiceLines which may all be rejected
     * or not. But InvoiceRejectionEntity is the propagation of the document INVOIC:StatusTypeCode, which is always
     * asked about and answered for the INVOIC document as a whole and therefore not on individual invoice lines.
     * ref. #32 Status. code
     * <br><br>
     * <b>Why use "mappedBy = invoice":</b><br>
     * We want the InvoiceRejectionEntity to own the relationship and not let InvoiceEntity hold the FK. We need to be
     * able to use {@link InvoiceEntity#setInvoiceRejection(InvoiceRejectionEntity)} to change the rejection.
     * So in the scenario we want to change the rejection, we can handle this by removing the current rejection
     * and adding a new one or by simply replacing the current rejection with a new one. In the latter
     * case we need to delete the current rejection from db if it exists.
     * With "mappedBy" the relationship is no longer on this InvoiceEntity and therefore...
     * <br><br>
     * <b>Why C.t.r. = all and orphanRemoval = true:</b><br>
     * ... JPA will remove the "orphan"s for us.<br>
     * "all" will cascade persist and merge.
     *
     * @see InvoiceEntity#setInvoiceRejection(InvoiceRejectionEntity)
     */
    @OneToOne(mappedBy = "invoice", cascade = CascadeType.ALL, orphanRemoval = true)
    private InvoiceRejectionEntity invoiceRejection;


    // Replaces a null list with an empty one so callers can always add to the result.
    public List<InvoiceLineEntity> getInvoiceLines() {
        invoiceLines = invoiceLines == null ? new ArrayList<>() : invoiceLines;
        return invoiceLines;
    }

    // Clears and refills the existing list instead of replacing it, so the collection JPA tracks
    // stays the same and orphan removal deletes the dropped lines. Unlike addInvoiceLine, this
    // does not set each line's back-reference to this invoice.
    public void setInvoiceLines(Collection<InvoiceLineEntity> invoiceLines) {
        this.invoiceLines.clear();
        this.invoiceLines.addAll(invoiceLines);
    }

    // Sets the back-reference first because the line side owns the foreign key; without it the
    // line would be stored with no invoice.
    public void addInvoiceLine(InvoiceLineEntity invoiceLineEntity) {
        invoiceLineEntity.setInvoice(this);
        this.invoiceLines.add(invoiceLineEntity);
    }

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public String getTransportInvoiceUUID() {
        return transportInvoiceUUID;
    }

    public void setTransportInvoiceUUID(String transportInvoiceUUID) {
        this.transportInvoiceUUID = transportInvoiceUUID;
    }

    public InvoiceStatus getStatus() {
        return status;
    }

    public void setStatus(InvoiceStatus status) {
        this.status = status;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSourceFileInvoice() {
        return sourceFileInvoice;
    }

    public void setSourceFileInvoice(String sourceFileInvoice) {
        this.sourceFileInvoice = sourceFileInvoice;
    }

    // Lazily creates the list so setOrders and addOrder never hit a null list.
    public List<OrderEntity> getOrders() {
        if (orders == null) {
            this.orders = new ArrayList<>();
        }
        return orders;
    }

    // Copies the items into the current list, so the caller's collection is not kept by this
    // entity.
    public void setOrders(Collection<OrderEntity> orders) {
        this.getOrders().clear();
        this.getOrders().addAll(orders);
    }

    public void addOrder(OrderEntity order) {
        this.getOrders().add(order);
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public LocalDate getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(LocalDate issueDate) {
        this.issueDate = issueDate;
    }

    @NotNull
    public InvoiceFormat getInvoiceFormat() {
        return invoiceFormat;
    }

    public void setInvoiceFormat(@NotNull InvoiceFormat invoiceFormat) {
        this.invoiceFormat = invoiceFormat;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public InvoiceRejectionEntity getInvoiceRejection() {
        return invoiceRejection;
    }

    /**
     * Sets the rejection reason for the invoice.
     *
     * @param invoiceRejection Either new rejection reason or <b>null</b> indicating removal.
     */
    public void setInvoiceRejection(InvoiceRejectionEntity invoiceRejection) {
        this.invoiceRejection = invoiceRejection;
    }


    // Exposes this entity's query names through the shared NamedQuery interface; each value must
    // match a constant above.
    public static enum NamedQuery implements AbstractEntity.NamedQuery {
        FIND_INVOICE_BY_SUPPLIER_AND_INVOICE_NUMBER(InvoiceEntity.FIND_INVOICE_BY_SUPPLIER_AND_INVOICE_NUMBER),
        FETCH_INVOICE_IDS_BY_AGENCY(InvoiceEntity.FETCH_INVOICE_IDS_BY_AGENCY),
        FIND_OTHER_UNPAID_INVOICES_BY_ORDERLINE_IDS(InvoiceEntity.FIND_OTHER_UNPAID_INVOICES_BY_ORDERLINE_IDS),
        ;
        private String queryName;

        private NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
