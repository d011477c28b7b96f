/*
 * Maps one NNCIP request to a row of the NNCIPRequest table, scoped to an agency and found by its
 * external reservation number. The two named queries both filter by agencyId. AgencyIdVerifier and
 * AuditTrailEntityListener run on its JPA lifecycle events. Most columns are updatable=false, so
 * after insert only agencyId, reservationId, the version and the audit trail are written back.
 * Changing any other field through its setter has no effect on the stored row.
 */
package com.lorrovik.dl.ill.nncip.request;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import javax.persistence.AttributeOverride;
import javax.persistence.Column;
import javax.persistence.Embedded;
import javax.persistence.Entity;
import javax.persistence.EntityListeners;
import javax.persistence.EnumType;
import javax.persistence.Enumerated;
import javax.persistence.NamedQueries;
import javax.persistence.NamedQuery;
import javax.persistence.Table;
import javax.persistence.Version;
import javax.validation.constraints.NotNull;
import javax.validation.constraints.Size;

/**
 * Both queries bind agencyId, so lookups never cross agencies; the second returns only the
 * generated ids, not whole entities.
 */
@NamedQueries({
        @NamedQuery(name = NNCIPRequestEntity.FIND_BY_EXTERNAL_RESERVATION_NUMBER,
                query = "SELECT r FROM NNCIPRequestEntity r WHERE r.agencyId = :agencyId AND r.externalReservationNumber = :externalReservationNumber"),
        @NamedQuery(name = NNCIPRequestEntity.FIND_REQUEST_IDS_FOR_AGENCY,
                query = "SELECT r.id FROM NNCIPRequestEntity r WHERE r.agencyId = :agencyId")})
@Entity(name = "NNCIPRequestEntity")
@Table(name = "NNCIPRequest")
@EntityListeners({AgencyIdVerifier.class, AuditTrailEntityListener.class})
public class NNCIPRequestEntity extends PersistableGenIdtEntity implements AuditTrail.HasAuditTrail, IsAgencyResource {

    // Package-private so that code in this package can name the queries; these same constants are
    // the names in NamedQuery above, so they cannot drift apart.
    static final String FIND_BY_EXTERNAL_RESERVATION_NUMBER = "NNCIPRequestEntity.findByExternalReservationNumber";
    static final String FIND_REQUEST_IDS_FOR_AGENCY = "NNCIPRequestEntity.findRequestIdsForAgency";

    // One of only two business columns, with reservationId, that a later update can change.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    @NotNull
    @Size(max = 255)
    @Column(name = "ExternalReservationNumber", nullable = false, updatable = false)
    private String externalReservationNumber;

    // The only request-id part that may be null; like the others it is fixed once inserted.
    @Size(max = 16)
    @Column(name = "RequestIdAgencyId", updatable = false)
    private String requestIdAgencyId;

    @NotNull
    @Size(max = 255)
    @Column(name = "RequestIdentifierValue", nullable = false, updatable = false)
    private String requestIdentifierValue;

    @NotNull
    @Size(max = 16)
    @Column(name = "SupplyingAgencyId", nullable = false, updatable = false)
    private String supplyingAgencyId;

    @NotNull
    @Size(max = 16)
    @Column(name = "RequestingAgencyId", nullable = false, updatable = false)
    private String requestingAgencyId;

    // Stored by enum constant name, so renaming a RequestType constant leaves existing rows
    // unreadable.
    @NotNull
    @Column(name = "RequestType", nullable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private RequestType requestType;

    @NotNull
    @Size(max = 255)
    @Column(name = "UserId", nullable = false, updatable = false)
    private String userId;

    @Size(max = 255)
    @Column(name = "BibliographicLevel", updatable = false)
    private String bibliographicLevel;

    // Nullable and updatable, so a row can be inserted first and linked to a reservation later.
    @Column(name = "ReservationId")
    private Long reservationId;

    // JPA raises this on each update and checks it on flush, so writing a stale copy fails with an
    // optimistic lock exception; there is no setter.
    @Version
    @Column(name = "Version")
    private long version;

    // Created non-null for each new entity; the override maps the embedded correlationId to a SQL
    // Server uniqueidentifier column.
    @AttributeOverride(name = "correlationId", column = @Column(name = "CorrelationId", columnDefinition = "uniqueidentifier"))
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(final AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getExternalReservationNumber() {
        return externalReservationNumber;
    }

    public void setExternalReservationNumber(final String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public String getRequestIdAgencyId() {
        return requestIdAgencyId;
    }

    public void setRequestIdAgencyId(final String requestIdAgencyId) {
        this.requestIdAgencyId = requestIdAgencyId;
    }

    public String getRequestIdentifierValue() {
        return requestIdentifierValue;
    }

    public void setRequestIdentifierValue(final String requestIdentifierValue) {
        this.requestIdentifierValue = requestIdentifierValue;
    }

    public String getSupplyingAgencyId() {
        return supplyingAgencyId;
    }

    public void setSupplyingAgencyId(final String supplyingAgencyId) {
        this.supplyingAgencyId = supplyingAgencyId;
    }

    public String getRequestingAgencyId() {
        return requestingAgencyId;
    }

    public void setRequestingAgencyId(final String requestingAgencyId) {
        this.requestingAgencyId = requestingAgencyId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(final RequestType requestType) {
        this.requestType = requestType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(final String userId) {
        this.userId = userId;
    }

    public String getBibliographicLevel() {
        return bibliographicLevel;
    }

    public void setBibliographicLevel(final String bibliographicLevel) {
        this.bibliographicLevel = bibliographicLevel;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(final Long reservationId) {
        this.reservationId = reservationId;
    }

    public long getVersion() {
        return version;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }
}
