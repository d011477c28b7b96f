/*
 * Provides Querydsl property paths for the realm user base entity: agency, failed-login counter,
 * block time, password and salt. Those paths are created inline. Id, version, deleted flag,
 * transition GUID and audit trail are borrowed from a QAbstractGenIdtEntity built on the same
 * type, metadata and inits. Subtype query classes, such as the self-service equipment one, wrap an
 * instance of this class in the same way and copy its paths.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.ArrayPath;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QRealmUserEntity is a Querydsl query type for RealmUserEntity
 */
public class QRealmUserEntity extends EntityPathBase<RealmUserEntity> {

    private static final long serialVersionUID = 72040485L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance whose query alias is "realmUserEntity". Self-joins need another instance
     * with a different variable.
     */
    public static final QRealmUserEntity realmUserEntity = new QRealmUserEntity("realmUserEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * Created on this object. Subtype query types read it through their _super field instead of
     * creating their own.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final DateTimePath<LocalDateTime> blockedUntil = createDateTime("blockedUntil", LocalDateTime.class);

    public final BooleanPath deleted;

    public final NumberPath<Long> id;

    public final NumberPath<Integer> numberOfFailedLoginAttempts = createNumber("numberOfFailedLoginAttempts", Integer.class);

    public final ArrayPath<byte[], Byte> password = createArray("password", byte[].class);

    public final ArrayPath<byte[], Byte> salt = createArray("salt", byte[].class);

    public final StringPath transitionGuid;

    public final NumberPath<Long> version;

    public QRealmUserEntity(String variable) {
        this(RealmUserEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QRealmUserEntity(Path<? extends RealmUserEntity> path) {
        // Takes type and metadata from an existing path and lets PathInits.getFor choose the
        // inits, with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QRealmUserEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QRealmUserEntity(PathMetadata metadata, PathInits inits) {
        this(RealmUserEntity.class, metadata, inits);
    }

    public QRealmUserEntity(Class<? extends RealmUserEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built after super(...) and the inline fields. Receiving the caller's type keeps the
        // borrowed paths typed to the concrete subclass when a subtype query class calls in.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
