/*
 * Describes the properties of MaterialPlacementRuleConnectionEntity as typed Querydsl paths for
 * building queries and predicates. It declares the materialId and placementRuleId columns itself.
 * The audit trail, deleted flag, id, transition guid and version are borrowed from a
 * QAbstractGenIdtEntity built on the same metadata. Every constructor ends in the three-argument
 * one.
 */
package com.lorrovik.dl.stockmanagement.domain.placementrule;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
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
 * QMaterialPlacementRuleConnectionEntity is a Querydsl query type for MaterialPlacementRuleConnectionEntity
 */
public class QMaterialPlacementRuleConnectionEntity extends EntityPathBase<MaterialPlacementRuleConnectionEntity> {

    private static final long serialVersionUID = 1299729767L;

    /**
     * Default initialization depth, used whenever a constructor is not given explicit inits.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared ready-made root whose variable name serves as the query alias when no custom alias is
     * needed.
     */
    public static final QMaterialPlacementRuleConnectionEntity materialPlacementRuleConnectionEntity = new QMaterialPlacementRuleConnectionEntity("materialPlacementRuleConnectionEntity");

    public final QAbstractGenIdtEntity _super;

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> materialId = createNumber("materialId", Long.class);

    public final NumberPath<Long> placementRuleId = createNumber("placementRuleId", Long.class);

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QMaterialPlacementRuleConnectionEntity(String variable) {
        this(MaterialPlacementRuleConnectionEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QMaterialPlacementRuleConnectionEntity(Path<? extends MaterialPlacementRuleConnectionEntity> path) {
        // Reuses an existing path's type and metadata, and PathInits.getFor narrows the default
        // inits to that path's position.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QMaterialPlacementRuleConnectionEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QMaterialPlacementRuleConnectionEntity(PathMetadata metadata, PathInits inits) {
        this(MaterialPlacementRuleConnectionEntity.class, metadata, inits);
    }

    public QMaterialPlacementRuleConnectionEntity(Class<? extends MaterialPlacementRuleConnectionEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The base-type paths share this object's metadata, so they resolve to the same alias;
        // copying them into these fields lets queries write id instead of _super.id.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
