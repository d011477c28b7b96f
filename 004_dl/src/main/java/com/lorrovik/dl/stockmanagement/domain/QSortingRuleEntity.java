/*
 * Describes SortingRuleEntity for Querydsl queries. It is mostly flat criteria columns: branch ids
 * as BranchId values, related records as plain Long ids, flags, text codes and an Integer
 * priority, plus one association to a sorting profile. The last constructor copies the shared id,
 * version, deleted, transitionGuid and auditTrail paths from a QAbstractGenIdtEntity on the same
 * metadata. It builds sortingProfile only when the PathInits include it. Because department,
 * location, section and sublocation are plain numbers here, filters on them compare values
 * directly and need no association path, unlike the matching fields of QShelfEntity.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
 * QSortingRuleEntity is a Querydsl query type for SortingRuleEntity
 */
public class QSortingRuleEntity extends EntityPathBase<SortingRuleEntity> {

    private static final long serialVersionUID = -1381291780L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root with the alias sortingRuleEntity. A query comparing two rules needs a second
     * instance with its own variable.
     */
    public static final QSortingRuleEntity sortingRuleEntity = new QSortingRuleEntity("sortingRuleEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final StringPath alphabeticPlacement = createString("alphabeticPlacement");

    public final QAuditTrail auditTrail;

    public final StringPath bin = createString("bin");

    /**
     * branchId, deliveryBranchId and pickupBranchId are SimplePaths of BranchId. They support eq,
     * ne, in and null checks but no numeric comparison, and are compared against BranchId values,
     * not longs.
     */
    public final SimplePath<BranchId> branchId = createSimple("branchId", BranchId.class);

    //inherited
    public final BooleanPath deleted;

    public final SimplePath<BranchId> deliveryBranchId = createSimple("deliveryBranchId", BranchId.class);

    /**
     * Stored as a bare Long id, not an association path, so departmentId.eq(5L) becomes a plain
     * column comparison. The same holds for floatGroupId, loanerGroupId, locationId,
     * materialGroupId, materialTagId, sectionId and sublocationId.
     */
    public final NumberPath<Long> departmentId = createNumber("departmentId", Long.class);

    public final StringPath dk5Classification = createString("dk5Classification");

    public final NumberPath<Long> floatGroupId = createNumber("floatGroupId", Long.class);

    //inherited
    public final NumberPath<Long> id;

    /**
     * The BooleanPath flags can serve directly as predicates, for example
     * where(sortingRuleEntity.isReserved.isTrue()). In SQL a null column does not satisfy
     * isTrue(), so rules with an unset flag drop out of such a filter.
     */
    public final BooleanPath illMatch = createBoolean("illMatch");

    public final StringPath illSupplier = createString("illSupplier");

    public final BooleanPath isBooked = createBoolean("isBooked");

    public final BooleanPath isReserved = createBoolean("isReserved");

    public final NumberPath<Long> loanerGroupId = createNumber("loanerGroupId", Long.class);

    public final NumberPath<Long> locationId = createNumber("locationId", Long.class);

    public final BooleanPath matchBranchWithLoginBranch = createBoolean("matchBranchWithLoginBranch");

    public final BooleanPath matchBranchWithNotLoginBranch = createBoolean("matchBranchWithNotLoginBranch");

    public final BooleanPath matchDeliveryBranchWithLoginBranch = createBoolean("matchDeliveryBranchWithLoginBranch");

    public final BooleanPath matchDeliveryBranchWithNotLoginBranch = createBoolean("matchDeliveryBranchWithNotLoginBranch");

    public final BooleanPath matchPickupBranchWithLoginBranch = createBoolean("matchPickupBranchWithLoginBranch");

    public final BooleanPath matchPickupBranchWithNotLoginBranch = createBoolean("matchPickupBranchWithNotLoginBranch");

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final BooleanPath materialLogisticsSystemUnresponsive = createBoolean("materialLogisticsSystemUnresponsive");

    public final StringPath materialSubType = createString("materialSubType");

    public final NumberPath<Long> materialTagId = createNumber("materialTagId", Long.class);

    public final StringPath materialType = createString("materialType");

    public final StringPath name = createString("name");

    public final SimplePath<BranchId> pickupBranchId = createSimple("pickupBranchId", BranchId.class);

    public final StringPath placementCodeChildrensBooks = createString("placementCodeChildrensBooks");

    public final StringPath placementCodeMusic = createString("placementCodeMusic");

    /**
     * An Integer NumberPath, so rules can be ordered with priority.asc() or priority.desc(). Which
     * direction counts as more important is not fixed here. Rows with a null priority sort as the
     * database decides unless nullsFirst or nullsLast is added.
     */
    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final NumberPath<Long> sectionId = createNumber("sectionId", Long.class);

    public final StringPath shelvingClassification = createString("shelvingClassification");

    public final StringPath sortingMessage = createString("sortingMessage");

    /**
     * The only association on this type. It is null whenever the PathInits exclude sortingProfile.
     */
    public final QSortingProfileEntity sortingProfile;

    public final BooleanPath specialHandling = createBoolean("specialHandling");

    public final NumberPath<Long> sublocationId = createNumber("sublocationId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QSortingRuleEntity(String variable) {
        this(SortingRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSortingRuleEntity(Path<? extends SortingRuleEntity> path) {
        // When wrapping an existing path, such as a join alias, getFor picks the inits from that
        // path's depth. A root gets DIRECT2 and a direct child a one-level setting. Anything
        // deeper gets none, which leaves sortingProfile null.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSortingRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSortingRuleEntity(PathMetadata metadata, PathInits inits) {
        this(SortingRuleEntity.class, metadata, inits);
    }

    public QSortingRuleEntity(Class<? extends SortingRuleEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        // From the static root, sortingProfile is created under sortingRuleEntity.sortingProfile
        // with the one-level remainder of DIRECT2. QSortingProfileEntity has no associations to
        // pass it on to, so it only reaches its base paths; a path such as
        // sortingRuleEntity.sortingProfile.name is usable at once.
        this.sortingProfile = inits.isInitialized("sortingProfile") ? new QSortingProfileEntity(forProperty("sortingProfile"), inits.get("sortingProfile")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
