/*
 * Querydsl metamodel for EmployeeSessionEntity: each public path field stands for one entity
 * property, so a query can say employeeSessionEntity.expiresAt.lt(cutoff) instead of a JPQL
 * string. The five properties declared on the entity itself are created here. The id, version,
 * deleted, transitionGuid and auditTrail paths are copied from a QAbstractGenIdtEntity built over
 * the same metadata, so both objects describe one query variable.
 */
package com.lorrovik.dl.userrealm;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QEmployeeSessionEntity is a Querydsl query type for EmployeeSessionEntity
 */
public class QEmployeeSessionEntity extends EntityPathBase<EmployeeSessionEntity> {

  private static final long serialVersionUID = -511952717L;

  /**
   * Default path-initialisation setting, used when a constructor gets no explicit PathInits.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Ready-made instance whose variable name becomes the alias in rendered queries; build another
   * with a different variable for self-joins or subqueries.
   */
  public static final QEmployeeSessionEntity employeeSessionEntity = new QEmployeeSessionEntity("employeeSessionEntity");

  public final QAbstractGenIdtEntity _super;

  /**
   * AgencyId is neither a string nor a number, so only a SimplePath fits: it offers equality,
   * in-list and null tests but no ordering.
   */
  public final SimplePath<AgencyId> agencyISIL = createSimple("agencyISIL", AgencyId.class);

  public final QAuditTrail auditTrail;

  public final BooleanPath deleted;

  public final NumberPath<Long> expiresAt = createNumber("expiresAt", Long.class);

  public final NumberPath<Long> id;

  public final NumberPath<Long> issuedAt = createNumber("issuedAt", Long.class);

  public final StringPath session = createString("session");

  public final StringPath transitionGuid;

  public final StringPath username = createString("username");

  public final NumberPath<Long> version;

  public QEmployeeSessionEntity(String variable) {
    this(EmployeeSessionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QEmployeeSessionEntity(Path<? extends EmployeeSessionEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QEmployeeSessionEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QEmployeeSessionEntity(PathMetadata metadata, PathInits inits) {
    this(EmployeeSessionEntity.class, metadata, inits);
  }

  public QEmployeeSessionEntity(Class<? extends EmployeeSessionEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
