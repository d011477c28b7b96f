/*
 * Querydsl query type for budget change-log rows, exposing typed paths for the old and new Money
 * amounts, the change time and user, the id, and the link to the economy period the change belongs
 * to; the static instance is the default alias.
 */
package com.lorrovik.dl.economy.api.domain;

import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

public class QEconomyAccountPeriodBudgetChangeLogEntity extends EntityPathBase<EconomyAccountPeriodBudgetChangeLogEntity> {

    private static final long serialVersionUID = -787379830L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public final static QEconomyAccountPeriodBudgetChangeLogEntity economyAccountPeriodBudgetChangeLogEntity = new QEconomyAccountPeriodBudgetChangeLogEntity("economyAccountPeriodBudgetChangeLogEntity");

    /**
     * Money is mapped as a simple path, so queries can compare these for equality, membership or
     * null, but not with numeric operators such as greater-than or sum.
     */
    public final SimplePath<Money> budgetChangedFrom = createSimple("budgetChangedFrom", Money.class);

    public final SimplePath<Money> budgetChangedTo = createSimple("budgetChangedTo", Money.class);

    public final DateTimePath<LocalDateTime> changedAtTime = createDateTime("changedAtTime", LocalDateTime.class);

    public final StringPath changedByUser = createString("changedByUser");

    public final QEconomyPeriodEntity economyPeriod;

    /**
     * Declared directly here rather than taken from a parent-type path, unlike the account query
     * type.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public QEconomyAccountPeriodBudgetChangeLogEntity(String variable) {
        this(EconomyAccountPeriodBudgetChangeLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEconomyAccountPeriodBudgetChangeLogEntity(Path<? extends EconomyAccountPeriodBudgetChangeLogEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEconomyAccountPeriodBudgetChangeLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEconomyAccountPeriodBudgetChangeLogEntity(PathMetadata metadata, PathInits inits) {
        this(EconomyAccountPeriodBudgetChangeLogEntity.class, metadata, inits);
    }

    public QEconomyAccountPeriodBudgetChangeLogEntity(Class<? extends EconomyAccountPeriodBudgetChangeLogEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Null unless the PathInits allow this property; with the default INITS it is created, so
        // queries can reach period columns through economyPeriod.
        this.economyPeriod = inits.isInitialized("economyPeriod") ? new QEconomyPeriodEntity(forProperty("economyPeriod"), inits.get("economyPeriod")) : null;
    }

}
