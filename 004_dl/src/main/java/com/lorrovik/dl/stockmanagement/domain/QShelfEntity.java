/*
 * Exposes ShelfEntity as Querydsl paths: the text columns identifier, name and sortingValue, a
 * ShelfType enum, an agency id, and the same five placement associations QPlacementEntity has. The
 * last constructor first builds a QAbstractGenIdtEntity on the same metadata for the shared id,
 * version, deleted, transitionGuid and auditTrail paths. It then creates each association as a
 * nested query type only where the PathInits include it, and leaves the field null otherwise.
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
 * QShelfEntity is a Querydsl query type for ShelfEntity
 */
public class QShelfEntity extends EntityPathBase<ShelfEntity> {

    private static final long serialVersionUID = 1887186886L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root instance with the alias shelfEntity, created with DIRECT2, so its five
     * associations are populated.
     */
    public static final QShelfEntity shelfEntity = new QShelfEntity("shelfEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final QBranchEntity branch;

    //inherited
    public final BooleanPath deleted;

    public final QDepartmentDescriptorEntity department;

    //inherited
    public final NumberPath<Long> id;

    public final StringPath identifier = createString("identifier");

    public final QLocationDescriptorEntity location;

    public final StringPath name = createString("name");

    public final QSectionDescriptorEntity section;

    /**
     * A StringPath, so comparisons and ordering on it are string operations. For example,
     * orderBy(shelfEntity.sortingValue.asc()) orders by the text value, not by any number it may
     * contain.
     */
    public final StringPath sortingValue = createString("sortingValue");

    public final QSublocationDescriptorEntity sublocation;

    //inherited
    public final StringPath transitionGuid;

    /**
     * Typed with ShelfType, not the PlacementDescriptorType used by the descriptor query types, so
     * only ShelfType constants can be compared against it.
     */
    public final EnumPath<ShelfType> type = createEnum("type", ShelfType.class);

    //inherited
    public final NumberPath<Long> version;

    public QShelfEntity(String variable) {
        this(ShelfEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QShelfEntity(Path<? extends ShelfEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QShelfEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QShelfEntity(PathMetadata metadata, PathInits inits) {
        this(ShelfEntity.class, metadata, inits);
    }

    public QShelfEntity(Class<? extends ShelfEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // From the static root, branch is built under shelfEntity.branch, and the QBranchEntity
        // receives inits.get of branch, the one-level remainder of DIRECT2. Anything that query
        // type nests further is not initialized.
        this.branch = inits.isInitialized("branch") ? new QBranchEntity(forProperty("branch"), inits.get("branch")) : null;
        this.deleted = _super.deleted;
        this.department = inits.isInitialized("department") ? new QDepartmentDescriptorEntity(forProperty("department"), inits.get("department")) : null;
        this.id = _super.id;
        this.location = inits.isInitialized("location") ? new QLocationDescriptorEntity(forProperty("location"), inits.get("location")) : null;
        // section is a QSectionDescriptorEntity, whose paths all come from its
        // QPlacementDescriptorEntity. So shelfEntity.section.shortName resolves to the section's
        // property under this shelf's path.
        this.section = inits.isInitialized("section") ? new QSectionDescriptorEntity(forProperty("section"), inits.get("section")) : null;
        this.sublocation = inits.isInitialized("sublocation") ? new QSublocationDescriptorEntity(forProperty("sublocation"), inits.get("sublocation")) : null;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
