/*
 * Querydsl query type for subscription basic data entities, giving typed paths for building
 * predicates and projections over their properties. The audit trail, deleted flag, id, transition
 * guid and version paths come from a parent query type created in the three-argument constructor.
 * The agency, naming, note, delivery and reminder paths are created directly on this object. Field
 * initializers create those own paths before the constructor body runs, and the inherited ones are
 * filled in afterwards.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataDeliveryFrequency;
import com.lorrovik.dl.order.domain.SubscriptionBasicDataType;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSubscriptionBasicDataEntity is a Querydsl query type for SubscriptionBasicDataEntity
 */
public class QSubscriptionBasicDataEntity extends EntityPathBase<SubscriptionBasicDataEntity> {

    private static final long serialVersionUID = 1512079159;

    /**
     * Root inits: when this type starts a query, DIRECT2 lets nested reference paths be built two
     * levels down.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSubscriptionBasicDataEntity subscriptionBasicDataEntity = new QSubscriptionBasicDataEntity("subscriptionBasicDataEntity");

    /**
     * Parent query type on the same metadata; the five inherited fields below alias its paths
     * instead of creating new ones.
     */
    public final QAbstractGenIdtEntity _super;

    /**
     * SimplePath only supports equality, membership and null checks, not ordering, so an agency id
     * can be matched but not range-compared.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final EnumPath<SubscriptionBasicDataDeliveryFrequency> deliveryFrequency = createEnum("deliveryFrequency", SubscriptionBasicDataDeliveryFrequency.class);

    /**
     * Double path, so comparisons and arithmetic on it accept fractional values rather than whole
     * numbers only.
     */
    public final NumberPath<Double> deliveryTimesPerYear = createNumber("deliveryTimesPerYear", Double.class);

    // inherited
    public final NumberPath<Long> id;

    public final StringPath internalNote = createString("internalNote");

    public final StringPath name = createString("name");

    public final NumberPath<Long> namingTemplateId = createNumber("namingTemplateId", Long.class);

    public final StringPath note = createString("note");

    public final NumberPath<Long> recordId = createNumber("recordId", Long.class);

    /**
     * Integer path, so day counts can be compared or summed directly in a query, for example
     * reminderFrequencyDays.gt(30).
     */
    public final NumberPath<Integer> reminderFrequencyDays = createNumber("reminderFrequencyDays", Integer.class);

    // inherited
    public final StringPath transitionGuid;

    public final EnumPath<SubscriptionBasicDataType> type = createEnum("type", SubscriptionBasicDataType.class);

    // inherited
    public final NumberPath<Long> version;

    public QSubscriptionBasicDataEntity(String variable) {
        this(SubscriptionBasicDataEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    /**
     * Wraps an existing path, keeping its type and metadata; PathInits.getFor picks the inits from
     * that metadata, with INITS as the root setting.
     */
    public QSubscriptionBasicDataEntity(Path<? extends SubscriptionBasicDataEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionBasicDataEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionBasicDataEntity(PathMetadata metadata, PathInits inits) {
        this(SubscriptionBasicDataEntity.class, metadata, inits);
    }

    /**
     * Only place where the final fields are set, so any new constructor has to delegate here
     * through this(...).
     */
    public QSubscriptionBasicDataEntity(Class<? extends SubscriptionBasicDataEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
