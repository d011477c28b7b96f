/*
 * Maps a credit note to the CreditNote table as an agency-scoped JPA entity that owns its lines.
 * Lines are cascaded and orphan-removed through the one-to-many collection, and each line holds
 * the foreign key back to this note. A listener class is registered for the entity's lifecycle
 * events. Its two named queries are reached through the Names constants and the NamedQuery enum,
 * which keep the annotation strings and the lookup keys identical.
 */
package com.lorrovik.dl.creditnote.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AbstractGenIdtEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.money.Money;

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
import jakarta.persistence.Lob;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.OneToMany;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotBlank;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Entity class for representing credit note data and linked credit note line data
 */
@NamedQueries({
        // Both queries leave out deleted rows, so the two return the same set for the same agency.
        @jakarta.persistence.NamedQuery(name = CreditNoteEntity.Names.FETCH_CREDIT_NOTE_IDS_BY_AGENCY, query =
                "SELECT c.id FROM CreditNoteEntity c WHERE c.agencyId = :agencyId AND c.deleted = false"),
        @jakarta.persistence.NamedQuery(name = CreditNoteEntity.Names.GET_CREDIT_NOTES_FOR_AGENCY, query =
                "SELECT c FROM CreditNoteEntity c WHERE c.agencyId = :agencyId AND c.deleted = false")
})

@Entity
@Table(name = "CreditNote")
@EntityListeners(AgencyIdVerifier.class)
public class CreditNoteEntity extends AbstractGenIdtEntity implements IsAgencyResource {

    // Holds the query names as compile-time String constants, because annotation attributes accept
    // only constants. The private constructor stops instantiation.
    public static final class Names {
        private Names() {}

        public static final String GET_CREDIT_NOTES_FOR_AGENCY = "CreditNoteEntity.getCreditNotesForAgency";
        public static final String FETCH_CREDIT_NOTE_IDS_BY_AGENCY = "CreditNoteEntity.fetchCreditNoteIdsByAgency";
    }

    // mappedBy makes each line's creditNote field the owner of the link, so a line added here
    // without its back-reference has no parent id to persist. Cascade ALL carries persist, merge
    // and remove to the lines. Orphan removal deletes any line taken out of this list.
    @OneToMany(cascade = CascadeType.ALL, orphanRemoval = true, mappedBy = "creditNote")
    private List<CreditNoteLineEntity> creditNoteLines = new ArrayList<>();

    // Required at validation time, and also exposed through getAgencyId for the agency-resource
    // contract.
    @NotNull
    @Column(name = "AgencyISIL")
    private AgencyId agencyId;

    // At most 50 characters and not blank. The service interface checks this number together with
    // the supplier id to detect duplicate credit notes.
    @NotBlank
    @Size(max = 50)
    @Column(name = "CreditNoteNumber", nullable = false)
    private String creditNoteNumber;

    // Limited to 40 characters, which is enough for a 36-character textual UUID.
    @NotBlank
    @Column(name = "TransportCreditNoteUUID", nullable = false)
    @Size(max = 40)
    private String transportCreditNoteUUID;

    // Unlike processingStatus, this carries no NotNull constraint, so a note can be stored with no
    // decision. Enum names are stored as text, so renaming a constant breaks existing rows.
    @Enumerated(EnumType.STRING)
    @Column(name = "DecisionStatus")
    private CreditNoteDecisionStatus decisionStatus;

    // Required and stored by enum name, so renaming a constant breaks existing rows.
    @Enumerated(EnumType.STRING)
    @NotNull
    @Column(name = "ProcessingStatus", nullable = false)
    private CreditNoteProcessingStatus processingStatus;

    // Precision 19 and scale 2 leave room for 17 digits before the decimal point and 2 after, for
    // example 12345678901234567.89.
    @NotNull
    @Column(name = "TotalAmount", columnDefinition = "decimal", precision=19, scale=2, nullable = false)
    private Money totalAmount;

    // Holds the whole source document as a large object. Blank content is rejected by validation,
    // even though the column itself is not declared non-nullable.
    @NotBlank
    @Basic
    @Lob
    @Column(name = "SourceFileCreditNote")
    private String sourceFileCreditNote;

