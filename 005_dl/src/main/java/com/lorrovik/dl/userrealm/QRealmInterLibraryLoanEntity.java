/*
 * Querydsl metamodel for RealmInterLibraryLoanEntity. The entity contributes two properties of its
 * own, accessControlActorGUID and the enum protocol; unlike the other realm user metamodels above,
 * it has no userId path. The ten shared user paths, such as agencyId, password and blockedUntil,
 * are reused from a QRealmUserEntity over the same metadata.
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
 * QRealmInterLibraryLoanEntity is a Querydsl query type for RealmInterLibraryLoanEntity
 */
public class QRealmInterLibraryLoanEntity extends EntityPathBase<RealmInterLibraryLoanEntity> {

  private static final long serialVersionUID = 2058027177L;

  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Shared instance aliased realmInterLibraryLoanEntity; new instances with other variable names
   * are needed when one query joins this entity to itself.
   */
  public static final QRealmInterLibraryLoanEntity realmInterLibraryLoanEntity = new QRealmInterLibraryLoanEntity("realmInterLibraryLoanEntity");

  public final QRealmUserEntity _super;

  public final StringPath accessControlActorGUID = createString("accessControlActorGUID");

  public final SimplePath<AgencyId> agencyId;

  public final QAuditTrail auditTrail;

  public final DateTimePath<LocalDateTime> blockedUntil;

  public final BooleanPath deleted;

  public final NumberPath<Long> id;

  /**
   * Integer path, so comparisons such as numberOfFailedLoginAttempts.goe(3) work directly in a
   * where clause.
   */
  public final NumberPath<Integer> numberOfFailedLoginAttempts;

  public final ArrayPath<byte[], Byte> password;

  /**
   * Enum path over LoanCollaborationProtocol, so a query can pick users by protocol:
   * protocol.eq(LoanCollaborationProtocol.NCIP) matches NCIP users only.
   */
  public final EnumPath<LoanCollaborationProtocol> protocol = createEnum("protocol", LoanCollaborationProtocol.class);

  public final ArrayPath<byte[], Byte> salt;

  public final StringPath transitionGuid;

  public final NumberPath<Long> version;

  public QRealmInterLibraryLoanEntity(String variable) {
    this(RealmInterLibraryLoanEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  /**
   * Copies the type and metadata of an existing path and derives inits from INITS for that
   * metadata, so the new metamodel describes the same variable.
   */
  public QRealmInterLibraryLoanEntity(Path<? extends RealmInterLibraryLoanEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QRealmInterLibraryLoanEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QRealmInterLibraryLoanEntity(PathMetadata metadata, PathInits inits) {
    this(RealmInterLibraryLoanEntity.class, metadata, inits);
  }

  public QRealmInterLibraryLoanEntity(Class<? extends RealmInterLibraryLoanEntity> type, PathMetadata metadata, PathInits inits) {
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
