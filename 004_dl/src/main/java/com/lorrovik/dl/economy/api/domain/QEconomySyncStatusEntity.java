/*
 * Provides typed query paths for EconomySyncStatusEntity: its agency, a sync state, a plain
 * balance transaction number and a reference to an economy transaction, plus inherited identity
 * and audit properties. The constructor chain ends in the three-argument form. That form builds
 * the superclass view, aliases the inherited paths from it, and creates the economyTransaction
 * path only if the inits include that property. From the static root, economyTransaction and its
 * period are built, while period.account is null.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEconomySyncStatusEntity is a Querydsl query type for EconomySyncStatusEntity
 */
@SuppressWarnings("this-escape")
public class QEconomySyncStatusEntity extends EntityPathBase<EconomySyncStatusEntity> {

    private static final long serialVersionUID = -248946442L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEconomySyncStatusEntity economySyncStatusEntity = new QEconomySyncStatusEntity("economySyncStatusEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * A plain number path, not a reference, so it offers nothing to join through and compares as a
     * Long.
     */
    public final NumberPath<Long> balanceTransactionId = createNumber("balanceTransactionId", Long.class);

    public final BooleanPath deleted;

    /**
     * Can be null; whether it is built depends on the inits the constructor receives.
     */
    public final QEconomyTransactionEntity economyTransaction;

    public final NumberPath<Long> id;

    /**
     * Enum path, matched against EconomySyncState constants by equality or in-list checks.
     */
    public final EnumPath<EconomySyncState> syncStatus = createEnum("syncStatus", EconomySyncState.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QEconomySyncStatusEntity(String variable) {
        this(EconomySyncStatusEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEconomySyncStatusEntity(Path<? extends EconomySyncStatusEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomySyncStatusEntity(PathMetadata metadata) {
        // Depth is derived from the metadata: a root gets INITS, while a nested path gets a
        // shallower setting.
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomySyncStatusEntity(PathMetadata metadata, PathInits inits) {
        this(EconomySyncStatusEntity.class, metadata, inits);
    }

    public QEconomySyncStatusEntity(Class<? extends EconomySyncStatusEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // inits.get hands down a setting one level shallower, so from the static root the
        // transaction's period is built but its account is null; going further needs an explicit
        // join with its own alias.
        this.economyTransaction = inits.isInitialized("economyTransaction") ? new QEconomyTransactionEntity(forProperty("economyTransaction"), inits.get("economyTransaction")) : null;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
