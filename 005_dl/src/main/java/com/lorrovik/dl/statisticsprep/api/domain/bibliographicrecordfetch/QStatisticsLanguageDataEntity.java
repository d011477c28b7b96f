/*
 * Gives queries typed paths over language statistics rows, which add no properties of their own
 * and expose only what the StatisticsBibliographicDataEntity path model provides, including a name
 * column. The five-argument constructor, the target of all the others, builds that parent model on
 * the same metadata and inits and then copies each column from it. As a result, q.name and
 * q._super.name are the same path object.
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
 * QStatisticsLanguageDataEntity is a Querydsl query type for StatisticsLanguageDataEntity
 */
public class QStatisticsLanguageDataEntity extends EntityPathBase<StatisticsLanguageDataEntity> {

    private static final long serialVersionUID = -1539731720L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsLanguageDataEntity statisticsLanguageDataEntity = new QStatisticsLanguageDataEntity("statisticsLanguageDataEntity");

    /**
     * Unlike the shelfmark, subject and material type models, the parent here is the bibliographic
     * data model rather than QPersistableStatisticsEntity, and name comes from it.
     */
    public final QStatisticsBibliographicDataEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath name;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsLanguageDataEntity(String variable) {
        this(StatisticsLanguageDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsLanguageDataEntity(Path<? extends StatisticsLanguageDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsLanguageDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsLanguageDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsLanguageDataEntity.class, metadata, inits);
    }

    public QStatisticsLanguageDataEntity(Class<? extends StatisticsLanguageDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing inits on lets the parent apply the same depth rule to any associations it
        // defines.
        this._super = new QStatisticsBibliographicDataEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
