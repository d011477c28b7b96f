/*
 * Stores a rejection as a persisted, agency-scoped row: the unique invoice foreign key allows at
 * most one rejection per invoice, the three-argument constructor copies the agency from the
 * invoice, and the agency id verifier listener runs on the entity's lifecycle events.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.fasterxml.jackson.annotation.JsonIgnore;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.JoinColumn;
import jakarta.persistence.OneToOne;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Why an invoice as a whole was rejected: the status code answered to the supplier and a reason
 * text. This side owns the relation (it holds the invoice's foreign key), see
 * {@link InvoiceEntity#setInvoiceRejection(InvoiceRejectionEntity)}.
 */
@Entity
@Table(name = "InvoiceRejection")
@EntityListeners(AgencyIdVerifier.class)
public class InvoiceRejectionEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    /**
     * Left out of JSON, so serializing a rejection does not include the invoice, which has its own
     * reference to the rejection.
     */
    @JsonIgnore
    @NotNull
    @OneToOne(optional = false)
    @JoinColumn(name = "InvoiceId", nullable = false, unique = true)
    private InvoiceEntity invoice;

    /**
     * The code is required and at most 50 characters, while the reason may be null or up to 1000
     * characters; these limits come from the validation constraints.
     */
    @NotBlank
    @Size(max = 50)
    @Column(name = "Code", nullable = false)
    private String code;

    @Size(max = 1000)
    @Column(name = "Reason")
    private String reason;

    public InvoiceRejectionEntity() {
    }

    /**
     * The invoice must not be null, since its agency is read at once; the agency is not updated if
     * setInvoice later swaps the invoice.
     */
    public InvoiceRejectionEntity(InvoiceEntity invoice, String code, String reason) {
        this.invoice = invoice;
        this.agencyId = invoice.getAgencyId();
        this.code = code;
        this.reason = reason;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public InvoiceEntity getInvoice() {
        return invoice;
    }

    public void setInvoice(InvoiceEntity invoice) {
        this.invoice = invoice;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
