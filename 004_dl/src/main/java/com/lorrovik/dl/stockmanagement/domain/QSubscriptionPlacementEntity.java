/*
 * Querydsl query type for the link entity joining a subscription to a placement, carrying an old
 * flag and a UUID relationship id beside both references. Bookkeeping paths come from a parent
 * query type on the same metadata. The placement and subscription references are nested query
 * types built only when the inits allow. From the root instance,
 * subscriptionPlacementEntity.subscription.subscriptionBasicData is reachable because DIRECT2
 * covers two levels.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.ComparablePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSubscriptionPlacementEntity is a Querydsl query type for SubscriptionPlacementEntity
 */
public class QSubscriptionPlacementEntity extends EntityPathBase<SubscriptionPlacementEntity> {

    private static final long serialVersionUID = 498416484;

    /**
     * Root inits covering two levels of nested references, which is enough to reach subscription
     * and then its basic data.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscriptionPlacementEntity subscriptionPlacementEntity = new QSubscriptionPlacementEntity("subscriptionPlacementEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * Boolean path, so queries filter it with isTrue(), isFalse() or eq(value).
     */
    public final BooleanPath isOld = createBoolean("isOld");

    /**
     * Comparable path, so UUIDs can be ordered and range-compared, not only matched.
     */
    public final ComparablePath<java.util.UUID> newOldRelationshipId = createComparable("newOldRelationshipId", java.util.UUID.class);

    public final QPlacementEntity placement;

    /**
     * Refers back to the owning subscription; how deep this chain is built is bounded by the inits
     * depth handed down, not by the types themselves.
     */
    public final QSubscriptionEntity subscription;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QSubscriptionPlacementEntity(String variable) {
        this(SubscriptionPlacementEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscriptionPlacementEntity(Path<? extends SubscriptionPlacementEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionPlacementEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionPlacementEntity(PathMetadata metadata, PathInits inits) {
        this(SubscriptionPlacementEntity.class, metadata, inits);
    }

    /**
     * The nested references are built after the parent type and before the remaining aliases, and
     * each child receives inits.get(name), which carries one level less of depth.
     */
    public QSubscriptionPlacementEntity(Class<? extends SubscriptionPlacementEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.placement = inits.isInitialized("placement") ? new QPlacementEntity(forProperty("placement"), inits.get("placement")) : null;
        this.subscription = inits.isInitialized("subscription") ? new QSubscriptionEntity(forProperty("subscription"), inits.get("subscription")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
