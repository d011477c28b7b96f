/*
 * Querydsl query type for LoanerIdentifierEntity, exposing typed paths for an identifier's number,
 * type, status, expiry date, description and agency. Every constructor ends in the three-argument
 * one. That constructor reuses the common identity, version, deletion, transitionGuid and
 * auditTrail paths from a QAbstractGenIdtEntity built on the same metadata. It creates the loaner
 * association path only when the PathInits allow it. QLoanerIdentifierLoginAttemptEntity builds
 * this type as its nested loanerIdentifierEntity path.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerIdentifierEntity is a Querydsl query type for LoanerIdentifierEntity
 */
public class QLoanerIdentifierEntity extends EntityPathBase<LoanerIdentifierEntity> {

    private static final long serialVersionUID = 1619341773L;

    /**
     * DIRECT2 makes the root instance create loaner, and loaner creates its own direct
     * associations one level deeper.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerIdentifierEntity loanerIdentifierEntity = new QLoanerIdentifierEntity("loanerIdentifierEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * agencyId is a SimplePath, so it supports equality, in-list and null checks on AgencyId
     * values but no string or numeric operators.
     */
    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    /**
     * expiryDate is a LocalDate path, so expiry checks compare whole dates, for example
     * expiryDate.before(LocalDate.now()).
     */
    public final DatePath<java.time.LocalDate> expiryDate = createDate("expiryDate", java.time.LocalDate.class);

    public final NumberPath<Long> id;

    /**
     * identifierType and status are enum paths, so filters on them take LoanerIdentifierType and
     * LoanerIdentifierStatus constants.
     */
    public final EnumPath<LoanerIdentifierType> identifierType = createEnum("identifierType", LoanerIdentifierType.class);

    public final QLoanerEntity loaner;

    public final StringPath number = createString("number");

    public final EnumPath<LoanerIdentifierStatus> status = createEnum("status", LoanerIdentifierStatus.class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerIdentifierEntity(String variable) {
        this(LoanerIdentifierEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerIdentifierEntity(Path<? extends LoanerIdentifierEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerIdentifierEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerIdentifierEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerIdentifierEntity.class, metadata, inits);
    }

    public QLoanerIdentifierEntity(Class<? extends LoanerIdentifierEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super is created before the copies below, which would otherwise read a null reference.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // With inits excluding loaner this path is null, so code joining or filtering through
        // identifier.loaner has to start from an instance built with enough inits.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
