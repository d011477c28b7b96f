/*
 * Querydsl query type for BalanceTransactionEntity, exposing paths for amount, transaction time
 * and type, the external system fields, the send and synchronization flags, and the owning
 * balance. Query code starts from the static balanceTransactionEntity instance or builds a new
 * alias, and every constructor ends in the last one. That constructor takes the common paths from
 * a QAbstractGenIdtEntity over the same metadata. It creates the balance path only when the inits
 * allow it, so whether balance can be navigated depends on how the instance was created.
 */
package com.lorrovik.dl.balance.domain;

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
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBalanceTransactionEntity is a Querydsl query type for
 * BalanceTransactionEntity
 */
public class QBalanceTransactionEntity extends EntityPathBase<BalanceTransactionEntity> {

    private static final long serialVersionUID = -1892861585L;

    /**
     * With DIRECT2, a root instance initializes balance and that QBalanceEntity's own direct
     * entity paths, two levels in all.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceTransactionEntity balanceTransactionEntity = new QBalanceTransactionEntity(
            "balanceTransactionEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<com.lorrovik.dl.domain.money.Money> amountVatIncl = createSimple("amountVatIncl",
            com.lorrovik.dl.domain.money.Money.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * This is null when the inits passed to the constructor do not cover balance, for example on
     * an instance built from a non-root path, where getFor yields no initialization; dereferencing
     * it then throws NullPointerException.
     */
    public final QBalanceEntity balance;

    // inherited
    public final BooleanPath deleted;

    public final StringPath externalId = createString("externalId");

    public final StringPath externalSystemType = createString("externalSystemType");

    // inherited
    public final NumberPath<Long> id;

    /**
     * A plain number path, not a join; matching a parent transaction means comparing this to
     * another instance's id.
     */
    public final NumberPath<Long> parentTransactionId = createNumber("parentTransactionId", Long.class);

    public final StringPath reason = createString("reason");

    public final BooleanPath sentToSP = createBoolean("sentToSP");

    public final BooleanPath shouldSendToSP = createBoolean("shouldSendToSP");

    public final BooleanPath synchronizedWithDebtorSystem = createBoolean("synchronizedWithDebtorSystem");

    public final DateTimePath<java.time.LocalDateTime> transactionTime = createDateTime("transactionTime",
            java.time.LocalDateTime.class);

    public final EnumPath<BalanceTransactionType> transactionType = createEnum("transactionType",
            BalanceTransactionType.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QBalanceTransactionEntity(String variable) {
        this(BalanceTransactionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceTransactionEntity(Path<? extends BalanceTransactionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceTransactionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceTransactionEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceTransactionEntity.class, metadata, inits);
    }

    public QBalanceTransactionEntity(Class<? extends BalanceTransactionEntity> type, PathMetadata metadata,
            PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // forProperty ties the nested path to this one, and inits.get("balance") hands on the
        // sub-initialization, so the balance's own entity paths are built one level less deep.
        this.balance = inits.isInitialized("balance") ? new QBalanceEntity(forProperty("balance"), inits.get("balance"))
                : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
