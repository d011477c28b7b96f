/*
 * Querydsl query type for ActiveStatisticsElementMigrationEntity, used to build type-safe
 * predicates and projections over its properties. Every constructor leads to the three-argument
 * one. That constructor builds a parent path for the properties inherited from
 * AbstractGenIdtEntity, reuses its fields, and creates the embedded paths only where the PathInits
 * allow. The static instance serves as the default root variable for queries.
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
 * QActiveStatisticsElementMigrationEntity is a Querydsl query type for ActiveStatisticsElementMigrationEntity
 */
public class QActiveStatisticsElementMigrationEntity extends EntityPathBase<ActiveStatisticsElementMigrationEntity> {

    private static final long serialVersionUID = -372295516L;

    /**
     * DIRECT2 initializes the direct properties and their children, so all three embedded paths
     * exist on a root created from a variable name.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root for single-alias queries; a query that needs the entity twice, such as a self
     * join, needs a second instance with another variable name.
     */
    public static final QActiveStatisticsElementMigrationEntity activeStatisticsElementMigrationEntity = new QActiveStatisticsElementMigrationEntity("activeStatisticsElementMigrationEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final DateTimePath<LocalDateTime> migrationStarted = createDateTime("migrationStarted", LocalDateTime.class);

    public final QStatisticsTransfer statisticsTransfer;

    public final QStatisticsTransferIdentifier statisticsTransferIdentifier;

    public final QStopRequest stopRequest;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QActiveStatisticsElementMigrationEntity(String variable) {
        this(ActiveStatisticsElementMigrationEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Computes the inits that apply at the given path's position from INITS, so a nested instance
     * initializes only what that depth allows.
     */
    public QActiveStatisticsElementMigrationEntity(Path<? extends ActiveStatisticsElementMigrationEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QActiveStatisticsElementMigrationEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QActiveStatisticsElementMigrationEntity(PathMetadata metadata, PathInits inits) {
        this(ActiveStatisticsElementMigrationEntity.class, metadata, inits);
    }

    public QActiveStatisticsElementMigrationEntity(Class<? extends ActiveStatisticsElementMigrationEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The parent path shares this path's metadata, so inherited properties such as id resolve
        // against the same query variable.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // An embedded path is null when its name is not initialized, so dereferencing it, e.g.
        // stopRequest.stopRequestBy, then throws NullPointerException.
        this.statisticsTransfer = inits.isInitialized("statisticsTransfer") ? new QStatisticsTransfer(forProperty("statisticsTransfer")) : null;
        this.statisticsTransferIdentifier = inits.isInitialized("statisticsTransferIdentifier") ? new QStatisticsTransferIdentifier(forProperty("statisticsTransferIdentifier")) : null;
        this.stopRequest = inits.isInitialized("stopRequest") ? new QStopRequest(forProperty("stopRequest")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
