/*
 * Querydsl path model for BranchClosureEntity: each public field is a typed expression for one
 * persistent property, used to build type-checked predicates and projections instead of string
 * property names. Properties declared on the superclass are not created here. They are copied from
 * a QAbstractGenIdtEntity built on the same metadata, so branchClosureEntity.id and
 * branchClosureEntity._super.id are the same object. The static instance suits single-entity
 * queries; a second instance with its own variable name is needed when the entity appears twice in
 * one query.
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
 * QBranchClosureEntity is a Querydsl query type for BranchClosureEntity
 */
@SuppressWarnings("all")
public class QBranchClosureEntity extends EntityPathBase<BranchClosureEntity> {

    private static final long serialVersionUID = 1392108437L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default instance whose variable name, and so its query alias, is
     * "branchClosureEntity".
     */
    public static final QBranchClosureEntity branchClosureEntity = new QBranchClosureEntity("branchClosureEntity");

    public final QAbstractGenIdtEntity _super;

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * branchToClose and replacementBranch share the BranchId type, so a predicate written against
     * the wrong one still compiles.
     */
    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchToClose = createSimple("branchToClose", com.lorrovik.dl.api.identifiers.BranchId.class);

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    public final com.querydsl.core.types.dsl.DateTimePath<java.time.LocalDateTime> lastStateChangeTime = createDateTime("lastStateChangeTime", java.time.LocalDateTime.class);

    public final com.querydsl.core.types.dsl.SimplePath<com.lorrovik.dl.api.identifiers.BranchId> replacementBranch = createSimple("replacementBranch", com.lorrovik.dl.api.identifiers.BranchId.class);

    public final com.querydsl.core.types.dsl.EnumPath<com.lorrovik.dl.stockmanagement.domain.BranchClosureEntity.BranchClosureState> state = createEnum("state", com.lorrovik.dl.stockmanagement.domain.BranchClosureEntity.BranchClosureState.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QBranchClosureEntity(String variable) {
        this(BranchClosureEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBranchClosureEntity(Path<? extends BranchClosureEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBranchClosureEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBranchClosureEntity(PathMetadata metadata, PathInits inits) {
        this(BranchClosureEntity.class, metadata, inits);
    }

    /**
     * Every other constructor funnels into this one. super(...) must run first and the field
     * initializers above run right after it; only then is _super built and its paths copied into
     * the final inherited fields.
     */
    public QBranchClosureEntity(Class<? extends BranchClosureEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
