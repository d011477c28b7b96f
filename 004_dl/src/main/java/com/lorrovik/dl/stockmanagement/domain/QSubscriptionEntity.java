/*
 * Querydsl query type for subscription entities, exposing typed paths for ordering, supplier,
 * delivery-date, edition-numbering and payment properties plus two relations. The bookkeeping
 * paths are taken from a QAbstractGenIdtEntity built on the same metadata. The basic data relation
 * is a nested QSubscriptionBasicDataEntity that exists only when the inits passed in mark it. The
 * placements relation is a set path whose element query types are reached through any(). Queries
 * therefore read basic data fields as subscriptionEntity.subscriptionBasicData.name and placement
 * fields through placements.any().
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.money.Money;
import com.lorrovik.dl.order.domain.PaymentType;
import com.lorrovik.dl.order.domain.SubscriptionState;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.DatePath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QSubscriptionEntity is a Querydsl query type for SubscriptionEntity
 */
public class QSubscriptionEntity extends EntityPathBase<SubscriptionEntity> {

    private static final long serialVersionUID = -99379161;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance; with INITS it has subscriptionBasicData built, so the nested path can
     * be used without a null check.
     */
    public static final QSubscriptionEntity subscriptionEntity = new QSubscriptionEntity("subscriptionEntity");

    public final QAbstractGenIdtEntity _super;

    public final NumberPath<Long> accountId = createNumber("accountId", Long.class);

    /**
     * SimplePath, so agency ids support equality, membership and null checks only.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

    public final BooleanPath createMaterialsAutomatically = createBoolean("createMaterialsAutomatically");

    // inherited
    public final BooleanPath deleted;

    public final SimplePath<BranchId> deliveryBranchId = createSimple("deliveryBranchId", BranchId.class);

    public final NumberPath<Long> floatGroupId = createNumber("floatGroupId", Long.class);

    // inherited
    public final NumberPath<Long> id;

    /**
     * Date paths allow before, after and between comparisons on LocalDate values, for example
     * selecting subscriptions whose last expected delivery lies before a given day.
     */
    public final DatePath<java.time.LocalDate> lastExpectedDeliveryDate = createDate("lastExpectedDeliveryDate", java.time.LocalDate.class);

    public final DatePath<java.time.LocalDate> lastReminderSent = createDate("lastReminderSent", java.time.LocalDate.class);

    public final NumberPath<Long> materialGroupIdNewestEdition = createNumber("materialGroupIdNewestEdition", Long.class);

    public final NumberPath<Long> materialGroupIdOther = createNumber("materialGroupIdOther", Long.class);

    public final DatePath<java.time.LocalDate> nextExpectedDeliveryDate = createDate("nextExpectedDeliveryDate", java.time.LocalDate.class);

    public final StringPath note = createString("note");

    /**
     * The next edition's number, volume and year are string paths, so they compare as text: "10"
     * sorts before "9".
     */
    public final StringPath numberNextEdition = createString("numberNextEdition");

    public final NumberPath<Integer> numberOfEditionsToKeep = createNumber("numberOfEditionsToKeep", Integer.class);

    public final NumberPath<Integer> numberOfOrderedMaterials = createNumber("numberOfOrderedMaterials", Integer.class);

    public final DatePath<java.time.LocalDate> orderedDate = createDate("orderedDate", java.time.LocalDate.class);

    public final EnumPath<PaymentType> paymentType = createEnum("paymentType", PaymentType.class);

    /**
     * Set of placement links; elements are reached with any(), and each element query type is
     * created with DIRECT2 inits.
     */
    public final SetPath<SubscriptionPlacementEntity, QSubscriptionPlacementEntity> placements = this.<SubscriptionPlacementEntity, QSubscriptionPlacementEntity>createSet("placements", SubscriptionPlacementEntity.class, QSubscriptionPlacementEntity.class, PathInits.DIRECT2);

    /**
     * Money is a SimplePath, so price filters are limited to equality, membership and null checks,
     * with no greater-than or sum.
     */
    public final SimplePath<Money> priceVatIncl = createSimple("priceVatIncl", Money.class);

    public final BooleanPath receivePeriodicalsAutomatically = createBoolean("receivePeriodicalsAutomatically");

    public final StringPath responsibleUsername = createString("responsibleUsername");

    public final EnumPath<SubscriptionState> state = createEnum("state", SubscriptionState.class);

    /**
     * Null unless the inits mark this property. With the root INITS it is set, but when this type
     * is nested two levels below a root it stays null, and dereferencing it then throws
     * NullPointerException.
     */
    public final QSubscriptionBasicDataEntity subscriptionBasicData;

    public final NumberPath<Long> supplierAgreementId = createNumber("supplierAgreementId", Long.class);

    public final NumberPath<Long> supplierId = createNumber("supplierId", Long.class);

    public final StringPath supplierNote = createString("supplierNote");

    public final StringPath supplierSubscriptionNumber = createString("supplierSubscriptionNumber");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public final StringPath volumeNextEdition = createString("volumeNextEdition");

    public final StringPath yearNextEdition = createString("yearNextEdition");

    public QSubscriptionEntity(String variable) {
        this(SubscriptionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSubscriptionEntity(Path<? extends SubscriptionEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSubscriptionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSubscriptionEntity(PathMetadata metadata, PathInits inits) {
        this(SubscriptionEntity.class, metadata, inits);
    }

    /**
     * Order matters: the parent query type must exist before the inherited fields copy its paths,
     * and all finals are assigned only here.
     */
    public QSubscriptionEntity(Class<? extends SubscriptionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // forProperty gives metadata for the child property under this path, and inits.get hands
        // down what remains of the depth, so one DIRECT2 level is used up at this step.
        this.subscriptionBasicData = inits.isInitialized("subscriptionBasicData") ? new QSubscriptionBasicDataEntity(forProperty("subscriptionBasicData"), inits.get("subscriptionBasicData")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
