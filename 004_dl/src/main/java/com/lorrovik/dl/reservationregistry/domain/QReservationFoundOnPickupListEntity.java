/*
 * Exposes typed query paths for pickup list entries, which pair a reservation id with an agency.
 * Each constructor hands off to the last one, which builds a QAbstractEntity over the same type,
 * metadata and inits. It then copies that object's audit, deleted, transition and version paths,
 * so they share this entity's root. No id path is declared here or copied from the base.
 */
package com.lorrovik.dl.reservationregistry.domain;

import com.lorrovik.dl.domain.QAbstractEntity;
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
 * QReservationFoundOnPickupListEntity is a Querydsl query type for ReservationFoundOnPickupListEntity
 */
public class QReservationFoundOnPickupListEntity extends EntityPathBase<ReservationFoundOnPickupListEntity> {

    private static final long serialVersionUID = 1868749161L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root; its variable name is the alias, so joining it to reservations means matching
     * reservationId against a QReservationEntity id path.
     */
    public static final QReservationFoundOnPickupListEntity reservationFoundOnPickupListEntity = new QReservationFoundOnPickupListEntity("reservationFoundOnPickupListEntity");

    public final QAbstractEntity _super;

    public final SimplePath<com.lorrovik.dl.api.identifiers.AgencyId> agencyId = createSimple("agencyId", com.lorrovik.dl.api.identifiers.AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    /**
     * A plain number path, not an entity path, so it cannot be navigated into reservation fields;
     * reaching them needs an explicit join condition on the id.
     */
    public final NumberPath<Long> reservationId = createNumber("reservationId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QReservationFoundOnPickupListEntity(String variable) {
        this(ReservationFoundOnPickupListEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReservationFoundOnPickupListEntity(Path<? extends ReservationFoundOnPickupListEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservationFoundOnPickupListEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationFoundOnPickupListEntity(PathMetadata metadata, PathInits inits) {
        this(ReservationFoundOnPickupListEntity.class, metadata, inits);
    }

    public QReservationFoundOnPickupListEntity(Class<? extends ReservationFoundOnPickupListEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Created before the inherited fields are assigned, since those final fields are read from
        // it.
        this._super = new QAbstractEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
