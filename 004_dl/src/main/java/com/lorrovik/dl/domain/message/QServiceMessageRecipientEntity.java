/*
 * Provides typed query paths for a service message recipient: a branch, a loaner group id and the
 * owning service message. The id and bookkeeping paths are copied from a QAbstractGenIdtEntity
 * wrapper built over the same metadata. Unlike the scalar paths, serviceMessage is a nested entity
 * path. It exists only when the init rules passed to the last constructor cover it.
 */
package com.lorrovik.dl.domain.message;

import com.lorrovik.dl.api.identifiers.BranchId;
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

public class QServiceMessageRecipientEntity extends EntityPathBase<ServiceMessageRecipientEntity> {

    private static final long serialVersionUID = 1064125863L;

    /**
     * Lets the root instance initialize its direct entity properties and one level below them, so
     * serviceMessage is set on serviceMessageRecipientEntity.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QServiceMessageRecipientEntity serviceMessageRecipientEntity = new QServiceMessageRecipientEntity("serviceMessageRecipientEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    public final SimplePath<BranchId> branchIsil = createSimple("branchIsil", BranchId.class);

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Long> loanerGroupId = createNumber("loanerGroupId", Long.class);

    /**
     * Null when the init rules at this position do not cover serviceMessage; code that walks deep
     * paths must check for that or build the path itself.
     */
    public final QServiceMessageEntity serviceMessage;

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QServiceMessageRecipientEntity(String variable) {
        this(ServiceMessageRecipientEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QServiceMessageRecipientEntity(Path<? extends ServiceMessageRecipientEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QServiceMessageRecipientEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QServiceMessageRecipientEntity(PathMetadata metadata, PathInits inits) {
        this(ServiceMessageRecipientEntity.class, metadata, inits);
    }

    public QServiceMessageRecipientEntity(Class<? extends ServiceMessageRecipientEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Passes on only the rules nested under serviceMessage, so the depth of initialized paths
        // shrinks by one at each level.
        this.serviceMessage = inits.isInitialized("serviceMessage") ? new QServiceMessageEntity(forProperty("serviceMessage"), inits.get("serviceMessage")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
