/*
 * Gives a float group entity typed Querydsl paths, so queries can filter, sort and join on it with
 * checked property names, for example floatGroupEntity.name.eq(value) or a join over placements.
 * Every constructor ends in the five-argument one. That constructor builds a QAbstractGenIdtEntity
 * over the same metadata and copies its id, version, deleted, transitionGuid and auditTrail paths.
 * As a result, the inherited paths and this type's own paths hang off one root. The static
 * floatGroupEntity instance is the ready-made root for single-alias queries.
 */
package com.lorrovik.dl.stockmanagement.domain;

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
 * QFloatGroupEntity is a Querydsl query type for FloatGroupEntity
 */
public class QFloatGroupEntity extends EntityPathBase<FloatGroupEntity> {

    private static final long serialVersionUID = -1031512627L;

    /**
     * DIRECT2 gives a root built from a variable nested paths two property levels deep. The other
     * constructors derive their depth from this value.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared default alias. A query that needs this entity twice, such as a self join, must create
     * a second instance with a different variable string, or both sides would name the same alias.
     */
    public static final QFloatGroupEntity floatGroupEntity = new QFloatGroupEntity("floatGroupEntity");

    /**
     * Parent query type built over this path's own metadata. The inherited fields below are its
     * path objects, so floatGroupEntity.id and floatGroupEntity._super.id are the same instance.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    // inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    /**
     * The element query type is QFloatGroupPlacementEntity, so any() or get(index) yields
     * placement paths that predicates can reach through this list.
     */
    public final ListPath<FloatGroupPlacementEntity, QFloatGroupPlacementEntity> placements = this.<FloatGroupPlacementEntity, QFloatGroupPlacementEntity>createList("placements", FloatGroupPlacementEntity.class, QFloatGroupPlacementEntity.class, PathInits.DIRECT2);

    public final StringPath shortName = createString("shortName");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QFloatGroupEntity(String variable) {
        this(FloatGroupEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFloatGroupEntity(Path<? extends FloatGroupEntity> path) {
        // Re-types an existing path, such as a join target, keeping its runtime type and metadata.
        // PathInits.getFor picks the nested depth from that metadata, with INITS as the root
        // default.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFloatGroupEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFloatGroupEntity(PathMetadata metadata, PathInits inits) {
        this(FloatGroupEntity.class, metadata, inits);
    }

    public QFloatGroupEntity(Class<? extends FloatGroupEntity> type, PathMetadata metadata, PathInits inits) {
        // Each inherited field below reads from _super, so _super has to be assigned first. Moving
        // those reads above it would dereference null.
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
