/*
 * Maps the persisted fields of TransactionsEntity to Querydsl path expressions, one typed path per
 * column, for filtering and reporting queries. Agency and branch use custom identifier types held
 * in SimplePath. The action is an enum path, and loanId and municipalityId are plain Long paths.
 * All constructors reach the last one, which creates a QAbstractGenIdtEntity path on the same
 * metadata and takes the id, version, deleted, transitionGuid and auditTrail fields from it.
 */
package com.lorrovik.dl.materialloan.domain;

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
 * QTransactionsEntity is a Querydsl query type for TransactionsEntity
 */
public class QTransactionsEntity extends EntityPathBase<TransactionsEntity> {

    private static final long serialVersionUID = -1738742087;

    /**
     * Default nesting depth. It must stay above the static instance, because static fields
     * initialize in order.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root path used by most queries. A query needing two aliases of this entity needs a second
     * instance with another name.
     */
    public static final QTransactionsEntity transactionsEntity = new QTransactionsEntity("transactionsEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * Comparisons take TransactionAction constants, for example action.eq(constant).
     */
    public final EnumPath<com.lorrovik.dl.materialloan.domain.TransactionAction> action = createEnum("action", com.lorrovik.dl.materialloan.domain.TransactionAction.class);

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * A SimplePath supports equality and null checks such as branchId.eq(value), but no ordering.
     */
    public final SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchId = createSimple("branchId", com.lorrovik.dl.api.identifiers.BranchId.class);

    //inherited
    public final BooleanPath deleted;

    public final StringPath faustNumber = createString("faustNumber");

    public final NumberPath<Long> id;

    public final StringPath loanerCPR = createString("loanerCPR");

    public final NumberPath<Long> loanId = createNumber("loanId", Long.class);

    public final NumberPath<Long> municipalityId = createNumber("municipalityId", Long.class);

    /**
     * A LocalDateTime path, so time windows can be expressed with between(from, to).
     */
    public final DateTimePath<java.time.LocalDateTime> transactionTime = createDateTime("transactionTime", java.time.LocalDateTime.class);

    public final StringPath transitionGuid;

    public final StringPath uniLoginIdentifier = createString("uniLoginIdentifier");

    //inherited
    public final NumberPath<Long> version;

    public QTransactionsEntity(String variable) {
        // Builds root metadata from the variable name with the default INITS.
        this(TransactionsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QTransactionsEntity(Path<? extends TransactionsEntity> path) {
        // Copies type and metadata from an existing path and derives the depth for that position
        // from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QTransactionsEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QTransactionsEntity(PathMetadata metadata, PathInits inits) {
        this(TransactionsEntity.class, metadata, inits);
    }

    public QTransactionsEntity(Class<? extends TransactionsEntity> type, PathMetadata metadata, PathInits inits) {
        // super runs first and the field initializers follow. The final inherited fields can only
        // be assigned here, after _super exists.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
