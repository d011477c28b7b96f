/*
 * JPA entity for one interlibrary loan request row in table InterlibraryLoanRequest, keyed by a
 * sequence-generated id and owned by a single agency. Five named JPQL queries, each filtered by
 * agencyId, find requests by external reservation number, by the number a forward was requested
 * for, or list ids. Callers pick a query through the nested NamedQuery enum, whose constants reuse
 * the same Names strings the annotations register. On lifecycle events JPA calls AgencyIdVerifier
 * and then AuditTrailEntityListener, and the embedded AuditTrail is stored with the row.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.AbstractEntity;
import com.lorrovik.dl.domain.AgencyIdVerifier;
import com.lorrovik.dl.domain.AuditTrail;
import com.lorrovik.dl.domain.AuditTrailEntityListener;
import com.lorrovik.dl.domain.IsAgencyResource;
import com.lorrovik.dl.domain.PersistableGenSeqEntity;
import com.lorrovik.dl.ill.states.InterlibraryLoanRequestStatus;

import java.time.LocalDateTime;

import jakarta.persistence.Column;
import jakarta.persistence.Embedded;
import jakarta.persistence.Entity;
import jakarta.persistence.EntityListeners;
import jakarta.persistence.EnumType;
import jakarta.persistence.Enumerated;
import jakarta.persistence.GeneratedValue;
import jakarta.persistence.GenerationType;
import jakarta.persistence.Id;
import jakarta.persistence.NamedQueries;
import jakarta.persistence.SequenceGenerator;
import jakarta.persistence.Table;
import jakarta.validation.constraints.Digits;
import jakarta.validation.constraints.NotNull;
import jakarta.validation.constraints.Size;

/**
 * Every query binds :agencyId, so a lookup never returns another agency's requests even when the
 * same reservation number appears under several agencies.
 */
@NamedQueries({
        // The single-number query matches by equality, while the plural one binds a collection to
        // :externalReservationNumbers through IN. The ids query projects only request.id, and the
        // forward-requested query keeps rows whose forwardRequestedForExternalReservationNumber IS
        // NOT NULL.
        @jakarta.persistence.NamedQuery(name = InterlibraryLoanRequestEntity.NamedQuery.Names.FIND_BY_EXTERNAL_RESERVATION_NUMBER,
                query = "SELECT request FROM InterlibraryLoanRequestEntity request " +
                        "WHERE request.externalReservationNumber = :externalReservationNumber " +
                        "AND request.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = InterlibraryLoanRequestEntity.NamedQuery.Names.FIND_BY_EXTERNAL_RESERVATION_NUMBERS,
                query = "SELECT request FROM InterlibraryLoanRequestEntity request " +
                        "WHERE request.externalReservationNumber IN :externalReservationNumbers " +
                        "AND request.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = InterlibraryLoanRequestEntity.NamedQuery.Names.FIND_BY_FORWARD_REQUESTED_FOR_EXTERNAL_RESERVATION_NUMBER,
                query = "SELECT request FROM InterlibraryLoanRequestEntity request " +
                        "WHERE request.forwardRequestedForExternalReservationNumber = :forwardRequestedForExternalReservationNumber " +
                        "AND request.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = InterlibraryLoanRequestEntity.NamedQuery.Names.FETCH_ILL_REQUEST_IDS_FOR_AGENCY,
                query = "SELECT request.id FROM InterlibraryLoanRequestEntity request " +
                        "WHERE request.agencyId = :agencyId"),
        @jakarta.persistence.NamedQuery(name = InterlibraryLoanRequestEntity.NamedQuery.Names.FETCH_REQUESTS_WITH_FORWARD_REQUESTED,
                query = "SELECT request FROM InterlibraryLoanRequestEntity request " +
                        "WHERE request.agencyId = :agencyId " +
                        "AND request.forwardRequestedForExternalReservationNumber IS NOT NULL")
})

@Entity(name = "InterlibraryLoanRequestEntity")
@Table(name = "InterlibraryLoanRequest")
@EntityListeners({
        // JPA invokes entity listeners in the order listed here, so for the same event
        // AgencyIdVerifier's callbacks run before AuditTrailEntityListener's.
        AgencyIdVerifier.class,
        AuditTrailEntityListener.class
})
@SequenceGenerator(name = InterlibraryLoanRequestEntity.GEN_NAME, sequenceName = "InterlibraryLoan_ID_SEQ")
@SuppressWarnings("ALL")
public class InterlibraryLoanRequestEntity extends PersistableGenSeqEntity implements AuditTrail.HasAuditTrail, IsAgencyResource {

