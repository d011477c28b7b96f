/*
 * Maps one row of the NNCIPRequest table, linking an agency's external reservation number to the
 * request identifier, both agencies, the user, the request type and an optional local reservation
 * id. Most columns are written once at insert and are never updated; the agency id and reservation
 * id stay updatable. The two named queries serve lookup by external reservation number and listing
 * of row ids per agency. The registered listeners run on JPA lifecycle events.
 */
package com.lorrovik.dl.ill.nncip.request;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenIdtEntity;

import jakarta.persistence.AttributeOverride;
import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.NamedQuery;
import jakarta.persistence.Table;
import jakarta.persistence.Version;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * The first query matches on agency and external reservation number together, so the same number
 * under two agencies gives separate rows. The second returns only the inherited id values; for
 * example, three rows for one agency give three Long ids.
 */
@NamedQueries({
        @NamedQuery(name = NNCIPRequestEntity.FIND_BY_EXTERNAL_RESERVATION_NUMBER,
                query = "SELECT r FROM NNCIPRequestEntity r WHERE " +
                        "r.agencyId = :agencyId AND r.externalReservationNumber = :externalReservationNumber"),
        @NamedQuery(name = NNCIPRequestEntity.FIND_REQUEST_IDS_FOR_AGENCY,
                query = "SELECT r.id FROM NNCIPRequestEntity r WHERE r.agencyId = :agencyId")
})
@Entity(name = "NNCIPRequestEntity")
@Table(name = "NNCIPRequest")
@EntityListeners({AgencyIdVerifier.class, AuditTrailEntityListener.class})
public class NNCIPRequestEntity extends PersistableGenIdtEntity implements AuditTrail.HasAuditTrail, IsAgencyResource {
    // These constants are referenced from the NamedQuery annotations above, so the names used when
    // running a query stay in step with the definitions.
    static final String FIND_BY_EXTERNAL_RESERVATION_NUMBER = "NNCIPRequestEntity.findByExternalReservationNumber";
    static final String FIND_REQUEST_IDS_FOR_AGENCY = "NNCIPRequestEntity.findRequestIdsForAgency";

    // Unlike most columns here, this one is updatable. It is the field the agency-scoped queries
    // filter on, and its getter and setter implement IsAgencyResource.
    @NotNull
    @Column(name = "AgencyISIL", nullable = false)
    private AgencyId agencyId;

    // Fixed after insert: with updatable = false, JPA leaves the column out of UPDATE statements,
    // so a later setter call is never written to the database.
    @NotNull
    @Size(max = 255)
    @Column(name = "ExternalReservationNumber", nullable = false, updatable = false)
    private String externalReservationNumber;

    // The only request-identifier column that may be null. Like the agency columns below, it is
    // capped at 16 characters.
    @Size(max = 16)
    @Column(name = "RequestIdAgencyId", updatable = false)
    private String requestIdAgencyId;

    @NotNull
    @Size(max = 255)
    @Column(name = "RequestIdentifierValue", nullable = false, updatable = false)
    private String requestIdentifierValue;

    // Both agency columns are plain strings capped at 16 characters, unlike the AgencyId type used
    // for the owning agency above.
    @NotNull
    @Size(max = 16)
    @Column(name = "SupplyingAgencyId", nullable = false, updatable = false)
    private String supplyingAgencyId;

    @NotNull
    @Size(max = 16)
    @Column(name = "RequestingAgencyId", nullable = false, updatable = false)
    private String requestingAgencyId;

    // Stored by enum constant name, such as NON_RETURNABLE, not by the value() text, so renaming a
    // constant breaks reading existing rows.
    @NotNull
    @Column(name = "RequestType", nullable = false, updatable = false)
    @Enumerated(EnumType.STRING)
    private RequestType requestType;

    @NotNull
    @Size(max = 255)
    @Column(name = "UserId", nullable = false, updatable = false)
    private String userId;

    // Optional, and once inserted it is never updated.
    @Size(max = 255)
    @Column(name = "BibliographicLevel", updatable = false)
    private String bibliographicLevel;

    // Nullable and updatable, so it can be filled in after the row is first saved.
    @Column(name = "ReservationId")
    private Long reservationId;

    // JPA optimistic-locking counter: the provider increments it on each update and rejects a
    // write from a stale copy. It has no setter, and code must not change it.
    @Version
    @Column(name = "Version")
    private long version;

    // Stores the embedded correlationId in a CorrelationId column of SQL Server's uniqueidentifier
    // type. The field starts as a fresh AuditTrail, so a new entity has one before it is
    // persisted.
    @AttributeOverride(name = "correlationId", column = @Column(name = "CorrelationId", columnDefinition = "uniqueidentifier"))
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    @Override
    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getExternalReservationNumber() {
        return externalReservationNumber;
    }

    public void setExternalReservationNumber(String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public String getRequestIdAgencyId() {
        return requestIdAgencyId;
    }

    public void setRequestIdAgencyId(String requestIdAgencyId) {
        this.requestIdAgencyId = requestIdAgencyId;
    }

    public String getRequestIdentifierValue() {
        return requestIdentifierValue;
    }

    public void setRequestIdentifierValue(String requestIdentifierValue) {
        this.requestIdentifierValue = requestIdentifierValue;
    }

    public String getSupplyingAgencyId() {
        return supplyingAgencyId;
    }

    public void setSupplyingAgencyId(String supplyingAgencyId) {
        this.supplyingAgencyId = supplyingAgencyId;
    }

    public String getRequestingAgencyId() {
        return requestingAgencyId;
    }

    public void setRequestingAgencyId(String requestingAgencyId) {
        this.requestingAgencyId = requestingAgencyId;
    }

    public RequestType getRequestType() {
        return requestType;
    }

    public void setRequestType(RequestType requestType) {
        this.requestType = requestType;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getBibliographicLevel() {
        return bibliographicLevel;
    }

    public void setBibliographicLevel(String bibliographicLevel) {
        this.bibliographicLevel = bibliographicLevel;
    }

    public Long getReservationId() {
        return reservationId;
    }

    public void setReservationId(Long reservationId) {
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
