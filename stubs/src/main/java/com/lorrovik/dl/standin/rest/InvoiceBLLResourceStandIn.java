// Stand-in for the library system's server (not part of the code): InvoiceBLLResource on the stand-in server.
package com.lorrovik.dl.standin.rest;

import com.fasterxml.jackson.databind.JsonNode;
import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.exceptions.ErrorType;
import com.lorrovik.dl.exceptions.LibraryException;
import com.lorrovik.dl.invoice.domain.InvoiceEntity;
import com.lorrovik.dl.invoice.domain.InvoiceLineEntity;
import com.lorrovik.dl.materialacquisition.order.api.InvoiceBLLResource;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceDetailDTO;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceInfo;
import com.lorrovik.dl.materialacquisition.order.domain.InvoiceSearchParametersDTO;
import com.lorrovik.dl.invoice.domain.InvoiceStatus;
import com.lorrovik.dl.order.domain.OrderEntity;
import com.lorrovik.dl.order.domain.OrderLineEntity;
import com.lorrovik.dl.stockmanagement.domain.Material;
import com.lorrovik.dl.stockmanagement.domain.MaterialState;

import com.systematic.ll.cicero.bibliographicinformation.datatypes.Title;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.createdTime;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.matches;
import static com.lorrovik.dl.standin.rest.MaterialAcquisitionResourceStandIn.within;

/** Invoices ("invoices") received from suppliers for orders; a payable one can be approved (paid) or disapproved (rejected). */
public class InvoiceBLLResourceStandIn extends AcquisitionStandInResource implements InvoiceBLLResource {
    static final String INVOICES = "invoices";

    public InvoiceBLLResourceStandIn(StandInContext context) {
        super(context);
    }

    @Override
    public List<InvoiceInfo> findInvoices(AgencyId agencyId, InvoiceSearchParametersDTO p) {
        List<InvoiceInfo> result = new ArrayList<>();
        for (InvoiceEntity invoice : list(agencyId, INVOICES, InvoiceEntity.class)) {
            List<String> orderNumbers = new ArrayList<>();
            orders(agencyId, invoice).forEach(o -> orderNumbers.add(o.getOrderNumber()));
            boolean lineMatches = p.getOrderLineNumber() == null || p.getOrderLineNumber().isBlank()
                || invoice.getInvoiceLines().stream().anyMatch(l -> l.getOrderLine() != null
                    && matches(p.getOrderLineNumber(), l.getOrderLine().getOrderLineNumber()));
            if (within(createdTime(invoice), p.getReceivedFrom(), p.getReceivedTo())
                && (p.getInvoiceStatus() == null || p.getInvoiceStatus() == invoice.getStatus())
                && (p.getOrderNumber() == null || p.getOrderNumber().isBlank() || orderNumbers.stream().anyMatch(n -> matches(p.getOrderNumber(), n)))
                && lineMatches) {
                result.add(new InvoiceInfo.Builder().agencyId(invoice.getAgencyId()).invoiceId(invoice.getId())
                    .sourceFileInvoice(invoice.getSourceFileInvoice()).receiveTime(createdTime(invoice)).orderNumbers(orderNumbers)
                    .invoiceNumber(invoice.getInvoiceNumber()).totalAmount(invoice.getTotalAmount()).status(invoice.getStatus())
                    .editedTime(invoice.getAuditTrail() == null ? null : invoice.getAuditTrail().getModifiedTime())
                    .issueDate(invoice.getIssueDate()).invoiceFormat(invoice.getInvoiceFormat()).note(invoice.getNote())
                    .invoiceRejectionReason(invoice.getInvoiceRejection() == null ? null : invoice.getInvoiceRejection().getReason())
                    .build());
            }
        }
        return result;
    }

    @Override
    public InvoiceEntity approveInvoice(AgencyId agencyId, Long invoiceId) {
        return decide(agencyId, invoiceId, InvoiceStatus.PAID);
    }

