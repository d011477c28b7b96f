/*
 * Jackson creates this filter through the annotated constructor from five named JSON properties,
 * one per final field, and the getters only read them back. There are no setters, and the
 * constructor stores every value as given without checking the range or trimming the numbers.
 */
package com.lorrovik.dl.materialacquisition.order.domain;

import com.lorrovik.dl.api.POJO;
import com.lorrovik.dl.creditnote.domain.CreditNoteDecisionStatus;
import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.time.LocalDateTime;

/**
 * Immutable credit note search filter, in the form of the invoice search: received from
 * receivedFrom (inclusive) up to receivedTo (exclusive); the other fields are nullable, and null
 * stands for no filter on that field.
 */
public class CreditNoteSearchParametersDTO extends POJO {

    private static final long serialVersionUID = 1L;

    /**
     * Either range end may be null; this class does not require one.
     */
    private final LocalDateTime receivedFrom;
    private final LocalDateTime receivedTo;
    private final CreditNoteDecisionStatus decisionStatus;
    /**
     * Credit note number and invoice number are separate filters held as plain strings.
     */
    private final String creditNoteNumber;
    private final String invoiceNumber;

    @JsonCreator
    public CreditNoteSearchParametersDTO(
            @JsonProperty("receivedFrom") LocalDateTime receivedFrom,
            @JsonProperty("receivedTo") LocalDateTime receivedTo,
            @JsonProperty("decisionStatus") CreditNoteDecisionStatus decisionStatus,
            @JsonProperty("creditNoteNumber") String creditNoteNumber,
            @JsonProperty("invoiceNumber") String invoiceNumber) {
        this.receivedFrom = receivedFrom;
        this.receivedTo = receivedTo;
        this.decisionStatus = decisionStatus;
        this.creditNoteNumber = creditNoteNumber;
        this.invoiceNumber = invoiceNumber;
    }

    public LocalDateTime getReceivedFrom() {
        return receivedFrom;
    }

    public LocalDateTime getReceivedTo() {
        return receivedTo;
    }

    public CreditNoteDecisionStatus getDecisionStatus() {
        return decisionStatus;
    }

    public String getCreditNoteNumber() {
        return creditNoteNumber;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }
}
