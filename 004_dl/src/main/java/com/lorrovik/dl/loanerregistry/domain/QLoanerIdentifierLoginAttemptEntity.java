/*
 * Querydsl query type for LoanerIdentifierLoginAttemptEntity, exposing typed paths for the
 * attempted identifier, agency, failed-attempt count and lock-out time. All constructors lead to
 * the three-argument one. That constructor reuses the common identity, version, deletion,
 * transitionGuid and auditTrail paths from a QAbstractGenIdtEntity built on the same metadata. It
 * creates the loanerIdentifierEntity association only when PathInits allow it. From the DIRECT2
 * root this gives loanerIdentifierLoginAttemptEntity.loanerIdentifierEntity.loaner, which is two
 * hops deep.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerIdentifierLoginAttemptEntity is a Querydsl query type for LoanerIdentifierLoginAttemptEntity
 */
public class QLoanerIdentifierLoginAttemptEntity extends EntityPathBase<LoanerIdentifierLoginAttemptEntity> {

    private static final long serialVersionUID = -173496559L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance; because it uses DIRECT2, it has its nested identifier path and that
     * path's loaner path set.
     */
    public static final QLoanerIdentifierLoginAttemptEntity loanerIdentifierLoginAttemptEntity = new QLoanerIdentifierLoginAttemptEntity("loanerIdentifierLoginAttemptEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * SimplePath for AgencyId values: equality, in-list and null checks only.
     */
    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    /**
     * identifier is a plain string column held beside the loanerIdentifierEntity association, so
     * it can be filtered without a join.
     */
    public final StringPath identifier = createString("identifier");

    public final QLoanerIdentifierEntity loanerIdentifierEntity;

    /**
     * The property name passed here, LockedOutUntil with a capital L, is what Querydsl writes into
     * queries, so it has to match the entity property name exactly.
     */
    public final DateTimePath<java.time.LocalDateTime> LockedOutUntil = createDateTime("LockedOutUntil", java.time.LocalDateTime.class);

    /**
     * Integer path, so threshold checks such as numberOfFailedLoginAttempts.goe(3) compare
     * numerically.
     */
    public final NumberPath<Integer> numberOfFailedLoginAttempts = createNumber("numberOfFailedLoginAttempts", Integer.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerIdentifierLoginAttemptEntity(String variable) {
        this(LoanerIdentifierLoginAttemptEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerIdentifierLoginAttemptEntity(Path<? extends LoanerIdentifierLoginAttemptEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerIdentifierLoginAttemptEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerIdentifierLoginAttemptEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerIdentifierLoginAttemptEntity.class, metadata, inits);
    }

    public QLoanerIdentifierLoginAttemptEntity(Class<? extends LoanerIdentifierLoginAttemptEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // The child inits from inits.get("loanerIdentifierEntity") are passed on, so the nested
        // identifier decides from them whether its own loaner path is built.
        this.loanerIdentifierEntity = inits.isInitialized("loanerIdentifierEntity") ? new QLoanerIdentifierEntity(forProperty("loanerIdentifierEntity"), inits.get("loanerIdentifierEntity")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
