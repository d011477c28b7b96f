/*
 * Maps reservation records to typed Querydsl paths covering dates, pickup branches, queue
 * position, state, periodical details, material types and the link to a next reservation. The last
 * constructor does the work. It creates a QAbstractGenIdtEntity over the same type, metadata and
 * inits, copies the audit, deleted, id, transition and version paths from it, and builds the
 * nextReservation path recursively. Because nextReservation has this same type, only the inits
 * passed in limit that recursion, and the inits get shallower at each level.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.DateTimePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;
import com.systematic.ll.cicero.bibliographicinformation.datatypes.ParsedMaterialType;

/**
 * QReservationEntity is a Querydsl query type for ReservationEntity
 */
public class QReservationEntity extends EntityPathBase<ReservationEntity> {

    private static final long serialVersionUID = -370601992L;

    /**
     * DIRECT2 marks every property for initialization two levels deep. From the static root,
     * reservationEntity.nextReservation.nextReservation therefore exists, while that object's own
     * nextReservation is null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root; to join a reservation to its next reservation explicitly, declare a second
     * instance such as new QReservationEntity("next") and join reservationEntity.nextReservation
     * to it.
     */
    public static final QReservationEntity reservationEntity = new QReservationEntity("reservationEntity");

    public final QAbstractGenIdtEntity _super;

    public final DatePath<java.time.LocalDate> activationDate = createDate("activationDate", java.time.LocalDate.class);

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    public final StringPath beingProcessedPersonName = createString("beingProcessedPersonName");

    public final DateTimePath<java.time.LocalDateTime> beingProcessedTimeStamp = createDateTime("beingProcessedTimeStamp", java.time.LocalDateTime.class);

    public final StringPath classification = createString("classification");

    public final BooleanPath controlReservation = createBoolean("controlReservation");

    public final DatePath<java.time.LocalDate> dateOfInterest = createDate("dateOfInterest", java.time.LocalDate.class);

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    public final BooleanPath discardReservation = createBoolean("discardReservation");

    public final DatePath<java.time.LocalDate> estimatedAvailableDate = createDate("estimatedAvailableDate", java.time.LocalDate.class);

    public final StringPath externalReservationNumber = createString("externalReservationNumber");

    public final StringPath externalReservationSystem = createString("externalReservationSystem");

    public final DateTimePath<java.time.LocalDateTime> fulfillmentDate = createDateTime("fulfillmentDate", java.time.LocalDateTime.class);

    // inherited
    public final NumberPath<Long> id;

    public final DatePath<java.time.LocalDate> latestPickupDate = createDate("latestPickupDate", java.time.LocalDate.class);

    public final NumberPath<Long> loanerId = createNumber("loanerId", Long.class);

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    /**
     * Each element is an EnumPath of ParsedMaterialType, so list conditions such as contains or
     * any() compare enum constants.
     */
    public final ListPath<ParsedMaterialType, EnumPath<ParsedMaterialType>> materialTypes = this.<ParsedMaterialType, EnumPath<ParsedMaterialType>>createList("materialTypes", ParsedMaterialType.class, EnumPath.class, PathInits.DIRECT2);

    /**
     * Self-referencing path; it is null whenever the constructor's inits do not include
     * nextReservation, so chained access past the initialized depth throws NullPointerException.
     */
    public final QReservationEntity nextReservation;

    public final StringPath notes = createString("notes");

    public final SimplePath<com.lorrovik.dl.api.identifiers.BranchId> originalPickupBranch = createSimple("originalPickupBranch", com.lorrovik.dl.api.identifiers.BranchId.class);

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    public final SimplePath<com.lorrovik.dl.api.identifiers.BranchId> pickupBranch = createSimple("pickupBranch", com.lorrovik.dl.api.identifiers.BranchId.class);

    public final NumberPath<Integer> queueNumber = createNumber("queueNumber", Integer.class);

    public final DateTimePath<java.time.LocalDateTime> queueNumberChangedTime = createDateTime("queueNumberChangedTime", java.time.LocalDateTime.class);

    public final NumberPath<Long> readyForPickupMaterialId = createNumber("readyForPickupMaterialId", Long.class);

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    public final StringPath reservationPickupInformation = createString("reservationPickupInformation");

    public final DatePath<java.time.LocalDate> serialReservationActivationDate = createDate("serialReservationActivationDate", java.time.LocalDate.class);

    public final BooleanPath specialHandling = createBoolean("specialHandling");

    public final EnumPath<ReservationState> state = createEnum("state", ReservationState.class);

    public final DateTimePath<java.time.LocalDateTime> stateChangedTime = createDateTime("stateChangedTime", java.time.LocalDateTime.class);

    public final StringPath transactionId = createString("transactionId");

    // inherited
    public final StringPath transitionGuid;

    public final EnumPath<ReservationType> type = createEnum("type", ReservationType.class);

    // inherited
    public final NumberPath<Long> version;

    public QReservationEntity(String variable) {
        this(ReservationEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReservationEntity(Path<? extends ReservationEntity> path) {
        // getFor chooses the init depth from the metadata, using INITS when it is a root variable.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservationEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationEntity(PathMetadata metadata, PathInits inits) {
        this(ReservationEntity.class, metadata, inits);
    }

    public QReservationEntity(Class<? extends ReservationEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Must run before the copies below, since the inherited fields are final and taken from
        // it; the base gets the same type, metadata and inits so its paths resolve under this
        // object's root.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // inits.get returns the next, shallower inits: DIRECT2 at the root gives the child
        // one-level inits and the grandchild none, so the grandchild's own nextReservation is null
        // and the recursion ends.
        this.nextReservation = inits.isInitialized("nextReservation") ? new QReservationEntity(forProperty("nextReservation"), inits.get("nextReservation")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
