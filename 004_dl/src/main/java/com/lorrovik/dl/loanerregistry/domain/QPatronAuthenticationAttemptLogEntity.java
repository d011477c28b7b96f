/*
 * Describes PatronAuthenticationAttemptLogEntity as a Querydsl entity path, so queries can filter
 * and project its properties with type checks. Its own paths, such as agencyId, loanerId, pinUsed,
 * status, timeOfAutheticationAttempt and username, are created directly by field initializers.
 * auditTrail, deleted, id, transitionGuid and version are taken from a QAbstractGenIdtEntity built
 * on the same metadata. Every constructor funnels into the last one, where those shared paths are
 * wired up.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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

import java.time.LocalDateTime;

/**
 * com.lorrovik.dl.loanerregistry.domain.QPatronAuthenticationAttemptLogEntity is a Querydsl query type for PatronAuthenticationAttemptLogEntity
 */
public class QPatronAuthenticationAttemptLogEntity extends EntityPathBase<PatronAuthenticationAttemptLogEntity> {

    private static final long serialVersionUID = 42550692L;

    /**
     * Root initialization depth: DIRECT2 lets entity-valued paths be created two levels below the
     * root, and it is handed on to _super.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root alias. A query that needs this entity twice, such as a self-join, must
     * create a second instance with another variable name, or both references render as the same
     * alias.
     */
    public static final QPatronAuthenticationAttemptLogEntity patronAuthenticationAttemptLogEntity = new QPatronAuthenticationAttemptLogEntity("patronAuthenticationAttemptLogEntity");

    /**
     * Superclass view sharing this instance's metadata, so _super.id and id describe the same
     * column.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final BooleanPath pinUsed = createBoolean("pinUsed");

    public final EnumPath<LoanerAuthenticateStatus> status = createEnum("status", LoanerAuthenticateStatus.class);

    public final DateTimePath<LocalDateTime> timeOfAutheticationAttempt = createDateTime("timeOfAutheticationAttempt", LocalDateTime.class);

    // inherited
    public final StringPath transitionGuid;

    public final StringPath username = createString("username");

    // inherited
    public final NumberPath<Long> version;

    public QPatronAuthenticationAttemptLogEntity(String variable) {
        this(PatronAuthenticationAttemptLogEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPatronAuthenticationAttemptLogEntity(Path<? extends PatronAuthenticationAttemptLogEntity> path) {
        // Rebuilds a typed view over an existing path, keeping its type and metadata and deriving
        // inits from that metadata with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPatronAuthenticationAttemptLogEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPatronAuthenticationAttemptLogEntity(PathMetadata metadata, PathInits inits) {
        this(PatronAuthenticationAttemptLogEntity.class, metadata, inits);
    }

    public QPatronAuthenticationAttemptLogEntity(Class<? extends PatronAuthenticationAttemptLogEntity> type, PathMetadata metadata, PathInits inits) {
        super((Class) type, metadata, inits);
        // Must run before the copies below, which read its fields. The raw Class cast lets a
        // subtype's class be passed to the superclass query type.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
