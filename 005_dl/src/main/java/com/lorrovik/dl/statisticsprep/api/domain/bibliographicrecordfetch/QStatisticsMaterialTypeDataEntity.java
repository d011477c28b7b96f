/*
 * Gives queries typed paths over material type statistics rows, adding typeName and displayName
 * string columns to the persistence columns inherited through QPersistableStatisticsEntity. All
 * constructors delegate to the five-argument one, which builds the parent model on the same
 * metadata and copies its columns, so each inherited field is the same path object as on _super.
 * The entity declares no associations, so INITS is only handed on to the base class and the parent
 * model.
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
 * QStatisticsMaterialTypeDataEntity is a Querydsl query type for StatisticsMaterialTypeDataEntity
 */
public class QStatisticsMaterialTypeDataEntity extends EntityPathBase<StatisticsMaterialTypeDataEntity> {

    private static final long serialVersionUID = -1242081311L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance aliased by its variable name; create a new instance with a distinct
     * name to join or subquery the same entity twice.
     */
    public static final QStatisticsMaterialTypeDataEntity statisticsMaterialTypeDataEntity = new QStatisticsMaterialTypeDataEntity("statisticsMaterialTypeDataEntity");

    public final QPersistableStatisticsEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final StringPath displayName = createString("displayName");

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    public final StringPath typeName = createString("typeName");

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsMaterialTypeDataEntity(String variable) {
        this(StatisticsMaterialTypeDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsMaterialTypeDataEntity(Path<? extends StatisticsMaterialTypeDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsMaterialTypeDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsMaterialTypeDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsMaterialTypeDataEntity.class, metadata, inits);
    }

    /**
     * _super has to be built before the inherited fields are assigned, because each of those final
     * fields is read from it.
     */
    public QStatisticsMaterialTypeDataEntity(Class<? extends StatisticsMaterialTypeDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QPersistableStatisticsEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
