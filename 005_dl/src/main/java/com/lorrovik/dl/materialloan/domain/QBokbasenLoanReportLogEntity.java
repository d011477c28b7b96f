/*
 * Maps the persisted fields of BokbasenLoanReportLogEntity to Querydsl path expressions, so
 * queries can filter, sort and project its rows with checked types. Each constructor funnels into
 * the last one. That constructor builds the base path, then a QAbstractGenIdtEntity path over the
 * same metadata, and takes the shared fields from it. Queries normally use the static
 * bokbasenLoanReportLogEntity instance. A second instance with its own variable name is needed
 * when one query refers to the entity twice.
 */
package com.lorrovik.dl.materialloan.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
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
 * QBokbasenLoanReportLogEntity is a Querydsl query type for BokbasenLoanReportLogEntity
 */
public class QBokbasenLoanReportLogEntity extends EntityPathBase<BokbasenLoanReportLogEntity> {

    private static final long serialVersionUID = -188097757;

    /**
     * DIRECT2 builds nested entity paths for direct properties and for their direct properties. It
     * is declared before the static instance below because static fields initialize in source
     * order. If it came later, it would still be null when that instance is constructed.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * The variable name becomes the alias in rendered queries, so two references to this entity in
     * one query need two instances with different names.
     */
    public static final QBokbasenLoanReportLogEntity bokbasenLoanReportLogEntity = new QBokbasenLoanReportLogEntity("bokbasenLoanReportLogEntity");

    /**
     * Path for the superclass properties, built with the same type, metadata and inits, so its
     * fields name the same properties on the same root as this object.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath bokbasenReportId = createString("bokbasenReportId");

    public final BooleanPath deleted;

    /**
     * DateTimePath supports before, after and between comparisons against LocalDateTime values,
     * for example deltaIntervalStart.after(t).
     */
    public final DateTimePath<java.time.LocalDateTime> deltaIntervalEnd = createDateTime("deltaIntervalEnd", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> deltaIntervalStart = createDateTime("deltaIntervalStart", java.time.LocalDateTime.class);

    public final DateTimePath<java.time.LocalDateTime> endTime = createDateTime("endTime", java.time.LocalDateTime.class);

    public final StringPath failureReason = createString("failureReason");

    public final StringPath failureType = createString("failureType");

    public final NumberPath<Long> id;

    public final NumberPath<Integer> loanCount = createNumber("loanCount", Integer.class);

    public final DateTimePath<java.time.LocalDateTime> startTime = createDateTime("startTime", java.time.LocalDateTime.class);

    /**
     * Comparisons on this path take constants of the nested BokbasenLoanReportStatus enum, for
     * example status.eq(constant).
     */
    public final EnumPath<BokbasenLoanReportLogEntity.BokbasenLoanReportStatus> status = createEnum("status", BokbasenLoanReportLogEntity.BokbasenLoanReportStatus.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QBokbasenLoanReportLogEntity(String variable) {
        // Wraps the name as root variable metadata and applies the default INITS depth.
        this(BokbasenLoanReportLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBokbasenLoanReportLogEntity(Path<? extends BokbasenLoanReportLogEntity> path) {
        // Reuses the type and metadata of an existing path, and lets PathInits pick the nesting
        // depth for that path's position, starting from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBokbasenLoanReportLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBokbasenLoanReportLogEntity(PathMetadata metadata, PathInits inits) {
        this(BokbasenLoanReportLogEntity.class, metadata, inits);
    }

    public QBokbasenLoanReportLogEntity(Class<? extends BokbasenLoanReportLogEntity> type, PathMetadata metadata, PathInits inits) {
        // super must run first because the field initializers above call createString and similar
        // methods, which need the base metadata; they run right after it returns.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        // The inherited fields are not created again but shared, so bokbasenLoanReportLogEntity.id
        // and bokbasenLoanReportLogEntity._super.id are the same object.
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
