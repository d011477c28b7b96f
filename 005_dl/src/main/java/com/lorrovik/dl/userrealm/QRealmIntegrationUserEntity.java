/*
 * Querydsl metamodel for RealmIntegrationUserEntity. It adds three properties of its own:
 * accessControlActorGUID, userId and the enum userCategory. It also exposes ten shared user
 * properties copied from a QRealmUserEntity built with the same type, metadata and inits. Because
 * both objects share metadata, a condition built from this class or from _super renders against
 * the same alias.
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
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

import java.time.LocalDateTime;

/**
 * QRealmIntegrationUserEntity is a Querydsl query type for RealmIntegrationUserEntity
 */
public class QRealmIntegrationUserEntity extends EntityPathBase<RealmIntegrationUserEntity> {

  private static final long serialVersionUID = -631155829L;

  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Default alias instance; build a new one with another variable name when the same entity
   * appears twice in a query.
   */
  public static final QRealmIntegrationUserEntity realmIntegrationUserEntity = new QRealmIntegrationUserEntity("realmIntegrationUserEntity");

  public final QRealmUserEntity _super;

  public final StringPath accessControlActorGUID = createString("accessControlActorGUID");

  public final SimplePath<AgencyId> agencyId;

  public final QAuditTrail auditTrail;

  public final DateTimePath<LocalDateTime> blockedUntil;

  public final BooleanPath deleted;

  public final NumberPath<Long> id;

  public final NumberPath<Integer> numberOfFailedLoginAttempts;

  /**
   * Password and salt are byte arrays, so their paths allow equality and null checks but not
   * string matching.
   */
  public final ArrayPath<byte[], Byte> password;

  public final ArrayPath<byte[], Byte> salt;

  public final StringPath transitionGuid;

  /**
   * Enum path over the five IntegrationUserCategory values; filter with eq or in. For example,
   * userCategory.in(GATE, RESERVATION) keeps users of those two categories only.
   */
  public final EnumPath<IntegrationUserCategory> userCategory = createEnum("userCategory", IntegrationUserCategory.class);

  public final StringPath userId = createString("userId");

  public final NumberPath<Long> version;

  public QRealmIntegrationUserEntity(String variable) {
    this(RealmIntegrationUserEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QRealmIntegrationUserEntity(Path<? extends RealmIntegrationUserEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QRealmIntegrationUserEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QRealmIntegrationUserEntity(PathMetadata metadata, PathInits inits) {
    this(RealmIntegrationUserEntity.class, metadata, inits);
  }

  /**
   * Builds _super first and then copies its paths; reading them before _super is assigned would
   * throw a NullPointerException.
   */
  public QRealmIntegrationUserEntity(Class<? extends RealmIntegrationUserEntity> type, PathMetadata metadata, PathInits inits) {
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
