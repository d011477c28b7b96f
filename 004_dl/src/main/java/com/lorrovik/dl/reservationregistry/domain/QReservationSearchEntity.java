/*
 * Describes the reservation search entity as typed Querydsl paths, so queries can refer to its
 * columns, such as state, type, loanerId or activationDate, in a checked form. Every public
 * constructor ends in the last one. That one first builds the base class paths through super. It
 * then builds a QAbstractGenIdtEntity over the same metadata and reuses its auditTrail,
 * transitionGuid and version paths. The bibliographicRecord path exists only when the PathInits
 * passed in ask for it, so on some nested paths it is null. The static reservationSearchEntity
 * instance serves as a ready root for queries.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.bibliographicrecord.domain.QBibliographicRecordDataEntity;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QReservationSearchEntity is a Querydsl query type for ReservationSearchEntity
 */
@SuppressWarnings("all")
public class QReservationSearchEntity extends EntityPathBase<ReservationSearchEntity> {

    private static final long serialVersionUID = 722558976L;

    /**
     * DIRECT2 asks Querydsl to initialise nested entity paths two levels down, so root instances
     * built with it get a non-null bibliographicRecord together with that path's own direct
     * children.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservationSearchEntity reservationSearchEntity = new QReservationSearchEntity(
        "reservationSearchEntity");

    /**
     * Path view of the superclass, built over the same metadata so its paths address the same
     * columns as this one's; the inherited fields below point at its paths rather than creating
     * their own.
     */
    public final QAbstractGenIdtEntity _super;

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    public final DatePath<java.time.LocalDate> activationDate = createDate(
        "activationDate", java.time.LocalDate.class);

    public final SimplePath<AgencyId> agencyId = createSimple(
        "agencyId", AgencyId.class);

    public final QBibliographicRecordDataEntity bibliographicRecord;

    public final DatePath<java.time.LocalDate> dateOfInterest = createDate(
        "dateOfInterest", java.time.LocalDate.class);

    public final BooleanPath deleted = createBoolean("deleted");

    public final StringPath externalReservationNumber = createString(
        "externalReservationNumber");

    public final NumberPath<Long> id = createNumber("id", Long.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId",
        Long.class);

    public final StringPath periodicalNumber = createString(
        "periodicalNumber");

    public final StringPath periodicalVolume = createString(
        "periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    public final NumberPath<Integer> queueNumber = createNumber("queueNumber",
        Integer.class);

    public final NumberPath<Long> recordId = createNumber("recordId",
        Long.class);

    public final StringPath reservationPickupInformation = createString(
        "reservationPickupInformation");

    public final EnumPath<ReservationState> state = createEnum("state",
        ReservationState.class);

    public final DateTimePath<java.time.LocalDateTime> stateChangedTime = createDateTime(
        "stateChangedTime", java.time.LocalDateTime.class);

    // inherited
    public final StringPath transitionGuid;

    public final EnumPath<ReservationType> type = createEnum("type",
        ReservationType.class);

    // inherited
    public final NumberPath<Long> version;

    public QReservationSearchEntity(final String variable) {
        this(ReservationSearchEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReservationSearchEntity(final Path<? extends ReservationSearchEntity> path) {
        // Keeps the runtime type of the given path, which may be a subtype, and lets Querydsl pick
        // the init depth from where that path sits, using INITS when it is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(
            path.getMetadata(), INITS));
    }

    public QReservationSearchEntity(final PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationSearchEntity(final PathMetadata metadata,
            final PathInits inits) {
        this(ReservationSearchEntity.class, metadata, inits);
    }

    public QReservationSearchEntity(
            final Class<? extends ReservationSearchEntity> type,
            final PathMetadata metadata, final PathInits inits) {
        // super must run first: the field initialisers that call createDate, createNumber and the
        // like execute right after it and need the metadata it sets.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // isInitialized decides whether this join path exists at all; when it returns false the
        // field stays null and code that dereferences it fails, so deeper paths must request it
        // through their PathInits.
        this.bibliographicRecord = inits.isInitialized(
            "bibliographicRecord")
            ? new QBibliographicRecordDataEntity(
                forProperty("bibliographicRecord"))
            : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
