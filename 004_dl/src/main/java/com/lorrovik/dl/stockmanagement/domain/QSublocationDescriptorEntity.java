/*
 * Querydsl query type for sublocation descriptor entities, exposing each persistent property as a
 * typed path that queries can filter, sort and project on. It declares no properties of its own.
 * The constructors build a parent query type on the same path metadata and copy all nine of its
 * paths into this class's fields, so both views name the same properties. Every constructor
 * funnels into the three-argument one, where that copying happens.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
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
 * QSublocationDescriptorEntity is a Querydsl query type for SublocationDescriptorEntity
 */
public class QSublocationDescriptorEntity extends EntityPathBase<SublocationDescriptorEntity> {

    private static final long serialVersionUID = 963470176;

    /**
     * Inits used when this type is a query root: DIRECT2 lets nested reference paths be built two
     * levels deep, and references beyond that are left null.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Default root instance; its variable name becomes the alias under which queries refer to this
     * entity.
     */
    public static final QSublocationDescriptorEntity sublocationDescriptorEntity = new QSublocationDescriptorEntity("sublocationDescriptorEntity");

    /**
     * Parent query type built on this object's own metadata, so its paths resolve to the same
     * properties; use it where a parent-typed path is expected.
     */
    public final QPlacementDescriptorEntity _super;

    // inherited
    public final SimplePath<AgencyId> agencyId;

    // inherited
    public final com.lorrovik.dl.domain.QAuditTrail auditTrail;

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

    public QSublocationDescriptorEntity(String variable) {
        this(SublocationDescriptorEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSublocationDescriptorEntity(Path<? extends SublocationDescriptorEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSublocationDescriptorEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSublocationDescriptorEntity(PathMetadata metadata, PathInits inits) {
        this(SublocationDescriptorEntity.class, metadata, inits);
    }

    /**
     * Accepts a subtype class so query types for more specific entities can reuse this setup. The
     * final fields can only be assigned here, because every other constructor reaches this one
     * through this(...).
     */
    public QSublocationDescriptorEntity(Class<? extends SublocationDescriptorEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QPlacementDescriptorEntity(type, metadata, inits);
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.shortName = _super.shortName;
        this.transitionGuid = _super.transitionGuid;
        this.type = _super.type;
        this.version = _super.version;
    }

}
