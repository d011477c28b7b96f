/*
 * Gives typed paths for per-branch reservation number sequence rows, pairing a branch id with an
 * Integer lastValue. The last constructor builds a QAbstractGenIdtEntity over the same type,
 * metadata and inits. It copies the audit, deleted, id, transition and version paths from that
 * object, so they share this entity's root. Each other constructor delegates to it with the entity
 * class and an init depth.
 */
package com.lorrovik.dl.reservationregistry.domain;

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
 * QReservationNumberSequenceEntity is a Querydsl query type for ReservationNumberSequenceEntity
 */
public class QReservationNumberSequenceEntity extends EntityPathBase<ReservationNumberSequenceEntity> {

    private static final long serialVersionUID = -1393276414L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservationNumberSequenceEntity reservationNumberSequenceEntity = new QReservationNumberSequenceEntity("reservationNumberSequenceEntity");

    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    public final SimplePath<com.lorrovik.dl.api.identifiers.BranchId> branchId = createSimple("branchId", com.lorrovik.dl.api.identifiers.BranchId.class);

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * Integer path, so values and comparisons are bounded by the int range, at most 2147483647.
     */
    public final NumberPath<Integer> lastValue = createNumber("lastValue", Integer.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QReservationNumberSequenceEntity(String variable) {
        this(ReservationNumberSequenceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Accepts only a Path typed exactly to ReservationNumberSequenceEntity, so a Path of a subtype
     * does not compile here, unlike the wildcard type parameter in the last constructor.
     */
    public QReservationNumberSequenceEntity(Path<ReservationNumberSequenceEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservationNumberSequenceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationNumberSequenceEntity(PathMetadata metadata, PathInits inits) {
        this(ReservationNumberSequenceEntity.class, metadata, inits);
    }

    public QReservationNumberSequenceEntity(Class<? extends ReservationNumberSequenceEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Assigned first, because the final inherited fields below are read from it.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
