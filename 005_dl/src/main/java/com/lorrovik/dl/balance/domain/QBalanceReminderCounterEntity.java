/*
 * Typed Querydsl paths for a record counting reminders, linked to agency and loaner by plain
 * values rather than entity references. It has no nested entity references, so the inits matter
 * only for the base-type path. Identity, version, deletion flag, transition guid and audit trail
 * are all taken from a QAbstractGenIdtEntity that shares this instance's metadata.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDate;

/**
 * QBalanceReminderCounterEntity is a Querydsl query type for BalanceReminderCounterEntity
 */
@SuppressWarnings("serial")
public class QBalanceReminderCounterEntity extends EntityPathBase<BalanceReminderCounterEntity> {

    private static final long serialVersionUID = 93810619L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root whose variable name is the query alias. Comparing two counters in one query needs a
     * second, differently named instance.
     */
    public static final QBalanceReminderCounterEntity balanceReminderCounterEntity = new QBalanceReminderCounterEntity("balanceReminderCounterEntity");

    /**
     * Built in the constructor with the same type, metadata and inits, so its paths render as this
     * entity's own properties.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final DatePath<LocalDate> amountExceededDate = createDate("amountExceededDate", LocalDate.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    /**
     * A NumberPath, so unlike the Money fields elsewhere it supports ordering and arithmetic in
     * queries, for example reminderCount.goe(3L).
     */
    public final NumberPath<Long> reminderCount = createNumber("reminderCount", Long.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QBalanceReminderCounterEntity(String variable) {
        this(BalanceReminderCounterEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceReminderCounterEntity(Path<? extends BalanceReminderCounterEntity> path) {
        // PathInits.getFor gives INITS when the wrapped path is a root and shallower settings when
        // it is nested. Here those settings reach only the base path's audit trail.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceReminderCounterEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceReminderCounterEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceReminderCounterEntity.class, metadata, inits);
    }

    public QBalanceReminderCounterEntity(Class<? extends BalanceReminderCounterEntity> type, PathMetadata metadata, PathInits inits) {
        // super sets the metadata that the field initializers and the base path read, so it must
        // come before building _super.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
