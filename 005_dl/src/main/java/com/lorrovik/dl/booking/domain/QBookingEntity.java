/*
 * Querydsl query type for BookingEntity: each public path field names one entity property, so
 * queries can filter and sort on it with type checks. Dates use DatePath, state an EnumPath over
 * BookingState, counts and ids NumberPath, and the AgencyId and BranchId value types SimplePath,
 * which supports equality but not ordering. The static bookingEntity instance is the usual alias,
 * and the other constructors bind the type to a different variable or parent path. Inherited paths
 * are taken from a QAbstractGenIdtEntity on the same metadata.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QBookingEntity is a Querydsl query type for BookingEntity
 */
@SuppressWarnings("this-escape")
public class QBookingEntity extends EntityPathBase<BookingEntity> {

  private static final long serialVersionUID = 784251381L;

  /**
   * Default initialization passed on when a constructor is not given a PathInits.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Shared alias named bookingEntity; a query joining bookings to themselves needs a second
   * instance from the String constructor, since one alias cannot stand for both sides.
   */
  public static final QBookingEntity bookingEntity = new QBookingEntity("bookingEntity");

  public final QAbstractGenIdtEntity _super;

  public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

  public final QAuditTrail auditTrail;

  public final BooleanPath autoForwardLoan = createBoolean("autoForwardLoan");

  //inherited
  public final BooleanPath deleted;

  public final SimplePath<BranchId> deliverBranchId = createSimple("deliverBranchId", BranchId.class);

  public final DatePath<java.time.LocalDate> expectedDeliveryDate = createDate("expectedDeliveryDate", java.time.LocalDate.class);

  public final DatePath<java.time.LocalDate> from = createDate("from", java.time.LocalDate.class);

  //inherited
  public final NumberPath<Long> id;

  public final DatePath<java.time.LocalDate> lastStateChange = createDate("lastStateChange", java.time.LocalDate.class);

  public final NumberPath<Long> loanerGroupId = createNumber("loanerGroupId", Long.class);

  public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

  public final NumberPath<Integer> minimumMaterials = createNumber("minimumMaterials", Integer.class);

  public final StringPath note = createString("note");

  public final NumberPath<Integer> preferredMaterials = createNumber("preferredMaterials", Integer.class);

  public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

  public final SimplePath<BranchId> requestedFromBranchId = createSimple("requestedFromBranchId", BranchId.class);

  /**
   * An EnumPath, so states are compared as BookingState constants, for example state.in(ACTIVE,
   * BEING_FULFILLED, FULFILLED) for the three states isActiveState treats as active.
   */
  public final EnumPath<BookingState> state = createEnum("state", BookingState.class);

  public final StringPath title = createString("title");

  public final DatePath<java.time.LocalDate> to = createDate("to", java.time.LocalDate.class);

  //inherited
  public final StringPath transitionGuid;

  //inherited
  public final NumberPath<Long> version;

  /**
   * Binds the query type to a caller-chosen alias, using the default INITS.
   */
  public QBookingEntity(String variable) {
    this(BookingEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  public QBookingEntity(Path<? extends BookingEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QBookingEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QBookingEntity(PathMetadata metadata, PathInits inits) {
    this(BookingEntity.class, metadata, inits);
  }

  /**
   * Builds the base paths first and then points the inherited fields at _super's, so
   * bookingEntity.id and bookingEntity._super.id are the same path object.
   */
  public QBookingEntity(Class<? extends BookingEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
