/*
 * Query type for ReservationRuleEntity that pairs a single owner branch with a set of reservation
 * branches, plus the common id, version, deleted, transitionGuid and auditTrail paths. Those
 * common paths are taken from a QAbstractGenIdtEntity on the same metadata. The owner branch is a
 * nested QBranchEntity, created only when the PathInits mark it. The set path always exists and
 * gives QBranchEntity element paths for collection queries such as any() or joins.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QReservationRuleEntity is a Querydsl query type for ReservationRuleEntity
 */
public class QReservationRuleEntity extends EntityPathBase<ReservationRuleEntity> {

    private static final long serialVersionUID = 1343948996L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QReservationRuleEntity reservationRuleEntity = new QReservationRuleEntity("reservationRuleEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final QBranchEntity ownerBranch;

    /**
     * Created at field initialization, independent of the constructor's inits. The DIRECT2
     * argument is the setting used for each element's QBranchEntity, so an element path can reach
     * associations two levels below it.
     */
    public final SetPath<BranchEntity, QBranchEntity> reservationBranches = this.<BranchEntity, QBranchEntity>createSet("reservationBranches", BranchEntity.class, QBranchEntity.class, PathInits.DIRECT2);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QReservationRuleEntity(String variable) {
        this(ReservationRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QReservationRuleEntity(Path<? extends ReservationRuleEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QReservationRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QReservationRuleEntity(PathMetadata metadata, PathInits inits) {
        this(ReservationRuleEntity.class, metadata, inits);
    }

    public QReservationRuleEntity(Class<? extends ReservationRuleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null when ownerBranch is not initialized, as for a path nested deeper than getFor
        // supports. From a root created with a variable name it is always built.
        this.ownerBranch = inits.isInitialized("ownerBranch") ? new QBranchEntity(forProperty("ownerBranch"), inits.get("ownerBranch")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
