/*
 * Query type for SectionDescriptorEntity that declares no paths of its own: every path is taken
 * from a QPlacementDescriptorEntity built on the same type, metadata and inits. That parent query
 * type in turn gets id, version, deleted, transitionGuid and auditTrail from its
 * QAbstractGenIdtEntity. So each instance builds two helper query objects and exposes one flat set
 * of nine paths, all rooted at this instance's alias.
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
 * QSectionDescriptorEntity is a Querydsl query type for SectionDescriptorEntity
 */
public class QSectionDescriptorEntity extends EntityPathBase<SectionDescriptorEntity> {

    private static final long serialVersionUID = -426813232L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QSectionDescriptorEntity sectionDescriptorEntity = new QSectionDescriptorEntity("sectionDescriptorEntity");

    /**
     * Holds the parent query type. Its paths are the same objects as the public fields below, so
     * going through either gives identical expressions.
     */
    public final QPlacementDescriptorEntity _super;

    //inherited
    public final SimplePath<AgencyId> agencyId;

    //inherited
    public final QAuditTrail auditTrail;

    //inherited
    public final BooleanPath deleted;

    //inherited
    public final NumberPath<Long> id;

    //inherited
    public final StringPath name;

    //inherited
    public final StringPath shortName;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final EnumPath<PlacementDescriptorType> type;

    //inherited
    public final NumberPath<Long> version;

    public QSectionDescriptorEntity(String variable) {
        this(SectionDescriptorEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSectionDescriptorEntity(Path<? extends SectionDescriptorEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSectionDescriptorEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSectionDescriptorEntity(PathMetadata metadata, PathInits inits) {
        this(SectionDescriptorEntity.class, metadata, inits);
    }

    public QSectionDescriptorEntity(Class<? extends SectionDescriptorEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // No raw cast is needed, because the parent query type's constructor takes the section
        // class as it is. The type passed stays the section class, so the parent's paths belong to
        // a SectionDescriptorEntity path rather than a generic descriptor.
        this._super = new QPlacementDescriptorEntity(type, metadata, inits);
        this.agencyId = _super.agencyId;
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.name = _super.name;
        this.shortName = _super.shortName;
        this.transitionGuid = _super.transitionGuid;
        // The PlacementDescriptorType enum path comes from the parent, so a filter such as
        // sectionDescriptorEntity.type.eq(...) uses the parent's EnumPath object.
        this.type = _super.type;
        this.version = _super.version;
    }

}
