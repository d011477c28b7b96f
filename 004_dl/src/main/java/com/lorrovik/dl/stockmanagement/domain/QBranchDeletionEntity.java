/*
 * Querydsl metamodel for BranchDeletionEntity, giving one typed path per mapped property for
 * building queries over branch deletion records. The static instance uses the alias
 * "branchDeletionEntity", and the other constructors create aliased or nested copies, each
 * delegating to the last constructor. Inherited fields come from a QAbstractGenIdtEntity created
 * over identical metadata. This keeps id, version, deleted, transitionGuid and auditTrail pointing
 * at the same path objects whether reached directly or through _super.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBranchDeletionEntity is a Querydsl query type for BranchDeletionEntity
 */
@SuppressWarnings("all")
public class QBranchDeletionEntity extends EntityPathBase<BranchDeletionEntity> {

    private static final long serialVersionUID = 1135080090L;

    /**
     * DIRECT2 is only forwarded to the superclass path model; this class declares no entity-valued
     * property of its own that would read it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBranchDeletionEntity branchDeletionEntity = new QBranchDeletionEntity("branchDeletionEntity");

    public final QAbstractGenIdtEntity _super;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchToDelete = createSimple("branchToDelete", com.lorrovik.dl.api.identifiers.BranchId.class);

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    public final com.querydsl.core.types.dsl.DateTimePath<java.time.LocalDateTime> lastStateChangeTime = createDateTime("lastStateChangeTime", java.time.LocalDateTime.class);

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> replacementBranch = createSimple("replacementBranch", com.lorrovik.dl.api.identifiers.BranchId.class);

    /**
     * state is an EnumPath, so it supports eq, in and similar comparisons against
     * BranchDeletionState constants.
     */
    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity.BranchDeletionState> state = createEnum("state", com.lorrovik.dl.stockmanagement.domain.BranchDeletionEntity.BranchDeletionState.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QBranchDeletionEntity(String variable) {
        this(BranchDeletionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Copies type and metadata from an existing path, so the result addresses the same place in a
     * query as that path.
     */
    public QBranchDeletionEntity(Path<? extends BranchDeletionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBranchDeletionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBranchDeletionEntity(PathMetadata metadata, PathInits inits) {
        this(BranchDeletionEntity.class, metadata, inits);
    }

    /**
     * _super is built from the same type, metadata and inits, so its paths resolve to identical
     * property expressions. The inherited fields are final and can only be assigned here, after
     * _super exists.
     */
    public QBranchDeletionEntity(Class<? extends BranchDeletionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
