/*
 * Querydsl entity path for UNICImportChecksumEntity, exposing agencyId, checksum and
 * institutionNumber alongside the base fields. auditTrail, deleted, id, transitionGuid and version
 * are copied from a QAbstractGenIdtEntity on the same metadata. All constructors end in the
 * three-argument one, where that copying happens.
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
 * com.lorrovik.dl.loanerregistry.domain.QUNICImportChecksumEntity is a Querydsl query type for UNICImportChecksumEntity
 */
public class QUNICImportChecksumEntity extends EntityPathBase<UNICImportChecksumEntity> {

    private static final long serialVersionUID = 416756258L;

    private static final PathInits INITS = PathInits.DIRECT2;

    /**
     * Shared root alias; a second reference in one query needs its own instance with another
     * variable name.
     */
    public static final QUNICImportChecksumEntity uNICImportChecksumEntity = new QUNICImportChecksumEntity("uNICImportChecksumEntity");

    /**
     * Superclass view built on this path's metadata, so _super.id and id render identically.
     */
    public final QAbstractGenIdtEntity _super;

    public final SimplePath<AgencyId> agencyId = createSimple("agencyId", AgencyId.class);

    public final QAuditTrail auditTrail;

    public final NumberPath<Long> checksum = createNumber("checksum", Long.class);

    public final BooleanPath deleted;

    // inherited
    public final NumberPath<Long> id;

    /**
     * String path, so institution numbers are matched as text, for example
     * institutionNumber.eq("...") together with agencyId.
     */
    public final StringPath institutionNumber = createString("institutionNumber");

    // inherited
    public final StringPath transitionGuid;

    // inherited
    public final NumberPath<Long> version;

    public QUNICImportChecksumEntity(String variable) {
        this(UNICImportChecksumEntity.class, PathMetadataFactory.forVariable(variable), INITS);
    }

    public QUNICImportChecksumEntity(Path<? extends UNICImportChecksumEntity> path) {
        // Keeps the given path's type and metadata and derives inits from that metadata with INITS
        // as the root setting.
        this(path.getType(), path.getMetadata(), PathInits.getFor(path.getMetadata(), INITS));
    }

    public QUNICImportChecksumEntity(PathMetadata metadata) {
        this(metadata, PathInits.getFor(metadata, INITS));
    }

    public QUNICImportChecksumEntity(PathMetadata metadata, PathInits inits) {
        this(UNICImportChecksumEntity.class, metadata, inits);
    }

    public QUNICImportChecksumEntity(Class<? extends UNICImportChecksumEntity> type, PathMetadata metadata, PathInits inits) {
        super((Class) type, metadata, inits);
        // Must run before the copies below, which read its fields; the raw cast lets this class
        // reach the superclass query type.
        this._super = new QAbstractGenIdtEntity((Class) type, metadata, inits);
        this.auditTrail = _super.auditTrail;
        this.deleted = _super.deleted;
        this.id = _super.id;
        this.transitionGuid = _super.transitionGuid;
        this.version = _super.version;
    }

}
