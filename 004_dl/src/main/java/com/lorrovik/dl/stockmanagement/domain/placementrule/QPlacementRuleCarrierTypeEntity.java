/*
 * Exposes PlacementRuleCarrierTypeEntity as a Querydsl path type that declares no properties of
 * its own. The value, the excluded flag and the placementRule link come from a
 * QPlacementRuleRecordEntity created on the same metadata. The audit trail, deleted flag, id,
 * transition guid and version come from it as well. The chained constructors all reach the last
 * one.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPlacementRuleCarrierTypeEntity is a Querydsl query type for PlacementRuleCarrierTypeEntity
 */
public class QPlacementRuleCarrierTypeEntity extends EntityPathBase<PlacementRuleCarrierTypeEntity> {

    private static final long serialVersionUID = 820327816L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Static root instance whose variable name becomes the query alias in ordinary use.
     */
    public static final QPlacementRuleCarrierTypeEntity placementRuleCarrierTypeEntity = new QPlacementRuleCarrierTypeEntity("placementRuleCarrierTypeEntity");

    /**
     * Because _super is a QPlacementRuleRecordEntity, placementRule is a QPlacementRuleEntity path
     * that lets queries navigate from a carrier type to its rule's columns.
     */
    public final QPlacementRuleRecordEntity _super;

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final BooleanPath excluded;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final QPlacementRuleEntity placementRule;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final StringPath value;

    //inherited
    public final NumberPath<Long> version;

    public QPlacementRuleCarrierTypeEntity(String variable) {
        this(PlacementRuleCarrierTypeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleCarrierTypeEntity(Path<? extends PlacementRuleCarrierTypeEntity> path) {
        // Builds from an existing path, keeping its type and metadata and trimming the default
        // inits with PathInits.getFor.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleCarrierTypeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleCarrierTypeEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleCarrierTypeEntity.class, metadata, inits);
    }

    public QPlacementRuleCarrierTypeEntity(Class<? extends PlacementRuleCarrierTypeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // _super must exist before the inherited fields are copied from it, and since it shares
        // the metadata its paths address the same alias as this object.
        this._super = new QPlacementRuleRecordEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.excluded = _super.excluded;
        this.id = _super.id;
        this.placementRule = _super.placementRule;
        this.transitionGuid = _super.transitionGuid;
        this.value = _super.value;
        this.version = _super.version;
    }

}
