/*
 * Gives typed Querydsl paths over the persistable statistics entity for building queries. The id,
 * version, deleted flag, transition guid and audit trail paths are not created here. They are
 * taken from a QAbstractGenIdtEntity built on the same metadata, so they are the very same objects
 * as in that base type. Every constructor ends in the one taking type, metadata and inits.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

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
 * QPersistableStatisticsEntity is a Querydsl query type for PersistableStatisticsEntity
 */
public class QPersistableStatisticsEntity extends EntityPathBase<PersistableStatisticsEntity> {

    private static final long serialVersionUID = -371940508L;

    /**
     * Default initialisation depth, used by the constructors that receive no inits, for nested
     * paths such as auditTrail.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root with the alias persistableStatisticsEntity; a query that needs this entity
     * twice must create a second instance with another variable name.
     */
    public static final QPersistableStatisticsEntity persistableStatisticsEntity = new QPersistableStatisticsEntity("persistableStatisticsEntity");

    public final QAbstractGenIdtEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPersistableStatisticsEntity(String variable) {
        this(PersistableStatisticsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Reuses the type and metadata of an existing path, for example a join alias, and derives the
     * inits for it from the defaults.
     */
    public QPersistableStatisticsEntity(Path<? extends PersistableStatisticsEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPersistableStatisticsEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPersistableStatisticsEntity(PathMetadata metadata, PathInits inits) {
        this(PersistableStatisticsEntity.class, metadata, inits);
    }

    public QPersistableStatisticsEntity(Class<? extends PersistableStatisticsEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
