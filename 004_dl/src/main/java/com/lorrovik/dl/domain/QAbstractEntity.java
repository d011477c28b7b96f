/*
 * Querydsl path model for AbstractEntity, used to build type-safe query predicates over its
 * deleted, transitionGuid and version properties and the nested auditTrail component. The first
 * four constructors all funnel into the last one, which hands type, metadata and init spec to
 * EntityPathBase and then decides whether to build the nested audit path.
 */
package com.lorrovik.dl.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QAbstractEntity is a Querydsl query type for AbstractEntity
 */
public class QAbstractEntity extends EntityPathBase<AbstractEntity> {

    private static final long serialVersionUID = 1728887617L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path with variable name abstractEntity, for queries that need no alias of their
     * own.
     */
    public static final QAbstractEntity abstractEntity = new QAbstractEntity("abstractEntity");

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted = createBoolean("deleted");

    public final StringPath transitionGuid = createString("transitionGuid");

    public final NumberPath<Long> version = createNumber("version", Long.class);

    public QAbstractEntity(String variable) {
        this(AbstractEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractEntity(Path<? extends AbstractEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractEntity(PathMetadata metadata, PathInits inits) {
        this(AbstractEntity.class, metadata, inits);
    }

    public QAbstractEntity(Class<? extends AbstractEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // auditTrail is built only when the init spec marks it initialized; otherwise it stays
        // null, so callers must not dereference it on paths created with a narrower spec.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
