/*
 * Gives queries on interlibrary loan requests typed paths for agencies, status, service type,
 * unfilled reason, external reservation numbers and the time of the last status change. Unlike the
 * history and reservation types, the base object is created in a field initializer from this
 * instance, so its paths sit under this object, and only new$ is taken from it. The audit trail
 * path is built here in the constructor and exists only when the chosen inits allow it.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.QPersistableGenSeqEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInterlibraryLoanRequestEntity is a Querydsl query type for InterlibraryLoanRequestEntity
 */
public class QInterlibraryLoanRequestEntity extends EntityPathBase<InterlibraryLoanRequestEntity> {

    private static final long serialVersionUID = -1289341620L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInterlibraryLoanRequestEntity interlibraryLoanRequestEntity = new QInterlibraryLoanRequestEntity("interlibraryLoanRequestEntity");

    /**
     * Field initializers run after the superclass constructor and in declaration order, so _super
     * exists before new$ below reads from it.
     */
    public final QPersistableGenSeqEntity _super = new QPersistableGenSeqEntity(this);

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath externalReservationNumber = createString("externalReservationNumber");

    public final StringPath forwardRequestedForExternalReservationNumber = createString("forwardRequestedForExternalReservationNumber");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final DateTimePath<java.time.LocalDateTime> lastStatusChange = createDateTime("lastStatusChange", java.time.LocalDateTime.class);

    // inherited
    public final BooleanPath new$ = _super.new$;

    /**
     * Requesting and supplying agencies are mapped as plain id and id-type strings, not as the
     * AgencyId value used by agencyId.
     */
    public final StringPath requestingAgencyId = createString("requestingAgencyId");

    public final StringPath requestingAgencyIdType = createString("requestingAgencyIdType");

    public final EnumPath<ServiceType> serviceType = createEnum("serviceType", ServiceType.class);

    public final EnumPath<com.lorrovik.dl.ill.states.InterlibraryLoanRequestStatus> status = createEnum("status", com.lorrovik.dl.ill.states.InterlibraryLoanRequestStatus.class);

    public final StringPath supplyingAgencyId = createString("supplyingAgencyId");

    public final StringPath supplyingAgencyIdType = createString("supplyingAgencyIdType");

    public final EnumPath<UnfilledReason> unfilledReason = createEnum("unfilledReason", UnfilledReason.class);

    public QInterlibraryLoanRequestEntity(String variable) {
        this(InterlibraryLoanRequestEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInterlibraryLoanRequestEntity(Path<? extends InterlibraryLoanRequestEntity> path) {
        // Reuses another path's type and metadata; getFor derives the init depth from that
        // metadata, so a path nested under another entity may get fewer initialized children than
        // the static root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInterlibraryLoanRequestEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInterlibraryLoanRequestEntity(PathMetadata metadata, PathInits inits) {
        this(InterlibraryLoanRequestEntity.class, metadata, inits);
    }

    public QInterlibraryLoanRequestEntity(Class<? extends InterlibraryLoanRequestEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // When inits excludes auditTrail the field is null and any query through it throws
        // NullPointerException; with DIRECT2 on a root variable every property counts as
        // initialized, so it is created.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
