/*
 * Exposes PlacementEntity's fields as Querydsl paths, including five associations that are
 * themselves query types: branch, department, location, section and sublocation. The constructors
 * chain to the last one. It first builds the shared base paths through a QAbstractGenIdtEntity on
 * the same metadata, then creates each association only if the PathInits mark it; otherwise that
 * field stays null. From the static root with DIRECT2, all five are built and each receives a
 * one-level setting, so a path such as placementEntity.section.name works without extra setup.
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
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.SimplePath;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QPlacementEntity is a Querydsl query type for PlacementEntity
 */
public class QPlacementEntity extends EntityPathBase<PlacementEntity> {

    private static final long serialVersionUID = -729876543L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the alias placementEntity. A query that needs two placements at
     * once must create another instance with its own variable.
     */
    public static final QPlacementEntity placementEntity = new QPlacementEntity("placementEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final QBranchEntity branch;

    //inherited
    public final BooleanPath deleted;

    public final QDepartmentDescriptorEntity department;

    //inherited
    public final NumberPath<Long> id;

    public final QLocationDescriptorEntity location;

    public final QSectionDescriptorEntity section;

    public final QSublocationDescriptorEntity sublocation;

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QPlacementEntity(String variable) {
        this(PlacementEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QPlacementEntity(Path<? extends PlacementEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QPlacementEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QPlacementEntity(PathMetadata metadata, PathInits inits) {
        this(PlacementEntity.class, metadata, inits);
    }

    public QPlacementEntity(Class<? extends PlacementEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // isInitialized checks the property against the current inits. forProperty makes the child
        // path hang under this one, and inits.get passes on what is left of the depth: from the
        // root's DIRECT2, the branch receives a one-level setting.
        this.branch = inits.isInitialized("branch") ? new QBranchEntity(forProperty("branch"), inits.get("branch")) : null;
        this.deleted = _super.deleted;
        this.department = inits.isInitialized("department") ? new QDepartmentDescriptorEntity(forProperty("department"), inits.get("department")) : null;
        this.id = _super.id;
        this.location = inits.isInitialized("location") ? new QLocationDescriptorEntity(forProperty("location"), inits.get("location")) : null;
        this.section = inits.isInitialized("section") ? new QSectionDescriptorEntity(forProperty("section"), inits.get("section")) : null;
        // When an instance is created through the Path or PathMetadata constructor for a path
        // nested below a direct child, getFor yields a setting that marks nothing. All five
        // association fields are then null and must be reached through a new instance built on
        // forProperty.
        this.sublocation = inits.isInitialized("sublocation") ? new QSublocationDescriptorEntity(forProperty("sublocation"), inits.get("sublocation")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
