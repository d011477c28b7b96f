/*
 * Gives typed Querydsl paths for PlacementRuleExpressionTypeEntity, so queries can filter, sort
 * and join on its properties with type checks. Each public constructor funnels into the
 * five-argument one. That constructor builds a QPlacementRuleRecordEntity over the same type and
 * metadata and copies that object's path fields into its own, so every property here is the record
 * type's property under this alias.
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
 * QPlacementRuleExpressionTypeEntity is a Querydsl query type for PlacementRuleExpressionTypeEntity
 */
@SuppressWarnings("all")
public class QPlacementRuleExpressionTypeEntity extends EntityPathBase<PlacementRuleExpressionTypeEntity> {

    private static final long serialVersionUID = 2128754402L;

    /**
     * Two-level init depth: from a root instance the placementRule path is built, and so are the
     * entity paths directly inside it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root instance whose alias is the class name, for queries that need only one alias
     * of this entity.
     */
    public static final QPlacementRuleExpressionTypeEntity placementRuleExpressionTypeEntity = new QPlacementRuleExpressionTypeEntity("placementRuleExpressionTypeEntity");

    /**
     * Record-level view built on this very metadata, so _super.value and value are the same object
     * and render the same expression.
     */
    public final QPlacementRuleRecordEntity _super;

    //inherited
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

    public QPlacementRuleExpressionTypeEntity(String variable) {
        this(PlacementRuleExpressionTypeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleExpressionTypeEntity(Path<? extends PlacementRuleExpressionTypeEntity> path) {
        // The type comes from the given path, so a path typed to a subclass keeps that type. The
        // init depth is worked out by PathInits.getFor from where the metadata sits, with INITS as
        // the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleExpressionTypeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleExpressionTypeEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleExpressionTypeEntity.class, metadata, inits);
    }

    public QPlacementRuleExpressionTypeEntity(Class<? extends PlacementRuleExpressionTypeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The fields below alias the view's paths rather than creating new ones. placementRule is
        // null here whenever the view leaves it null under the given inits.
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
