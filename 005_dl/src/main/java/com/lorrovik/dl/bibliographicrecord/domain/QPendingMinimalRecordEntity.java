/*
 * Exposes PendingMinimalRecordEntity's properties as typed Querydsl paths for querying pending
 * minimal records, including the stored record data, its external and bibliographic ids and the
 * agency. Properties of the shared base entity are not created here. Instead the full constructor
 * builds a QAbstractGenIdtEntity over the same type, metadata and inits and copies its paths, so
 * both views address the same root. The other four constructors only fill in a default type or
 * inits before delegating.
 */
package com.lorrovik.dl.bibliographicrecord.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPendingMinimalRecordEntity is a Querydsl query type for PendingMinimalRecordEntity
 */
public class QPendingMinimalRecordEntity extends EntityPathBase<PendingMinimalRecordEntity> {

    private static final long serialVersionUID = 894726734L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QPendingMinimalRecordEntity pendingMinimalRecordEntity = new QPendingMinimalRecordEntity("pendingMinimalRecordEntity");

    /**
     * Shares this path's metadata, so its paths render against the same alias rather than a
     * separate entity.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath bibliographicRecordData = createString("bibliographicRecordData");

    public final StringPath bibliographicRecordId = createString("bibliographicRecordId");

    //inherited
    public final BooleanPath deleted;

    public final StringPath externalId = createString("externalId");

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPendingMinimalRecordEntity(String variable) {
        this(PendingMinimalRecordEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPendingMinimalRecordEntity(Path<? extends PendingMinimalRecordEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPendingMinimalRecordEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPendingMinimalRecordEntity(PathMetadata metadata, PathInits inits) {
        this(PendingMinimalRecordEntity.class, metadata, inits);
    }

    public QPendingMinimalRecordEntity(Class<? extends PendingMinimalRecordEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the copies below, which all read _super. That is also why the inherited
        // fields have no initializers: initializers run before this body sets _super and would see
        // null.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
