/*
 * Gives queries typed paths over subject statistics rows, pairing the inherited persistence
 * columns with a nested data path that exposes the subject name and type. The five-argument
 * constructor, which all others delegate to, first builds a parent path model on the same metadata
 * and copies its columns so both refer to identical path objects. It then creates the data path
 * only if the PathInits allow it.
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
 * QStatisticsBibliographicSubjectDataEntity is a Querydsl query type for StatisticsBibliographicSubjectDataEntity
 */
public class QStatisticsBibliographicSubjectDataEntity extends EntityPathBase<StatisticsBibliographicSubjectDataEntity> {

    private static final long serialVersionUID = -75220997L;

    /**
     * DIRECT2 initializes nested paths two levels deep for a root instance, which covers data
     * here.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsBibliographicSubjectDataEntity statisticsBibliographicSubjectDataEntity = new QStatisticsBibliographicSubjectDataEntity("statisticsBibliographicSubjectDataEntity");

    public final QPersistableStatisticsEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * Path into the subject value held by this entity; its fields are reached as data.name and
     * data.type.
     */
    public final QStatisticsBibliographicSubjectData data;

    // inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QStatisticsBibliographicSubjectDataEntity(String variable) {
        this(StatisticsBibliographicSubjectDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicSubjectDataEntity(Path<? extends StatisticsBibliographicSubjectDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicSubjectDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicSubjectDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicSubjectDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicSubjectDataEntity(Class<? extends StatisticsBibliographicSubjectDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QPersistableStatisticsEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // The nested path gets no inits of its own because a BeanPath holds only plain values; a
        // null here means the caller's inits excluded data.
        this.data = inits.isInitialized("data") ? new QStatisticsBibliographicSubjectData(forProperty("data")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
