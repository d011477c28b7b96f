/*
 * Querydsl path type for bibliographic statistics data, sitting between the persistable base type
 * and the audience term and carrier type types. It is the level that declares name itself. The
 * generic id, version, deleted, transition guid and audit trail paths come from the
 * QPersistableStatisticsEntity in _super. Its subclasses copy all of these from an instance of
 * this type.
 */
package com.lorrovik.dl.statisticsprep.api.domain.bibliographicrecordfetch;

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
 * QStatisticsBibliographicDataEntity is a Querydsl query type for StatisticsBibliographicDataEntity
 */
public class QStatisticsBibliographicDataEntity extends EntityPathBase<StatisticsBibliographicDataEntity> {

    private static final long serialVersionUID = -361729813L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsBibliographicDataEntity statisticsBibliographicDataEntity = new QStatisticsBibliographicDataEntity("statisticsBibliographicDataEntity");

    public final QPersistableStatisticsEntity _super;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Created here with createString, so its metadata has this instance as parent and it exists
     * before the constructor body runs; the subclass types read it through _super.
     */
    public final StringPath name = createString("name");

    // inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicDataEntity(String variable) {
        this(StatisticsBibliographicDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicDataEntity(Path<? extends StatisticsBibliographicDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicDataEntity(Class<? extends StatisticsBibliographicDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with the same type, metadata and inits as this instance, so the copied fields
        // below point at this root and not at the static default one.
        this._super = new QPersistableStatisticsEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
