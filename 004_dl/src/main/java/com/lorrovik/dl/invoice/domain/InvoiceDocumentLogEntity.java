/*
 * Stores log rows for received invoice documents: the request and response as text, the
 * transaction ID and, when known, the agency. Both named queries return only row IDs, one filtered
 * by transaction ID and one by agency. Every column except the transaction ID is insert-only, so
 * later merges do not change a stored row. The prePersist callback fills in the correlation ID
 * and, unless it was forced earlier, the timestamp, so these two fields have no plain setters.
 */
package com.lorrovik.dl.invoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;
import com.lorrovik.dl.util.CiceroDateTime;

import java.time.LocalDateTime;
import java.util.UUID;

import jakarta.persistence.Column;
import jakarta.persistence.Entity;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.PrePersist;
import jakarta.persistence.Table;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

@Entity
@Table(name = "InvoiceDocumentLog")
@NamedQueries({
        // This literal name must equal the FIND_INVOICE_DOCUMENT_LOG_ID_BY_TRANSACTION_ID constant
        // below, or lookups through the constant will not find the query.
        @NamedQuery(name = "FIND_INVOICE_DOCUMENT_LOG_ID_BY_TRANSACTION_ID", query = "SELECT l.id FROM InvoiceDocumentLogEntity l WHERE l.transactionId = :transactionId"),
        @NamedQuery(name = InvoiceDocumentLogEntity.FETCH_IDS_BY_AGENCY_ID, query = "SELECT l.id FROM InvoiceDocumentLogEntity l WHERE l.agencyId = :agencyId")
})
@AgencyIdVerifier.Skip(reason = "Agency can be null if we cannot determine the agency of the received document is not found")
public class InvoiceDocumentLogEntity extends PersistableGenIdtEntity {
    public static final String FIND_INVOICE_DOCUMENT_LOG_ID_BY_TRANSACTION_ID = "FIND_INVOICE_DOCUMENT_LOG_ID_BY_TRANSACTION_ID";
    // Named query names share one namespace per persistence unit, so the entity prefix keeps this
    // name from clashing with other entities' queries.
    public static final String FETCH_IDS_BY_AGENCY_ID = "InvoiceDocumentLogEntity.FETCH_IDS_BY_AGENCY_ID";

    // Nullable, because the class opts out of AgencyIdVerifier, so a row can be stored when no
    // agency was determined.
    @Column(name = "AgencyISIL", updatable = false)
    private AgencyId agencyId;

    // Has no @Column mapping, so default naming applies and the field stays updatable. The
    // 50-character limit is enforced by Bean Validation, not by the column definition.
    @NotNull
    @Size(max = 50)
    private String transactionId;

    // Required and insert-only, like the response below.
    @NotNull
    @Column(nullable = false, updatable = false)
    private String request;

    @NotNull
    @Column(nullable = false, updatable = false)
    private String response;

    @NotNull
    @Column(nullable = false, updatable = false)
    private LocalDateTime timestamp;

    // Has no setter and is written only by prePersist.
    @NotNull
    @Column(columnDefinition="uniqueidentifier", nullable = false, updatable = false)
    private UUID correlationId;

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getTransactionId() {
        return transactionId;
    }

    public void setTransactionId(String transactionId) {
        this.transactionId = transactionId;
    }

    public String getRequest() {
        return request;
    }

    public void setRequest(String request) {
        this.request = request;
    }

    public String getResponse() {return response;}

    public void setResponse(String response) {this.response = response;}

    public LocalDateTime getTimestamp() {
        return timestamp;
    }

    /**
     * Forces the timestamp on the entity. This should <b>not</b> be used <em>unless</em> you are
     * mapping the timestamp from another source.
     *
     * @param timestamp The timestamp to force on the entity.
     */
    public void forceTimestamp(LocalDateTime timestamp) {
        // Takes effect only if called before the first persist, because prePersist keeps a
        // non-null timestamp and the column cannot be updated later.
        this.timestamp = timestamp;
    }

    public UUID getCorrelationId() {
        return correlationId;
    }

    // Runs on every persist and sets the correlation ID; the timestamp is only set when none was
    // given through forceTimestamp before the first persist.
    @PrePersist
    private void prePersist() {
        // Reuses the correlation ID reported by AuditTrailEntityListener when it has one, and
        // falls back to a new random UUID when it returns null.
        String corrId = AuditTrailEntityListener.getCorrelationId();
        // UUID.fromString throws IllegalArgumentException for a string not in UUID form, and that
        // exception makes the persist fail.
        correlationId = corrId != null ? UUID.fromString(corrId) : UUID.randomUUID();
        if (timestamp == null) {
            timestamp = CiceroDateTime.now();
        }
    }

}
