/*
 * Querydsl query type for BookingSearchEntity, mirroring its mapped properties as typed paths,
 * including the bibliographicRecord association. Unlike the plain path fields, bibliographicRecord
 * is an entity path created only when the inits allow it, which lets conditions reach into the
 * joined record's own properties. Inherited paths come from a QAbstractGenIdtEntity built on the
 * same metadata, and every constructor delegates to the three-argument one.
 */
package com.lorrovik.dl.booking.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.bibliographicrecord.domain.QBibliographicRecordDataEntity;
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
 * QBookingSearchEntity is a Querydsl query type for BookingSearchEntity
 */
@SuppressWarnings("this-escape")
public class QBookingSearchEntity extends EntityPathBase<BookingSearchEntity> {

  private static final long serialVersionUID = 13424701L;

  /**
   * These default inits are what let the static instance create its bibliographicRecord path;
   * inits that leave that property out leave it null.
   */
  private static final PathInits INITS = PathInits.DIRECT2;

  /**
   * Default alias, built with INITS, so its bibliographicRecord path is created.
   */
  public static final QBookingSearchEntity bookingSearchEntity = new QBookingSearchEntity("bookingSearchEntity");

  public final QAbstractGenIdtEntity _super;

  public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

  public final QAuditTrail auditTrail;

  /**
   * An entity path rather than a simple path, so queries can navigate into the record's own
   * properties; it is null when the inits passed in do not cover it.
   */
  public final QBibliographicRecordDataEntity bibliographicRecord;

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

  public final NumberPath<Integer> preferredMaterials = createNumber("preferredMaterials", Integer.class);

  public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

  public final SimplePath<BranchId> requestedFromBranchId = createSimple("requestedFromBranchId", BranchId.class);

  public final EnumPath<BookingState> state = createEnum("state", BookingState.class);

  public final DatePath<java.time.LocalDate> to = createDate("to", java.time.LocalDate.class);

  //inherited
  public final StringPath transitionGuid;

  //inherited
  public final NumberPath<Long> version;

  public QBookingSearchEntity(String variable) {
    this(BookingSearchEntity.class, PathMetadataFactory.forVariable(variable), INITS);
  }

  /**
   * Wraps an existing path, deriving the inits for it from its metadata and INITS.
   */
  public QBookingSearchEntity(Path<? extends BookingSearchEntity> path) {
    this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
  }

  public QBookingSearchEntity(PathMetadata metadata) {
    this(metadata, PathInits.getFor(metadata, INITS));
  }

  public QBookingSearchEntity(PathMetadata metadata, PathInits inits) {
    this(BookingSearchEntity.class, metadata, inits);
  }

  public QBookingSearchEntity(Class<? extends BookingSearchEntity> type, PathMetadata metadata, PathInits inits) {
    super(type, metadata, inits);
    this._super = new QAbstractGenIdtEntity(type, metadata, inits);
    this.auditTrail = _super.auditTrail;
    // Checks the inits before building the nested path, whose metadata comes from forProperty so
    // its properties resolve under this alias; when it is skipped the field stays null and
    // dereferencing it throws NullPointerException, so callers passing their own inits must
    // include bibliographicRecord to navigate it.
    this.bibliographicRecord = inits.isInitialized("bibliographicRecord") ? new QBibliographicRecordDataEntity(forProperty("bibliographicRecord")) : null;
    this.deleted = _super.deleted;
    this.id = _super.id;
    this.transitionGuid = _super.transitionGuid;
    this.version = _super.version;
  }

}
