/*
 * Describes BalanceStatementSentEntity for Querydsl type-safe queries, with paths on agency,
 * loaner and last-sent date that query code combines into predicates. Callers use the static
 * instance, or build one from a variable name, a path or metadata. Every constructor funnels into
 * the last one, which builds a QAbstractGenIdtEntity on the same metadata and copies its common
 * paths, so id, version, deleted, audit trail and transition GUID address this entity's
 * properties.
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

/**
 * QBalanceStatementSentEntity is a Querydsl query type for
 * BalanceStatementSentEntity
 */
public class QBalanceStatementSentEntity extends EntityPathBase<BalanceStatementSentEntity> {

    private static final long serialVersionUID = -522813960L;

    /**
     * DIRECT2 initializes entity-valued paths two levels deep. This type declares no entity path
     * of its own, so the setting only reaches the QAbstractGenIdtEntity built in the last
     * constructor.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QBalanceStatementSentEntity balanceStatementSentEntity = new QBalanceStatementSentEntity(
            "balanceStatementSentEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    public final DatePath<java.time.LocalDate> lastSentDate = createDate("lastSentDate", java.time.LocalDate.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QBalanceStatementSentEntity(String variable) {
        this(BalanceStatementSentEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QBalanceStatementSentEntity(Path<? extends BalanceStatementSentEntity> path) {
        // PathInits.getFor applies INITS only when the given path is a root variable; for a nested
        // path it falls back to no initialization.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QBalanceStatementSentEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QBalanceStatementSentEntity(PathMetadata metadata, PathInits inits) {
        this(BalanceStatementSentEntity.class, metadata, inits);
    }

    public QBalanceStatementSentEntity(Class<? extends BalanceStatementSentEntity> type, PathMetadata metadata,
            PathInits inits) {
        super(type, metadata, inits);
        // Uses the same type, metadata and inits as this path, so the copied paths below render as
        // properties of this alias, not of a separate one.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
