/*
 * Querydsl query type for LoanerGroupTagEntity. Its public path fields are used to build type-safe
 * predicates and projections over tag rows. Every constructor leads into the three-argument one.
 * That constructor registers the entity path, builds a QAbstractGenIdtEntity on the same metadata,
 * and copies that object's identity, version, deletion, transitionGuid and auditTrail paths.
 * Base-level and tag-level queries therefore use the same path objects. The loanerGroup
 * association path is created only when the PathInits allow it.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerGroupTagEntity is a Querydsl query type for LoanerGroupTagEntity
 */
public class QLoanerGroupTagEntity extends EntityPathBase<LoanerGroupTagEntity> {

    private static final long serialVersionUID = 1886525567L;

    /**
     * DIRECT2 lets the root instance create its direct associations and, one level further,
     * theirs, so loanerGroupTagEntity.loanerGroup is non-null while deeper hops may not be.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path, whose variable name is loanerGroupTagEntity; queries that need the entity
     * twice should create a second instance with another variable name.
     */
    public static final QLoanerGroupTagEntity loanerGroupTagEntity = new QLoanerGroupTagEntity("loanerGroupTagEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final QLoanerGroupEntity loanerGroup;

    public final StringPath name = createString("name");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerGroupTagEntity(String variable) {
        this(LoanerGroupTagEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerGroupTagEntity(Path<? extends LoanerGroupTagEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerGroupTagEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerGroupTagEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerGroupTagEntity.class, metadata, inits);
    }

    public QLoanerGroupTagEntity(Class<? extends LoanerGroupTagEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super must exist before the assignments below read from it; swapping the order would
        // throw a NullPointerException inside the constructor.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // If inits exclude loanerGroup the field stays null and navigating through it fails;
        // otherwise the child inits passed on decide how deep the group path itself is built.
        this.loanerGroup = inits.isInitialized("loanerGroup") ? new QLoanerGroupEntity(forProperty("loanerGroup"), inits.get("loanerGroup")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
