/*
 * Provides typed query paths for LoanerEmailSubscriptionEntity, so Querydsl queries can refer to
 * its properties without string names. Every constructor funnels into the last one. That
 * constructor builds a parent path object and copies its auditTrail, deleted, id, transitionGuid
 * and version paths into this object, so inherited properties are reached directly. Only
 * emailAddressId is declared here. INITS decides how deep nested paths such as auditTrail are
 * initialized when no other setting is passed in.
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

    /**
     * Shared default instance whose variable name is the entity's name, used as the usual query
     * root, as in loanerEmailSubscriptionEntity.deleted.isFalse().
     */
    public static final QLoanerEmailSubscriptionEntity loanerEmailSubscriptionEntity = new QLoanerEmailSubscriptionEntity("loanerEmailSubscriptionEntity");

    /**
     * Parent path object; the inherited fields below point at its members, so id and _super.id are
     * the same path object.
     */
    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final NumberPath<Long> emailAddressId = createNumber("emailAddressId", Long.class);

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QLoanerEmailSubscriptionEntity(String variable) {
        this(LoanerEmailSubscriptionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLoanerEmailSubscriptionEntity(Path<? extends LoanerEmailSubscriptionEntity> path) {
        // Looks up the inits for this path's metadata, falling back to INITS, so nested paths are
        // only created to the depth allowed for that path.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLoanerEmailSubscriptionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLoanerEmailSubscriptionEntity(PathMetadata metadata, PathInits inits) {
        this(LoanerEmailSubscriptionEntity.class, metadata, inits);
    }

    /**
     * The parent path is built with the same type, metadata and inits, so inherited paths render
     * against the same query variable as emailAddressId.
     */
    public QLoanerEmailSubscriptionEntity(Class<? extends LoanerEmailSubscriptionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
