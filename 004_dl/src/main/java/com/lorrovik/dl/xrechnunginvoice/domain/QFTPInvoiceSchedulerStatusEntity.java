/*
 * Querydsl query type for FTPInvoiceSchedulerStatusEntity, giving typed paths for building
 * type-safe predicates and projections over its fields. Paths for the entity's own fields are
 * created by name when an instance is built. The id, version, deleted, transitionGuid and
 * auditTrail paths are taken from a wrapped QAbstractGenIdtEntity built on the same path metadata.
 * Every constructor funnels into the three-argument one, so the path type, metadata and init depth
 * are set in one place.
 */
package com.lorrovik.dl.xrechnunginvoice.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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

import java.time.LocalDateTime;

public class QFTPInvoiceSchedulerStatusEntity extends EntityPathBase<FTPInvoiceSchedulerStatusEntity> {

    private static final long serialVersionUID = 1961912926L;
    /**
     * Default init depth: nested entity paths are created two levels deep from a root variable.
     */
    private static final PathInits INITS = PathInits.DIRECT2;
    /**
     * Shared root instance whose variable name is the alias used in queries built from it;
     * separate instances with other variable names let one query refer to two rows of this entity.
     */
    public static final QFTPInvoiceSchedulerStatusEntity fTPInvoiceSchedulerStatusEntity =
            new QFTPInvoiceSchedulerStatusEntity("fTPInvoiceSchedulerStatusEntity");
    public final QAbstractGenIdtEntity _super;

    /**
     * Each path name string must equal the entity field name, since Querydsl resolves it against
     * the mapped property.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;
    public final BooleanPath deleted;
    public final DateTimePath<LocalDateTime> deltaIntervalEnd = createDateTime("deltaIntervalEnd", LocalDateTime.class);
    public final DateTimePath<LocalDateTime> deltaIntervalStart = createDateTime("deltaIntervalStart",
            LocalDateTime.class);
    public final NumberPath<Long> durationMs = createNumber("durationMs", Long.class);
    public final DateTimePath<LocalDateTime> endTime = createDateTime("endTime", LocalDateTime.class);
    public final NumberPath<Long> failedInvoiceCount = createNumber("failedInvoiceCount", Long.class);
    //inherited
    public final NumberPath<Long> id;
    public final NumberPath<Long> processedInvoiceCount = createNumber("processedInvoiceCount", Long.class);
    public final DateTimePath<LocalDateTime> startTime = createDateTime("startTime", LocalDateTime.class);
    public final EnumPath<com.lorrovik.dl.xrechnunginvoice.domain.FTPInvoiceSchedulerStatus> status = createEnum("status",
            com.lorrovik.dl.xrechnunginvoice.domain.FTPInvoiceSchedulerStatus.class);
    public final EnumPath<com.lorrovik.dl.xrechnunginvoice.domain.FTPTransferType> transferType = createEnum("transferType",
            com.lorrovik.dl.xrechnunginvoice.domain.FTPTransferType.class);
    //inherited
    public final StringPath transitionGuid;
    //inherited
    public final NumberPath<Long> version;

    public QFTPInvoiceSchedulerStatusEntity(String variable) {
        this(FTPInvoiceSchedulerStatusEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Builds a query type over an existing path, taking its type and metadata plus the init depth
     * that PathInits.getFor derives for that metadata from INITS.
     */
    public QFTPInvoiceSchedulerStatusEntity(Path<? extends FTPInvoiceSchedulerStatusEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFTPInvoiceSchedulerStatusEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFTPInvoiceSchedulerStatusEntity(PathMetadata metadata, PathInits inits) {
        this(FTPInvoiceSchedulerStatusEntity.class, metadata, inits);
    }

    public QFTPInvoiceSchedulerStatusEntity(Class<? extends FTPInvoiceSchedulerStatusEntity> type, PathMetadata metadata,
            PathInits inits) {
        super(type, metadata, inits);
        // The wrapper shares this instance's type, metadata and inits, so the inherited paths
        // copied below resolve against the same root alias as the fields declared here.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }
}
