/*
 * Query type for SortingProfileEntity, with text paths for name and description, an agency id and
 * a list of branch ids. The shared id, version, deleted, transitionGuid and auditTrail paths are
 * copied from a QAbstractGenIdtEntity built on the same metadata. The type has no associations, so
 * the constructors' PathInits only influence what that base query type creates.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.api.identifiers.AgencyId;
import com.lorrovik.dl.api.identifiers.BranchId;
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
 * QSortingProfileEntity is a Querydsl query type for SortingProfileEntity
 */
public class QSortingProfileEntity extends EntityPathBase<SortingProfileEntity> {

    private static final long serialVersionUID = 1921977039L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Root instance with the alias sortingProfileEntity. QSortingRuleEntity reaches the same
     * entity as a nested path through its sortingProfile field instead.
     */
    public static final QSortingProfileEntity sortingProfileEntity = new QSortingProfileEntity("sortingProfileEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * A list of value-typed BranchId elements, each exposed as a SimplePath. SimplePath supports
     * equality, in-lists and null checks but no ordering or arithmetic, so element filters use eq
     * or in. The DIRECT2 argument finds no properties to initialize on such elements.
     */
    public final ListPath<BranchId, SimplePath<BranchId>> branchIds = this.<BranchId, SimplePath<BranchId>>createList("branchIds", BranchId.class, SimplePath.class, PathInits.DIRECT2);

    //inherited
    public final BooleanPath deleted;

    public final StringPath description = createString("description");

    //inherited
    public final NumberPath<Long> id;

    public final StringPath name = createString("name");

    //inherited
    public final StringPath transitionGuid;

    //inherited
    public final NumberPath<Long> version;

    public QSortingProfileEntity(String variable) {
        this(SortingProfileEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QSortingProfileEntity(Path<? extends SortingProfileEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QSortingProfileEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QSortingProfileEntity(PathMetadata metadata, PathInits inits) {
        this(SortingProfileEntity.class, metadata, inits);
    }

    public QSortingProfileEntity(Class<? extends SortingProfileEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // Every inherited field below is read from this object, so it must be assigned before
        // them.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
