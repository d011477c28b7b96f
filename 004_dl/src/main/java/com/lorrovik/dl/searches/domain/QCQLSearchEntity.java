/*
 * Querydsl query type for CQLSearchEntity, where each public path field names one entity property
 * for building type-safe queries. Fields declared on the entity itself are created in field
 * initializers. The inherited ones (id, version, deleted, transitionGuid, auditTrail) are taken
 * from a QAbstractGenIdtEntity built over the same metadata, so both views share the same path
 * objects. Every constructor funnels into the three-argument one.
 */
package com.lorrovik.dl.searches.domain;

import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.profile.SearchContext;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QCQLSearchEntity is a Querydsl query type for CQLSearchEntity
 */
public class QCQLSearchEntity extends EntityPathBase<CQLSearchEntity> {

    private static final long serialVersionUID = 970030953L;
    private static final PathInits INITS = PathInits.DIRECT2;
    /**
     * Shared root instance whose query variable is cQLSearchEntity; use the String constructor for
     * another alias, for example in a self-join.
     */
    public static final QCQLSearchEntity cQLSearchEntity = new QCQLSearchEntity("cQLSearchEntity");
    /**
     * View of the superclass's paths, built in the constructor after super() so it has this path's
     * type, metadata and inits.
     */
    public final QAbstractGenIdtEntity _super;
    public final QAuditTrail auditTrail;
    public final SimplePath<BranchId> branchId = createSimple("branchId", BranchId.class);
    public final EnumPath<SearchContext> context = createEnum("context", SearchContext.class);
    public final BooleanPath deleted;
    public final NumberPath<Long> id;
    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);
    public final StringPath name = createString("name");
    public final StringPath transitionGuid;
    public final StringPath value = createString("value");
    public final NumberPath<Long> version;

    public QCQLSearchEntity(String variable) {
        this(CQLSearchEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCQLSearchEntity(Path<? extends CQLSearchEntity> path) {
        // PathInits.getFor picks the init spec from the path's metadata, with INITS passed as the
        // spec to use at the root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCQLSearchEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCQLSearchEntity(PathMetadata metadata, PathInits inits) {
        this(CQLSearchEntity.class, metadata, inits);
    }

    public QCQLSearchEntity(Class<? extends CQLSearchEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
