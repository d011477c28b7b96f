/*
 * Gives location descriptor entities Querydsl paths. This type declares no property paths of its
 * own: every field is taken from a QPlacementDescriptorEntity built on the same metadata. That
 * includes agencyId, name, shortName, the type enum and the common audit and versioning paths.
 * Queries can therefore be typed to location descriptors while filtering with the parent's paths.
 * Construction runs through the five-argument constructor. locationDescriptorEntity is the default
 * root alias.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
 * QLocationDescriptorEntity is a Querydsl query type for LocationDescriptorEntity
 */
public class QLocationDescriptorEntity extends EntityPathBase<LocationDescriptorEntity> {

    private static final long serialVersionUID = 1550546318L;

    /**
     * Nested depth for a root created from a variable. The other constructors derive their depth
     * from path metadata with this as the fallback.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLocationDescriptorEntity locationDescriptorEntity = new QLocationDescriptorEntity("locationDescriptorEntity");

    /**
     * Parent query type typed to the descriptor base, but built on this path's metadata. Each
     * field below is one of its path objects, so the parent's and this type's fields refer to the
     * same root.
     */
    public final QPlacementDescriptorEntity _super;

    // inherited
    public final SimplePath<AgencyId> agencyId;

    // inherited
    public final QAuditTrail auditTrail;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath name;

    // inherited
    public final StringPath shortName;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final EnumPath<PlacementDescriptorType> type;

    // inherited
    public final NumberPath<Long> version;

    /**
     * Creates a root path. The variable string becomes the alias in generated queries, so two
     * instances in one query need distinct strings.
     */
    public QLocationDescriptorEntity(String variable) {
        this(LocationDescriptorEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLocationDescriptorEntity(Path<? extends LocationDescriptorEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLocationDescriptorEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLocationDescriptorEntity(PathMetadata metadata, PathInits inits) {
        this(LocationDescriptorEntity.class, metadata, inits);
    }

    public QLocationDescriptorEntity(Class<? extends LocationDescriptorEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The same type, metadata and inits are passed to the parent, so the parent's paths
        // resolve under this alias rather than a separate one.
        this._super = new QPlacementDescriptorEntity(type, metadata, inits);
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.shortName = _super.shortName;
        this.transitionGuid = _super.transitionGuid;
        // Enum path, so type.eq(...) or type.in(...) can narrow a query by PlacementDescriptorType
        // value.
        this.type = _super.type;
        this.version = _super.version;
    }

}
