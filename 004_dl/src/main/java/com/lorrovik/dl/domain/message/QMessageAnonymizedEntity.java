/*
 * Gives typed query paths for anonymized message rows, which carry every shared message column
 * plus their own id. All inherited paths come from a QAbstractMessageEntity built over the same
 * metadata in the last constructor. A filter written against this class or against _super
 * therefore resolves to the same property. Only id is created here, and the other constructors
 * only supply the type, metadata or init rules and forward to that one.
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

public class QMessageAnonymizedEntity extends EntityPathBase<MessageAnonymizedEntity> {

    private static final long serialVersionUID = 937449623L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root used in queries; its variable name is the alias, so a second alias needs
     * another instance built with the String constructor.
     */
    public static final QMessageAnonymizedEntity messageAnonymizedEntity = new QMessageAnonymizedEntity("messageAnonymizedEntity");

    public final QAbstractMessageEntity _super;

    public final SimplePath<AgencyId> agencyId;

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final StringPath digitalPostMessageId;

    public final StringPath failureCause;

    /**
     * Created directly from this path rather than copied, since the shared message paths carry no
     * id.
     */
    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> loanerId;

    public final EnumPath<MessageType> messageType;

    public final NumberPath<Integer> numberOfFailures;

    public final EnumPath<MessageProtocol> protocol;

    public final StringPath recipientAddress;

    public final StringPath senderEmailOverride;

    public final EnumPath<MessageStatus> status;

    public final StringPath subject;

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QMessageAnonymizedEntity(String variable) {
        this(MessageAnonymizedEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMessageAnonymizedEntity(Path<? extends MessageAnonymizedEntity> path) {
        // Uses path.getType() so a subtype path keeps its concrete class, and derives the init
        // rules for this position from INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMessageAnonymizedEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMessageAnonymizedEntity(PathMetadata metadata, PathInits inits) {
        this(MessageAnonymizedEntity.class, metadata, inits);
    }

    public QMessageAnonymizedEntity(Class<? extends MessageAnonymizedEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the copies below, since each final path field is read from this wrapper.
        // It shares this path's metadata, so its paths are rooted at the same variable as id.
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
