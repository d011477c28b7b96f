/*
 * Describes the columns shared by message entities as typed Querydsl paths, so queries can filter
 * and sort on them without string property names. Every constructor ends in the three-argument
 * one. That constructor builds a QAbstractEntity over the same metadata and reuses its audit,
 * deletion, transition and version paths rather than creating second copies. Subclass path types
 * such as QMessageEntity in turn wrap an instance of this class and copy its fields.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractEntity;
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

public class QAbstractMessageEntity extends EntityPathBase<AbstractMessageEntity> {

    private static final long serialVersionUID = 1813817093L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance whose variable name becomes the alias in queries. A second instance with
     * another name is needed when the same entity appears twice in one query, such as in a
     * self-join.
     */
    public static final QAbstractMessageEntity abstractMessageEntity = new QAbstractMessageEntity("abstractMessageEntity");

    /**
     * Path view of the parent entity type over the same metadata. The four inherited fields below
     * point at its paths, so both routes name the same property object.
     */
    public final QAbstractEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final StringPath digitalPostMessageId = createString("digitalPostMessageId");

    public final StringPath failureCause = createString("failureCause");

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final EnumPath<MessageType> messageType = createEnum("messageType", MessageType.class);

    public final NumberPath<Integer> numberOfFailures = createNumber("numberOfFailures", Integer.class);

    public final EnumPath<MessageProtocol> protocol = createEnum("protocol", MessageProtocol.class);

    public final StringPath recipientAddress = createString("recipientAddress");

    public final StringPath senderEmailOverride = createString("senderEmailOverride");

    public final EnumPath<MessageStatus> status = createEnum("status", MessageStatus.class);

    public final StringPath subject = createString("subject");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QAbstractMessageEntity(String variable) {
        this(AbstractMessageEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAbstractMessageEntity(Path<? extends AbstractMessageEntity> path) {
        // Keeps the given path's own type, so a path typed to a subclass of AbstractMessageEntity
        // is not narrowed back to the base class. Init rules for this position are derived from
        // INITS.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAbstractMessageEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAbstractMessageEntity(PathMetadata metadata, PathInits inits) {
        this(AbstractMessageEntity.class, metadata, inits);
    }

    public QAbstractMessageEntity(Class<? extends AbstractMessageEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
