/*
 * Typed Querydsl paths for a row that ties a balance to a material and a material loan. Identity
 * and audit paths come from a base-type path on the same metadata. materialId and materialLoanId
 * are plain number paths. balance is a nested entity path built only when the inits include it.
 * QBalanceEntity refers back to this type through its balanceMaterialLoans list, whose element
 * paths are built with DIRECT2.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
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
 * QBalanceMaterialLoanEntity is a Querydsl query type for BalanceMaterialLoanEntity
 */
@SuppressWarnings("serial")
public class QBalanceMaterialLoanEntity extends EntityPathBase<BalanceMaterialLoanEntity> {

    private static final long serialVersionUID = 1272662572L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceMaterialLoanEntity balanceMaterialLoanEntity = new QBalanceMaterialLoanEntity("balanceMaterialLoanEntity");

    /**
     * Identity base path on the same metadata. auditTrail, deleted, id, transitionGuid and version
     * are all taken from it in the constructor.
     */
    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final QBalanceEntity balance;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    /**
     * A plain number rather than an entity path, so reaching the material needs an explicit join
     * condition.
     */
    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    public final NumberPath<Long> materialLoanId = createNumber("materialLoanId", Long.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QBalanceMaterialLoanEntity(String variable) {
        this(BalanceMaterialLoanEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceMaterialLoanEntity(Path<? extends BalanceMaterialLoanEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceMaterialLoanEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceMaterialLoanEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceMaterialLoanEntity.class, metadata, inits);
    }

    public QBalanceMaterialLoanEntity(Class<? extends BalanceMaterialLoanEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // Built with inits.get("balance"), so from the static root the nested balance gets one
        // level less than DIRECT2. Its transaction references are built, but theirs stay null.
        this.balance = inits.isInitialized("balance") ? new QBalanceEntity(forProperty("balance"), inits.get("balance")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
