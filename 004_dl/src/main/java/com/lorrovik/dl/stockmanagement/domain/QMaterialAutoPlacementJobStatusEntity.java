/*
 * Provides typed query paths over stored status records of material auto-placement jobs: agency,
 * job start and end times, delta interval bounds, material count and a status enum. The
 * three-argument constructor does the work. It builds _super first, copies the base-entity paths
 * from it and then creates the remaining paths. The entity has no nested entity paths, so inits
 * only passes through to the supertype and base paths.
 */
package com.lorrovik.dl.stockmanagement.domain;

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
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QMaterialAutoPlacementJobStatusEntity is a Querydsl query type for MaterialAutoPlacementJobStatusEntity
 */
public class QMaterialAutoPlacementJobStatusEntity extends EntityPathBase<MaterialAutoPlacementJobStatusEntity> {

    private static final long serialVersionUID = -1922146358L;

    /**
     * Passed to the supertype and base-entity paths; no property here is built from inits itself.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path aliased "materialAutoPlacementJobStatusEntity"; a query that compares one
     * job with another needs a second instance with a different variable name.
     */
    public static final QMaterialAutoPlacementJobStatusEntity materialAutoPlacementJobStatusEntity = new QMaterialAutoPlacementJobStatusEntity("materialAutoPlacementJobStatusEntity");

    public final QAbstractGenIdtEntity _super;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    /**
     * Paired with deltaIntervalStart; both are LocalDateTime paths, so they support before, after
     * and between comparisons.
     */
    public final DateTimePath<java.time.LocalDateTime> deltaIntervalEnd;

    public final DateTimePath<java.time.LocalDateTime> deltaIntervalStart;

    //inherited
    public final NumberPath<Long> id;

    public final DateTimePath<java.time.LocalDateTime> jobEndTime;

    public final DateTimePath<java.time.LocalDateTime> jobStartTime;

    public final NumberPath<Long> numberOfMaterials;

    /**
     * Enum path on the nested MaterialAutoPlacementJobStatus type; compare it with eq or in
     * against its constants.
     */
    public final EnumPath<MaterialAutoPlacementJobStatusEntity.MaterialAutoPlacementJobStatus> status;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialAutoPlacementJobStatusEntity(String variable) {
        this(MaterialAutoPlacementJobStatusEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialAutoPlacementJobStatusEntity(Path<? extends MaterialAutoPlacementJobStatusEntity> path) {
        // Subtype-aware constructor that keeps the path's own type and derives inits from its
        // depth through PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialAutoPlacementJobStatusEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialAutoPlacementJobStatusEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialAutoPlacementJobStatusEntity.class, metadata, inits);
    }

    public QMaterialAutoPlacementJobStatusEntity(Class<? extends MaterialAutoPlacementJobStatusEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built first because the five inherited fields below are read from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.agencyId = createSimple("agencyId", AgencyId.class);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.deltaIntervalEnd = createDateTime("deltaIntervalEnd", LocalDateTime.class);
        this.deltaIntervalStart = createDateTime("deltaIntervalStart", LocalDateTime.class);
        this.id = _super.id;
        this.jobEndTime = createDateTime("jobEndTime", LocalDateTime.class);
        this.jobStartTime = createDateTime("jobStartTime", LocalDateTime.class);
        // Long-typed path, so aggregates such as sum or max over material counts come back as Long
        // expressions.
        this.numberOfMaterials = createNumber("numberOfMaterials", Long.class);
        this.status = createEnum("status", MaterialAutoPlacementJobStatusEntity.MaterialAutoPlacementJobStatus.class);
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
