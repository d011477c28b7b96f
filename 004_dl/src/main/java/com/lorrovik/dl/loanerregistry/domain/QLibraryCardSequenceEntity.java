/*
 * Supplies typed query paths for library card sequence rows: the agency, the current value, the
 * start and end of the range, and whether an automatic task was created. The first four
 * constructors delegate to the last one. That constructor builds a QAbstractGenIdtEntity over the
 * same metadata and copies its audit, deletion, id, transition and version paths into fields.
 * Those columns are therefore queried through this type under the same path names.
 */
package com.lorrovik.dl.loanerregistry.domain;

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
 * QLibraryCardSequenceEntity is a Querydsl query type for LibraryCardSequenceEntity
 */
@SuppressWarnings("all")
public class QLibraryCardSequenceEntity extends EntityPathBase<LibraryCardSequenceEntity> {

    private static final long serialVersionUID = 309996459L;

    /**
     * DIRECT2 sets how deep nested paths are built for a root instance; non-root instances get
     * their settings from PathInits.getFor instead.
     */
    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QLibraryCardSequenceEntity libraryCardSequenceEntity = new QLibraryCardSequenceEntity("libraryCardSequenceEntity");

    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final BooleanPath autoTaskCreated = createBoolean("autoTaskCreated");

    /**
     * currentValue, rangeStart and rangeEnd are Long number paths, so they can be compared with
     * each other in a predicate, for example currentValue.lt(rangeEnd).
     */
    public final NumberPath<Long> currentValue = createNumber("currentValue", Long.class);

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> rangeEnd = createNumber("rangeEnd", Long.class);

    public final NumberPath<Long> rangeStart = createNumber("rangeStart", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QLibraryCardSequenceEntity(String variable) {
        this(LibraryCardSequenceEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QLibraryCardSequenceEntity(Path<? extends LibraryCardSequenceEntity> path) {
        // Reuses another path's type and metadata; PathInits.getFor chooses INITS or a shallower
        // setting depending on whether that metadata is a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QLibraryCardSequenceEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QLibraryCardSequenceEntity(PathMetadata metadata, PathInits inits) {
        this(LibraryCardSequenceEntity.class, metadata, inits);
    }

    public QLibraryCardSequenceEntity(Class<? extends LibraryCardSequenceEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        // The raw Class cast lets this subclass type be passed to the parent query type's
        // constructor. Both objects share metadata, so _super.id and this.id name the same path,
        // and the copies below must run after this assignment.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
