/*
 * Describes the reservation statistics entity as typed Querydsl paths, keyed by reservationId:
 * loan and branch ids, whether material was available at creation, and the ready-for-pickup time.
 * All constructors end in the last one. It builds the base paths through super and then a
 * QAbstractEntity over the same metadata. From that it copies auditTrail, deleted, transitionGuid
 * and version, so both views share one path object per column. The static
 * reservationStatisticsDataEntity instance serves as a ready query root.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.QAbstractEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QReservationStatisticsDataEntity is a Querydsl query type for
 * ReservationStatisticsDataEntity
 */
@SuppressWarnings("all")
public class QReservationStatisticsDataEntity
    extends EntityPathBase<ReservationStatisticsDataEntity> {

    private static final long serialVersionUID = 171800837L;

    /**
     * Default init depth for root instances; it reaches the QAbstractEntity built in the
     * constructor through the inits argument.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservationStatisticsDataEntity reservationStatisticsDataEntity = new QReservationStatisticsDataEntity(
        "reservationStatisticsDataEntity");

    public final QAbstractEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> fulfilledLoanId = createNumber(
        "fulfilledLoanId", Long.class);

    public final NumberPath<Long> linkedMaterialCheckinBranchId = createNumber(
        "linkedMaterialCheckinBranchId", Long.class);

    public final BooleanPath materialAvailableAtCreation = createBoolean(
        "materialAvailableAtCreation");

    public final DateTimePath<java.time.LocalDateTime> readyForPickupTime = createDateTime(
        "readyForPickupTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> reservationId = createNumber("reservationId",
        Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QReservationStatisticsDataEntity(final String variable) {
        this(ReservationStatisticsDataEntity.class, PathMetadataFactory.forVariable(variable),
            INITS);
    }

    /**
     * Reuses the given path's runtime type and metadata, so the result stands for the same query
     * expression under this typed view.
     */
    public QReservationStatisticsDataEntity(
            final Path<? extends ReservationStatisticsDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(
            path.getMetadata(), INITS));
    }

    public QReservationStatisticsDataEntity(final PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationStatisticsDataEntity(final PathMetadata metadata,
            final PathInits inits) {
        this(ReservationStatisticsDataEntity.class, metadata, inits);
    }

    public QReservationStatisticsDataEntity(
            final Class<? extends ReservationStatisticsDataEntity> type,
            final PathMetadata metadata, final PathInits inits) {
        // super must run before anything else, since the field initialisers calling createNumber,
        // createBoolean and createDateTime execute right after it and depend on the metadata it
        // sets.
        super(type, metadata, inits);
        // Assigned before the copies below, which read from it; copying its fields instead of
        // creating the paths again keeps one path instance per inherited column.
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
