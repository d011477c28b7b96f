/*
 * Exposes PlacementRuleLocationCodeEntity as Querydsl paths so queries name its properties through
 * typed fields. All construction routes through the five-argument constructor, which makes a
 * QPlacementRuleRecordEntity with this type and metadata and takes over each of its path fields,
 * so every property listed here belongs to the record type and is reached under this alias.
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
 * QPlacementRuleLocationCodeEntity is a Querydsl query type for PlacementRuleLocationCodeEntity
 */
@SuppressWarnings("all")
public class QPlacementRuleLocationCodeEntity extends EntityPathBase<PlacementRuleLocationCodeEntity> {

    private static final long serialVersionUID = 1487210354L;

    /**
     * DIRECT2 has a root instance build placementRule eagerly, together with the entity paths
     * inside it one level down.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default instance aliased by the class name; build another when a query needs two aliases of
     * this entity.
     */
    public static final QPlacementRuleLocationCodeEntity placementRuleLocationCodeEntity = new QPlacementRuleLocationCodeEntity("placementRuleLocationCodeEntity");

    /**
     * Record-level view made from the same metadata, so its paths and the fields below refer to
     * the same objects.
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

    public QPlacementRuleLocationCodeEntity(String variable) {
        this(PlacementRuleLocationCodeEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleLocationCodeEntity(Path<? extends PlacementRuleLocationCodeEntity> path) {
        // Takes the type from the path passed in. PathInits.getFor chooses the init depth,
        // applying INITS only where the metadata is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleLocationCodeEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleLocationCodeEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleLocationCodeEntity.class, metadata, inits);
    }

    public QPlacementRuleLocationCodeEntity(Class<? extends PlacementRuleLocationCodeEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The assignments below share the view's path objects. placementRule follows the view, and
        // is null when the inits do not request it.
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
