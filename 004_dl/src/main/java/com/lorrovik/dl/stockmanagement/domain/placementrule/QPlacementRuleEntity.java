/*
 * Maps PlacementRuleEntity to typed Querydsl paths so rules can be filtered, ordered and joined.
 * Scalar paths cover the agency, name, priority, material group and two parallel sets of five
 * placement levels, current and new, from branch to sublocation. Six list paths reach the child
 * collections of carrier types, classifications, expression types, formats, languages and location
 * codes, each typed with its own query class. The audit trail, deleted flag, id, transition guid
 * and version come from a QAbstractGenIdtEntity sharing the same metadata.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.ListPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPlacementRuleEntity is a Querydsl query type for PlacementRuleEntity
 */
public class QPlacementRuleEntity extends EntityPathBase<PlacementRuleEntity> {

    private static final long serialVersionUID = 752652560L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root instance whose variable name is the alias used when a query needs only one rule
     * root.
     */
    public static final QPlacementRuleEntity placementRuleEntity = new QPlacementRuleEntity("placementRuleEntity");

    public final QAbstractGenIdtEntity _super;

    /**
     * AgencyId is neither a number nor a string, so it gets a SimplePath, which allows equality
     * and membership tests but no ordering or arithmetic.
     */
    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * Each list path names its element query class, so collection predicates such as
     * carrierTypes.any().value.eq(x) yield typed element paths; elements initialize with
     * PathInits.DIRECT2.
     */
    public final ListPath<PlacementRuleCarrierTypeEntity, QPlacementRuleCarrierTypeEntity> carrierTypes = this.<PlacementRuleCarrierTypeEntity, QPlacementRuleCarrierTypeEntity>createList("carrierTypes", PlacementRuleCarrierTypeEntity.class, QPlacementRuleCarrierTypeEntity.class, PathInits.DIRECT2);

    public final ListPath<PlacementRuleClassificationEntity, QPlacementRuleClassificationEntity> classifications = this.<PlacementRuleClassificationEntity, QPlacementRuleClassificationEntity>createList("classifications", PlacementRuleClassificationEntity.class, QPlacementRuleClassificationEntity.class, PathInits.DIRECT2);

    /**
     * The five current* columns carry the same names as the current placement fields in
     * PlacementRuleHighestPriorityCriteriaDTO.
     */
    public final NumberPath<Long> currentBranchId = createNumber("currentBranchId", Long.class);

    public final NumberPath<Long> currentDepartmentId = createNumber("currentDepartmentId", Long.class);

    public final NumberPath<Long> currentLocationId = createNumber("currentLocationId", Long.class);

    public final NumberPath<Long> currentSectionId = createNumber("currentSectionId", Long.class);

    public final NumberPath<Long> currentSublocationId = createNumber("currentSublocationId", Long.class);

    //inherited
    public final BooleanPath deleted;

    public final ListPath<PlacementRuleExpressionTypeEntity, QPlacementRuleExpressionTypeEntity> expressionTypes = this.<PlacementRuleExpressionTypeEntity, QPlacementRuleExpressionTypeEntity>createList("expressionTypes", PlacementRuleExpressionTypeEntity.class, QPlacementRuleExpressionTypeEntity.class, PathInits.DIRECT2);

    public final ListPath<PlacementRuleFormatEntity, QPlacementRuleFormatEntity> formats = this.<PlacementRuleFormatEntity, QPlacementRuleFormatEntity>createList("formats", PlacementRuleFormatEntity.class, QPlacementRuleFormatEntity.class, PathInits.DIRECT2);

    //inherited
    public final NumberPath<Long> id;

    public final ListPath<PlacementRuleLanguageEntity, QPlacementRuleLanguageEntity> languages = this.<PlacementRuleLanguageEntity, QPlacementRuleLanguageEntity>createList("languages", PlacementRuleLanguageEntity.class, QPlacementRuleLanguageEntity.class, PathInits.DIRECT2);

    public final ListPath<PlacementRuleLocationCodeEntity, QPlacementRuleLocationCodeEntity> locationCodes = this.<PlacementRuleLocationCodeEntity, QPlacementRuleLocationCodeEntity>createList("locationCodes", PlacementRuleLocationCodeEntity.class, QPlacementRuleLocationCodeEntity.class, PathInits.DIRECT2);

    public final NumberPath<Long> materialGroupId = createNumber("materialGroupId", Long.class);

    public final StringPath name = createString("name");

    /**
     * Second set of five placement levels, parallel to the current* columns, each a Long
     * NumberPath.
     */
    public final NumberPath<Long> newBranchId = createNumber("newBranchId", Long.class);

    public final NumberPath<Long> newDepartmentId = createNumber("newDepartmentId", Long.class);

    public final NumberPath<Long> newLocationId = createNumber("newLocationId", Long.class);

    public final NumberPath<Long> newSectionId = createNumber("newSectionId", Long.class);

    public final NumberPath<Long> newSublocationId = createNumber("newSublocationId", Long.class);

    /**
     * Integer-typed, so it supports numeric comparison and ordering, for example priority.desc()
     * inside orderBy.
     */
    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPlacementRuleEntity(String variable) {
        this(PlacementRuleEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleEntity(Path<? extends PlacementRuleEntity> path) {
        // Copies type and metadata from an existing path and asks PathInits.getFor for the inits
        // that apply at its position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleEntity.class, metadata, inits);
    }

    public QPlacementRuleEntity(Class<? extends PlacementRuleEntity> type, PathMetadata metadata, PathInits inits) {
        // _super is built first on the same metadata so its base paths share this alias, and the
        // inherited fields are then copied so callers can skip _super.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
