/*
 * Provides typed query paths for EconomySyncTransactionLogEntity. It links a sync log and an
 * economy transaction, holds plain balance identifiers and two request UUIDs, and inherits
 * identity and audit properties. The three-argument constructor, which every other one reaches,
 * builds the superclass view and aliases its inherited paths. It then creates the two reference
 * paths only when the inits name them. From the static root both references are built, as is the
 * transaction's period, but period.account is null.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEconomySyncTransactionLogEntity is a Querydsl query type for EconomySyncTransactionLogEntity
 */
@SuppressWarnings("this-escape")
public class QEconomySyncTransactionLogEntity extends EntityPathBase<EconomySyncTransactionLogEntity> {

    private static final long serialVersionUID = 1822262410L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEconomySyncTransactionLogEntity economySyncTransactionLogEntity = new QEconomySyncTransactionLogEntity("economySyncTransactionLogEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    /**
     * Balance identifiers are bare numbers with no reference path, so relating them to other
     * entities needs an explicit join condition.
     */
    public final NumberPath<Long> balanceId = createNumber("balanceId", Long.class);

    /**
     * Compared as a Long only; unlike economyTransaction it cannot be navigated.
     */
    public final NumberPath<Long> balanceTransactionId = createNumber("balanceTransactionId", Long.class);

    public final BooleanPath deleted;

    public final QEconomySyncLogEntity economySyncLog;

    public final QEconomyTransactionEntity economyTransaction;

    public final NumberPath<Long> id;

    /**
     * Comparable path, so the UUIDs can be matched by equality or used in ordering.
     */
    public final ComparablePath<java.util.UUID> requestBalanceUUID = createComparable("requestBalanceUUID", java.util.UUID.class);

    public final ComparablePath<java.util.UUID> requestTransactionUUID = createComparable("requestTransactionUUID", java.util.UUID.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    /**
     * Builds a root path under the given alias, using DIRECT2 for the nested references.
     */
    public QEconomySyncTransactionLogEntity(String variable) {
        this(EconomySyncTransactionLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEconomySyncTransactionLogEntity(Path<? extends EconomySyncTransactionLogEntity> path) {
        // Keeps the given path's type and metadata; getFor supplies INITS only if that metadata is
        // a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomySyncTransactionLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomySyncTransactionLogEntity(PathMetadata metadata, PathInits inits) {
        this(EconomySyncTransactionLogEntity.class, metadata, inits);
    }

    public QEconomySyncTransactionLogEntity(Class<? extends EconomySyncTransactionLogEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Uses this path's metadata, so the inherited paths aliased below belong to the same root
        // as the declared ones.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // Under DIRECT2 and the settings getFor derives from it, both references are built or both
        // are null; only a custom PathInits can name just one of them.
        this.economySyncLog = inits.isInitialized("economySyncLog") ? new QEconomySyncLogEntity(forProperty("economySyncLog"), inits.get("economySyncLog")) : null;
        // Example from the static root: economyTransaction gets DIRECT, so its period is built
        // with DEFAULT and period.account is null; calling anything on period.account then throws
        // NullPointerException.
        this.economyTransaction = inits.isInitialized("economyTransaction") ? new QEconomyTransactionEntity(forProperty("economyTransaction"), inits.get("economyTransaction")) : null;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
