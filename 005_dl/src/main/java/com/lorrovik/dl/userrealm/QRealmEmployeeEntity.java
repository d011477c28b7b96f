/*
 * Querydsl metamodel for RealmEmployeeEntity, used to build typed queries over employee users.
 * Four properties belong to this entity and are created here: accessControlActorGUID, name,
 * selfServiceUser and userId. The other ten path fields, from agencyId to version, are copied from
 * a QRealmUserEntity made over the same metadata, so filters on either object target the same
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
 * QRealmEmployeeEntity is a Querydsl query type for RealmEmployeeEntity
 */
public class QRealmEmployeeEntity extends EntityPathBase<RealmEmployeeEntity> {

  private static final long serialVersionUID = -911859384L;

  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Default alias instance; rendered queries use the variable name realmEmployeeEntity unless a
   * new instance is created with another name.
   */
  public static final QRealmEmployeeEntity realmEmployeeEntity = new QRealmEmployeeEntity("realmEmployeeEntity");

  public final QRealmUserEntity _super;

  public final StringPath accessControlActorGUID = createString("accessControlActorGUID");

  public final SimplePath<AgencyId> agencyId;

  public final QAuditTrail auditTrail;

  /**
   * Date-time path, so checks read naturally: blockedUntil.after(now) selects users whose block
   * lasts beyond now.
   */
  public final DateTimePath<LocalDateTime> blockedUntil;

  public final BooleanPath deleted;

  public final NumberPath<Long> id;

  public final StringPath name = createString("name");

  public final NumberPath<Integer> numberOfFailedLoginAttempts;

  /**
   * Byte-array columns map to ArrayPath, which supports equality, null and per-index tests but no
   * text matching.
   */
  public final ArrayPath<byte[], Byte> password;

  public final ArrayPath<byte[], Byte> salt;

  public final BooleanPath selfServiceUser = createBoolean("selfServiceUser");

  public final StringPath transitionGuid;

  public final StringPath userId = createString("userId");

  public final NumberPath<Long> version;

  public QRealmEmployeeEntity(String variable) {
    this(RealmEmployeeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QRealmEmployeeEntity(Path<? extends RealmEmployeeEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QRealmEmployeeEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QRealmEmployeeEntity(PathMetadata metadata, PathInits inits) {
    this(RealmEmployeeEntity.class, metadata, inits);
  }

  /**
   * The parent metamodel must be built first, because every inherited field below is read from
   * _super; reusing its path objects keeps both views identical.
   */
  public QRealmEmployeeEntity(Class<? extends RealmEmployeeEntity> type, PathMetadata metadata, PathInits inits) {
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
