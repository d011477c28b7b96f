/*
 * Querydsl query type for LoanerInterestsEntity, giving typed paths for an interest text, its
 * agency and the owning loaner. Every constructor ends in the three-argument one. That constructor
 * first registers the entity path, then builds a QAbstractGenIdtEntity on the same metadata and
 * copies its identity, version, deletion, transitionGuid and auditTrail paths. The loaner
 * association path is created only if the PathInits mark it initialized.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerInterestsEntity is a Querydsl query type for LoanerInterestsEntity
 */
public class QLoanerInterestsEntity extends EntityPathBase<LoanerInterestsEntity> {

    private static final long serialVersionUID = 1216785355L;

    /**
     * DIRECT2 lets the root instance create loaner and one further level of loaner's own
     * associations.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path named loanerInterestsEntity; use a separately named instance when one query
     * needs two aliases.
     */
    public static final QLoanerInterestsEntity loanerInterestsEntity = new QLoanerInterestsEntity("loanerInterestsEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * SimplePath for AgencyId values, limited to equality, in-list and null checks.
     */
    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    /**
     * interest is a string path, so text operators such as eq, like or containsIgnoreCase apply.
     */
    public final StringPath interest = createString("interest");

    public final QLoanerEntity loaner;

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerInterestsEntity(String variable) {
        this(LoanerInterestsEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerInterestsEntity(Path<? extends LoanerInterestsEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerInterestsEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerInterestsEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerInterestsEntity.class, metadata, inits);
    }

    public QLoanerInterestsEntity(Class<? extends LoanerInterestsEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built before the copies below, because they read its fields.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // If inits exclude loaner the field stays null, and a predicate such as
        // interests.loaner.id.eq(x) would fail on such an instance.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