    @Override
    public InvoiceEntity disapproveInvoice(AgencyId agencyId, Long invoiceId) {
        return decide(agencyId, invoiceId, InvoiceStatus.REJECTED);
    }

    /** One row per invoice line, with what was ordered and received on its order line. */
    @Override
    public List<InvoiceDetailDTO> getInvoiceDetails(AgencyId agencyId, Long invoiceId) {
        InvoiceEntity invoice = byId(agencyId, INVOICES, invoiceId, InvoiceEntity.class);
        List<InvoiceDetailDTO> details = new ArrayList<>();
        for (InvoiceLineEntity line : invoice.getInvoiceLines()) {
            OrderLineEntity orderLine = storedOrderLine(agencyId, line.getOrderLine());
            String orderNumber = null;
            for (OrderEntity order : orders(agencyId, invoice)) {
                if (orderLine != null && order.getOrderLines().stream().anyMatch(l -> Objects.equals(l.getId(), orderLine.getId()))) {
                    orderNumber = order.getOrderNumber();
                }
            }
            int ordered = orderLine == null || orderLine.getNumberOfCopies() == null ? 0 : orderLine.getNumberOfCopies();
            int paid = orderLine == null || orderLine.getNumberOfCopiesPaid() == null ? 0 : orderLine.getNumberOfCopiesPaid();
            int received = orderLine == null ? 0 : (int) orderLine.getMaterialIds().stream()
                .map(id -> store().find(agency(agencyId), "materials", "id", id, Material.class))
                .filter(m -> m.isPresent() && m.get().getState() != MaterialState.ORDERED && m.get().getState() != MaterialState.SENT_FROM_SUPPLIER)
                .count();
            JsonNode record = MaterialAcquisitionResourceStandIn.record(this, agencyId, orderLine == null ? null : orderLine.getRecordId())
                .orElse(null);
            details.add(new InvoiceDetailDTO(orderNumber, orderLine == null ? null : orderLine.getOrderLineNumber(),
                record == null ? null : new Title(record.path("title").asText()),
                record == null ? null : record.path("faustNumber").asText(null),
                orderLine == null ? null : orderLine.getPriceVatIncl(), line.getPriceVatIncl(),
                line.getNumberOfMaterials() == null ? 0 : line.getNumberOfMaterials(), ordered, paid, received,
                line.getPriceVatExcl(), line.getVatAmount(), line.getVatRate(), line.getPreparationCostAmount()));
        }
        return details;
    }

    private InvoiceEntity decide(AgencyId agencyId, Long invoiceId, InvoiceStatus status) {
        InvoiceEntity invoice = byId(agencyId, INVOICES, invoiceId, InvoiceEntity.class);
        if (invoice.getStatus() == null || invoice.getStatus().isNotPayable()) {
            throw new LibraryException(ErrorType.INVALID_VALUE, "Invoice " + invoice.getInvoiceNumber() + " is " + invoice.getStatus());
        }
        invoice.setStatus(status);
        return changed(agencyId, INVOICES, invoice);
    }

    /** The orders whose lines the invoice's lines bill. */
    private List<OrderEntity> orders(AgencyId agencyId, InvoiceEntity invoice) {
        List<Long> lineIds = invoice.getInvoiceLines().stream().filter(l -> l.getOrderLine() != null).map(l -> l.getOrderLine().getId()).toList();
        return list(agencyId, OrderResourceStandIn.ORDERS, OrderEntity.class).stream()
            .filter(o -> o.getOrderLines().stream().anyMatch(l -> lineIds.contains(l.getId()))).toList();
    }

    private OrderLineEntity storedOrderLine(AgencyId agencyId, OrderLineEntity line) {
        if (line == null) {
            return null;
        }
        for (OrderEntity order : list(agencyId, OrderResourceStandIn.ORDERS, OrderEntity.class)) {
            for (OrderLineEntity stored : order.getOrderLines()) {
                if (Objects.equals(stored.getId(), line.getId())) {
                    return stored;
                }
            }
        }
        return line;
    }
}
