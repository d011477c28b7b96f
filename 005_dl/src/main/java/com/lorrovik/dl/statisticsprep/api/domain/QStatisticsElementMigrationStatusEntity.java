/*
 * Querydsl query type for StatisticsElementMigrationStatusEntity, which besides the inherited
 * properties exposes only a last-success time and the embedded transfer identifier. The
 * constructors lead to the three-argument one. That constructor copies inherited paths from a
 * parent path and creates the identifier path only when the inits include it.
 */
package com.lorrovik.dl.statisticsprep.api.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QStatisticsElementMigrationStatusEntity is a Querydsl query type for StatisticsElementMigrationStatusEntity
 */
public class QStatisticsElementMigrationStatusEntity extends EntityPathBase<StatisticsElementMigrationStatusEntity> {

    private static final long serialVersionUID = -2128553904L;

    /**
     * DIRECT2 covers the single embedded property, so the static instance and any root built from
     * a variable name have a non-null statisticsTransferIdentifier.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsElementMigrationStatusEntity statisticsElementMigrationStatusEntity = new QStatisticsElementMigrationStatusEntity("statisticsElementMigrationStatusEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Path for the last-success time, usable in comparisons such as selecting statuses whose
     * lastSuccess is before a given moment.
     */
    public final DateTimePath<LocalDateTime> lastSuccess = createDateTime("lastSuccess", LocalDateTime.class);

    public final QStatisticsTransferIdentifier statisticsTransferIdentifier;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QStatisticsElementMigrationStatusEntity(String variable) {
        this(StatisticsElementMigrationStatusEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Nested use: the inits for this position are derived from INITS via the given path's
     * metadata.
     */
    public QStatisticsElementMigrationStatusEntity(Path<? extends StatisticsElementMigrationStatusEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsElementMigrationStatusEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsElementMigrationStatusEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsElementMigrationStatusEntity.class, metadata, inits);
    }

    public QStatisticsElementMigrationStatusEntity(Class<? extends StatisticsElementMigrationStatusEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Inherited paths like id, version and transitionGuid come from this parent path, so they
        // resolve against the same query variable.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null when the inits leave the identifier out; navigating
        // statisticsTransferIdentifier.agencyId then throws NullPointerException.
        this.statisticsTransferIdentifier = inits.isInitialized("statisticsTransferIdentifier") ? new QStatisticsTransferIdentifier(forProperty("statisticsTransferIdentifier")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
