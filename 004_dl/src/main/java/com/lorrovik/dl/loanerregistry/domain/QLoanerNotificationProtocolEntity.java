/*
 * Querydsl query type for LoanerNotificationProtocolEntity, giving typed paths for a protocol name
 * and its owning loaner. All constructors lead to the three-argument one. That constructor builds
 * a QAbstractGenIdtEntity on the same metadata and copies its identity, version, deletion,
 * transitionGuid and auditTrail paths, so base-level and subtype-level queries use the same path
 * objects. The loaner association is created only when the PathInits allow it.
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
import com.querydsl.core.types.dsl.StringPath;

/**
 * QLoanerNotificationProtocolEntity is a Querydsl query type for LoanerNotificationProtocolEntity
 */
public class QLoanerNotificationProtocolEntity extends EntityPathBase<LoanerNotificationProtocolEntity> {

    private static final long serialVersionUID = 597286151L;

    /**
     * With DIRECT2 the root instance creates loaner, and loaner creates its own direct
     * associations one level further.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root path named loanerNotificationProtocolEntity; build another instance with a
     * different variable name to alias the entity twice.
     */
    public static final QLoanerNotificationProtocolEntity loanerNotificationProtocolEntity = new QLoanerNotificationProtocolEntity("loanerNotificationProtocolEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final QLoanerEntity loaner;

    /**
     * name is a string path, so text operators such as eq or like apply to it.
     */
    public final StringPath name = createString("name");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QLoanerNotificationProtocolEntity(String variable) {
        this(LoanerNotificationProtocolEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerNotificationProtocolEntity(Path<? extends LoanerNotificationProtocolEntity> path) {
        // Takes type and metadata from an existing path and picks inits through PathInits.getFor,
        // which returns INITS when the metadata is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerNotificationProtocolEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerNotificationProtocolEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerNotificationProtocolEntity.class, metadata, inits);
    }

    public QLoanerNotificationProtocolEntity(Class<? extends LoanerNotificationProtocolEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super has to be assigned before the copies that follow, which dereference it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null when the inits exclude loaner; otherwise it receives the child inits, which limit
        // how deep the loaner path goes.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
