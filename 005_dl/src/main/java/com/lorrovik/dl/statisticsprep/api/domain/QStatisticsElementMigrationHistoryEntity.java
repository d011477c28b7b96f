/*
 * Querydsl query type for StatisticsElementMigrationHistoryEntity. It has the same embedded
 * transfer identifier, transfer and stop request paths as the active migration type, plus an end
 * time and a status. Every constructor reaches the three-argument one, which creates the parent
 * path for inherited properties and then the embedded paths allowed by PathInits. The static
 * instance is the default query root.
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
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QStatisticsElementMigrationHistoryEntity is a Querydsl query type for StatisticsElementMigrationHistoryEntity
 */
public class QStatisticsElementMigrationHistoryEntity extends EntityPathBase<StatisticsElementMigrationHistoryEntity> {

    private static final long serialVersionUID = 499989276L;

    /**
     * With DIRECT2 a root made from a variable name gets all three embedded paths, since they are
     * direct properties.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QStatisticsElementMigrationHistoryEntity statisticsElementMigrationHistoryEntity = new QStatisticsElementMigrationHistoryEntity("statisticsElementMigrationHistoryEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * Belongs to the parent path, so it is copied from _super rather than created here.
     */
    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    /**
     * Date-time paths support ordering comparisons, so a query can, for example, select history
     * rows whose migrationEnded is after a cutoff.
     */
    public final DateTimePath<LocalDateTime> migrationEnded = createDateTime("migrationEnded", LocalDateTime.class);

    public final DateTimePath<LocalDateTime> migrationStarted = createDateTime("migrationStarted", LocalDateTime.class);

    public final QStatisticsTransfer statisticsTransfer;

    public final QStatisticsTransferIdentifier statisticsTransferIdentifier;

    /**
     * Enum path over StatisticsStatus, usable in eq or in predicates to filter history rows by
     * status.
     */
    public final EnumPath<StatisticsStatus> status = createEnum("status", StatisticsStatus.class);

    public final QStopRequest stopRequest;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QStatisticsElementMigrationHistoryEntity(String variable) {
        this(StatisticsElementMigrationHistoryEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Used when this type is reached from another path; the inits for that position come from
     * INITS.
     */
    public QStatisticsElementMigrationHistoryEntity(Path<? extends StatisticsElementMigrationHistoryEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStatisticsElementMigrationHistoryEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStatisticsElementMigrationHistoryEntity(PathMetadata metadata, PathInits inits) {
        this(StatisticsElementMigrationHistoryEntity.class, metadata, inits);
    }

    public QStatisticsElementMigrationHistoryEntity(Class<? extends StatisticsElementMigrationHistoryEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The inherited fields below are copied from this parent path, so it must be created
        // before them.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.statisticsTransfer = inits.isInitialized("statisticsTransfer") ? new QStatisticsTransfer(forProperty("statisticsTransfer")) : null;
        this.statisticsTransferIdentifier = inits.isInitialized("statisticsTransferIdentifier") ? new QStatisticsTransferIdentifier(forProperty("statisticsTransferIdentifier")) : null;
        // Left null when the inits exclude stopRequest; code that navigates into it has to use a
        // path built with inits that include it.
        this.stopRequest = inits.isInitialized("stopRequest") ? new QStopRequest(forProperty("stopRequest")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
