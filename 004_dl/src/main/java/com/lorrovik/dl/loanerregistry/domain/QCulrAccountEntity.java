/*
 * Provides Querydsl paths for CULR account rows, each holding a local and a global UID with their
 * type enums, plus plain numeric loaner and municipality ids. There is no base query type, so
 * every column is created directly on this path by field initialisers. Only the audit trail is a
 * nested path, and whether it exists depends on the PathInits handed to the full constructor.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QCulrAccountEntity is a Querydsl query type for CulrAccountEntity
 */
@SuppressWarnings("all")
public class QCulrAccountEntity extends EntityPathBase<CulrAccountEntity> {

    private static final long serialVersionUID = -549981388L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QCulrAccountEntity culrAccountEntity = new QCulrAccountEntity("culrAccountEntity");

    public final com.querydsl.core.types.dsl.SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final com.querydsl.core.types.dsl.EnumPath<CulrGlobalUIDType> globalUIDType = createEnum("globalUIDType", CulrGlobalUIDType.class);

    public final com.querydsl.core.types.dsl.StringPath globalUIDValue = createString("globalUIDValue");

    /**
     * Created locally rather than inherited, so this type carries no version, deleted or
     * transitionGuid paths.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Long> id = createNumber("id", Long.class);

    /**
     * Plain numeric column rather than an entity path, so queries match on the id value and cannot
     * navigate from here into loaner columns.
     */
    public final com.querydsl.core.types.dsl.NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final com.querydsl.core.types.dsl.EnumPath<CulrLocalUIDType> localUIDType = createEnum("localUIDType", CulrLocalUIDType.class);

    public final com.querydsl.core.types.dsl.StringPath localUIDValue = createString("localUIDValue");

    public final com.querydsl.core.types.dsl.NumberPath<Long> municipalityId = createNumber("municipalityId", Long.class);

    public QCulrAccountEntity(String variable) {
        this(CulrAccountEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QCulrAccountEntity(Path<? extends CulrAccountEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QCulrAccountEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QCulrAccountEntity(PathMetadata metadata, PathInits inits) {
        this(CulrAccountEntity.class, metadata, inits);
    }

    public QCulrAccountEntity(Class<? extends CulrAccountEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // auditTrail is the only field built in the constructor; the root INITS creates it, and on
        // a path whose inits exclude it the field stays null.
        this.auditTrail = inits.isInitialized("auditTrail") ? new QAuditTrail(forProperty("auditTrail")) : null;
    }

}
