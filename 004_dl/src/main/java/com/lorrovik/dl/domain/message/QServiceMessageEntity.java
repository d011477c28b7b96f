/*
 * Describes service message rows as typed query paths: agency, subject, body, status, scheduled
 * time and the set of recipients. The id and bookkeeping paths come from QAbstractGenIdtEntity.
 * The last constructor wraps that parent path over the same metadata and copies its id, audit,
 * deletion, transition and version paths, while the entity's own columns are created from this
 * path. The recipients set links to QServiceMessageRecipientEntity, whose serviceMessage path
 * points back here.
 */
package com.lorrovik.dl.domain.message;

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
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

public class QServiceMessageEntity extends EntityPathBase<ServiceMessageEntity> {

    private static final long serialVersionUID = -844539592L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance whose variable name serves as the query alias.
     */
    public static final QServiceMessageEntity serviceMessageEntity = new QServiceMessageEntity("serviceMessageEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final StringPath body = createString("body");

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    /**
     * Collection path whose element paths are QServiceMessageRecipientEntity instances built with
     * DIRECT2 init rules. Joins or any() on it therefore yield recipient paths with their
     * serviceMessage child set up.
     */
    public final SetPath<ServiceMessageRecipientEntity, QServiceMessageRecipientEntity> recipients = this.<ServiceMessageRecipientEntity, QServiceMessageRecipientEntity>createSet("recipients", ServiceMessageRecipientEntity.class, QServiceMessageRecipientEntity.class, PathInits.DIRECT2);

    /**
     * Typed as a date-time path so queries can compare it, for example scheduledAt.loe(asOf), as
     * the due-message named queries on the entity do.
     */
    public final DateTimePath<LocalDateTime> scheduledAt = createDateTime("scheduledAt", LocalDateTime.class);

    public final EnumPath<ServiceMessageStatus> status = createEnum("status", ServiceMessageStatus.class);

    public final StringPath subject = createString("subject");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QServiceMessageEntity(String variable) {
        this(ServiceMessageEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QServiceMessageEntity(Path<? extends ServiceMessageEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QServiceMessageEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QServiceMessageEntity(PathMetadata metadata, PathInits inits) {
        this(ServiceMessageEntity.class, metadata, inits);
    }

    public QServiceMessageEntity(Class<? extends ServiceMessageEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Shares this path's metadata, so id and the other copied paths resolve against the same
        // alias as the fields created here.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
