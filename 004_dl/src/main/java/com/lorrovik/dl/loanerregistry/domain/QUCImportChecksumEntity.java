/*
 * Querydsl entity path for UCImportChecksumEntity, exposing agencyId and checksum for queries
 * alongside the base fields. auditTrail, deleted, id, transitionGuid and version are copied from a
 * QAbstractGenIdtEntity built on the same metadata. agencyId and checksum are the only paths
 * created on this type itself.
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
 * com.lorrovik.dl.loanerregistry.domain.QUCImportChecksumEntity is a Querydsl query type for UCImportChecksumEntity
 */
public class QUCImportChecksumEntity extends EntityPathBase<UCImportChecksumEntity> {

    private static final long serialVersionUID = 685097149L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias. Comparing two checksum rows in one query needs a second instance under
     * another variable name.
     */
    public static final QUCImportChecksumEntity uCImportChecksumEntity = new QUCImportChecksumEntity("uCImportChecksumEntity");

    /**
     * Superclass view on the same metadata, so its paths and the copied fields below refer to the
     * same columns.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    /**
     * Long-valued path, so checksums are compared numerically, for example checksum.eq(value).
     */
    public final NumberPath<Long> checksum = createNumber("checksum", Long.class);

    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QUCImportChecksumEntity(String variable) {
        this(UCImportChecksumEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QUCImportChecksumEntity(Path<? extends UCImportChecksumEntity> path) {
        // Wraps an existing path of this type, keeping its type and metadata and deriving inits
        // from that metadata with INITS as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QUCImportChecksumEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QUCImportChecksumEntity(PathMetadata metadata, PathInits inits) {
        this(UCImportChecksumEntity.class, metadata, inits);
    }

    public QUCImportChecksumEntity(Class<? extends UCImportChecksumEntity> type, PathMetadata metadata, PathInits inits) {
        super((Class) type, metadata, inits);
        // Must run before the copies below; the raw cast passes this class where the superclass
        // query type expects its own.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
