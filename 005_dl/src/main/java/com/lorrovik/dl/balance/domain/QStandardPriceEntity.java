/*
 * Querydsl query type for StandardPriceEntity, with a path for each matching attribute (material
 * types, placement code, audience fields, work and record type), the compensation cost, the
 * priority, and the two id sets for loaner and material groups. Those sets are collection paths,
 * so queries test them with contains or any() rather than comparing a scalar. Each constructor
 * delegates to the last one, which borrows id, version, deleted, audit trail and transition GUID
 * from a QAbstractGenIdtEntity over the same metadata.
 */
package com.lorrovik.dl.balance.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.lorrovik.dl.domain.money.Money;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SetPath;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QStandardPriceEntity is a Querydsl query type for StandardPriceEntity
 */
@SuppressWarnings("all")
public class QStandardPriceEntity extends EntityPathBase<StandardPriceEntity> {

    private static final long serialVersionUID = -2128607035L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default alias for queries that need only one StandardPriceEntity. A second reference in the
     * same query needs its own instance with another variable name, or both resolve to the same
     * alias.
     */
    public static final QStandardPriceEntity standardPriceEntity = new QStandardPriceEntity("standardPriceEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final StringPath audience = createString("audience");

    // inherited
    public final QAuditTrail auditTrail;

    public final StringPath bibliographicCategory = createString("bibliographicCategory");

    /**
     * Money is a SimplePath here, so it supports equality and null checks but not numeric
     * comparisons such as gt or sum.
     */
    public final SimplePath<Money> compensationCostVatIncl = createSimple("compensationCostVatIncl", Money.class);

    // inherited
    public final BooleanPath deleted;

    public final StringPath expressionType = createString("expressionType");

    public final StringPath extendedMaterialType = createString("extendedMaterialType");

    public final StringPath generalMaterialType = createString("generalMaterialType");

    // inherited
    public final NumberPath<Long> id;

    /**
     * Each element is exposed as NumberPath<Long>, so a condition on one group id reached through
     * any() can use numeric operators.
     */
    public final SetPath<Long, NumberPath<Long>> loanerGroupIds = this.<Long, NumberPath<Long>>createSet(
            "loanerGroupIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final SetPath<Long, NumberPath<Long>> materialGroupIds = this.<Long, NumberPath<Long>>createSet(
            "materialGroupIds", Long.class, NumberPath.class, PathInits.DIRECT2);

    public final StringPath materialType = createString("materialType");

    public final StringPath placementCode = createString("placementCode");

    public final NumberPath<Integer> priority = createNumber("priority", Integer.class);

    public final StringPath recordType = createString("recordType");

    public final StringPath specificMaterialType = createString("specificMaterialType");

    /**
     * Holds the whole comma-joined string stored in the entity, so equality on this path compares
     * the full list, not one audience.
     */
    public final StringPath targetAudience = createString("targetAudience");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public final StringPath workType = createString("workType");

    public QStandardPriceEntity(String variable) {
        this(StandardPriceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QStandardPriceEntity(Path<? extends StandardPriceEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QStandardPriceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QStandardPriceEntity(PathMetadata metadata, PathInits inits) {
        this(StandardPriceEntity.class, metadata, inits);
    }

    public QStandardPriceEntity(Class<? extends StandardPriceEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built with this path's own metadata, so the inherited paths below are properties of this
        // alias.
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