    // Both @SequenceGenerator and @GeneratedValue refer to this constant, so the generator name
    // stays in step between them; it maps to the database sequence InterlibraryLoan_ID_SEQ.
    static final String GEN_NAME = "InterlibraryLoan_ID_GEN";

    // Assigned from the sequence when the entity is persisted and excluded from later updates.
    // Nineteen integer digits cover every positive Long, since its maximum, 9223372036854775807,
    // has 19 digits.
    @Id
    @GeneratedValue(strategy = GenerationType.SEQUENCE, generator = GEN_NAME)
    @Column(
            name = "Id",
            nullable = false,
            updatable = false
    )
    @Digits(
            integer = 19,
            fraction = 0
    )
    private Long id;

    // Owning agency; getAgencyId satisfies IsAgencyResource, and all five named queries filter on
    // this field.
    @NotNull
    @Column(
            name = "AgencyISIL",
            nullable = false
    )
    private AgencyId agencyId;

    // Required lookup key for both FIND_BY_EXTERNAL_RESERVATION_NUMBER queries; Bean Validation
    // rejects values longer than 255 characters.
    @NotNull
    @Size(max = 255)
    @Column(name = "ExternalReservationNumber", nullable = false)
    private String externalReservationNumber;

    // Optional; while null the row is left out of FETCH_REQUESTS_WITH_FORWARD_REQUESTED. Setting
    // it makes the row match that query and
    // FIND_BY_FORWARD_REQUESTED_FOR_EXTERNAL_RESERVATION_NUMBER.
    @Size(max = 255)
    @Column(name = "ForwardRequestedForExternalReservationNumber")
    private String forwardRequestedForExternalReservationNumber;

    // Agency ids here are capped at 16 characters and their type strings at 12, so a 17-character
    // supplying id fails validation before it reaches the column.
    @NotNull
    @Size(max = 16)
    @Column(name = "SupplyingAgencyId", nullable = false)
    private String supplyingAgencyId;

    @NotNull
    @Size(max = 12)
    @Column(name = "SupplyingAgencyIdType", nullable = false)
    private String supplyingAgencyIdType;

    @NotNull
    @Size(max = 16)
    @Column(name = "RequestingAgencyId", nullable = false)
    private String requestingAgencyId;

    @NotNull
    @Size(max = 12)
    @Column(name = "RequestingAgencyIdType", nullable = false)
    private String requestingAgencyIdType;

    // Stored by constant name, so reordering ServiceType constants is harmless, but renaming one
    // stops rows that hold the old name from mapping.
    @NotNull
    @Column(name = "ServiceType", nullable = false)
    @Enumerated(EnumType.STRING)
    private ServiceType serviceType;

    @NotNull
    @Column(name = "Status", nullable = false)
    @Enumerated(EnumType.STRING)
    private InterlibraryLoanRequestStatus status;

    @NotNull
    @Column(name = "LastStatusChange", nullable = false)
    private LocalDateTime lastStatusChange;

    // Optional, and without @Column, so JPA derives its column name from the field; it is stored
    // by constant name like the other enums.
    @Enumerated(EnumType.STRING)
    private UnfilledReason unfilledReason;

    // Created eagerly so getAuditTrail returns a non-null value on a freshly constructed entity;
    // its columns live in this entity's table.
    @Embedded
    private AuditTrail auditTrail = new AuditTrail();

    @Override
    public Long getId() {
        return id;
    }

    // Writes the id field directly, outside the sequence generator; it is the only way to set id
    // apart from generation.
    public void forceId(Long id) {
        this.id = id;
    }

    @Override
    public AgencyId getAgencyId() {
        return agencyId;
    }

    public void setAgencyId(AgencyId agencyId) {
        this.agencyId = agencyId;
    }

    public String getExternalReservationNumber() {
        return externalReservationNumber;
    }

    public void setExternalReservationNumber(String externalReservationNumber) {
        this.externalReservationNumber = externalReservationNumber;
    }

    public String getForwardRequestedForExternalReservationNumber() {
        return forwardRequestedForExternalReservationNumber;
    }

    public void setForwardRequestedForExternalReservationNumber(String forwardRequestedForExternalReservationNumber) {
        this.forwardRequestedForExternalReservationNumber = forwardRequestedForExternalReservationNumber;
    }

