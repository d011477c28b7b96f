/*
 * Lets queries reference PlacementRuleClassificationEntity properties as typed paths. Nothing is
 * declared here directly. The value, excluded flag, placementRule link, audit trail, deleted flag,
 * id, transition guid and version are taken from a QPlacementRuleRecordEntity sharing this
 * object's metadata. The String, Path and metadata constructors delegate down to the final
 * three-argument constructor.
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
 * QPlacementRuleClassificationEntity is a Querydsl query type for PlacementRuleClassificationEntity
 */
public class QPlacementRuleClassificationEntity extends EntityPathBase<PlacementRuleClassificationEntity> {

    private static final long serialVersionUID = 1153494L;

    /**
     * Initialization depth handed on when callers supply no inits of their own.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root path named after the entity, used as the alias in queries that need only one.
     */
    public static final QPlacementRuleClassificationEntity placementRuleClassificationEntity = new QPlacementRuleClassificationEntity("placementRuleClassificationEntity");

    /**
     * Holds the record base type's paths; excluded is a BooleanPath and value a StringPath, so
     * predicates such as excluded.isFalse() or value.eq(x) work directly on this type.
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

    public QPlacementRuleClassificationEntity(String variable) {
        this(PlacementRuleClassificationEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleClassificationEntity(Path<? extends PlacementRuleClassificationEntity> path) {
        // Adopts another path's type and metadata, with PathInits.getFor picking the inits that
        // apply at that metadata's position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleClassificationEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleClassificationEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleClassificationEntity.class, metadata, inits);
    }

    public QPlacementRuleClassificationEntity(Class<? extends PlacementRuleClassificationEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Created first so the final inherited fields can be read from it; both share metadata and
        // therefore one alias.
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
