/*
 * Provides typed query paths for EconomyTransactionEntity: amount and VAT as value objects, a
 * date-time, invoice number, text, state, type and a reference to its period, plus inherited
 * identity and audit properties. The three-argument constructor, which every other one reaches,
 * builds the superclass view and aliases the inherited paths. It builds the period path only when
 * the inits name it. The depth limit in INITS decides how far period and its account resolve
 * before paths are left null.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.domain.vat.Vat;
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
 * QEconomyTransactionEntity is a Querydsl query type for EconomyTransactionEntity
 */
@SuppressWarnings("this-escape")
public class QEconomyTransactionEntity extends EntityPathBase<EconomyTransactionEntity> {

    private static final long serialVersionUID = -2048070437L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEconomyTransactionEntity economyTransactionEntity = new QEconomyTransactionEntity("economyTransactionEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * Money is a simple path, so the amount supports equality, in-list and null checks but no sums
     * or ordering in predicates.
     */
    public final SimplePath<Money> amountVatIncl = createSimple("amountVatIncl", Money.class);

    public final QAuditTrail auditTrail;

    /**
     * LocalDateTime path, offering before, after and between comparisons.
     */
    public final DateTimePath<java.time.LocalDateTime> date = createDateTime("date", java.time.LocalDateTime.class);

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final StringPath invoiceNumber = createString("invoiceNumber");

    /**
     * Null when the inits leave it out; from the static root it is built, together with its
     * account one level below.
     */
    public final QEconomyPeriodEntity period;

    public final EnumPath<EconomyTransactionState> state = createEnum("state", EconomyTransactionState.class);

    public final StringPath text = createString("text");

    public final StringPath transitionGuid;

    /**
     * Enum path matched against EconomyTransactionType constants.
     */
    public final EnumPath<EconomyTransactionType> type = createEnum("type", EconomyTransactionType.class);

    /**
     * Vat, like Money, is a simple path limited to equality, in-list and null checks.
     */
    public final SimplePath<Vat> vat = createSimple("vat", Vat.class);

    public final NumberPath<Long> version;

    /**
     * Root path whose variable is the query alias; distinct names let one query use this entity
     * twice.
     */
    public QEconomyTransactionEntity(String variable) {
        this(EconomyTransactionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its type and metadata; nested metadata gets a shallower
     * depth from getFor.
     */
    public QEconomyTransactionEntity(Path<? extends EconomyTransactionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomyTransactionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomyTransactionEntity(PathMetadata metadata, PathInits inits) {
        this(EconomyTransactionEntity.class, metadata, inits);
    }

    public QEconomyTransactionEntity(Class<? extends EconomyTransactionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built on the same metadata, so the inherited paths aliased below share this root and
        // alias.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Example from the static root: period is built with DIRECT, so period.account exists but
        // any reference inside that account is null.
        this.period = inits.isInitialized("period") ? new QEconomyPeriodEntity(forProperty("period"), inits.get("period")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
