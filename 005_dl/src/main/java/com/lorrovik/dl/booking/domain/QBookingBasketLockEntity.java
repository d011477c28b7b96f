/*
 * Querydsl query type for BookingBasketLockEntity, giving typed paths for building queries on its
 * properties. The static instance serves as the default query alias. Its own properties are
 * created as field initializers, while the paths shared with every AbstractGenIdtEntity come from
 * a QAbstractGenIdtEntity built on the same metadata and copied into fields in the constructor.
 * Every constructor ends in the three-argument one.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBookingBasketLockEntity is a Querydsl query type for BookingBasketLockEntity
 */
@SuppressWarnings("this-escape")
public class QBookingBasketLockEntity extends EntityPathBase<BookingBasketLockEntity> {

  private static final long serialVersionUID = 461653734L;

  /**
   * Default initialization for nested paths, used whenever a constructor is not handed a
   * PathInits.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  public static final QBookingBasketLockEntity bookingBasketLockEntity = new QBookingBasketLockEntity("bookingBasketLockEntity");

  public final QAbstractGenIdtEntity _super;

  public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

  public final QAuditTrail auditTrail;

  public final StringPath bibliographicRecordId = createString("bibliographicRecordId");

  //inherited
  public final BooleanPath deleted;

  /**
   * A DateTimePath rather than a simple path, so queries can compare lock times, for example
   * expiresAt.before(now).
   */
  public final DateTimePath<java.time.LocalDateTime> expiresAt = createDateTime("expiresAt", java.time.LocalDateTime.class);

  //inherited
  public final NumberPath<Long> id;

  public final DateTimePath<java.time.LocalDateTime> lockedAt = createDateTime("lockedAt", java.time.LocalDateTime.class);

  //inherited
  public final StringPath transitionGuid;

  public final StringPath userId = createString("userId");

  //inherited
  public final NumberPath<Long> version;

  public QBookingBasketLockEntity(String variable) {
    this(BookingBasketLockEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  /**
   * Rebuilds the query type over an existing path, taking its type and metadata and deriving the
   * inits from that metadata.
   */
  public QBookingBasketLockEntity(Path<? extends BookingBasketLockEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QBookingBasketLockEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QBookingBasketLockEntity(PathMetadata metadata, PathInits inits) {
    this(BookingBasketLockEntity.class, metadata, inits);
  }

  public QBookingBasketLockEntity(Class<? extends BookingBasketLockEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    // _super must be built before the inherited fields are copied from it; reading them earlier
    // would dereference a null _super.
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
