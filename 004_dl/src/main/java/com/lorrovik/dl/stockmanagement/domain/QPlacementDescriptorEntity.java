/*
 * Describes the columns of PlacementDescriptorEntity as typed Querydsl paths, so queries can
 * filter, sort and project on them without string property names. Every constructor leads into the
 * last one. That constructor creates a QAbstractGenIdtEntity on the same metadata and copies its
 * id, version, deleted, transitionGuid and auditTrail paths, so those resolve under this entity's
 * alias next to agencyId, name, shortName and type.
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
import com.querydsl.core.types.dsl.EnumPath;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPlacementDescriptorEntity is a Querydsl query type for PlacementDescriptorEntity
 */
public class QPlacementDescriptorEntity extends EntityPathBase<PlacementDescriptorEntity> {

    private static final long serialVersionUID = -79074672L;

    /**
     * Applied unchanged only to root paths. This type declares no associations of its own, so the
     * setting matters only for what _super builds from it.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Ready-made root instance with the alias placementDescriptorEntity. When the entity must
     * appear twice in one query, for example in a self-join, build a second instance with another
     * variable.
     */
    public static final QPlacementDescriptorEntity placementDescriptorEntity = new QPlacementDescriptorEntity("placementDescriptorEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    public final StringPath shortName = createString("shortName");

    //inherited
    public final StringPath transitionGuid;

    public final EnumPath<PlacementDescriptorType> type = createEnum("type", PlacementDescriptorType.class);

    //inherited
    public final NumberPath<Long> version;

    public QPlacementDescriptorEntity(String variable) {
        this(PlacementDescriptorEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementDescriptorEntity(Path<? extends PlacementDescriptorEntity> path) {
        // Takes the type and metadata from the given path. PathInits.getFor returns INITS only
        // when that metadata is a root, so a nested path gets a shallower setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementDescriptorEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementDescriptorEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementDescriptorEntity.class, metadata, inits);
    }

    public QPlacementDescriptorEntity(Class<? extends PlacementDescriptorEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Built on the same type, metadata and inits rather than a new variable, so its paths sit
        // under this instance. The raw cast lets the narrower entity class be passed to the base
        // query type.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
