/*
 * Gives queries typed paths over shelfmark statistics rows. These cover the row's string columns,
 * the persistence columns it inherits and its link to a record-data entity. Every constructor ends
 * up in the five-argument one, which builds a parent path model over the same metadata and copies
 * the shared columns from it. As a result, each inherited field is the very same path object on
 * this model and on _super. The record-data association is built only when the PathInits allow it.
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
 * QStatisticsBibliographicShelfmarkDataEntity is a Querydsl query type for StatisticsBibliographicShelfmarkDataEntity
 */
public class QStatisticsBibliographicShelfmarkDataEntity extends EntityPathBase<StatisticsBibliographicShelfmarkDataEntity> {

    private static final long serialVersionUID = -710342522L;

    /**
     * DIRECT2 makes a root instance initialize association paths two levels deep, so
     * statisticsBibliographicRecordData and the paths directly under it are usable. Paths below
     * that are null and need a new query type built from their property path.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance whose variable name becomes the alias in queries; create another
     * instance with a different name to join this entity to itself.
     */
    public static final QStatisticsBibliographicShelfmarkDataEntity statisticsBibliographicShelfmarkDataEntity = new QStatisticsBibliographicShelfmarkDataEntity("statisticsBibliographicShelfmarkDataEntity");

    public final QPersistableStatisticsEntity _super;

    public final StringPath age = createString("age");

    // inherited
    public final QAuditTrail auditTrail;

    public final StringPath classificationNumber = createString("classificationNumber");

    public final StringPath classificationType = createString("classificationType");

    // inherited
    public final BooleanPath deleted;

    public final StringPath formattedShelfmark = createString("formattedShelfmark");

    public final StringPath genre = createString("genre");

    //inherited
    public final NumberPath<Long> id;

    public final StringPath keyword = createString("keyword");

    public final StringPath language = createString("language");

    public final StringPath sortValue = createString("sortValue");

    public final QStatisticsBibliographicRecordDataEntity statisticsBibliographicRecordData;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public final StringPath volume = createString("volume");

    public QStatisticsBibliographicShelfmarkDataEntity(String variable) {
        this(StatisticsBibliographicShelfmarkDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStatisticsBibliographicShelfmarkDataEntity(Path<? extends StatisticsBibliographicShelfmarkDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsBibliographicShelfmarkDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsBibliographicShelfmarkDataEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsBibliographicShelfmarkDataEntity.class, metadata, inits);
    }

    public QStatisticsBibliographicShelfmarkDataEntity(Class<? extends StatisticsBibliographicShelfmarkDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Passing the same type, metadata and inits makes the parent model address the same alias,
        // so its paths resolve against this entity.
        this._super = new QPersistableStatisticsEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Left null when the caller's inits exclude this property; inits.get hands down the nested
        // setting, so the child initializes one level less.
        this.statisticsBibliographicRecordData = inits.isInitialized("statisticsBibliographicRecordData") ? new QStatisticsBibliographicRecordDataEntity(forProperty("statisticsBibliographicRecordData"), inits.get("statisticsBibliographicRecordData")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
