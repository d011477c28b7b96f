/*
 * Querydsl path model for EmailAddressEntity. The static emailAddressEntity instance serves as the
 * default query root. Inherited properties such as id, version and deleted are taken from a
 * QAbstractGenIdtEntity built on the same metadata, so they resolve to the same paths. The email
 * and loaner association paths exist only when the path inits request them. Otherwise they are
 * null.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEmailAddressEntity is a Querydsl query type for EmailAddressEntity
 */
public class QEmailAddressEntity extends EntityPathBase<EmailAddressEntity> {

    private static final long serialVersionUID = -699739937L;

    /**
     * DIRECT2 initialises association paths two levels deep from the root.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QEmailAddressEntity emailAddressEntity = new QEmailAddressEntity("emailAddressEntity");

    public final com.lorrovik.dl.domain.QAbstractGenIdtEntity _super;

    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    public final BooleanPath deleted;

    public final QVerifiableEmailAddress email;

    public final EnumPath<EmailAddressType> emailAddressType = createEnum("emailAddressType", EmailAddressType.class);

    public final NumberPath<Long> id;

    public final QLoanerEntity loaner;

    public final BooleanPath preferred = createBoolean("preferred");

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    /**
     * Each constructor funnels into the last one. The variable name becomes the alias used in
     * generated queries.
     */
    public QEmailAddressEntity(String variable) {
        this(EmailAddressEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QEmailAddressEntity(Path<? extends EmailAddressEntity> path) {
        // getFor narrows the inits to those that apply at this path's depth.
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
        // _super must be built first, because the next lines copy its paths.
        this._super = new com.lorrovik.dl.domain.QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        // Null unless "email" is initialised. Dereferencing it then throws NullPointerException.
        this.email = inits.isInitialized("email") ? new QVerifiableEmailAddress(forProperty("email")) : null;
        this.id = _super.id;
        // Passes the nested inits down so the loaner path initialises its own associations one
        // level further.
        this.loaner = inits.isInitialized("loaner") ? new QLoanerEntity(forProperty("loaner"), inits.get("loaner")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
