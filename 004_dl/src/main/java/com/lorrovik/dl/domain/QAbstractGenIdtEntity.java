/*
 * Querydsl path model for AbstractGenIdtEntity that adds an id path and reuses, rather than
 * recreates, the inherited property paths. Each constructor funnels into the last one, which
 * builds a QAbstractEntity over the same metadata and copies its auditTrail, deleted,
 * transitionGuid and version references into this object's final fields.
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
 * QAbstractGenIdtEntity is a Querydsl query type for AbstractGenIdtEntity
 */
public class QAbstractGenIdtEntity extends EntityPathBase<AbstractGenIdtEntity> {

    private static final long serialVersionUID = 273472362L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAbstractGenIdtEntity abstractGenIdtEntity = new QAbstractGenIdtEntity("abstractGenIdtEntity");

    /**
     * Parent path model sharing this path's metadata, and the source of each inherited path below.
     */
    public final QAbstractEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QAbstractGenIdtEntity(String variable) {
        this(AbstractGenIdtEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractGenIdtEntity(Path<? extends AbstractGenIdtEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractGenIdtEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractGenIdtEntity(PathMetadata metadata, PathInits inits) {
        this(AbstractGenIdtEntity.class, metadata, inits);
    }

    public QAbstractGenIdtEntity(Class<? extends AbstractGenIdtEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with the same type, metadata and inits so its paths resolve against the same query
        // variable; it must exist before the four assignments below read from it.
        this._super = new QAbstractEntity(type, metadata, inits);
        // May be null, following the same init-spec rule as in QAbstractEntity.
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
