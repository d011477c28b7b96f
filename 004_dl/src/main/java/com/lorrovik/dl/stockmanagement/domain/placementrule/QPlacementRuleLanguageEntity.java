/*
 * Typed Querydsl paths for PlacementRuleLanguageEntity, used to build where clauses and joins over
 * its properties. The String, Path and metadata constructors all reach the five-argument
 * constructor, which creates a QPlacementRuleRecordEntity on the same type and metadata and reuses
 * its path objects for every field.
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
 * QPlacementRuleLanguageEntity is a Querydsl query type for PlacementRuleLanguageEntity
 */
@SuppressWarnings("all")
public class QPlacementRuleLanguageEntity extends EntityPathBase<PlacementRuleLanguageEntity> {

    private static final long serialVersionUID = -2067222136L;

    /**
     * Init depth for a root instance: placementRule and the entity paths directly under it are
     * created up front.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root alias, named after the class, for queries that use this entity once.
     */
    public static final QPlacementRuleLanguageEntity placementRuleLanguageEntity = new QPlacementRuleLanguageEntity("placementRuleLanguageEntity");

    /**
     * Record-level paths over this class's own metadata, so both views address the same alias and
     * columns.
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

    public QPlacementRuleLanguageEntity(String variable) {
        this(PlacementRuleLanguageEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleLanguageEntity(Path<? extends PlacementRuleLanguageEntity> path) {
        // Takes its type from the given path, so a subclass-typed path stays so; the init depth is
        // chosen by PathInits.getFor, with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleLanguageEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleLanguageEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleLanguageEntity.class, metadata, inits);
    }

    public QPlacementRuleLanguageEntity(Class<? extends PlacementRuleLanguageEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The fields that follow are copied from _super. A null placementRule there, when the
        // inits leave it out, is null here as well.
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
