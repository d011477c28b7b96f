/*
 * Exposes typed query paths over EconomyPeriodEntity so Querydsl predicates and orderings can name
 * its properties without strings. Every constructor funnels into the three-argument one. That
 * constructor builds the superclass view first, takes the inherited properties from it, and builds
 * the account path only when the supplied inits ask for it. The static instance is the usual root,
 * and a second alias needs the String constructor.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEconomyPeriodEntity is a Querydsl query type for EconomyPeriodEntity
 */
@SuppressWarnings("this-escape")
public class QEconomyPeriodEntity extends EntityPathBase<EconomyPeriodEntity> {

    private static final long serialVersionUID = -1945050038L;

    /**
     * DIRECT2 builds entity references two levels deep from a root, so account is built and
     * references inside account get one more level; anything past that stays null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEconomyPeriodEntity economyPeriodEntity = new QEconomyPeriodEntity("economyPeriodEntity");

    public final QAbstractGenIdtEntity _super;

    public final QEconomyAccountEntity account;

    public final QAuditTrail auditTrail;

    /**
     * Money is a simple path, so predicates on it are limited to equality, in-list and null
     * checks, with no arithmetic or ordering.
     */
    public final SimplePath<Money> budgetVatIncl = createSimple("budgetVatIncl", Money.class);

    public final BooleanPath deleted;

    public final DatePath<java.time.LocalDate> fromDate = createDate("fromDate", java.time.LocalDate.class);

    public final NumberPath<Long> id;

    public final EnumPath<EconomyPeriodState> state = createEnum("state", EconomyPeriodState.class);

    public final DatePath<java.time.LocalDate> toDate = createDate("toDate", java.time.LocalDate.class);

    /**
     * Element paths reached through any() or get() start from their own DIRECT2 setting rather
     * than from whatever depth this path was given.
     */
    public final ListPath<EconomyTransactionEntity, QEconomyTransactionEntity> transactions = this.<EconomyTransactionEntity, QEconomyTransactionEntity>createList("transactions", EconomyTransactionEntity.class, QEconomyTransactionEntity.class, PathInits.DIRECT2);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QEconomyPeriodEntity(String variable) {
        this(EconomyPeriodEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * getFor returns INITS only when the metadata is a root; a path nested under another entity
     * gets a shallower setting, which bounds how far references unfold.
     */
    public QEconomyPeriodEntity(Path<? extends EconomyPeriodEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomyPeriodEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomyPeriodEntity(PathMetadata metadata, PathInits inits) {
        this(EconomyPeriodEntity.class, metadata, inits);
    }

    public QEconomyPeriodEntity(Class<? extends EconomyPeriodEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Shares this path's metadata, so the inherited properties resolve against the same root
        // and alias as the ones declared here.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        // A null here makes any dereference throw NullPointerException while the query is being
        // built, which happens once this path sits deep enough that its inits no longer name
        // account.
        this.account = inits.isInitialized("account") ? new QEconomyAccountEntity(forProperty("account"), inits.get("account")) : null;
        // Inherited paths are aliased rather than rebuilt, so auditTrail here and
        // _super.auditTrail are the same object.
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