    public String getSupplyingAgencyId() {
        return supplyingAgencyId;
    }

    public void setSupplyingAgencyId(String supplyingAgencyId) {
        this.supplyingAgencyId = supplyingAgencyId;
    }

    public String getSupplyingAgencyIdType() {
        return supplyingAgencyIdType;
    }

    public void setSupplyingAgencyIdType(String supplyingAgencyIdType) {
        this.supplyingAgencyIdType = supplyingAgencyIdType;
    }

    public String getRequestingAgencyId() {
        return requestingAgencyId;
    }

    public void setRequestingAgencyId(String requestingAgencyId) {
        this.requestingAgencyId = requestingAgencyId;
    }

    public String getRequestingAgencyIdType() {
        return requestingAgencyIdType;
    }

    public void setRequestingAgencyIdType(String requestingAgencyIdType) {
        this.requestingAgencyIdType = requestingAgencyIdType;
    }

    public ServiceType getServiceType() {
        return serviceType;
    }

    public void setServiceType(ServiceType requestType) {
        this.serviceType = requestType;
    }

    public InterlibraryLoanRequestStatus getStatus() {
        return status;
    }

    // Leaves lastStatusChange unchanged, so the two fields stay in step only if the caller also
    // calls setLastStatusChange.
    public void setStatus(InterlibraryLoanRequestStatus status) {
        this.status = status;
    }

    public LocalDateTime getLastStatusChange() {
        return lastStatusChange;
    }

    public void setLastStatusChange(LocalDateTime lastStatusChange) {
        this.lastStatusChange = lastStatusChange;
    }

    public UnfilledReason getUnfilledReason() {
        return unfilledReason;
    }

    public void setUnfilledReason(UnfilledReason unfilledReason) {
        this.unfilledReason = unfilledReason;
    }

    @Override
    public AuditTrail getAuditTrail() {
        return auditTrail;
    }

    // Lets callers name a query by enum constant instead of by string. Each constant holds the
    // name registered in @NamedQueries, and getQueryName hands it to AbstractEntity.NamedQuery
    // users.
    @SuppressWarnings("ImplicitMagicNumber")
    public enum NamedQuery implements AbstractEntity.NamedQuery {

        FIND_BY_EXTERNAL_RESERVATION_NUMBER(Names.FIND_BY_EXTERNAL_RESERVATION_NUMBER),
        FIND_BY_EXTERNAL_RESERVATION_NUMBERS(Names.FIND_BY_EXTERNAL_RESERVATION_NUMBERS),
        FIND_BY_FORWARD_REQUESTED_FOR_EXTERNAL_RESERVATION_NUMBER(Names.FIND_BY_FORWARD_REQUESTED_FOR_EXTERNAL_RESERVATION_NUMBER),
        FETCH_ILL_REQUEST_IDS_FOR_AGENCY(Names.FETCH_ILL_REQUEST_IDS_FOR_AGENCY),
        FETCH_REQUESTS_WITH_FORWARD_REQUESTED(Names.FETCH_REQUESTS_WITH_FORWARD_REQUESTED);

        /**
         * Annotation attributes need compile-time constant strings, which enum fields cannot
         * supply, so the names live here and both the annotations and the enum constants read
         * them.
         */
        static class Names {
            static final String FIND_BY_EXTERNAL_RESERVATION_NUMBER = "InterlibraryLoanRequestEntity.findByExternalReservationNumber";
            static final String FIND_BY_EXTERNAL_RESERVATION_NUMBERS = "InterlibraryLoanRequestEntity.findByExternalReservationNumbers";
            static final String FIND_BY_FORWARD_REQUESTED_FOR_EXTERNAL_RESERVATION_NUMBER = "InterlibraryLoanRequestEntity.findByForwardRequestedForExternalReservationNumber";
            static final String FETCH_ILL_REQUEST_IDS_FOR_AGENCY = "InterlibraryLoanRequestEntity.fetchIllRequestIdsForAgency";
            static final String FETCH_REQUESTS_WITH_FORWARD_REQUESTED = "InterlibraryLoanRequestEntity.fetchRequestsWithForwardRequested";

            /**
             * The private constructor keeps this holder of constants from being instantiated.
             */
            private Names() {}
        }

        private final String queryName;

        NamedQuery(String queryName) {
            this.queryName = queryName;
        }

        @Override
        public String getQueryName() {
            return queryName;
        }
    }
}