    @NotNull
    @Column(name = "SupplierId", nullable = false)
    private Long supplierId;

    @NotBlank
    @Size(max = 50)
    @Column(name = "InvoiceNumber", nullable = false)
    private String invoiceNumber;

    @NotNull
    @Column(name = "IssueDate", nullable = false)
    private LocalDate issueDate;

    // Optional free text. The service's status update passes it in for rejected credit notes.
    @Column(name = "RejectionReason")
    private String rejectionReason;

    /**
     * Get all credit note lines for this credit note.
     * @return Credit note lines
     */
    public List<CreditNoteLineEntity> getCreditNoteLines() {
        // Replaces a null field with a fresh list, so callers can always add to the result without
        // a null check.
        creditNoteLines = null == creditNoteLines ? new ArrayList<>() : creditNoteLines;
        return creditNoteLines;
    }

    /**
     * Set credit note lines for this credit note.
     * @param creditNoteLines Credit note lines
     */
    public void setCreditNoteLines(Collection<CreditNoteLineEntity> creditNoteLines) {
        // Clears and refills the existing list instead of assigning a new one, so the persistence
        // provider still tracks the collection. Dropped lines become orphans and are deleted.
        // Unlike addCreditNoteLine, this does not set each line's back-reference, so callers must
        // set creditNote on every line they pass.
        this.creditNoteLines.clear();
        this.creditNoteLines.addAll(creditNoteLines);
    }

    public void addCreditNoteLine(CreditNoteLineEntity creditNoteLineEntity) {
        // Sets the owning side first; without it the line's creditNote stays null and fails its
        // NotNull and non-nullable join column.
        creditNoteLineEntity.setCreditNote(this);
        this.creditNoteLines.add(creditNoteLineEntity);
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getCreditNoteNumber() {
        return creditNoteNumber;
    }

    public void setCreditNoteNumber(String creditNoteNumber) {
        this.creditNoteNumber = creditNoteNumber;
    }

    public String getTransportCreditNoteUUID() {
        return transportCreditNoteUUID;
    }

    public void setTransportCreditNoteUUID(String transportCreditNoteUUID) {
        this.transportCreditNoteUUID = transportCreditNoteUUID;
    }

    public CreditNoteDecisionStatus getDecisionStatus() {
        return decisionStatus;
    }

    public void setDecisionStatus(CreditNoteDecisionStatus decisionStatus) {
        this.decisionStatus = decisionStatus;
    }

    public CreditNoteProcessingStatus getProcessingStatus() {
        return processingStatus;
    }

    public void setProcessingStatus(CreditNoteProcessingStatus processingStatus) {
        this.processingStatus = processingStatus;
    }

    public Money getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(Money totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getSourceFileCreditNote() {
        return sourceFileCreditNote;
    }

    public void setSourceFileCreditNote(String sourceFileCreditNote) {
        this.sourceFileCreditNote = sourceFileCreditNote;
    }

    public Long getSupplierId() {
        return supplierId;
    }

    public void setSupplierId(Long supplierId) {
        this.supplierId = supplierId;
    }

    public String getInvoiceNumber() {
        return invoiceNumber;
    }

    public void setInvoiceNumber(String invoiceNumber) {
        this.invoiceNumber = invoiceNumber;
    }

    public LocalDate getIssueDate() {
        return issueDate;
    }

    public void setIssueDate(LocalDate issueDate) {
        this.issueDate = issueDate;
    }

    public String getRejectionReason() {
        return rejectionReason;
    }

    public void setRejectionReason(String rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    // Lets shared code that works with AbstractEntity.NamedQuery look up these queries by constant
    // rather than by raw string. Each value wraps the matching Names constant.
    public enum NamedQuery implements AbstractEntity.NamedQuery {
        GET_CREDIT_NOTES_FOR_AGENCY(CreditNoteEntity.Names.GET_CREDIT_NOTES_FOR_AGENCY),
        FETCH_CREDIT_NOTE_IDS_BY_AGENCY(CreditNoteEntity.Names.FETCH_CREDIT_NOTE_IDS_BY_AGENCY);

        private final String queryName;

        NamedQuery(final String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
