/*
 * Querydsl metamodel for RealmExternalUserEntity. Only two properties are created here,
 * accessControlActorGUID and userId. The remaining ten, including password, salt, the failed-login
 * counter and blockedUntil, are taken from a QRealmUserEntity over the same metadata. Queries can
 * therefore filter external users on the shared user fields and on these two strings through one
 * alias.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
 * QRealmExternalUserEntity is a Querydsl query type for RealmExternalUserEntity
 */
public class QRealmExternalUserEntity extends EntityPathBase<RealmExternalUserEntity> {

  private static final long serialVersionUID = -588908720L;

  /**
   * PathInits used when a constructor receives none; it is also handed on to the parent metamodel.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Shared instance whose variable name, realmExternalUserEntity, is the alias that appears in
   * query text.
   */
  public static final QRealmExternalUserEntity realmExternalUserEntity = new QRealmExternalUserEntity("realmExternalUserEntity");

  public final QRealmUserEntity _super;

  public final StringPath accessControlActorGUID = createString("accessControlActorGUID");

  public final SimplePath<AgencyId> agencyId;

  public final QAuditTrail auditTrail;

  public final DateTimePath<LocalDateTime> blockedUntil;

  public final BooleanPath deleted;

  public final NumberPath<Long> id;

  public final NumberPath<Integer> numberOfFailedLoginAttempts;

  public final ArrayPath<byte[], Byte> password;

  public final ArrayPath<byte[], Byte> salt;

  public final StringPath transitionGuid;

  /**
   * String path, so text operations such as eq, startsWith or containsIgnoreCase are available for
   * userId lookups.
   */
  public final StringPath userId = createString("userId");

  public final NumberPath<Long> version;

  public QRealmExternalUserEntity(String variable) {
    this(RealmExternalUserEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QRealmExternalUserEntity(Path<? extends RealmExternalUserEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QRealmExternalUserEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QRealmExternalUserEntity(PathMetadata metadata, PathInits inits) {
    this(RealmExternalUserEntity.class, metadata, inits);
  }

  /**
   * Every other constructor ends here; _super is assigned before the inherited fields because each
   * of them is read from it.
   */
  public QRealmExternalUserEntity(Class<? extends RealmExternalUserEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this._super = new QRealmUserEntity(type, metadata, inits);
    this.agencyId = _super.agencyId;
    this.auditTrail = _super.auditTrail;
    this.blockedUntil = _super.blockedUntil;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.numberOfFailedLoginAttempts = _super.numberOfFailedLoginAttempts;
    this.password = _super.password;
    this.salt = _super.salt;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
