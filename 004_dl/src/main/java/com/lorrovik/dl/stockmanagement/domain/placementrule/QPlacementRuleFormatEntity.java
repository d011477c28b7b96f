/*
 * Querydsl path model for PlacementRuleFormatEntity, letting predicates be written against its
 * properties instead of string names. Construction always ends in the five-argument constructor,
 * which wraps a QPlacementRuleRecordEntity sharing this type and metadata and exposes that
 * object's paths as this class's fields.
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
 * QPlacementRuleFormatEntity is a Querydsl query type for PlacementRuleFormatEntity
 */
@SuppressWarnings("all")
public class QPlacementRuleFormatEntity extends EntityPathBase<PlacementRuleFormatEntity> {

    private static final long serialVersionUID = -1867380185L;

    /**
     * DIRECT2 makes a root instance build placementRule eagerly, along with the entity paths one
     * level inside it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias named after the class; create a new instance for a second alias, such
     * as a self-join.
     */
    public static final QPlacementRuleFormatEntity placementRuleFormatEntity = new QPlacementRuleFormatEntity("placementRuleFormatEntity");

    /**
     * Holds the record-level paths. Because it is made from the same metadata, a predicate built
     * through it matches one built through the matching field here.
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

    public QPlacementRuleFormatEntity(String variable) {
        this(PlacementRuleFormatEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementRuleFormatEntity(Path<? extends PlacementRuleFormatEntity> path) {
        // Keeps the runtime type of the path passed in, and lets PathInits.getFor pick the init
        // depth, using INITS only where the metadata is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementRuleFormatEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementRuleFormatEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementRuleFormatEntity.class, metadata, inits);
    }

    public QPlacementRuleFormatEntity(Class<? extends PlacementRuleFormatEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Each field after this line is a reference to a path held by _super, not a fresh path, so
        // placementRule is null here exactly when it is null there.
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
