/*
 * Provides typed query paths for message rows that still hold their text: the shared message
 * columns plus id and the message body. Every constructor funnels into the three-argument one.
 * That constructor wraps a QAbstractMessageEntity over the same metadata and copies its paths, so
 * inherited properties are not created twice. Only id and message are built from this path
 * directly.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

public class QMessageEntity extends EntityPathBase<MessageEntity> {

    private static final long serialVersionUID = -604230393L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance named messageEntity; queries that need this entity under two aliases must
     * build a second one by variable name.
     */
    public static final QMessageEntity messageEntity = new QMessageEntity("messageEntity");

    public final QAbstractMessageEntity _super;

    public final SimplePath<AgencyId> agencyId;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final StringPath digitalPostMessageId;

    public final StringPath failureCause;

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> loanerId;

    /**
     * Path for the message text, which QMessageAnonymizedEntity does not have, so filters on it
     * apply only to this entity type.
     */
    public final StringPath message = createString("message");

    public final EnumPath<MessageType> messageType;

    public final NumberPath<Integer> numberOfFailures;

    public final EnumPath<MessageProtocol> protocol;

    public final StringPath recipientAddress;

    public final StringPath senderEmailOverride;

    public final EnumPath<MessageStatus> status;

    public final StringPath subject;

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QMessageEntity(String variable) {
        this(MessageEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMessageEntity(Path<? extends MessageEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMessageEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    /**
     * Fixes the type to MessageEntity, so callers passing only metadata and inits get a path for
     * this exact class.
     */
    public QMessageEntity(PathMetadata metadata, PathInits inits) {
        this(MessageEntity.class, metadata, inits);
    }

    public QMessageEntity(Class<? extends MessageEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built first because every assignment after it reads from it. The copies make
        // messageEntity.status and messageEntity._super.status the very same path object.
        this._super = new QAbstractMessageEntity(type, metadata, inits);
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.digitalPostMessageId = _super.digitalPostMessageId;
        this.failureCause = _super.failureCause;
        this.loanerId = _super.loanerId;
        this.messageType = _super.messageType;
        this.numberOfFailures = _super.numberOfFailures;
        this.protocol = _super.protocol;
        this.recipientAddress = _super.recipientAddress;
        this.senderEmailOverride = _super.senderEmailOverride;
        this.status = _super.status;
        this.subject = _super.subject;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
