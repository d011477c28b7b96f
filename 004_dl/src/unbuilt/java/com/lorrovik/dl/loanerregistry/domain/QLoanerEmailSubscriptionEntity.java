/*
 * Gives typed query paths for loaner email subscription rows, whose own field is a nested path to
 * an email address entity. The remaining fields are the shared id, audit, deletion, transition and
 * version paths. The last constructor builds a QAbstractGenIdtEntity over the same metadata to
 * supply those shared paths. It creates emailAddress as a child path only when the inits allow it.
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
 * QLoanerEmailSubscriptionEntity is a Querydsl query type for LoanerEmailSubscriptionEntity
 */
@SuppressWarnings("all")
public class QLoanerEmailSubscriptionEntity extends EntityPathBase<LoanerEmailSubscriptionEntity> {

    private static final long serialVersionUID = -1198067429L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLoanerEmailSubscriptionEntity loanerEmailSubscriptionEntity = new QLoanerEmailSubscriptionEntity("loanerEmailSubscriptionEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    /**
     * Null when the inits in effect do not cover emailAddress, so code navigating into it must
     * handle that case.
     */
    public final QEmailAddressEntity emailAddress;

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    /**
     * Root constructor: aliases the entity by the given variable and applies INITS, so
     * emailAddress is created.
     */
    public QLoanerEmailSubscriptionEntity(String variable) {
        this(LoanerEmailSubscriptionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerEmailSubscriptionEntity(Path<? extends LoanerEmailSubscriptionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerEmailSubscriptionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerEmailSubscriptionEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerEmailSubscriptionEntity.class, metadata, inits);
    }

    public QLoanerEmailSubscriptionEntity(Class<? extends LoanerEmailSubscriptionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // inits.get("emailAddress") hands the nested QEmailAddressEntity the settings scoped to
        // this property, so its own nested paths are created only to the depth the root INITS
        // allows.
        this.emailAddress = inits.isInitialized("emailAddress") ? new QEmailAddressEntity(forProperty("emailAddress"), inits.get("emailAddress")) : null;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
