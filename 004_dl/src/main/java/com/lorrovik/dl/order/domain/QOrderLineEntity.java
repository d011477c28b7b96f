/*
 * Supplies typed Querydsl path expressions over OrderLineEntity properties, rooted at the shared
 * orderLineEntity variable. Scalar paths are created directly, while base-entity paths are
 * borrowed from a nested QAbstractGenIdtEntity on the same metadata. The one nested entity path,
 * order, leads into QOrderEntity. Its depth is governed by INITS, which reaches further than the
 * DIRECT2 used by the other query types, so a predicate on a line can navigate into its order's
 * agreement and supplier.
 */
package com.lorrovik.dl.order.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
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
 * QOrderLineEntity is a Querydsl query type for OrderLineEntity
 */
public class QOrderLineEntity extends EntityPathBase<OrderLineEntity> {

    private static final long serialVersionUID = 61381097L;

    /**
     * "*" initializes every direct reference, here order. The other two patterns additionally ask
     * for order.supplierAgreement.supplier and order.auditTrail to be built, so a query starting
     * from a line can reach them without hitting a null path.
     */
    private static final PathInits INITS = new PathInits("*", "order.supplierAgreement.supplier", "order.auditTrail");

    public static final QOrderLineEntity orderLineEntity = new QOrderLineEntity("orderLineEntity");

    public final QAbstractGenIdtEntity _super;

    public final StringPath accountNumber = createString("accountNumber");

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final NumberPath<Long> discardRecordId = createNumber("discardRecordId", Long.class);

    // inherited
    public final NumberPath<Long> id;

    public final BooleanPath markPreviousEditionsForDiscarding = createBoolean("markPreviousEditionsForDiscarding");

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    /**
     * Element paths are plain NumberPath<Long>, so matching a single material id goes through
     * materialIds.any() or contains.
     */
    public final ListPath<Long, NumberPath<Long>> materialIds = this.<Long, NumberPath<Long>>createList("materialIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final StringPath nextPeriodicalNumber = createString("nextPeriodicalNumber");

    public final StringPath nextPeriodicalVolume = createString("nextPeriodicalVolume");

    public final StringPath nextPeriodicalYear = createString("nextPeriodicalYear");

    /**
     * Integer path, so arithmetic such as numberOfCopies.subtract(numberOfCopiesPaid) can be used
     * inside a query.
     */
    public final NumberPath<Integer> numberOfCopies = createNumber("numberOfCopies", Integer.class);

    public final NumberPath<Integer> numberOfCopiesPaid = createNumber("numberOfCopiesPaid", Integer.class);

    public final QOrderEntity order;

    public final StringPath orderLineNumber = createString("orderLineNumber");

    public final StringPath periodicalNumber = createString("periodicalNumber");

    public final StringPath periodicalVolume = createString("periodicalVolume");

    public final StringPath periodicalYear = createString("periodicalYear");

    public final NumberPath<Long> placementId = createNumber("placementId", Long.class);

    public final StringPath placementLabel = createString("placementLabel");

    public final StringPath previousPeriodicalNumber = createString("previousPeriodicalNumber");

    public final StringPath previousPeriodicalVolume = createString("previousPeriodicalVolume");

    public final StringPath previousPeriodicalYear = createString("previousPeriodicalYear");

    /**
     * Money is exposed only as a simple path, which supports equality, in and null checks but no
     * numeric comparison or sum.
     */
    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    public final NumberPath<Long> reservedEconomyTransactionId = createNumber("reservedEconomyTransactionId", Long.class);

    /**
     * End-state filtering can reuse the enum's set, for example
     * status.in(OrderLineStatus.endStates) matches RECEIVED, SOLD_OUT, NOT_ACQUIRABLE and
     * CANCELLED.
     */
    public final EnumPath<OrderLineStatus> status = createEnum("status", OrderLineStatus.class);

    public final StringPath supplierSubscriptionNumber = createString("supplierSubscriptionNumber");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QOrderLineEntity(String variable) {
        this(OrderLineEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QOrderLineEntity(Path<? extends OrderLineEntity> path) {
        // Lets PathInits.getFor choose the initialization depth from this path's metadata, with
        // INITS as the root setting, so a line reached from another query type may get a shallower
        // order.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QOrderLineEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QOrderLineEntity(PathMetadata metadata, PathInits inits) {
        this(OrderLineEntity.class, metadata, inits);
    }

    public QOrderLineEntity(Class<? extends OrderLineEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Shares type, metadata and inits with this object, so the inherited paths copied below
        // address this entity's own columns.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // Built only when the inits cover order. With INITS the "*" pattern does, but a
        // QOrderLineEntity given narrower inits leaves order null and any navigation through it
        // fails.
        this.order = inits.isInitialized("order") ? new QOrderEntity(forProperty("order"), inits.get("order")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
