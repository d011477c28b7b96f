/*
 * Provides Querydsl paths for an institution number entity: one string column plus a branch
 * association, on top of the common generated-id fields. The constructor chain ends in the
 * five-argument form. That form wraps a QAbstractGenIdtEntity over the same metadata for the
 * inherited paths and builds branch only when the inits ask for it. institutionNumberEntity is the
 * default static root.
 */
package com.lorrovik.dl.stockmanagement.domain;

import com.lorrovik.dl.domain.QAbstractGenIdtEntity;
import com.lorrovik.dl.domain.QAuditTrail;
import com.querydsl.core.types.Path;
import com.querydsl.core.types.PathMetadata;
import com.querydsl.core.types.PathMetadataFactory;
import com.querydsl.core.types.dsl.BooleanPath;
import com.querydsl.core.types.dsl.EntityPathBase;
import com.querydsl.core.types.dsl.NumberPath;
import com.querydsl.core.types.dsl.PathInits;
import com.querydsl.core.types.dsl.StringPath;

/**
 * QInstitutionNumberEntity is a Querydsl query type for InstitutionNumberEntity
 */
public class QInstitutionNumberEntity extends EntityPathBase<InstitutionNumberEntity> {

    private static final long serialVersionUID = -2003344899L;

    private static final PathInits INITS = PathInits.DIRECT2;

    public static final QInstitutionNumberEntity institutionNumberEntity = new QInstitutionNumberEntity("institutionNumberEntity");

    /**
     * Parent query type sharing this path's metadata. It owns the inherited paths copied in the
     * constructor.
     */
    public final QAbstractGenIdtEntity _super;

    // inherited
    public final QAuditTrail auditTrail;

    /**
     * Stays null unless inits.isInitialized("branch") holds. The variable constructor's DIRECT2
     * default covers it, but a path made with narrower inits does not.
     */
    public final QBranchEntity branch;

    // inherited
    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * String path, so like(), startsWith() and eq() predicates are available on the number.
     */
    public final StringPath institutionNumber = createString("institutionNumber");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QInstitutionNumberEntity(String variable) {
        this(InstitutionNumberEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QInstitutionNumberEntity(Path<? extends InstitutionNumberEntity> path) {
        // Wraps an existing path under this type. Nested depth is chosen from that path's
        // metadata, with INITS as the fallback for a root.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QInstitutionNumberEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QInstitutionNumberEntity(PathMetadata metadata, PathInits inits) {
        this(InstitutionNumberEntity.class, metadata, inits);
    }

    public QInstitutionNumberEntity(Class<? extends InstitutionNumberEntity> type, PathMetadata metadata, PathInits inits) {
        super(type, metadata, inits);
        this._super = new QAbstractGenIdtEntity(type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        // The branch path is created as a child property of this path and receives the sub-inits
        // for branch, so its depth shrinks by one level.
        this.branch = inits.isInitialized("branch") ? new QBranchEntity(forProperty("branch"), inits.get("branch")) : null;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
