/*
 * Supplies typed path expressions over OrderEntity properties for building Querydsl predicates and
 * projections, with a shared root named orderEntity. Inherited paths are not created here but
 * copied from a nested QAbstractGenIdtEntity built on the same type, metadata and inits, so both
 * objects refer to the same properties. The only nested entity path is supplierAgreement, and the
 * PathInits passed in decide whether it exists. Every constructor funnels into the last one.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.supplier.domain.QSupplierAgreementEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QOrderEntity is a Querydsl query type for OrderEntity
 */
public class QOrderEntity extends EntityPathBase<OrderEntity> {

    private static final long serialVersionUID = 1619660245L;

    /**
     * DIRECT2 initializes direct entity references two levels deep, so supplierAgreement and that
     * agreement's own direct references are built for the root instance.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QOrderEntity orderEntity = new QOrderEntity("orderEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    public final StringPath libraryOrder = createString("libraryOrder");

    public final StringPath note = createString("note");

    /**
     * Conditions on individual lines go through orderLines.any() or a join, not through this list
     * path directly.
     */
    public final ListPath<OrderLineEntity, QOrderLineEntity> orderLines = this.<OrderLineEntity, QOrderLineEntity>createList("orderLines", OrderLineEntity.class, QOrderLineEntity.class, PathInits.DIRECT2);

    public final StringPath orderNumber = createString("orderNumber");

    public final EnumPath<OrderType> orderType = createEnum("orderType", OrderType.class);

    public final StringPath periodicalOrderproposalNumber = createString("periodicalOrderproposalNumber");

    public final QSupplierAgreementEntity supplierAgreement;

    public final EnumPath<OrderStatus> status = createEnum("status", OrderStatus.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QOrderEntity(String variable) {
        this(OrderEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderEntity(Path<? extends OrderEntity> path) {
        // PathInits.getFor derives the depth from where this path sits, so the same type reached
        // through another entity may get fewer nested paths than the root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderEntity(PathMetadata metadata, PathInits inits) {
        this(OrderEntity.class, metadata, inits);
    }

    public QOrderEntity(Class<? extends OrderEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with the same type, metadata and inits, so _super.id and this.id resolve to the
        // same property of this entity.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Null when the inits do not cover supplierAgreement, so navigating through it then throws
        // NullPointerException; with INITS on the root instance it is built.
        this.supplierAgreement = inits.isInitialized("supplierAgreement") ? new QSupplierAgreementEntity(forProperty("supplierAgreement"), inits.get("supplierAgreement")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
