/*
 * Provides Querydsl paths for email address rows: a verifiable email embeddable, an address type
 * enum, a preferred flag and references to the owning loaner and its email subscription. Base
 * identity, version, deletion, transition and audit columns come from a QAbstractGenIdtEntity on
 * the same metadata. The three nested paths are built only when the constructor's PathInits
 * include them, and the two entity references receive narrowed inits so nesting depth stays
 * bounded.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.PathInits;

/**
 * QEmailAddressEntity is a Querydsl query type for EmailAddressEntity
 */
@SuppressWarnings("all")
public class QEmailAddressEntity extends EntityPathBase<EmailAddressEntity> {

    private static final long serialVersionUID = -699739937L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmailAddressEntity emailAddressEntity = new QEmailAddressEntity("emailAddressEntity");

    /**
     * Base-type view sharing this path's metadata; the inherited columns below are references into
     * it.
     */
    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final com.querydsl.core.types.dsl.BooleanPath deleted;

    /**
     * Embedded email path; null when the inits do not include email.
     */
    public final QVerifiableEmailAddress email;

    public final com.querydsl.core.types.dsl.EnumPath<EmailAddressType> emailAddressType = createEnum("emailAddressType", EmailAddressType.class);

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> id;

    /**
     * Entity path to the owning loaner, allowing joins such as emailAddressEntity.loaner.name;
     * null when the inits exclude it.
     */
    public final QLoanerEntity loaner;

    public final QLoanerEmailSubscriptionEntity loanerEmailSubscription;

    public final com.querydsl.core.types.dsl.BooleanPath preferred = createBoolean("preferred");

    // inherited
    public final com.querydsl.core.types.dsl.StringPath transitionGuid;

    // inherited
    public final com.querydsl.core.types.dsl.NumberPath<Long> version;

    public QEmailAddressEntity(String variable) {
        this(EmailAddressEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmailAddressEntity(Path<? extends EmailAddressEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QEmailAddressEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QEmailAddressEntity(PathMetadata metadata, PathInits inits) {
        this(EmailAddressEntity.class, metadata, inits);
    }

    public QEmailAddressEntity(Class<? extends EmailAddressEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Raw cast passes the subtype class to the base-type path; metadata and inits are shared
        // unchanged.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // Built without inits of its own, so its inner nested paths follow its own constructor's
        // defaults.
        this.email = inits.isInitialized("email") ? new QVerifiableEmailAddress(forProperty("email")) : null;
        this.id = _super.id;
        // inits.get hands the loaner path only the part of the spec listed under "loaner", so each
        // level down initialises fewer nested paths than the one above.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        // Same narrowing for the subscription path; when the inits exclude it the field is null
        // and dereferencing it in a query throws.
        this.loanerEmailSubscription = inits.isInitialized("loanerEmailSubscription") ? new QLoanerEmailSubscriptionEntity(forProperty("loanerEmailSubscription"), inits.get("loanerEmailSubscription")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
