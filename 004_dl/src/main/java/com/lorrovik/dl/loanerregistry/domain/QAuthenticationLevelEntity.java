/*
 * Querydsl path model of AuthenticationLevelEntity for building type-safe queries. The static
 * authenticationLevelEntity instance serves as the default root. The entity's own properties
 * level, loanerId and name are created as paths on this object. The properties shared with the
 * base entity are taken from a QAbstractGenIdtEntity built over the same metadata. Every
 * constructor delegates into the three-argument one, so that copying happens in one place.
 */
package com.lorrovik.dl.loanerregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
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
 * QAuthenticationLevelEntity is a Querydsl query type for AuthenticationLevelEntity
 */
public class QAuthenticationLevelEntity extends EntityPathBase<AuthenticationLevelEntity> {

    private static final long serialVersionUID = -621721525L;

    /**
     * Default set of nested paths to initialize, handed down each constructor chain unless a
     * narrower set is given.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QAuthenticationLevelEntity authenticationLevelEntity = new QAuthenticationLevelEntity("authenticationLevelEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath level = createString("level");

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final EnumPath<AuthenticationLevelName> name = createEnum("name", AuthenticationLevelName.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QAuthenticationLevelEntity(String variable) {
        this(AuthenticationLevelEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QAuthenticationLevelEntity(Path<? extends AuthenticationLevelEntity> path) {
        // Reuses an existing path's type and metadata, and PathInits.getFor narrows INITS to what
        // applies at that path's position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QAuthenticationLevelEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QAuthenticationLevelEntity(PathMetadata metadata, PathInits inits) {
        this(AuthenticationLevelEntity.class, metadata, inits);
    }

    public QAuthenticationLevelEntity(Class<? extends AuthenticationLevelEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super wraps the same metadata, so its paths render under this entity's variable; the
        // inherited fields below are aliases of _super's paths, which is why _super must be
        // assigned first.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
