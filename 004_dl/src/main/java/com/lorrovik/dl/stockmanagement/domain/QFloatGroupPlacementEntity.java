/*
 * Exposes a float group placement entity as typed Querydsl paths. It joins a branch association to
 * four numeric position columns and an agency identifier. All constructors end in the
 * five-argument one. That constructor reuses the inherited paths of a QAbstractGenIdtEntity built
 * on the same metadata and creates the branch path only when the given inits include it. The
 * static floatGroupPlacementEntity is the default root alias.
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
 * QFloatGroupPlacementEntity is a Querydsl query type for FloatGroupPlacementEntity
 */
public class QFloatGroupPlacementEntity extends EntityPathBase<FloatGroupPlacementEntity> {

    private static final long serialVersionUID = -1091473282L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QFloatGroupPlacementEntity floatGroupPlacementEntity = new QFloatGroupPlacementEntity("floatGroupPlacementEntity");

    /**
     * Parent query type on identical metadata. It supplies the inherited id, version, deleted,
     * transitionGuid and auditTrail paths, so those are shared objects rather than copies.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * Null when the inits passed in do not cover branch. Under the DIRECT2 default from the
     * variable constructor it is built. A path created with narrower inits leaves it null, so code
     * navigating branch.* must start from a path whose inits include it.
     */
    public final QBranchEntity branch;

    // inherited
    public final BooleanPath deleted;

    /**
     * departmentId, locationId, sectionId and sublocationId are plain Long columns, not
     * associations, so filtering on them needs no join.
     */
    public final NumberPath<Long> departmentId = createNumber("departmentId", Long.class);

    // inherited
    public final NumberPath<Long> id;

    public final NumberPath<Long> locationId = createNumber("locationId", Long.class);

    public final NumberPath<Long> sectionId = createNumber("sectionId", Long.class);

    public final NumberPath<Long> sublocationId = createNumber("sublocationId", Long.class);

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QFloatGroupPlacementEntity(String variable) {
        this(FloatGroupPlacementEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QFloatGroupPlacementEntity(Path<? extends FloatGroupPlacementEntity> path) {
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QFloatGroupPlacementEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QFloatGroupPlacementEntity(PathMetadata metadata, PathInits inits) {
        this(FloatGroupPlacementEntity.class, metadata, inits);
    }

    public QFloatGroupPlacementEntity(Class<? extends FloatGroupPlacementEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // inits.get("branch") hands the branch path the remaining depth. Under DIRECT2 the
        // branch's own properties are therefore initialized one level further and no deeper.
        this.branch = inits.isInitialized("branch") ? new QBranchEntity(forProperty("branch"), inits.get("branch")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
